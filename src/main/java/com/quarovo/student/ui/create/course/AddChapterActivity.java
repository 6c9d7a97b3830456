/*
 * Collects a new chapter (a picture, a title, a description and optionally recorded audio) and
 * returns it to the caller as a ChapterDraft result. Picking the picture and opening the audio
 * recorder each check a runtime permission first, and a grant reported in
 * onRequestPermissionsResult resumes the same step. The done action validates input and compresses
 * the picture into the user's directory. Only when uploadListener reports the compressed file does
 * finishWithDraft set the result and close the screen. Back and the home button open an info
 * dialog instead of closing directly.
 */
package com.quarovo.student.ui.create.course;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarovo.common.custom.BottomDialog;
import com.quarovo.common.utils.FileUtils;
import com.quarovo.common.utils.ImageLoader;
import com.quarovo.common.utils.KeyboardUtils;
import com.quarovo.common.utils.LogUtils;
import com.quarovo.common.utils.ToastUtils;
import com.quarovo.student.App;
import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.model.ChapterDraft;
import com.quarovo.student.utils.AudioPanelHelper;
import com.quarovo.student.utils.AudioRecordListener;
import com.quarovo.student.utils.BitmapUtils;
import com.quarovo.student.utils.CompressListener;
import com.quarovo.student.utils.Navigator;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 章节页面.
 * 图片,文字不可少
 */
public class AddChapterActivity extends BaseActivity {

    @Bind(R.id.title_edit)
    EditText mTitleEditText;
    @Bind(R.id.desc_edit)
    EditText mDescEditText;
    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;

    @Bind(R.id.audio_status_tv)
    TextView mAudioStatusView;

    @Bind(R.id.selectPic_view)
    View mSelectPicView;
    @Bind(R.id.chapterPic_view)
    View mPicView;
    @Bind(R.id.chapter_iv)
    ImageView mChapterImageView;

    ImageView coverImageView;
    BottomDialog audioDialog;
    Button actionButton;

    /** 音频 */
    View audioView;
    /**
     * Decides in finishWithDraft whether audioPath goes into the draft; the file path alone is not
     * enough.
     */
    boolean hasAudio;
    AudioPanelHelper audioRecorder;
    /**
     * Chosen once in initViews, so every recording on this screen instance targets the same file.
     */
    String audioPath;
    /**
     * Set only by uploadListener from the compressed copy, not from picPath; finishWithDraft puts
     * this value in the draft as its cover.
     */
    String coverPath;

    // 基本信息
    private String title;
    /**
     * title and introduce are refreshed only by validateInput, and only up to the first check that
     * fails.
     */
    private String introduce;

    /**
     * Path of the picked original; clearPicture sets it to an empty string, which validateInput
     * rejects just like null.
     */
    private String picPath;
    private BitmapUtils bitmapUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_chapter);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        initToolbar(R.id.toolbar);
        mToolbarTitle.setText(R.string.title_activity_add_chapter);

        bitmapUtils = new BitmapUtils(mContext);
        // dialogClickListener already has a value here because field initializers run before
        // onCreate.
        audioDialog = new BottomDialog(mContext, R.layout.dialog_audio, dialogClickListener, false, false);
        // A random UUID gives each screen instance its own .amr file in the current user's
        // directory.
        audioPath = FileUtils.getUserDir(App.getInstance().getAccountManager().getUserId()) + UUID.randomUUID() + ".amr";
        audioRecorder = new AudioPanelHelper(this, audioView, audioPath);
        audioRecorder.setRecordListener(recordListener);
    }

    /**
     * OK returns a draft and cancel closes without a result. The draft holds whatever
     * validateInput last stored, which is null for any field never validated.
     */
    final void showConfirmDialog() {
        showInfoDialog(R.string.quit_without_save, true, null, null, new InfoDialogListener() {

            @Override
            public void onOkListener() {
                // 提交草稿
                finishWithDraft();
            }

            @Override
            public void onDismissListener() {

            }

            @Override
            public void onCancelListener() {
                // 放弃当前
                finish();
            }
        }, null);
    }

    // 弹出框事件
    private BottomDialog.BindClickListener dialogClickListener = new BottomDialog.BindClickListener() {
        @Override
        public void bindDialogClick(View view, BottomDialog bottomDialog) {
            // audioRecorder receives the record button's raw touch events rather than clicks, so
            // it sees each press and release.
            audioDialog.setDialogView(view);
            actionButton = (Button) view.findViewById(R.id.audio_bt);
            actionButton.setOnTouchListener(audioRecorder);
        }
    };

    @OnClick({R.id.selectPic_view, R.id.remove_iv, R.id.chapter_iv, R.id.audio_record_bt})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.selectPic_view:
                // Request code 20001 is matched in onRequestPermissionsResult, which calls
                // pickPicture once the permission is granted.
                if (!KeyboardUtils.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    KeyboardUtils.requestPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE,
                            20001, getString(R.string.permission_read));
                } else {
                    pickPicture();
                }

                break;
            case R.id.chapter_iv:
                Navigator.getInstance().viewImage(mContext, picPath, true);
                break;
            case R.id.remove_iv:
                clearPicture();
                break;
            case R.id.audio_record_bt:
                // Same pattern with code 20002: the recording dialog opens either here or after
                // the grant arrives.
                if (!KeyboardUtils.hasPermission(this, Manifest.permission.RECORD_AUDIO)) {
                    KeyboardUtils.requestPermission(this, Manifest.permission.RECORD_AUDIO,
                            20002, getString(R.string.permission_record_audio));
                } else {
                    audioDialog.showDialog();
                }

                break;
        }
    }

    private void pickPicture() {
        // 选择图片
        Navigator.getInstance().pickImage(this);
    }

    /**
     * Empties picPath so validateInput blocks submission until a new picture is chosen. It then
     * swaps back to the picker view and reopens the picker right away.
     */
    private void clearPicture() {
        // 移除图片
        picPath = "";
        mPicView.setVisibility(View.GONE);
        mSelectPicView.setVisibility(View.VISIBLE);
        pickPicture();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result with request code 30002 is treated as the picture pick; a
        // cancelled pick leaves the previous picPath and views untouched.
        if (requestCode == 30002 && resultCode == RESULT_OK) {
            LogUtils.debug(TAG, "----->REQUEST_CODE_PICK return");
            ArrayList<String> selected = data.getStringArrayListExtra("select_result");
            // Only the first entry is used; a null or empty list keeps the current picture.
            if (selected != null && selected.size() > 0) {
                picPath = selected.get(0);
                LogUtils.debug(TAG, "----->mPicPath: " + picPath);
                showPicture(picPath);
            }
        }
    }

    // 信息有误提示语
    private boolean validateInput() {
        KeyboardUtils.hideKeyboard(mContext, mTitleEditText);

        // Checks run in order (picture, then title, then description) and stop at the first
        // failure with a single toast. Text is trimmed, so a title of only spaces counts as empty.
        if (TextUtils.isEmpty(picPath)) {
            ToastUtils.show(mContext, R.string.chapter_pic_required);
            return false;
        }

        title = mTitleEditText.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            ToastUtils.show(mContext, R.string.chapter_title_edit_rq);
            return false;
        }

        introduce = mDescEditText.getText().toString().trim();
        if (TextUtils.isEmpty(introduce)) {
            ToastUtils.show(mContext, R.string.chapter_desc_required);
            return false;
        }

        return true;
    }

    private void submit() {
        // The picture is compressed only after all three checks pass; a failed check leaves the
        // screen open.
        if (validateInput()) {
            uploadPicture();
        }
    }

    /**
     * 提交草稿
     */
    final void finishWithDraft() {
        // Built from fields rather than from the edit boxes, so it reflects the last validateInput
        // run.
        ChapterDraft chapterDraft = new ChapterDraft();
        chapterDraft.title = title;
        chapterDraft.introduce = introduce;
        chapterDraft.cover = coverPath;
        // Without hasAudio the draft's audio stays unset, even if a file exists at audioPath.
        if (hasAudio) {
            chapterDraft.audio = audioPath;
        }

        Intent data = new Intent();
        // The caller reads the draft under the key chapter_draft with RESULT_OK. putExtra needs
        // ChapterDraft to be Parcelable or Serializable.
        data.putExtra("chapter_draft", chapterDraft);
        setResult(RESULT_OK, data);
        finish();
    }

    // 上传章节图片
    private void uploadPicture() {
        // The progress dialog stays up until uploadListener hides it; nothing else in this class
        // dismisses it.
        showProgressDialog(getString(R.string.uploading));

        ArrayList<String> paths = new ArrayList<>();
        paths.add(picPath);
        // The compressed output goes into the same per-user directory used for the audio file.
        String destPath = FileUtils.getUserDir(App.getInstance().getAccountManager().getUserId());
        bitmapUtils.compress(paths, uploadListener, destPath);
    }

    private CompressListener uploadListener = new CompressListener() {
        @Override
        public void onCompressListener(List<String> compressList) {
            // Keeps the first compressed path, matching the one-element list passed in
            // uploadPicture; it becomes the draft's cover.
            coverPath = compressList.get(0);

            LogUtils.info(TAG, "----->compressed: " + coverPath + " file: " +
                    compressList);

            // 上传完成
            hideProgressDialog();
            ToastUtils.show(mContext, R.string.upload_successful);
            finishWithDraft();
        }
    };

    /**
     * Created during field initialization, so it already exists when initViews gives it to
     * audioRecorder.
     */
    private AudioRecordListener recordListener = new ChapterRecordListener(this);

    /**
     * Reverses clearPicture's visibility swap: the preview replaces the picker view.
     */
    private void showPicture(String path) {
        // 显示图片
        ImageLoader.displayImage(mContext, mChapterImageView, path);
        mSelectPicView.setVisibility(View.GONE);
        mPicView.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_common, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        int id = item.getItemId();
        switch (id) {
            case R.id.action_done:
                submit();
                break;

            case android.R.id.home:
                // 同Back
                showInfoDialog(2131230766, true);
                break;

            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Stops the recorder whenever the screen leaves the foreground, so recording does not
        // continue unseen.
        audioRecorder.stop();
    }

    @Override
    public void onBackPressed() {
        showInfoDialog(2131230766, true);
    }

    @Override
    protected void onDestroy() {
        // Fields are cleared before the superclass teardown; nothing after this point may touch
        // the bound views.
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        if (requestCode == 20002) {
            // The result must hold exactly one entry, and it must be a grant. An empty
            // grantResults, as after an interrupted request, counts as denied.
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                audioDialog.showDialog();
            } else {
                ToastUtils.show(this, getString(R.string.permission_denied));
            }
        } else if (requestCode == 20001) {
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pickPicture();
            } else {
                ToastUtils.show(this, getString(R.string.permission_denied));
            }
        }
    }
}
