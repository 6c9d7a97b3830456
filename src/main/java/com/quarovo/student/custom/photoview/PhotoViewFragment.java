/*
 * Shows one zoomable image as a pager page. newInstance stores the path and a local-file flag in
 * the arguments, and onCreateView calls init, which reads them and wires tap and long-click to
 * listeners that onAttach takes from the host. init then loads the image through BigImageView: a
 * local file URI alone, or a thumbnail URI plus an original-resolution URI for network images. The
 * loader callback shows and hides the progress bar and sets the zoom behaviour after a successful
 * load. The postponed enter transition is started by a 100 ms timer after the view is created, and
 * again if the load fails.
 */
package com.quarovo.student.custom.photoview;

import android.content.Context;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.view.ViewCompat;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.github.piasy.biv.loader.ImageLoader;
import com.github.piasy.biv.view.BigImageView;
import com.quarovo.student.R;
import com.quarovo.student.base.ViewPagerFragment;
import com.quarovo.student.common.base.ImageLongClickListener;
import com.quarovo.student.common.base.TapListener;
import com.quarovo.student.utils.AppUtils;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.MyGlideImageViewFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * Pager page that shows a single zoomable image.
 */
public class PhotoViewFragment extends ViewPagerFragment {

    private static final String TAG = "PhotoViewFragment";
    private BigImageView mPhotoDraweeView;
    private String mPicPath;
    /**
     * Argument keys that newInstance writes and init reads; both sides must use the same
     * constants.
     */
    private static final String IMAGE_URL = "image_url";
    private static final String IS_LOCAL_FILE = "is_local_file";

    /**
     * Set in onAttach only when the host Context implements TapListener, otherwise null, so the
     * click handler checks it before calling.
     */
    @Nullable
    private TapListener mOnTapListener;

    /**
     * Taken from the host like the tap listener; it is reached only for network images, because
     * mLongClickListener is attached only in that branch of init.
     */
    @Nullable
    private ImageLongClickListener mOnImgLongClickListener;
    private ProgressBar mProgressBar;

    /**
     * Original-resolution URL derived from mPicPath by AppUtils.getOriginalImageUrl; it is set
     * only for network images.
     */
    private String mPicSrcPath;
    /**
     * Thumbnail URI. It stays null for local files, which is why the Uri log line prints null in
     * that case.
     */
    private Uri mUri;
    /**
     * Full-image URI. For a local file it stays null when the path is empty or the file does not
     * exist.
     */
    private Uri mSrcUri;

    /**
     * The values go into the arguments Bundle rather than fields, so the framework restores them
     * when it recreates the fragment. With isLocalFile false, imagePath is treated as a network
     * URL whose thumbnail is shown first.
     */
    public static PhotoViewFragment newInstance(String imagePath, boolean isLocalFile) {

        PhotoViewFragment fragment = new PhotoViewFragment();
        Bundle args = new Bundle();
        args.putString(IMAGE_URL, imagePath);
        args.putBoolean(IS_LOCAL_FILE, isLocalFile);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initPrepare() {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AppLog.info(TAG, "----->onConfigurationChanged: " + newConfig.orientation);
        int orientation = newConfig.orientation;
    }

    @Override
    public void onAttach(Context context) {
        // The listeners are looked up on the host Context, so a host that implements neither
        // interface leaves both null.
        super.onAttach(context);

        try {
            if (context instanceof TapListener) {
                mOnTapListener = (TapListener) context;
            }

            if (context instanceof ImageLongClickListener) {
                mOnImgLongClickListener = (ImageLongClickListener) context;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // init runs before the view is returned, so the listeners are wired and the load starts
        // during onCreateView.
        View view = inflater.inflate(R.layout.fragment_photo_view, container, false);
        init(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // One-shot timer on the main thread. The detach and activity checks are needed because the
        // page may be gone when the 100 ms have passed.
        Observable.timer(100L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    // start the postponed enter transition shortly after the view is created
                    if (!isDetached() && getActivity() != null) {
                        ActivityCompat.startPostponedEnterTransition(getActivity());
                    }
                });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void onVisible() {

    }

    private void init(View view) {

        // Assumes the fragment was built by newInstance. A missing flag reads as false, and the ""
        // default keeps mPicPath non-null.
        Bundle bundle = getArguments();
        boolean isLocalFile = bundle.getBoolean(IS_LOCAL_FILE);
        mPicPath = bundle.getString(IMAGE_URL, "");

        AppLog.info(TAG, "----->mPicPath: " + mPicPath);

        mProgressBar = view.findViewById(R.id.loading_view);
        mPhotoDraweeView = view.findViewById(R.id.iv_photo);
        // The transition name is the image path, so each page's view gets a name tied to its
        // image.
        ViewCompat.setTransitionName(mPhotoDraweeView, mPicPath);
        mPhotoDraweeView.setImageViewFactory(new MyGlideImageViewFactory());

        mPhotoDraweeView.setOnClickListener(v -> {

            if (mOnTapListener != null) {
                mOnTapListener.onTap();
            }
        });

        mPhotoDraweeView.setImageLoaderCallback(new ImageLoader.Callback() {
            @Override
            public void onCacheHit(int imageType, File image) {
                AppLog.info(TAG, "----->onCacheHit");
            }

            @Override
            public void onCacheMiss(int imageType, File image) {

            }

            @Override
            public void onStart() {
                // The progress bar is hidden again in onSuccess or onFail.
                mProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onFinish() {

                AppLog.info(TAG, "----->onFinish");
            }

            @Override
            public void onSuccess(File image) {

                AppLog.info(TAG, "----->onSuccess");

                // fragment detached or app terminated
                if (isDetached() || getActivity() == null) {

                    return;
                }

                // Reached only while the fragment is still attached, so the view it touches is
                // still in use.
                mProgressBar.setVisibility(View.INVISIBLE);
                // getSSIV can return null, so the zoom settings apply only when a
                // SubsamplingScaleImageView backs the display.
                SubsamplingScaleImageView ssiv = mPhotoDraweeView.getSSIV();
                if (ssiv != null) {
                    AppLog.info(TAG, "----->set ssiv zoom");
                    ssiv.setMinimumDpi(50);
                    ssiv.setOnImageEventListener(new SubsamplingScaleImageView.OnImageEventListener() {

                        @Override
                        public void onReady() {

                        }

                        @Override
                        public void onImageLoaded() {
                            // These double-tap settings are applied only once the full image is
                            // decoded; turning off quick scale leaves double tap as the
                            // gesture-driven zoom.
                            ssiv.setDoubleTapZoomDpi(100);
                            ssiv.setDoubleTapZoomDuration(200);
                            ssiv.setDoubleTapZoomStyle(1);
                            ssiv.setQuickScaleEnabled(false);
                        }

                        @Override
                        public void onImageLoadError(Exception e) {

                        }

                        @Override
                        public void onTileLoadError(Exception e) {

                        }

                        @Override
                        public void onPreviewLoadError(Exception e) {

                        }

                        @Override
                        public void onPreviewReleased() {

                        }
                    });
                }
            }

            @Override
            public void onFail(Exception error) {

                AppLog.info(TAG, "----->onFail");

                // fragment detached or app terminated
                if (isDetached() || getActivity() == null) {

                    return;
                }

                mProgressBar.setVisibility(View.INVISIBLE);
                // On failure the transition is started here as well as by the timer in
                // onViewCreated, so the page does not wait for an image that never arrives.
                ActivityCompat.startPostponedEnterTransition(getActivity());
            }
        });

        try {
            // Local files load only the full image, with no thumbnail and no long-click.
            if (isLocalFile) {
                if (!TextUtils.isEmpty(mPicPath)) {
                    final File file = new File(mPicPath);
                    if (file.exists()) {
                        //加载原图
                        mSrcUri = Uri.fromFile(file);
                    } else {
                        AppLog.error(TAG, "----->file not exist !");
                    }
                } else {
                    AppLog.error(TAG, "----->filePath null");
                }
            } else {
                //网络图片，开启长按
                mPhotoDraweeView.setOnLongClickListener(mLongClickListener);
                //获取原图地址
                mPicSrcPath = AppUtils.getOriginalImageUrl(mPicPath);
                //获取缩略图地址
                mUri = Uri.parse(mPicPath);
                //加载原图
                mSrcUri = Uri.parse(mPicSrcPath);
            }
            AppLog.info(TAG, "----->Uri: " + mUri);
            AppLog.info(TAG, "----->SrcUri: " + mSrcUri);

            // Network images pass the thumbnail first and the original second, so the smaller
            // image can be shown while the original loads.
            if (isLocalFile) {
                mPhotoDraweeView.showImage(mSrcUri);
            } else {
                mPhotoDraweeView.showImage(mUri, mSrcUri);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();

        // Guards against init never having run.
        if (mPhotoDraweeView != null) {
            mPhotoDraweeView.setOnClickListener(null);
        }
    }

    @Override
    public void onDestroy() {

        super.onDestroy();

        if (mPhotoDraweeView != null) {
            // Cancels any load still in progress once the fragment itself is destroyed, not only
            // its view.
            mPhotoDraweeView.cancel();
        }
    }

    // =======================================================
    // Listener
    // =======================================================

    private View.OnLongClickListener mLongClickListener = new View.OnLongClickListener() {

        @Override
        public boolean onLongClick(View view) {

            AppLog.info(TAG, "----->onLongClick");

            if (mOnImgLongClickListener != null) {
                mOnImgLongClickListener.onImageLongClick();
            }

            // Returning true consumes the long press, so the click listener does not also fire
            // onTap.
            return true;
        }
    };


}
