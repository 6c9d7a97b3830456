/*
 * Shows one exercise with its comment list and lets the user write a text comment or record an
 * audio one, like or unlike the exercise, and play comment audio. init reads the exercise id
 * (finishing at once when it is missing), builds the adapter over the shared comments list and
 * registers a layout listener. bindViews must run before bindExerciseData, because the header
 * views it fills are only found there. Playback state is shared with CommentDownloadReceiver and
 * the player listeners through playingPosition, downloadPath and each comment's isPlaying and
 * isDownloading flags. onPause clears all of that state.
 */
package com.quarovo.student.ui.teacher.teach;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quarovo.common.download.BasicDownloadService;
import com.quarovo.common.utils.AudioPlayerUtils;
import com.quarovo.common.utils.DateUtils;
import com.quarovo.common.utils.FileUtils;
import com.quarovo.common.utils.KeyboardUtils;
import com.quarovo.common.utils.LocalFileUtils;
import com.quarovo.common.utils.LogUtils;
import com.quarovo.common.utils.OnPlayErrorListener;
import com.quarovo.common.utils.ToastUtils;
import com.quarovo.student.App;
import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.model.Comment;
import com.quarovo.student.model.StudentExercise;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.gsonbean.params.CommentExerciseParams;
import com.quarovo.student.network.gsonbean.params.ExerciseDetailParams;
import com.quarovo.student.network.gsonbean.params.UploadAudioParams;
import com.quarovo.student.network.gsonbean.result.CommonResult;
import com.quarovo.student.network.gsonbean.result.ExerciseDetailResult;
import com.quarovo.student.network.utils.CommonRequestUtils;
import com.quarovo.student.network.utils.UploadUtils;
import com.quarovo.student.ui.student.adapter.CommentListAdapter;
import com.quarovo.student.ui.student.adapter.OnCommentActionListener;
import com.quarovo.student.utils.AudioPanelHelper;

import java.io.File;
import java.util.ArrayList;

public class CommentExerciseActivity extends BaseActivity {

    @Bind(2131689677)
    RecyclerView mCommentRecyclerView;
    @Bind(R.id.exercise_img_view)
    SimpleDraweeView mExerciseImgView;
    @Bind(R.id.comment_view)
    View mCommentView;
    @Bind(R.id.text_panel_view)
    View mTextPanelView;
    @Bind(R.id.switch_icon_view)
    ImageView mSwitchIconView;
    @Bind(R.id.switch_text_view)
    TextView mSwitchTextView;
    @Bind(R.id.content_edittext)
    EditText mContentEditText;
    @Bind(R.id.audio_panel_view)
    View mAudioPanelView;

    private View emptyCommentView;
    private TextView hintView;
    private Button submitButton;
    private SimpleDraweeView coverImgView;
    private TextView authorNameView;
    private TextView releaseTimeView;
    private TextView likeView;
    private TextView descriptionView;
    private TextView courseTitleView;

    String exerciseId;
    String voiceUrl;
    /**
     * Stays null until the exercise detail is loaded, and bindExerciseData does nothing while it
     * is null.
     */
    StudentExercise exercise;

    /**
     * The adapter is built with this list object. bindExerciseData clears and refills it in place
     * and then notifies the adapter.
     */
    ArrayList<Comment> comments = new ArrayList<>();
    CommentListAdapter commentAdapter;
    // index of the comment whose audio is selected, -1 for none
    int playingPosition = -1;
    /**
     * Starts true. When it is true, toggleInputMode shows the text panel and sets it to false.
     * When it is false, the toggle shows the audio panel and sets it back to true.
     */
    private boolean isTextMode = true;
    AudioPanelHelper audioPanelHelper;
    private String audioFilePath;
    private String commentText;

    private UploadUtils uploadUtils;
    private CommonRequestUtils commonRequestUtils;
    /**
     * The local file that CommentDownloadReceiver plays after a successful download, or deletes
     * after a failed one.
     */
    String downloadPath;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createContentView(R.layout.ac_student_exercise_comment);
        ButterKnife.bind(this);
        init();
    }

    /**
     * The upload, audio-panel and request helpers are created before the id check. When the id is
     * missing the method returns before the adapter is built, so commentAdapter stays null.
     */
    private void init() {
        uploadUtils = new UploadUtils(mContext);
        // Every recording is written to the same fixed temp file, and uploadAudio reads that same
        // path.
        audioFilePath = FileUtils.getTempDir() + "temp.amr";
        audioPanelHelper = new AudioPanelHelper(this, mAudioPanelView, audioFilePath);

        commonRequestUtils = new CommonRequestUtils(mContext);

        exerciseId = getIntent().getStringExtra("exercise_id");
        if (TextUtils.isEmpty(exerciseId)) {
            ToastUtils.show(this, getString(R.string.toast_missing_exercise_id));
            finish();
            return;
        }

        mExerciseImgView.setOnClickListener(new ExerciseImageClickListener(this));

        mCommentRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        commentAdapter = new CommentListAdapter(mContext, comments);
        commentAdapter.setListener(commentItemListener);
        mCommentRecyclerView.setAdapter(commentAdapter);

        // The listener receives this activity so it can reach the package-visible members.
        mCommentRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new CommentLayoutListener(this));
    }

    /**
     * Each lookup that can fail has its own try block, so only that view is skipped. For example,
     * an empty picUrlList makes get(0) throw IndexOutOfBoundsException. That exception is caught,
     * and the description, author and comments are still bound.
     */
    final void bindExerciseData() {
        if (exercise != null) {
            try {
                coverImgView.setImageURI(Uri.parse(exercise.imgUrl));
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                mExerciseImgView.setImageURI(Uri.parse(exercise.picUrlList.get(0)));
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                descriptionView.setText(exercise.descriptionList.get(0));
            } catch (Exception e) {
                e.printStackTrace();
            }

            authorNameView.setText(exercise.authorName);
            releaseTimeView.setText(DateUtils.formatTime(exercise.releaseTime));

            updateLikeState();

            courseTitleView.setText(getString(R.string.label_exercise_course_title, exercise.courseTitle));

            // A null or empty list leaves the current comments untouched and only switches to the
            // empty state. A non-empty list replaces them completely.
            if (exercise.commentList != null && exercise.commentList.size() > 0) {
                comments.clear();
                comments.addAll(exercise.commentList);
                showCommentList();
            } else {
                showEmptyState();
            }
            commentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * These header views are looked up with findViewById, not ButterKnife, so they stay null until
     * this method runs.
     */
    final void bindViews() {
        emptyCommentView = findViewById(R.id.empty_view);

        submitButton = (Button) findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(new SubmitButtonClickListener(this));

        hintView = (TextView) findViewById(R.id.hint_view);
        hintView.setText(R.string.empty_comment_hint);

        authorNameView = (TextView) findViewById(R.id.tv_authorName);
        coverImgView = (SimpleDraweeView) findViewById(R.id.iv_img);
        coverImgView.setOnClickListener(new CoverImageClickListener(this));
        releaseTimeView = (TextView) findViewById(R.id.tv_releaseTime);
        likeView = (TextView) findViewById(R.id.like_tv);
        likeView.setOnClickListener(new LikeClickListener(this));
        descriptionView = (TextView) findViewById(R.id.tv_description);

        courseTitleView = (TextView) findViewById(R.id.tv_course_title);
        courseTitleView.setOnClickListener(new CourseTitleClickListener(this));
    }

    /**
     * Both left_iv and the final id are dispatched by the switch below. The final id opens the
     * audio-submit confirmation.
     */
    @OnClick({R.id.left_iv, R.id.switch_btn, R.id.confirm_iv, R.id.submit_btn, 2131689905})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_iv:
                finish();
                break;

            case R.id.switch_btn:
                toggleInputMode();
                break;

            case R.id.confirm_iv:
                showDiscardDialog();
                break;

            case R.id.submit_btn:
                submitText();
                break;

            case 2131689905:
                showSubmitDialog();
                break;
        }
    }

    /**
     * Confirmation is handled by DiscardDialogListener, which is given this activity.
     */
    private void showDiscardDialog() {
        showInfoDialog(R.string.message_exercise_text_content_discard,
                true, null, null, new DiscardDialogListener(this),
                null);
    }

    private void showSubmitDialog() {
        showInfoDialog(R.string.message_exercise_text_content_submit,
                true, null, null, new AudioSubmitDialogListener(this),
                null);
    }

    /**
     * Nothing is uploaded unless the recorded temp file exists. Without it the user gets a toast
     * and no progress dialog is shown. The server response goes to UploadAudioCallback, with the
     * type fixed to "user_exercise".
     */
    final void uploadAudio() {
        LogUtils.debug(TAG, "----->uploadAudio");
        ArrayList<String> list = new ArrayList<>();
        File audioFile = new File(audioFilePath);
        if (audioFile.exists()) {
            list.add(audioFilePath);
        } else {
            LogUtils.warn(TAG, "----->voice file not exist!");
            ToastUtils.show(mContext, R.string.exercise_audio_unavailable);
            return;
        }

        showProgressDialog(getString(R.string.label_comment_uploading));
        UploadAudioParams params = new UploadAudioParams(getRequestTag());
        params.userId = App.getInstance().getCurrentUser().getUserId();
        params.type = "user_exercise";

        uploadUtils.upload(params, list, new UploadAudioCallback(this));
    }

    /**
     * The text is trimmed before the check, so whitespace-only input such as "   " becomes "" and
     * is rejected with a toast. The trimmed text is stored in commentText and then confirmed in a
     * dialog.
     */
    private void submitText() {
        commentText = mContentEditText.getText().toString().trim();
        if (TextUtils.isEmpty(commentText)) {
            ToastUtils.show(mContext, R.string.toast_empty_exercise_comment);
            return;
        }

        showInfoDialog(R.string.message_exercise_text_content_submit,
                true, null, null, new TextSubmitDialogListener(this),
                null);
    }

    /**
     * The keyboard is hidden and any recording in progress is stopped before the panels are
     * swapped, so a recording never continues behind the text panel.
     */
    private void toggleInputMode() {
        KeyboardUtils.hideKeyboard(mContext, mContentEditText);

        audioPanelHelper.stopRecording();// 停止录音
        if (isTextMode) {
            isTextMode = false;
            mAudioPanelView.setVisibility(View.GONE);
            mTextPanelView.setVisibility(View.VISIBLE);

            mSwitchTextView.setText(R.string.comment_audio_mode);
            mSwitchIconView.setImageResource(R.drawable.icon_audio);
        } else {
            isTextMode = true;
            mTextPanelView.setVisibility(View.GONE);
            mAudioPanelView.setVisibility(View.VISIBLE);

            mSwitchTextView.setText(R.string.comment_text_mode);
            mSwitchIconView.setImageResource(R.drawable.icon_edit);
        }
    }

    /**
     * Shows the list and hides both the input panel and the empty view.
     */
    private void showCommentList() {
        mCommentView.setVisibility(View.GONE);
        emptyCommentView.setVisibility(View.GONE);
        mCommentRecyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Keeps the RecyclerView visible and also shows the empty view.
     */
    final void showEmptyState() {
        mCommentView.setVisibility(View.GONE);
        mCommentRecyclerView.setVisibility(View.VISIBLE);
        emptyCommentView.setVisibility(View.VISIBLE);
    }

    /**
     * Swaps the list for the comment input panel. The empty view's visibility is left unchanged.
     */
    final void showCommentPanel() {
        mCommentRecyclerView.setVisibility(View.GONE);
        mCommentView.setVisibility(View.VISIBLE);
    }

    /**
     * Only isLike == 1 counts as liked, and any other value sends a like request. exercise must
     * already be loaded.
     */
    final void toggleLike() {
        if (exercise.isLike == 1) {
            unlikeExercise();
        } else {
            likeExercise();
        }
    }

    /**
     * The selected state of likeView reflects isLike == 1, and the label shows likeNum through a
     * format string.
     */
    final void updateLikeState() {
        if (exercise.isLike == 1) {
            likeView.setSelected(true);
        } else {
            likeView.setSelected(false);
        }

        likeView.setText(getString(R.string.label_student_exercise_like_count, exercise.likeNum));
    }

    /**
     * The response is handled by ExerciseDetailCallback.
     */
    final void requestExerciseDetail() {
        LogUtils.debug(TAG, "----->requestExerciseDetail mExerciseId: " + exerciseId);

        ExerciseDetailParams params = new ExerciseDetailParams(getRequestTag());
        params.userId = App.getInstance().getCurrentUser().getUserId();
        params.exerciseId = exerciseId;

        new CommonRequest<ExerciseDetailResult>(mContext).request(params, ExerciseDetailResult.class, new ExerciseDetailCallback(this));
    }

    /**
     * A voice comment sends voiceUrl and the recorded duration. A text comment sends commentText.
     * Both are sent with the current user and exercise id, and the response goes to
     * CommentSubmitCallback.
     */
    private void submitComment(boolean isVoice) {
        showProgressDialog(getString(R.string.label_submit_comment));
        CommentExerciseParams params = new CommentExerciseParams(getRequestTag());
        params.userId = App.getInstance().getCurrentUser().getUserId();
        params.exerciseId = exerciseId;
        if (isVoice) {
            params.voiceUrl = voiceUrl;
            params.duration = audioPanelHelper.getDuration();
        } else {
            params.content = commentText;
        }

        new CommonRequest<CommonResult>(mContext).request(params, CommonResult.class, new CommentSubmitCallback(this));
    }

    private void likeExercise() {
        commonRequestUtils.likeExercise(exerciseId, new LikeCallback(this));
    }

    private void unlikeExercise() {
        commonRequestUtils.unlikeExercise(exerciseId, new UnlikeCallback(this));
    }

    private OnCommentActionListener commentItemListener = new CommentItemListener(this);

    /**
     * Stops the player and clears the global downloading flag. It clears the flags of every
     * comment except the one at playingPosition, which keeps its state. For example, with 5
     * comments and playingPosition 2, entries 0, 1, 3 and 4 are cleared. The adapter is not
     * notified here.
     */
    final void resetPlayingComment() {
        BasicDownloadService.downloading = false;
        AudioPlayerUtils.stop();
        if (comments != null && comments.size() > 0) {
            int count = comments.size();
            for (int i = 0; i < count; i++) {
                if (i != playingPosition) {
                    Comment commentVM = comments.get(i);
                    commentVM.isDownloading = false;
                    commentVM.isPlaying = false;
                }
            }
        }
    }

    /**
     * Unlike resetPlayingComment, this also stops recording, clears every entry including the
     * selected one, and notifies the adapter.
     */
    final void resetAllPlaybackStates() {
        audioPanelHelper.stopRecording();
        AudioPlayerUtils.stop();
        BasicDownloadService.downloading = false;
        if (comments != null && comments.size() > 0) {
            int count = comments.size();
            for (int i = 0; i < count; i++) {
                Comment commentVM = comments.get(i);
                commentVM.isDownloading = false;
                commentVM.isPlaying = false;
            }
        }

        commentAdapter.notifyDataSetChanged();
    }

    MediaPlayer.OnCompletionListener completionListener = new PlayCompletionListener(this);

    OnPlayErrorListener errorListener = new PlayErrorListener(this);

    // 以下处理播放录音
    ResultReceiver downloadResultReceiver = new CommentDownloadReceiver(this, new Handler());

    /**
     * Does nothing when no comment is selected. If the selected comment is marked playing, only
     * its flag is cleared. Otherwise the comment is played from fileUrl, and only when that file
     * exists locally. The list is refreshed in both cases.
     */
    private void playCommentAudio(String fileUrl) {
        if (playingPosition != -1) {
            Comment playing = comments.get(playingPosition);
            if (playing.isPlaying) {
                playing.isPlaying = false;
            } else {
                if (LocalFileUtils.exists(fileUrl)) {
                    playing.isPlaying = true;
                    AudioPlayerUtils.prepare(fileUrl, completionListener, errorListener);
                    AudioPlayerUtils.start();
                }
            }
            commentAdapter.notifyDataSetChanged();
        }
    }

    @Override protected void onPause() {
        super.onPause();
        // With the selection cleared, any download result that arrives after pausing is ignored by
        // CommentDownloadReceiver.
        playingPosition = -1;
        resetAllPlaybackStates();
    }

    @Override protected void onDestroy() {
        // Views are unbound before the superclass teardown runs.
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
