/*
 * Collects a work's picture, title, category, size, year, gallery, introduction and optional sale
 * terms, then either publishes a new work or saves changes to an existing one. A "works_info"
 * extra switches the screen into edit mode and pre-fills the fields once the sale switch is first
 * laid out. Publishing runs as a chain in which each step starts the next from its callback:
 * validation, the upload-limit check (new works only), compression, dominant-colour extraction,
 * image upload, then the submit or save request. The fields picPath, compressedPicPath, mainColor
 * and picUrl carry state between those steps, and a success dialog finishes the activity after
 * sharing or closing.
 */
package com.quarovo.student.ui.works;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.palette.graphics.Target;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.quarovo.student.App;
import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.base.dialog.DialogButtonListener;
import com.quarovo.student.base.dialog.DialogParams;
import com.quarovo.student.custom.switchbutton.SwitchButton;
import com.quarovo.student.model.ClassifyInfo;
import com.quarovo.student.model.WorksGalleryInfo;
import com.quarovo.student.model.WorksInfo;
import com.quarovo.student.model.WorksSaleSceneInfo;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.base.ErrorMessages;
import com.quarovo.student.network.base.ResponseListener;
import com.quarovo.student.network.gsonbean.params.CheckUploadWorksLimitPreDayParams;
import com.quarovo.student.network.gsonbean.params.SaveWorksParams;
import com.quarovo.student.network.gsonbean.params.SubmitWorksParams;
import com.quarovo.student.network.gsonbean.params.UploadImgParams;
import com.quarovo.student.network.gsonbean.result.CheckUploadWorksLimitPreDayResult;
import com.quarovo.student.network.gsonbean.result.CommonIdsResult;
import com.quarovo.student.network.utils.UploadUtils;
import com.quarovo.student.ui.auction.BindPhoneDialogFragment;
import com.quarovo.student.ui.home.UploadWorksLimitDialogFragment;
import com.quarovo.student.ui.share.ShareHelper;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.BitmapUtils;
import com.quarovo.student.utils.ClassifyManager;
import com.quarovo.student.utils.AppUtils;
import com.quarovo.student.utils.FileUtil;
import com.quarovo.student.utils.ImageLoader2;
import com.quarovo.student.utils.PageNavigator;
import com.quarovo.student.utils.PriceFormatter;
import com.quarovo.student.utils.SpannableUtils;
import com.quarovo.student.utils.TimeUtils;
import com.quarovo.student.utils.ToastUtils;
import com.yalantis.ucrop.UCrop;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Child screens report back through onActivityResult keyed by request code; the release menu item
 * starts publishing through submitWorks or releaseWorks.
 */
public class UploadWorksActivity extends BaseActivity {

    /**
     * True exactly when the launching intent carried a "works_info" parcel; it selects the toolbar
     * title, the menu label, save versus submit, and the success dialog mode.
     */
    private boolean isEditMode;
    /**
     * The work being edited, or null for a new upload; its worksId identifies the record in the
     * save request and in the success dialog.
     */
    private WorksInfo worksInfo;

    @BindView(R.id.tool_bar_title) TextView mToolbarTitle;
    @BindView(R.id.upload_works_container_sv) ScrollView mScrollView;
    @BindView(R.id.upload_works_name_et) EditText mTitleEditText;
    @BindView(R.id.upload_works_select_category_tv) TextView mCategoryTv;
    @BindView(R.id.upload_works_freight_et) EditText mFreightEt;
    @BindView(R.id.upload_works_select_gallery_tv) TextView mGalleryTv;
    @BindView(R.id.upload_works_year_spinner) Spinner mTimeSpinner;
    @BindView(R.id.upload_works_select_introduce_tv) TextView mIntroduceTv;
    @BindView(R.id.upload_works_select_size_tv) TextView mSizeTv;
    @BindView(R.id.upload_works_sale_sb) SwitchButton mSaleSb;
    @BindView(R.id.upload_works_sale_container) View mSaleContainer;
    @BindView(R.id.upload_works_price_et) EditText mPriceEt;
    @BindView(R.id.upload_works_mount_sb) SwitchButton mMountSb;
    @BindView(R.id.upload_works_certification_sb) SwitchButton mCertificationSb;
    @BindView(R.id.upload_works_sale_scene_tv) TextView mSaleSceneTv;
    @BindView(R.id.pic_view) View mPicView;
    @BindView(R.id.works_img) ImageView mWorksImage;
    @BindView(R.id.select_pic_view) View mSelectPicView;

    /**
     * Local file Glide downloaded for the existing cover in edit mode; releaseWorks compares it
     * with picPath to tell whether the picture was replaced.
     */
    private String downloadedPicPath;
    /**
     * Remote cover URL: the existing cover in edit mode, until uploadImage overwrites it with the
     * first URL the upload returns.
     */
    private String picUrl;
    /**
     * Local path of the currently chosen picture; empty or null means no picture, which
     * validateInput rejects.
     */
    private String picPath;
    /**
     * Set by compressCallback to the compressed copy, or to picPath itself when compression fails;
     * uploadImage sends this file.
     */
    private String compressedPicPath;
    /**
     * Hex colour string from BitmapUtils.getMainColor; compressPic resets it to null, so a failed
     * extraction leaves the colour fields unset in the request.
     */
    private String mainColor;
    private String title;
    private String introduction;
    /**
     * Starts empty, so validateInput demands a size until the size editor or the edit data
     * supplies one.
     */
    private String size = "";
    /**
     * -1 means no category has been chosen; validateInput blocks publishing while it stays -1.
     */
    private int categoryId = -1;
    /**
     * Empty string while the spinner placeholder is selected, otherwise the chosen year text; it
     * is sent as createTime.
     */
    private String createYear;
    private WorksGalleryInfo galleryInfo;
    private WorksSaleSceneInfo saleSceneInfo;
    private UploadUtils uploadUtils;
    private BitmapUtils bitmapUtils;

    /**
     * Index 0 holds a placeholder and indexes 1 to 101 hold years counting down from the current
     * year.
     */
    private ArrayList<String> yearList = new ArrayList<>();
    private ArrayAdapter<String> yearAdapter;

    /**
     * Created lazily on the first share tap and then reused.
     */
    private ShareHelper shareHelper;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_works);

        // Views must be bound before init, which reads and configures them.
        ButterKnife.bind(this);

        init();
    }

    private void init() {
        mImmersionBar.fitsSystemWindows(false).init();
        Intent intent = getIntent();
        worksInfo = intent.getParcelableExtra("works_info");
        isEditMode = worksInfo != null;

        initToolbar(R.id.toolbar);
        if (isEditMode) {
            mToolbarTitle.setText(R.string.upload_works_edit_title);
        } else {
            mToolbarTitle.setText(R.string.upload_works_title);
        }

        uploadUtils = new UploadUtils(mContext);
        bitmapUtils = new BitmapUtils(mContext);

        // 年代初始化
        yearAdapter = new ArrayAdapter<String>(mContext, R.layout.spinner_year) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView textView = (TextView) view.findViewById(android.R.id.text1);
                textView.setHint(getString(R.string.select_hint));
                // Only row 0 is blanked; other rows keep their year text, and the hint shows only
                // while the text is empty.
                if (position == 0) {
                    textView.setText("");
                }

                return view;
            }
        };
        yearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mTimeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent, final View view, final int pos, final long id) {
                AppLog.info(TAG, "----->onItemSelected: " + pos);
                // Row 0 is the placeholder, so it maps to an empty year rather than to its label.
                if (pos == 0) {
                    createYear = "";
                } else {
                    createYear = yearList.get(pos);
                }
            }

            @Override
            public void onNothingSelected(final AdapterView<?> parent) {

            }
        });
        int curYear = TimeUtils.getCurrentYear();
        AppLog.info(TAG, "----->getCurYear: " + curYear);
        yearList.clear();
        yearList.add(getString(R.string.apply_auction_time_select_null));
        // 101 iterations: with current year Y the list becomes [placeholder, Y, Y-1, ..., Y-100],
        // 102 entries in all.
        for (int i = 0; i < 101; i++) {
            yearList.add("" + curYear);
            curYear--;
        }
        // The adapter is filled from yearList, so positions in onItemSelected and indexOf in
        // fillEditData match the spinner rows.
        yearAdapter.addAll(yearList);
        mTimeSpinner.setAdapter(yearAdapter);
        // Selects the placeholder so that no year is chosen by default.
        mTimeSpinner.setSelection(0);

        // Attached before fillEditData runs, so when the edit data checks the switch it goes
        // through the same phone-binding check and panel reveal as a user tap.
        mSaleSb.setOnCheckedChangeListener(saleSwitchListener);

        if (isEditMode) {
            // Defers filling until the switch's first global layout; the listener removes itself
            // first, so the fill runs once even though layouts repeat.
            mSaleSb.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    mSaleSb.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    fillEditData();
                }
            });
        }
    }

    /**
     * Copies the edited work into the fields and views. The cover is downloaded rather than only
     * displayed, so picPath points to a local file, validation passes, and releaseWorks can skip
     * re-uploading an unchanged picture.
     */
    private void fillEditData() {
        picUrl = worksInfo.cover;
        // picUrl keeps the original cover URL; if the picture is never replaced, requestSaveWorks
        // sends that URL unchanged.
        loadDownloadedPic(AppUtils.formatImageUrl(picUrl));

        title = worksInfo.title;
        mTitleEditText.setText(title);
        categoryId = worksInfo.category;
        ClassifyManager provider = new ClassifyManager(mContext);
        mCategoryTv.setText(provider.getClassifyName(categoryId));
        // size stays "" when the stored size is empty, so validation still asks for one.
        if (!TextUtils.isEmpty(worksInfo.size)) {
            size = worksInfo.size;
            setSizeText(size);
        }
        if (!TextUtils.isEmpty(worksInfo.year)) {
            // The stored year text is looked up in yearList, so its index equals the spinner row.
            int i = yearList.indexOf(worksInfo.year);
            mTimeSpinner.setSelection(i);
        }
        // setGallery also accepts null, which leaves the gallery label empty.
        setGallery(worksInfo.galleryInfo);
        introduction = worksInfo.introduction;
        mIntroduceTv.setText(introduction);
        // Sale fields are filled only for saleState 1; any other state leaves the switch off and
        // the sale panel hidden.
        if (worksInfo.saleState == 1) {
            // Set to false right before checking the switch, so the listener skips its delayed
            // scroll for this programmatic check and resets the flag to true for later toggles.
            skipSaleScroll = false;
            // Goes through saleSwitchListener, so if no phone is bound the switch flips back off
            // and the bind dialog appears here too.
            mSaleSb.setChecked(true);
            mPriceEt.setText(PriceFormatter.formatPrice(worksInfo.price));
            mFreightEt.setText(PriceFormatter.formatPrice(worksInfo.freightPrice));
            setSaleScene(worksInfo.saleSceneInfo);
            mMountSb.setChecked(worksInfo.isMount == 1);
            mCertificationSb.setChecked(worksInfo.hasCertification == 1);
        }
    }

    /**
     * True means the panel reveal is followed by a scroll to the bottom; false suppresses exactly
     * one such scroll.
     */
    private boolean skipSaleScroll = true;
    /**
     * Turning sale on requires a bound phone; otherwise the listener undoes the check and asks the
     * user to bind one. Turning it off hides the sale panel.
     */
    private CompoundButton.OnCheckedChangeListener saleSwitchListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
            // Checks the id so that only the sale switch drives the sale panel.
            if (buttonView.getId() == R.id.upload_works_sale_sb) {
                if (isChecked) {
                    if (!App.getInstance().getServiceManager().isPhoneBound()) {
                        // Unchecking fires this listener again with false, which hides the panel.
                        mSaleSb.setChecked(false);
                        BindPhoneDialogFragment fragment = new BindPhoneDialogFragment();
                        fragment.show(getSupportFragmentManager(), BindPhoneDialogFragment.TAG);
                    } else {
                        mSaleContainer.setVisibility(View.VISIBLE);
                        if (skipSaleScroll) {
                            // Waits 300 ms on the main thread before scrolling, so the scroll
                            // happens after the panel has become visible and its height counts.
                            Observable.timer(300L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                                .subscribe((Consumer<Long>) this::scrollDown);
                        } else {
                            skipSaleScroll = true;
                        }
                    }
                } else {
                    mSaleContainer.setVisibility(View.GONE);
                }
            }
        }

        // Matches Consumer's signature, which receives the timer's tick value and may throw; the
        // value is ignored.
        private void scrollDown(Long l) throws Exception {
            mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
        }
    };

    /**
     * Appends the unit only on the label, e.g. "60x80" shows as "60x80cm" while size keeps
     * "60x80".
     */
    private void setSizeText(String value) {
        mSizeTv.setText(value + "cm");
    }

    /**
     * Keeps the chosen gallery for the request and shows its title; null clears both.
     */
    private void setGallery(WorksGalleryInfo info) {
        galleryInfo = info;
        mGalleryTv.setText(info == null ? "" : info.title);
    }

    private void setSaleScene(WorksSaleSceneInfo info) {
        saleSceneInfo = info;
        mSaleSceneTv.setText(info == null ? "" : info.title);
    }

    /**
     * Opens the crop screen on the current picture and does nothing when there is none.
     */
    private void openPicPreview() {
        if (TextUtils.isEmpty(picPath)) {
            return;
        }
        PageNavigator.getInstance().cropImage(this, picPath, false);
    }

    @OnClick({R.id.works_img, R.id.select_pic_view,
            R.id.upload_works_select_category_container, R.id.upload_works_select_gallery_container,
            R.id.upload_works_select_introduce_container, R.id.upload_works_select_size_container,
            R.id.upload_works_select_sale_scene_container, R.id.upload_works_help_tv,
            R.id.delete_pic_btn})
    void onClick(View view) {
        switch (view.getId()) {
            // A picture that BitmapUtils.isSizeValid accepts opens in the viewer; otherwise the
            // tap goes to cropping instead.
            case R.id.works_img: {
                // 预览图片
                if (BitmapUtils.isSizeValid(mContext, picPath)) {
                    PageNavigator.getInstance().viewImage(mContext, picPath, null, true);
                } else {
                    openPicPreview();
                }
                break;
            }
            case R.id.select_pic_view: {
                // Request code 20001 is matched in onRequestPermissionsResult, which opens the
                // selector once the permission is granted.
                if (AppUtils.hasPermission(this,
                        Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    startPicSelect();
                } else {
                    AppUtils.requestPermission(this,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            20001);
                }
                break;
            }
            case R.id.delete_pic_btn: {
                clearPic();
                break;
            }
            case R.id.upload_works_select_category_container: {
                // 选择类别
                PageNavigator.getInstance().openSelectCategory(this);
                break;
            }
            case R.id.upload_works_select_gallery_container: {
                // 选择所属画廊
                PageNavigator.getInstance().openMyWorksGalleryList(this);
                break;
            }
            case R.id.upload_works_select_size_container: {
                // 尺寸
                PageNavigator.getInstance().openWorksSizeEditor(this, size);
                break;
            }
            case R.id.upload_works_select_introduce_container: {
                // 选择简介
                PageNavigator.getInstance().openWorksIntroEditor(this, introduction);
                break;
            }
            case R.id.upload_works_select_sale_scene_container: {
                // The chosen scene comes back through onSaleSceneSelected rather than through
                // onActivityResult.
                SelectSaleSceneDialogFragment fragment = SelectSaleSceneDialogFragment.Companion.newInstance(this::onSaleSceneSelected);
                fragment.show(getSupportFragmentManager(), TAG);
                break;
            }
            case R.id.upload_works_help_tv: {
                // The tapped link's own text becomes the title of the opened page.
                TextView textView = (TextView) view;
                PageNavigator.getInstance().openWebPage(mContext,
                        textView.getText().toString(),
                        "http://guide.example/works_guide.html",
                        "http://static.example/apk_product/app-icon.jpg");
                break;
            }
            default:
                break;
        }
    }

    private void onSaleSceneSelected(WorksSaleSceneInfo info) {
        setSaleScene(info);
    }

    private void startPicSelect() {
        PageNavigator.getInstance().openImageSelector(this, false);
    }

    /**
     * Clears the picture and immediately reopens the selector. downloadedPicPath is left as it is,
     * so any newly picked file differs from it and releaseWorks uploads the new one.
     */
    private void clearPic() {
        picPath = "";
        mPicView.setVisibility(View.GONE);
        mSelectPicView.setVisibility(View.VISIBLE);
        startPicSelect();
    }

    /**
     * Entry point for new works: after validation the progress dialog stays up through the chain
     * that checkUploadLimit starts, and each failure branch hides it.
     */
    private void submitWorks() {
        if (!validateInput()) {
            return;
        }
        showProgressDialog(getString(R.string.submitting));
        checkUploadLimit();
    }

    /**
     * Checks fields in display order and stops at the first problem with a toast; as a side effect
     * it stores the trimmed title and introduction that the requests later send.
     */
    private boolean validateInput() {
        AppUtils.hideKeyboard(mContext, mTitleEditText);
        // 作品图片
        if (TextUtils.isEmpty(picPath)) {
            ToastUtils.show(mContext, R.string.upload_works_pic_toast);
            return false;
        }
        // 作品名称
        title = mTitleEditText.getText().toString().trim();
        // 作品简介
        introduction = mIntroduceTv.getText().toString().trim();
        // The introduction is read from its label, which onActivityResult and fillEditData keep in
        // step with the field; it may be empty.
        if (TextUtils.isEmpty(title)) {
            ToastUtils.show(mContext, R.string.upload_works_name_toast);
            return false;
        }
        // 作品类型
        if (categoryId == -1) {
            ToastUtils.show(mContext, R.string.upload_works_category_toast);
            return false;
        }
        // 尺寸
        if (TextUtils.isEmpty(size)) {
            ToastUtils.show(mContext, R.string.upload_works_size_toast);
            return false;
        }

        // Sale terms are checked only while the switch is on: the price must be a whole number
        // above zero, so "0" fails, while freight only needs to be non-empty, so "0" passes.
        if (mSaleSb.isChecked()) {
            // 售价
            String priceStr = mPriceEt.getText().toString().trim();
            if (TextUtils.isEmpty(priceStr)) {
                ToastUtils.show(mContext, R.string.upload_works_price_empty_toast);
                return false;
            }
            if (Long.valueOf(priceStr) <= 0) {
                ToastUtils.show(mContext, R.string.upload_works_price_zero_toast);
                return false;
            }
            // 运费
            String freightStr = mFreightEt.getText().toString().trim();
            if (TextUtils.isEmpty(freightStr)) {
                ToastUtils.show(mContext, R.string.upload_works_freight_toast);
                return false;
            }
            // saleSceneInfo is set only by the scene dialog or the edit data.
            if (saleSceneInfo == null) {
                ToastUtils.show(mContext, R.string.upload_works_sale_scene_toast);
                return false;
            }
        }

        return true;
    }

    /**
     * Calls the upload-limit check; status 1 with canUpload 1 continues to compressPic, while
     * every other outcome hides the progress dialog and shows either the limit dialog or an error.
     */
    private void checkUploadLimit() {
        CheckUploadWorksLimitPreDayParams params = new CheckUploadWorksLimitPreDayParams(getRequestTag());
        CommonRequest<CheckUploadWorksLimitPreDayResult> commonRequest = new CommonRequest<>(mContext);
        commonRequest.requestWithCache(params, CheckUploadWorksLimitPreDayResult.class, new ResponseListener<CheckUploadWorksLimitPreDayResult>() {
            @Override
            public void onSuccess(final CheckUploadWorksLimitPreDayResult item) {
                if (item.status == 1) {
                    if (item.canUpload == 1) {
                        compressPic();
                    } else {
                        hideProgressDialog();
                        // Passes both limits from the response on to the dialog.
                        showUploadLimitDialog(item.userCountLimit, item.vipUserCountLimit);
                    }
                } else {
                    hideProgressDialog();
                    ErrorMessages.showError(mContext, item.errorCode);
                }
            }

            @Override
            public void onError(final int error) {
                hideProgressDialog();
                ErrorMessages.showError(mContext, error);
            }
        });
    }

    private void showUploadLimitDialog(int userCountLimit, int vipUserCountLimit) {
        UploadWorksLimitDialogFragment fragment = UploadWorksLimitDialogFragment.newInstance(userCountLimit, vipUserCountLimit);
        fragment.show(getSupportFragmentManager(), TAG);
    }

    /**
     * Compresses the single picture, so the callback's list holds one path, read at index 0.
     * mainColor is cleared first so a colour from an earlier attempt cannot be reused.
     */
    private void compressPic() {
        showProgressDialog(getString(R.string.processing));
        mainColor = null;
        ArrayList<String> pathList = new ArrayList<>();
        pathList.add(picPath);
        bitmapUtils.compressImages(pathList, compressCallback);
    }

    /**
     * Both outcomes go on to colour extraction, so a compression failure only means the original
     * file gets uploaded.
     */
    private BitmapUtils.CompressCallback compressCallback = new BitmapUtils.CompressCallback() {

        @Override
        public void onSuccess(final ArrayList<String> cmpPathList) {
            compressedPicPath = cmpPathList.get(0);
            // Target.MUTED asks for the palette's muted swatch as the main colour.
            bitmapUtils.getMainColor(compressedPicPath, Target.MUTED, mainColorCallback);
        }

        @Override
        public void onFailure() {
            AppLog.error(TAG, "----->cmpPathList error");
            compressedPicPath = picPath;
            bitmapUtils.getMainColor(compressedPicPath, Target.MUTED, mainColorCallback);
        }
    };

    /**
     * Both outcomes go on to upload; on failure mainColor stays null and the requests omit the
     * colour fields.
     */
    private BitmapUtils.MainColorCallback mainColorCallback = new BitmapUtils.MainColorCallback() {

        @Override
        public void onSuccess(final String mainColor) {
            AppLog.info(TAG, "----->onGetMainColor: " + mainColor);
            UploadWorksActivity.this.mainColor = mainColor;
            uploadImage();
        }

        @Override
        public void onFailure() {
            AppLog.error(TAG, "----->getMainColor error");
            uploadImage();
        }
    };

    /**
     * Uploads the one compressed file with type "user_works" and takes the first returned URL as
     * picUrl; edit mode then saves, otherwise it submits.
     */
    private void uploadImage() {
        AppLog.info(TAG, "----->uploadImage");
        showProgressDialog(getString(R.string.uploading));
        ArrayList<String> cmpPaths = new ArrayList<>();
        cmpPaths.add(compressedPicPath);
        UploadImgParams params = new UploadImgParams(getRequestTag());
        params.userId = App.getInstance().getServiceManager().getUserId();
        params.type = "user_works";
        uploadUtils.uploadImages(params, cmpPaths, new UploadUtils.UploadCallback() {
            @Override
            public void onSuccess(final ArrayList<String> urlList) {
                AppLog.info(TAG, "----->OnUploadComplete: " + urlList.toString());
                picUrl = urlList.get(0);
                AppLog.info(TAG, "----->mPicUrl: " + picUrl);

                // Edit mode reaches this only when the picture changed; an unchanged picture goes
                // straight from releaseWorks to requestSaveWorks.
                if (isEditMode) {
                    requestSaveWorks();
                } else {
                    requestSubmitWorks();
                }
            }

            @Override
            public void onFailure(final int error) {
                AppLog.info(TAG, "----->OnUploadError: " + error);
                hideProgressDialog();
                ErrorMessages.showError(mContext, error);
            }
        });
    }

    /**
     * Builds the create request from state collected earlier: picUrl serves both as the cover and
     * as the only picUrlList entry, and the introduction is also wrapped as the only description
     * entry.
     */
    private void requestSubmitWorks() {
        AppLog.info(TAG, "----->requestSubmitWorks");
        showProgressDialog(getString(R.string.submitting));
        SubmitWorksParams params = new SubmitWorksParams(getRequestTag());
        params.authorName = App.getInstance().getServiceManager().getAuthorName();
        params.title = title;
        params.introduction = introduction;
        params.cover = picUrl;
        params.category = categoryId;
        params.size = size;
        if (galleryInfo != null) {
            params.worksGalleryId = galleryInfo.worksGalleryId;
        }
        params.createTime = createYear;
        ArrayList<String> set = new ArrayList<String>();
        set.add(picUrl);
        params.picUrlList = set;
        ArrayList<String> description = new ArrayList<>();
        description.add(introduction);
        params.description = description;
        // hexToRgb's three components, indexes 0 to 2, are sent as decimal strings; any failure
        // here is only logged, and the work is still submitted without colour.
        try {
            if (!TextUtils.isEmpty(mainColor)) {
                int[] rgbs = AppUtils.hexToRgb(mainColor);
                if (rgbs != null) {
                    params.colorR = "" + rgbs[0];
                    params.colorG = "" + rgbs[1];
                    params.colorB = "" + rgbs[2];
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The price is parsed as a whole number, e.g. "150" becomes 150L and then 150.0f for
        // toServerPrice, while freight is parsed as an int and converted the same way.
        if (mSaleSb.isChecked()) {
            params.isSale = 1;
            try {
                params.price = PriceFormatter.toServerPrice(Long.valueOf(
                        mPriceEt.getText().toString().trim()).floatValue());
                params.freightPrice = PriceFormatter.toServerPrice(Integer.valueOf(
                        mFreightEt.getText().toString().trim()).floatValue());
                params.saleSceneId = saleSceneInfo.sceneId;
                params.isMount = mMountSb.isChecked() ? 1 : 0;
                params.hasCertification = mCertificationSb.isChecked() ? 1 : 0;
            } catch (Exception e) {
                hideProgressDialog();
                ToastUtils.show(mContext, R.string.upload_works_price_or_freight_format_error);
                return;
            }
        } else {
            params.isSale = 0;
        }

        CommonRequest<CommonIdsResult> commonRequest = new CommonRequest<>(mContext);
        commonRequest.requestWithCache(params, CommonIdsResult.class, new ResponseListener<CommonIdsResult>() {
            @Override
            public void onError(final int error) {
                AppLog.info(TAG, "----->submit exercise onError: " + error);
                hideProgressDialog();
                ErrorMessages.showError(mContext, error);
            }

            @Override
            public void onSuccess(final CommonIdsResult item) {
                hideProgressDialog();
                // Status 1 is success; the returned worksId feeds the share dialog.
                if (item.status == 1) {
                    AppLog.info(TAG, "----->submit works success");
                    String worksId = item.worksId;
                    showPublishSuccess(worksId);
                } else {
                    ErrorMessages.showError(mContext, item.errorCode);
                }
            }
        });
    }

    /**
     * Same fields as requestSubmitWorks plus worksId, sent as a SaveWorksParams; on success it
     * reports the edited work's own id.
     */
    private void requestSaveWorks() {
        AppLog.info(TAG, "----->requestSubmitWorks");
        showProgressDialog(getString(R.string.submitting));
        SaveWorksParams params = new SaveWorksParams(getRequestTag());
        params.worksId = worksInfo.worksId;
        params.authorName = App.getInstance().getServiceManager().getAuthorName();
        params.title = title;
        params.introduction = introduction;
        params.cover = picUrl;
        params.category = categoryId;
        params.size = size;
        if (galleryInfo != null) {
            params.worksGalleryId = galleryInfo.worksGalleryId;
        }
        params.createTime = createYear;
        ArrayList<String> set = new ArrayList<String>();
        set.add(picUrl);
        params.picUrlList = set;
        ArrayList<String> description = new ArrayList<>();
        description.add(introduction);
        params.description = description;
        try {
            if (!TextUtils.isEmpty(mainColor)) {
                int[] rgbs = AppUtils.hexToRgb(mainColor);
                if (rgbs != null) {
                    params.colorR = "" + rgbs[0];
                    params.colorG = "" + rgbs[1];
                    params.colorB = "" + rgbs[2];
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mSaleSb.isChecked()) {
            params.isSale = 1;
            params.price = PriceFormatter.toServerPrice(Long.valueOf(mPriceEt.getText().toString().trim()).floatValue());
            params.freightPrice = PriceFormatter.toServerPrice(Integer.valueOf(mFreightEt.getText().toString().trim()).floatValue());
            params.saleSceneId = saleSceneInfo.sceneId;
            params.isMount = mMountSb.isChecked() ? 1 : 0;
            params.hasCertification = mCertificationSb.isChecked() ? 1 : 0;
        } else {
            params.isSale = 0;
        }

        CommonRequest<CommonIdsResult> commonRequest = new CommonRequest<>(mContext);
        commonRequest.requestWithCache(params, CommonIdsResult.class, new ResponseListener<CommonIdsResult>() {
            @Override
            public void onError(final int error) {
                AppLog.info(TAG, "----->submit exercise onError: " + error);
                hideProgressDialog();
                ErrorMessages.showError(mContext, error);
            }

            @Override
            public void onSuccess(final CommonIdsResult item) {
                hideProgressDialog();
                // A null result shows error code 997 instead of reading any fields.
                if (item == null) {
                    ErrorMessages.showError(mContext, 997);
                } else if (item.status == 1) {
                    AppLog.info(TAG, "----->submit works success");
                    // The id comes from worksInfo, not from the response.
                    showPublishSuccess(worksInfo.worksId);
                } else {
                    ErrorMessages.showError(mContext, item.errorCode);
                }
            }
        });
    }

    /**
     * Entry point for edit mode, without the upload-limit check. Compression and upload run only
     * when picPath no longer equals the downloaded cover file; otherwise the save goes out with
     * the original picUrl and whatever mainColor holds.
     */
    private void releaseWorks() {
        if (!validateInput()) {
            return;
        }
        showProgressDialog(getString(R.string.releasing));
        // validateInput has already ensured picPath is non-empty, so equals is called on a real
        // string.
        if (!picPath.equals(downloadedPicPath)) {
            compressPic();
        } else {
            requestSaveWorks();
        }
    }

    /**
     * Shows the share-or-close dialog; either choice finishes the activity, and sharing first
     * sends a WorksInfo rebuilt from the id and the values just sent.
     */
    private void showPublishSuccess(String worksId) {
        // The dialog is committed allowing state loss, so it still appears when the request
        // completes after the activity state is saved. Any IllegalStateException is only logged.
        try {
            PublishSuccessShareDialogFragment fragment =
                    PublishSuccessShareDialogFragment.newInstance(isEditMode);
            fragment.setOnShareListener(new PublishSuccessShareDialogFragment.OnShareListener() {
                @Override
                public void onShare(final int shareType) {
                    if (shareHelper == null) {
                        shareHelper = new ShareHelper(UploadWorksActivity.this);
                    }
                    // This local WorksInfo shadows the field and carries only what sharing needs;
                    // its author is the user name rather than the author name sent in the request.
                    WorksInfo worksInfo = new WorksInfo(worksId);
                    worksInfo.title = title;
                    worksInfo.introduction = introduction;
                    worksInfo.cover = picUrl;
                    worksInfo.authorName = App.getInstance().getServiceManager().getUserName();
                    shareHelper.shareWorks(worksInfo, shareType, true);
                    finishActivity();
                }

                @Override
                public void onClose() {
                    finishActivity();
                }
            });
            getSupportFragmentManager().beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            AppLog.warn(TAG, "----->IllegalStateException: " + e);
        }
    }

    /**
     * Acts only on RESULT_OK, apart from the cropper's RESULT_ERROR, which shows a toast; other
     * results are ignored.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // The picked paths arrive in "select_result" and only the first is used; a picture
            // that fails the size check goes to cropping before it is shown.
            if (requestCode == 30002) {
                AppLog.info(TAG, "----->REQUEST_CODE_PICK return");
                // 图片地址
                ArrayList<String> piclists;
                piclists = data.getStringArrayListExtra("select_result");
                if (piclists != null && piclists.size() > 0) {
                    picPath = piclists.get(0);
                    AppLog.info(TAG, "----->mPicPath: " + picPath);
                    if (BitmapUtils.isSizeValid(mContext, picPath)) {
                        showPic(picPath);
                    } else {
                        openPicPreview();
                    }
                }
            } else if (requestCode == 10004) {
                // The category list may hold several entries; only the first sets categoryId and
                // the label.
                List<ClassifyInfo> classifyList = data.getParcelableArrayListExtra("selected_category");
                if (classifyList != null && classifyList.size() > 0) {
                    ClassifyInfo classifyInfo = classifyList.get(0);
                    categoryId = classifyInfo.id;
                    mCategoryTv.setText(classifyInfo.name);
                }
            } else if (requestCode == 40301) {
                // Empty or missing content clears the introduction, so the editor can remove it.
                String introduce = data.getStringExtra("content");
                if (!TextUtils.isEmpty(introduce)) {
                    introduction = introduce;
                    mIntroduceTv.setText(introduce);
                } else {
                    introduction = "";
                    mIntroduceTv.setText("");
                }
            } else if (requestCode == UCrop.REQUEST_CROP) {
                // The cropped file replaces picPath, so later compression works on the crop
                // result.
                Uri cropUri = UCrop.getOutput(data);
                picPath = cropUri.getPath();
                AppLog.info(TAG, "----->mCropPicPath: " + picPath);
                showPic(picPath);
            } else if (requestCode == 40302) {
                // Stores the size text without a unit; setSizeText adds "cm" only on the label.
                String size = data.getStringExtra("content");
                this.size = size;
                setSizeText(size);
            } else if (requestCode == 10011) {
                // A null gallery clears the selection.
                WorksGalleryInfo info = data.getParcelableExtra("gallery_info");
                setGallery(info);
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            ToastUtils.show(mContext, R.string.ucrop_error);
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        // Anything other than a single granted result shows the denied tip instead of opening the
        // selector.
        if (requestCode == 20001) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length == 1
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startPicSelect();
            } else {
                AppUtils.showPermissionDeniedTip(this, getString(R.string.permission_read_external_storage));
            }
        }
    }

    /**
     * Loads the path into the image view and swaps the picker placeholder for the picture view.
     */
    private void showPic(final String path) {
        ImageLoader2.Companion.getInstance()
                .loadImage(mContext, path, mWorksImage);
        mSelectPicView.setVisibility(View.GONE);
        mPicView.setVisibility(View.VISIBLE);
    }

    /**
     * Downloads the cover into a File so it can be handled like a local pick, bypassing Glide's
     * memory cache. The picture view is revealed at once, before the download ends; a failed
     * download leaves picPath unset, so validation asks for a picture.
     */
    private void loadDownloadedPic(String url) {
        Glide.with(this)
                .downloadOnly()
                .load(url)
                .skipMemoryCache(true)
                .listener(new RequestListener() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, com.bumptech.glide.request.target.Target target, boolean isFirstResource) {
                        ToastUtils.show(mContext, R.string.download_pic_failed);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Object resource, Object model, com.bumptech.glide.request.target.Target target, DataSource dataSource, boolean isFirstResource) {
                        File file = (File) resource;
                        AppLog.info(TAG, "----->file path:" + file.getAbsolutePath());

                        // Both paths point to the same file, which marks the picture as unchanged
                        // for releaseWorks.
                        picPath = file.getAbsolutePath();
                        downloadedPicPath = picPath;
                        mWorksImage.setImageURI(Uri.fromFile(file));

                        // Returning false lets Glide carry on with its normal handling of the
                        // result.
                        return false;
                    }
                })
                .submit();
        mSelectPicView.setVisibility(View.GONE);
        mPicView.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // The release item's title is coloured across its whole length.
        getMenuInflater().inflate(R.menu.menu_release, menu);
        MenuItem menuItem = menu.findItem(R.id.menu_release);
        String text = getString(R.string.menu_release);
        menuItem.setTitle(SpannableUtils.colorText(text,
                getResources().getColor(R.color.base_red), 0, text.length()));
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        // Edit mode relabels the same item as save; its click still arrives as menu_release.
        if (isEditMode) {
            MenuItem menuItem = menu.findItem(R.id.menu_release);
            String text = getString(R.string.menu_save);
            menuItem.setTitle(SpannableUtils.colorText(text,
                    getResources().getColor(R.color.base_red), 0, text.length()));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                // The home arrow goes through onBackPressed, so it also asks for confirmation.
                onBackPressed();
                return true;
            case R.id.menu_release:
                // Edit mode saves through releaseWorks; otherwise submitWorks creates a new work,
                // including the limit check.
                if (isEditMode) {
                    releaseWorks();
                } else {
                    submitWorks();
                }
                return true;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Finishes with the push_bottom_out exit animation and no enter animation.
     */
    private void finishActivity() {
        finish();
        overridePendingTransition(0, R.anim.push_bottom_out);
    }

    /**
     * Back never closes the screen directly; it finishes only when the confirm dialog is accepted.
     */
    @Override
    public void onBackPressed() {
        DialogParams.Builder builder = new DialogParams.Builder(getString(R.string.upload_works_exit_confirm));
        builder.setListener(new DialogButtonListener() {
            @Override
            public boolean onConfirm() {
                finishActivity();
                return true;
            }
        });
        showInfoDialog(builder.build());
    }

    @Override
    protected void onDestroy() {
        // Clears the app's cache directory before the base teardown.
        FileUtil.clearDir(getCacheDir().getAbsolutePath());
        super.onDestroy();
    }

}
