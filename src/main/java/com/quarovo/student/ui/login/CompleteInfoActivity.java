/*
 * Collects a new user's portrait, nickname and gender and submits them to the server. The portrait
 * comes back from an image picker result with request code 30002 and is passed to UCrop; the
 * cropped path is shown and kept in cropPicPath. Pressing done checks the inputs and then runs
 * three steps in turn: compression, upload of the compressed file, and an edit-user request. Each
 * step starts the next from its success callback, and a failure hides the progress dialog. A
 * successful submit stores the values in UserManager and opens the main screen with a cleared
 * task, while back and home ask for confirmation and leave without submitting.
 */
package com.quarovo.student.ui.login;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jakewharton.rxbinding3.widget.RxTextView;
import com.quarovo.student.App;
import com.quarovo.student.R;
import com.quarovo.student.UserManager;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.base.dialog.DialogButtonListener;
import com.quarovo.student.base.dialog.DialogParams;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.base.ErrorMessages;
import com.quarovo.student.network.base.ResponseListener;
import com.quarovo.student.network.gsonbean.params.EditUserParams;
import com.quarovo.student.network.gsonbean.params.UploadImgParams;
import com.quarovo.student.network.gsonbean.result.CommonResult;
import com.quarovo.student.network.utils.UploadUtils;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.BitmapUtils;
import com.quarovo.student.utils.AppUtils;
import com.quarovo.student.utils.Disposables;
import com.quarovo.student.utils.PageNavigator;
import com.quarovo.student.utils.ToastUtils;
import com.yalantis.ucrop.UCrop;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;

import java.io.File;
import java.util.ArrayList;

public class CompleteInfoActivity extends BaseActivity {

    @BindView(R.id.action_done)
    Button mBtnDone;
    @BindView(R.id.gender_female_btn)
    TextView mBtnFemale;
    @BindView(R.id.gender_male_btn)
    TextView mBtnMale;
    @BindView(R.id.portrait_view)
    ImageView mViewPortrait;
    @BindView(R.id.select_pic_view)
    ImageView mViewSelectPic;
    @BindView(R.id.select_pic_btn)
    FrameLayout mBtnSelectPic;
    @BindView(R.id.nickname)
    EditText mEditTextNickname;
    @BindView(R.id.tool_bar_title)
    TextView mToolBarTitle;

    /**
     * Path of the compressed portrait that gets uploaded, set by the compression callback.
     */
    private String selectedPicPath;
    private String cropPicPath;//裁剪过的照片路径
    /**
     * Captured when done is pressed, so the submit and the UserManager update use the same text.
     */
    private String nickname;
    private UploadUtils uploadUtils;
    /**
     * Server URL of the uploaded portrait; it is sent as the user's portrait and stored on
     * success.
     */
    private String picUrl;
    private BitmapUtils bitmapUtils;
    private Observable<CharSequence> nicknameObservable;
    /**
     * Subscription of the done-button validation, disposed in onDestroy.
     */
    private Disposable nicknameSubscription;
    private Observable<Boolean> genderObservable;
    /**
     * 1 for male and 0 for female, matching the male button that initView selects by default.
     */
    private int gender = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_info);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        initToolbar(R.id.toolbar);
        mToolBarTitle.setText(getString(R.string.complete_info_title));

        // Male starts selected, so the gender check passes from the start, and done stays disabled
        // until the validation enables it.
        mBtnMale.setSelected(true);
        mBtnFemale.setSelected(false);
        mBtnDone.setEnabled(false);

        uploadUtils = new UploadUtils(mContext);
        bitmapUtils = new BitmapUtils(mContext);

        // textChanges emits the current text on subscription, and skip(1) drops it. Validation
        // therefore runs only once the user edits the nickname, and combineLatest emits nothing
        // before that.
        nicknameObservable = RxTextView.textChanges(mEditTextNickname).skip(1L);
        // Emits a single value when combineLatest subscribes, so validation uses the gender state
        // from that moment; later gender clicks do not emit again.
        genderObservable = Observable.create((ObservableOnSubscribe<Boolean>) this::emitGenderState);

        // Must run after both observables exist, since bindValidation combines them.
        bindValidation();
    }

    private void emitGenderState(ObservableEmitter<Boolean> emitter) throws Exception {
        AppLog.info(TAG, "----->gender call");
        emitter.onNext(mBtnMale.isSelected() || mBtnFemale.isSelected());
    }

    /**
     * Hides the keyboard and validates; the compress, upload and submit chain starts only when
     * both checks pass.
     */
    private void onDoneClick() {
        //处理点击事件
        AppUtils.hideSoftKeyboard(mContext, mEditTextNickname);
        // Checked first, so a missing portrait is reported even when the nickname is also empty.
        if (TextUtils.isEmpty(cropPicPath)) {
            ToastUtils.show(mContext, R.string.complete_info_hint_avatar);
            return;
        }
        nickname = mEditTextNickname.getText().toString();
        if (TextUtils.isEmpty(nickname)) {
            ToastUtils.show(mContext, R.string.complete_info_hint_nickname);
            return;
        }
        // Read from the buttons at this point, so the value sent matches the current selection.
        gender = mBtnMale.isSelected() ? 1 : 0;
        processPicture();
    }

    private void processPicture() {
        // The dialog stays up through compression, upload and submit; each failure path and the
        // submit response hide it.
        showProgressDialog(getString(R.string.processing));
        ArrayList<String> picList = new ArrayList<>();
        picList.add(cropPicPath);
        bitmapUtils.compressImages(picList, picProcessCallback);
    }

    private BitmapUtils.CompressCallback picProcessCallback = new BitmapUtils.CompressCallback() {
        @Override
        public void onSuccess(ArrayList<String> resultList) {
            // Only one path was compressed, so the first result is the portrait.
            selectedPicPath = resultList.get(0);
            uploadPortrait();
        }

        // Ends the chain: the dialog is hidden and nothing is uploaded.
        @Override
        public void onFailure() {
            AppLog.error(TAG, "----->cmpPathList error");
            ToastUtils.show(mContext, R.string.process_pic_error);
            hideProgressDialog();
        }
    };

    private void uploadPortrait() {
        ArrayList<String> picList = new ArrayList<>();
        picList.add(selectedPicPath);

        UploadImgParams params = new UploadImgParams(getRequestTag());
        params.userId = App.getInstance().getServiceManager().getUserId();
        params.type = "user_portrait";

        uploadUtils.uploadImages(params, picList, new UploadUtils.UploadCallback() {
            @Override
            public void onSuccess(ArrayList<String> resultList) {
                AppLog.info(TAG, "----->OnUploadComplete: " + resultList.toString());
                // Only one file was uploaded, so the first URL is the portrait's.
                picUrl = resultList.get(0);
                AppLog.info(TAG, "----->mPicUrl: " + picUrl);
                submitUserInfo();
            }

            // Ends the chain before submit; pressing done again starts over by compressing the
            // cropped file.
            @Override
            public void onFailure(int errorCode) {
                AppLog.info(TAG, "----->OnUploadError: " + errorCode);
                hideProgressDialog();
                ErrorMessages.showError(mContext, errorCode);
            }
        });
    }

    private void submitUserInfo() {
        EditUserParams params = new EditUserParams(getRequestTag());
        params.userId = App.getInstance().getServiceManager().getUserId();
        params.nickName = nickname;
        params.portrait = picUrl;
        // Gender is sent as the string "1" or "0".
        params.gender = String.valueOf(gender);

        CommonRequest request = new CommonRequest<>(mContext);
        request.requestWithCache(params, CommonResult.class, new ResponseListener<CommonResult>() {
            @Override
            public void onSuccess(CommonResult result) {
                hideProgressDialog();
                // Status 1 means success; any other value shows the error for result.errorCode and
                // leaves the user on this screen.
                if (result.status == 1) {
                    AppLog.info(TAG, "----->CompleteInfo success");
                    UserManager userManager = App.getInstance().getServiceManager();
                    userManager.setNickname(nickname);
                    userManager.setPortrait(picUrl);
                    userManager.setGender(gender);

                    // The main screen opens with a cleared task and this activity finishes, so
                    // back does not return here.
                    PageNavigator.getInstance().openMainClearTask(mContext);
                    finish();
                } else {
                    ErrorMessages.showError(mContext, result.errorCode);
                }
            }

            @Override
            public void onError(int errorCode) {
                AppLog.info(TAG, "----->CompleteInfo onError: " + errorCode);
                hideProgressDialog();
                ErrorMessages.showError(mContext, errorCode);
            }
        });
    }

    private void openImagePicker() {
        PageNavigator.getInstance().openImageSelector(this);
    }

    @OnClick({R.id.select_pic_btn, R.id.action_done, R.id.gender_male_btn,
            R.id.gender_female_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_pic_btn:
                openImagePicker();
                break;
            case R.id.action_done:
                //完成按钮
                onDoneClick();
                break;
            case R.id.gender_male_btn:
                mBtnMale.setSelected(true);
                mBtnFemale.setSelected(false);
                break;
            case R.id.gender_female_btn:
                mBtnFemale.setSelected(true);
                mBtnMale.setSelected(false);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 30002 is the request code the image picker result comes back with; only its first
        // selected path is sent on to cropping.
        if (requestCode == 30002 && resultCode == RESULT_OK) {
            AppLog.info(TAG, "----->REQUEST_CODE_PICK return");
            ArrayList<String> picList = data.getStringArrayListExtra("select_result");
            if (picList != null && picList.size() > 0) {
                String picPath = picList.get(0);
                AppLog.info(TAG, "----->selected picPath: " + picPath);
                PageNavigator.getInstance().cropImage(this, picPath, true);
            }
        } else if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK) {
            AppLog.info(TAG, "----->REQUEST_CODE_CROP return");
            // The cropped image's file path replaces any earlier crop, and done requires it to be
            // set.
            final Uri resultUri = UCrop.getOutput(data);
            cropPicPath = resultUri.getPath();
            AppLog.info(TAG, "----->mCropPicPath: " + cropPicPath);
            showPortrait(cropPicPath);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            // For 20001, a single granted result opens the picker; anything else, including an
            // empty result array, shows the permission explanation dialog.
            case 20001:
                if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openImagePicker();
                } else {
                    AppUtils.showPermissionDialog(this,
                            getString(R.string.permission_read_external_storage));
                }
                break;
        }
    }

    private void showPortrait(String imgPath) {
        // picUri stays null when the path is empty or the file is missing, and the portrait view
        // is still shown, with no image.
        Uri picUri = null;
        if (!TextUtils.isEmpty(imgPath)) {
            File file = new File(imgPath);
            if (file.exists()) {
                picUri = Uri.fromFile(file);
            } else {
                AppLog.error(TAG, "----->file not exist !");
            }
        } else {
            AppLog.error(TAG, "----->filePath null");
        }
        AppLog.info(TAG, "----->picUri: " + picUri);
        try {
            // Wrapped so that a failure to set the image is printed and the views are still
            // switched.
            mViewPortrait.setImageURI(picUri);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mViewSelectPic.setVisibility(View.GONE);
        mViewPortrait.setVisibility(View.VISIBLE);
    }

    private void bindValidation() {
        Observable.combineLatest(nicknameObservable, genderObservable,
                new BiFunction<CharSequence, Boolean, Boolean>() {
                    @Override
                    public Boolean apply(CharSequence nickname, Boolean genderState) throws Exception {
                        AppLog.error(TAG, "----->call: " + nickname + ", " + genderState);
                        // Appending an empty string turns the CharSequence into a String for
                        // isValidNickname; both a valid nickname and a selected gender are
                        // required.
                        return AppUtils.isValidNickname(nickname + "") && genderState;
                    }
                }).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Kept so onDestroy can stop the text-change subscription.
                nicknameSubscription = d;
            }

            @Override
            public void onNext(Boolean valid) {
                AppLog.info(TAG, "----->onNext: " + valid);
                if (valid) {
                    mBtnDone.setEnabled(true);
                } else {
                    mBtnDone.setEnabled(false);
                }
            }

            @Override
            public void onError(Throwable e) {
                AppLog.error(TAG, "----->onError: " + e);
            }

            @Override
            public void onComplete() {
                AppLog.info(TAG, "----->onCompleted");
            }
        });
    }

    /**
     * Confirming opens the main screen with a cleared task without submitting anything entered so
     * far.
     */
    private void showExitDialog() {
        DialogParams.Builder dialogBuilder = new DialogParams.Builder(getString(
                R.string.complete_info_exit_confirm));
        dialogBuilder.setOnConfirmListener(new DialogButtonListener() {

            @Override
            public boolean onConfirm() {
                PageNavigator.getInstance().openMainClearTask(mContext);
                return true;
            }
        });
        showInfoDialog(dialogBuilder.build());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                showExitDialog();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back shows the exit confirmation instead of closing the activity directly.
        showExitDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops the text-change listener held on the EditText once the activity is
        // destroyed.
        Disposables.dispose(nicknameSubscription);
    }
}
