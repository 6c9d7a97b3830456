/*
 * Collects a new course's cover picture, title and description. The cover is chosen through an
 * image picker once storage read permission is held, and showCoverImage swaps the "select" panel
 * for the preview panel. Submitting validates the picture, then the title, then the description
 * before a confirmation dialog opens. uploadCover compresses the chosen image into the user's
 * folder and reports to a callback. saveDraft stores the collected values as a new draft and
 * closes the screen. Leaving by back or home asks for confirmation first.
 */
package com.quarovo.student.ui.create.course;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarovo.common.utils.FileUtils;
import com.quarovo.common.utils.ImageLoader;
import com.quarovo.common.utils.KeyboardUtils;
import com.quarovo.common.utils.LogUtils;
import com.quarovo.common.utils.ToastUtils;
import com.quarovo.student.App;
import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.model.CourseDraft;
import com.quarovo.student.utils.BitmapUtils;
import com.quarovo.student.utils.CompressListener;
import com.quarovo.student.utils.Navigator;

import java.util.ArrayList;

public class CreateCourseActivity extends BaseActivity {
    /**
     * These fields are package-visible because the generated binder assigns them directly.
     */
    @Bind(R.id.toolbar_title) TextView mToolbarTitle;
    @Bind(R.id.edit_title) EditText mTitleEditText;
    @Bind(R.id.edit_desc) EditText mDescEditText;
    @Bind(R.id.pic_container) FrameLayout mPicContainerView;
    @Bind(R.id.select_pic_layout) View mSelectPicView;
    @Bind(R.id.pic_view) View mPicView;
    @Bind(R.id.cover) ImageView mCourseImageView;
    private BitmapUtils bitmapUtils;
    /**
     * Null before any pick and empty after resetCover; validateInput treats both as no picture
     * through TextUtils.isEmpty.
     */
    private String picPath;
    private String title;
    private String description;
    /**
     * Package-visible and read only by saveDraft as the draft's cover.
     */
    String coverPath;
    /**
     * Handed to compressImages in uploadCover and built with this activity.
     */
    private CompressListener uploadCallback = new UploadCallbackImpl(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置布局文件
        setContentView(R.layout.activity_create_course);
        // 绑定诸如ButterKnife之类的View注入框架
        ButterKnife.bind(this);
        // 初始化布局控件
        initViews();
    }

    private void initViews() {
        initToolbar(R.id.toolbar);
        mToolbarTitle.setText(R.string.course_create);
        // uploadCover depends on this instance, so it has to exist before any upload.
        bitmapUtils = new BitmapUtils(mContext);
    }

    @OnClick({R.id.select_pic, R.id.reset_pic, R.id.cover, R.id.next})
    void onClick(View view) {
        switch(view.getId()) {
            case R.id.select_pic:
                // Without read permission it asks with request code 20001, which
                // onRequestPermissionsResult matches before opening the picker.
                if(!KeyboardUtils.checkPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    KeyboardUtils.requestPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, 20001,
                            getString(R.string.request_storage_tips));
                } else {
                    openImagePicker();
                }
                break;
            case R.id.reset_pic:
                resetCover();
                break;
            case R.id.cover:
                Navigator.getInstance().showImage(mContext, picPath, true);
                break;
            case R.id.next:
                Navigator.getInstance().openCourseDetail(mContext);
                break;
        }
    }

    private void openImagePicker() {
        Navigator.getInstance().pickImage(this);
    }

    /**
     * Clears the path and restores the select panel before reopening the picker, so a cancelled
     * pick leaves a form that validateInput rejects for a missing picture.
     */
    private void resetCover() {
        picPath = "";
        mPicView.setVisibility(View.GONE);
        mSelectPicView.setVisibility(View.VISIBLE);
        openImagePicker();
    }

    /**
     * Compresses the single selected picture into the folder derived from the current user id;
     * picPath must already be set, since it is the only list entry.
     */
    final void uploadCover() {
        showProgressDialog(getString(R.string.compress_start));
        ArrayList<String> picPathList = new ArrayList<>();
        picPathList.add(picPath);
        String userId = App.getInstance().getUserManager().getUserId();
        String folder = FileUtils.getUserDir(userId);
        bitmapUtils.compressImages(picPathList, uploadCallback, folder);
    }

    /**
     * title and description come from the last successful validateInput, so this should follow it;
     * -1 is passed as the draft position.
     */
    final void saveDraft() {
        CourseDraft courseDraft = new CourseDraft();
        courseDraft.title = title;
        courseDraft.introduce = description;
        courseDraft.cover = coverPath;
        Navigator.getInstance().saveCourseDraft(mContext, -1, courseDraft);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request code 30002 with RESULT_OK is handled; the log names it the pick request.
        if(requestCode == 30002) {
            if(resultCode == RESULT_OK) {
                LogUtils.debug(TAG, "----->REQUEST_CODE_PICK return");
                ArrayList<String> list = intent.getStringArrayListExtra("select_result");
                // Only the first selected path is used, and an empty or missing list leaves the
                // current cover unchanged.
                if(list != null && list.size() > 0) {
                    picPath = list.get(0);
                    LogUtils.debug(TAG, "----->mPicPath: " + picPath);
                    showCoverImage(picPath);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if(requestCode == 20001) {
            // Proceeds only when exactly one result is present and it equals
            // PackageManager.PERMISSION_GRANTED (0).
            if(grantResults.length == 1 && grantResults[0] == 0) {
                openImagePicker();
            } else {
                ToastUtils.showToast(this, getString(R.string.authorize_storage_tips));
            }
        }
    }

    /**
     * Checks picture, then title, then description, stopping at the first failure with one toast.
     * Example: picture chosen, title "  " trims to empty, so the title toast shows and the
     * description is never read.
     */
    private boolean validateInput() {
        // 关闭输入法
        KeyboardUtils.hideKeyboard(mContext, mTitleEditText);
        boolean inputValidate = false;
        if(TextUtils.isEmpty(picPath)) {
            ToastUtils.showToastRes(mContext, R.string.toast_empty_pic);
        } else {
            title = mTitleEditText.getText().toString().trim();
            if(TextUtils.isEmpty(title)) {
                ToastUtils.showToastRes(mContext, R.string.toast_empty_course_title);
            } else {
                description = mDescEditText.getText().toString().trim();
                if(TextUtils.isEmpty(description)) {
                    ToastUtils.showToastRes(mContext, R.string.toast_empty_course_desc);
                } else {
                    inputValidate = true;
                }
            }
        }
        return inputValidate;
    }

    private void confirmSubmit() {
        if(validateInput()) {
            // The dialog opens only on valid input, and the confirm action goes to
            // SubmitDialogListener, which gets this activity.
            showInfoDialog(R.string.confirm_submit_course, true, null, null, new SubmitDialogListener(this), null);
        }
    }

    private void showCoverImage(String picPath) {
        ImageLoader.displayImage(mContext, mCourseImageView, picPath);
        mSelectPicView.setVisibility(View.GONE);
        mPicView.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_create_course, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch(item.getItemId()) {
            case android.R.id.home:
                // Back and home both ask for confirmation instead of closing at once.
                showInfoDialog(R.string.confirm_exit_create_course, true);
                break;
            case R.id.action_submit:
                confirmSubmit();
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    public void onBackPressed() {
        showInfoDialog(R.string.confirm_exit_create_course, true);
    }

    @Override
    protected void onDestroy() {
        // Views are unbound before the superclass tears the activity down.
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
