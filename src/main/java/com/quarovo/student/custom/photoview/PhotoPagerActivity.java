/*
 * Shows a swipeable full-screen gallery of the image URLs or paths given in the launching intent,
 * with a page counter, an optional per-page description and, for non-local images, a long-press
 * menu that saves the current image with a watermark text. onCreate reads the extras and postpones
 * the enter transition, init builds one fragment page per image, and the page-change listener
 * keeps mCurrentSelection, the counter and the description in step. On back or tap the activity
 * either closes with a fade, when the page's BigImageView returns null from getSSIV(), or runs a
 * shared-element return. finishAfterTransition sets mIsReturning and returns the entry and final
 * pages, and enterElementCallback then remaps the shared element to the photo view now on screen.
 */
package com.quarovo.student.custom.photoview;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.app.SharedElementCallback;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.github.piasy.biv.view.BigImageView;
import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.common.base.ImageLongClickListener;
import com.quarovo.student.common.base.TapListener;
import com.quarovo.student.custom.HackyViewPager;
import com.quarovo.student.utils.BitmapUtils;
import com.quarovo.student.utils.AppUtils;
import com.quarovo.student.utils.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PhotoPagerActivity extends BaseActivity implements ImageLongClickListener, TapListener {

    private static final String TAG = PhotoPagerActivity.class.getSimpleName();

    public static final String IMAGES = "images";

    /**
     * Result key for the page the viewer was opened on; written only in finishAfterTransition.
     */
    public static final String START_POSITION = "start_position";

    /**
     * Read as the starting page and sent back in the result as the page shown when leaving.
     */
    public static final String SELECTION = "selection";

    public static final String WATER_MASK_TEXT = "water_mask_text";
    public static final String IS_LOCAL_PIC = "isLocalPic";
    public static final String IS_NEED_CUSTOM_SHARE_ANIMATION = "isNeedCustomShareAnimation";
    /**
     * Copied unchanged from the launching intent into the result, default -1, so the caller gets
     * back the value it passed.
     */
    public static final String ADAPTER_POSITION = "adapter_position";

    /**
     * Private key, so descriptions arrive only when the launcher uses this same string; otherwise
     * mDescriptions is null and changeDescription does nothing.
     */
    private static final String DESCRIPTIONS = "descriptions";

    private ArrayList<String> mImages = new ArrayList<>();

    private ArrayList<String> mDescriptions = new ArrayList<>();

    /**
     * Zero-based index of the page on screen, updated by onPageSelected.
     */
    private int mCurrentSelection;

    /**
     * Page at entry, fixed after onCreate; compared with mCurrentSelection to decide whether the
     * return mapping must change.
     */
    private int mEnterSelection;

    /**
     * Number of images, set once in init before the first changePageNum call.
     */
    private int mPageSum;

    private TextView mPageNumView;

    private TextView mDescriptionView;

    private String waterMaskText;

    private HackyViewPager mViewPager;

    private ImageView mBackBtn;

    private boolean isLocalPic;

    private ImagePagerAdapter mAdapter;

    /**
     * Stays false during the enter transition, so the callback below leaves the entering mapping
     * untouched.
     */
    private boolean mIsReturning = false;

    private boolean mIsNeedCustomShareAnimation = false;

    private int mAdapterPosition;

    /**
     * On return only, when the user has swiped away from the entry page, replaces the mapping with
     * the current page's photo view. For example, opened on page 2 and left on page 4: names
     * becomes the single transition name of page 4's view, mapped to that view.
     */
    private final SharedElementCallback enterElementCallback =
            new SharedElementCallback() {
                @Override
                public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                    if (mIsReturning) {
                        if (mEnterSelection == mCurrentSelection) {
                            // If shared element is the same: no need to override exit animation nor
                            // name mapping.
                        } else {
                            // If shared element changed since entering this activity: override exit
                            // transition and name mapping
                            Fragment currentFragment =
                                    (Fragment) mViewPager
                                            .getAdapter()
                                            .instantiateItem(mViewPager, mCurrentSelection);
                            // A page fragment whose view is not created yet has no photo view to
                            // map, so the mapping is left as it was.
                            View view = currentFragment.getView();
                            if (view == null) {
                                return;
                            }
                            BigImageView mPhotoView = (BigImageView) view.findViewById(R.id.iv_photo);
                            // Both the name list and the map are cleared so that only the current
                            // photo view takes part in the return.
                            names.clear();
                            names.add(ViewCompat.getTransitionName(mPhotoView));
                            sharedElements.clear();
                            sharedElements.put(ViewCompat.getTransitionName(mPhotoView), mPhotoView);

                            Logger.info(TAG, "----->enter: " + names.get(0));
                        }
                    }
                }

                @Override
                public void onSharedElementEnd(List<String> sharedElementNames, List<View> sharedElements, List<View> sharedElementSnapshots) {
                    super.onSharedElementEnd(sharedElementNames, sharedElements, sharedElementSnapshots);
                }
            };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_pager);

        // The enter transition does not run until startPostponedEnterTransition is called for this
        // activity.
        ActivityCompat.postponeEnterTransition(this);

        // Registered before any transition runs, so the callback sees both the enter and the
        // return mapping.
        ActivityCompat.setEnterSharedElementCallback(this, enterElementCallback);

        mAdapterPosition = getIntent().getIntExtra(ADAPTER_POSITION, -1);

        // Both indices start at the SELECTION extra, page 0 when it is absent.
        mEnterSelection = mCurrentSelection = getIntent().getIntExtra(SELECTION, 0);

        mImages = getIntent().getStringArrayListExtra(IMAGES);

        mDescriptions = getIntent().getStringArrayListExtra(DESCRIPTIONS);

        isLocalPic = getIntent().getBooleanExtra(IS_LOCAL_PIC, false);

        waterMaskText = getIntent().getStringExtra(WATER_MASK_TEXT);

        mIsNeedCustomShareAnimation = getIntent().getBooleanExtra(IS_NEED_CUSTOM_SHARE_ANIMATION, false);

        // Without images init is skipped and the pager stays null; onBackPressed then just
        // finishes.
        if (mImages == null) {
            Logger.error(TAG, "----->images Extra null");
            return;
        }

        init();
    }

    @Override
    protected void setOrientation() {
        // SCREEN_ORIENTATION_SENSOR lets the device's rotation pick the orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
    }

    @Override
    protected void initImmersionBar() {
        if (mImmersionBar != null) {
            mImmersionBar
                    .fitsSystemWindows(false)
                    .navigationBarColor(android.R.color.black)
                    .init();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration ne1wConfig) {
        super.onConfigurationChanged(ne1wConfig);
        Logger.info(TAG, "----->onConfigurationChanged: " + ne1wConfig.orientation);
        switch (ne1wConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT: {

                break;
            }
        }
    }

    private class ImagePagerAdapter extends FragmentStatePagerAdapter {

        public ImagePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mImages.size();
        }

        @Override
        public Fragment getItem(int position) {
            return PhotoViewFragment.newInstance(mImages.get(position), isLocalPic);
        }
    }

    /**
     * The counter shows only with two or more images, using 1-based numbering: index 2 of 5 passes
     * 3 and 5 to the format string.
     */
    private void changePageNum() {
        if (mPageSum > 1) {
            mPageNumView.setVisibility(View.VISIBLE);
            mPageNumView.setText(getString(R.string.works_detail_indicator, (mCurrentSelection + 1), mPageSum));
        } else {
            mPageNumView.setVisibility(View.GONE);
        }
    }

    /**
     * An empty or null description hides the view; a null list or an index past its end leaves the
     * view as it was.
     */
    private void changeDescription() {
        if (mDescriptions != null && mCurrentSelection >= 0 && mCurrentSelection < mDescriptions.size()) {
            String description = mDescriptions.get(mCurrentSelection);
            if (!TextUtils.isEmpty(description)) {
                mDescriptionView.setText(description);
                mDescriptionView.setVisibility(View.VISIBLE);
            } else {
                mDescriptionView.setText("");
                mDescriptionView.setVisibility(View.GONE);
            }
        }
    }

    private void init() {
        mViewPager = findViewById(R.id.photo_pager_vp);
        mBackBtn = findViewById(R.id.photo_pager_back);

        mPageNumView = findViewById(R.id.photo_pager_num);
        mDescriptionView = findViewById(R.id.photo_pager_description);

        mAdapter = new ImagePagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mAdapter);
        mPageSum = mImages.size();
        // The first counter and description are set directly for the entry page.
        changePageNum();
        changeDescription();

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the index in step with the pager before the counter, description, menu and
                // return mapping read it.
                mCurrentSelection = position;
                changePageNum();
                changeDescription();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // 切换到要预览的图片位置
        mViewPager.setCurrentItem(mCurrentSelection);

        mBackBtn.setOnClickListener(v -> onBackPressed());

        // The save menu is offered only for non-local images, since only then is the pager
        // registered.
        if (!isLocalPic) {
            registerForContextMenu(mViewPager);
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // The menu is inflated anew each time the context menu opens.
        getMenuInflater().inflate(R.menu.menu_save_pic, menu);
    }

    /**
     * Saves the current page's image with the watermark text; any exception is printed and the
     * item is still reported as handled.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_save_pic: {
                try {
                    String url = mImages.get(mCurrentSelection);
                    BitmapUtils.saveImageWithWaterMark(mContext, url, waterMaskText);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            default: {
                return super.onContextItemSelected(item);
            }
        }
        return true;
    }

    /**
     * Called through ImageLongClickListener; opens the pager's context menu, which is registered
     * in init only for non-local images.
     */
    @Override
    public void onImageLongClick() {
        Logger.info(TAG, "----->show context menu");
        try {
            if (mViewPager != null) {
                mViewPager.showContextMenu();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A tap on the image closes the viewer the same way as back.
     */
    @Override
    public void onTap() {
        onBackPressed();
    }


    /**
     * mIsReturning must be set before super, because the return mapping runs after this call.
     * Example: adapter position 7, opened on page 1, left on page 3 returns 7, 1 and 3 under the
     * three keys.
     */
    @Override
    public void finishAfterTransition() {
        Logger.info(TAG, "----->finishAfterTransition");
        mIsReturning = true;
        Intent data = new Intent();
        data.putExtra(ADAPTER_POSITION, mAdapterPosition);
        data.putExtra(START_POSITION, mEnterSelection);
        data.putExtra(SELECTION, mCurrentSelection);
        setResult(RESULT_OK, data);
        super.finishAfterTransition();
    }


    @Override
    public void onBackPressed() {
        AppUtils.hideKeyboardOnExit(PhotoPagerActivity.this);
        if (mViewPager == null) {
            finish();
            return;
        }
        // Fetches the fragment held for the current page.
        Fragment currentFragment =
                (Fragment) mViewPager
                        .getAdapter()
                        .instantiateItem(mViewPager, mCurrentSelection);
        View view = currentFragment.getView();
        if (view != null) {
            BigImageView iv = view.findViewById(R.id.iv_photo);
            // When getSSIV() is null the shared-element return is skipped: the activity finishes
            // with no enter animation and scale_fade_out as the exit.
            if (iv.getSSIV() == null) {
                finish();
                overridePendingTransition(0, R.anim.scale_fade_out);
                return;
            }
        }

        // On API 21+ the shared-element return transition falls back to the enter transition when
        // none is set. Setting it here therefore picks the return animation: thumb_transition when
        // the custom flag is set, otherwise image_shared_element_transition.
        if (Build.VERSION.SDK_INT >= 21) {
            TransitionInflater inflateTransition = TransitionInflater.from(mContext);
            Transition set = inflateTransition.inflateTransition(mIsNeedCustomShareAnimation ?
                    R.transition.thumb_transition : R.transition.image_shared_element_transition);
            getWindow().setSharedElementEnterTransition(set);
        }

        // Uses finishAfterTransition on API 21 and above, and a plain finish below that.
        supportFinishAfterTransition();
    }

}
