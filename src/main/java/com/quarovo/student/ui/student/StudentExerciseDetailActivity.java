/*
 * Shows one exercise, whose id comes from the "exercise_id" intent extra, with its cover, picture,
 * description, author, date, like count and comments. It also lets the user like or unlike it and
 * play each comment's voice clip. onCreate binds views and initViews sets up the comment list.
 * showDetail fills the views that findViews looks up, so findViews has to run first. For playback,
 * onVoiceClick selects a comment and either plays a cached .amr file or starts
 * BasicDownloadService with downloadReceiver, which plays the file when the download finishes.
 * playingPosition, comments and voicePath are shared with that receiver, and onPause stops audio
 * and clears every comment's flags.
 */
package com.quarovo.student.ui.student;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quarovo.common.download.BasicDownloadService;
import com.quarovo.common.utils.AudioPlayerUtils;
import com.quarovo.common.utils.DateUtils;
import com.quarovo.common.utils.FileUtils;
import com.quarovo.common.utils.FileUtils2;
import com.quarovo.common.utils.KeyboardUtils;
import com.quarovo.common.utils.LogUtils;
import com.quarovo.common.utils.OnPlayErrorListener;
import com.quarovo.common.utils.ToastUtils;
import com.quarovo.student.App;
import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.model.Comment;
import com.quarovo.student.model.StudentExercise;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.gsonbean.params.ExerciseDetailParams;
import com.quarovo.student.network.gsonbean.result.ExerciseDetailResult;
import com.quarovo.student.network.utils.CommonRequestUtils;
import com.quarovo.student.ui.student.adapter.CommentListAdapter;
import com.quarovo.student.ui.student.adapter.OnCommentActionListener;

import java.util.ArrayList;

/**
 * 练习详情页
 */
public class StudentExerciseDetailActivity extends BaseActivity implements OnCommentActionListener {

    @Bind(R.id.recycler_view)
    RecyclerView mCommentRecyclerView;
    @Bind(R.id.img_download)
    SimpleDraweeView mExerciseImgView;

    private View commentContainer;
    private SimpleDraweeView coverView;
    private TextView authorView;
    private TextView releaseTimeView;
    private TextView likeView;
    private TextView descriptionView;
    private TextView courseView;

    /**
     * True when the current user's id equals the course author id, ignoring case; it is set in
     * showDetail.
     */
    boolean isMyCourse;

    StudentExercise exercise;
    String exerciseId;
    ArrayList<Comment> comments = new ArrayList<Comment>();
    /**
     * Index into comments of the selected voice clip, or -1 when none is selected.
     */
    int playingPosition = -1;

    private CommonRequestUtils requestUtils;
    CommentListAdapter commentAdapter;

    /**
     * Local file path of the selected clip. It is built in onVoiceClick and read by
     * DownloadResultReceiver.
     */
    String voicePath;
    MediaPlayer.OnCompletionListener completionListener = new VoiceCompletionListener(this);
    OnPlayErrorListener playbackListener = new VoicePlayErrorListener(this);
    /**
     * A no-argument Handler binds to the looper of the thread that constructs the activity, so
     * download results run on that thread.
     */
    private ResultReceiver downloadReceiver = new DownloadResultReceiver(this, new Handler());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createContentView(R.layout.activity_student_exercise_detail);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        requestUtils = new CommonRequestUtils(mContext);
        exerciseId = getIntent().getStringExtra("exercise_id");
        // A missing or empty id shows a toast and finishes before the list is set up, so
        // commentAdapter stays null.
        if (TextUtils.isEmpty(exerciseId)) {
            ToastUtils.show(this, getString(R.string.toast_exercise_id_null));
            finish();
        } else {
            mExerciseImgView.setOnClickListener(new ExerciseImageClickListener(this));

            mCommentRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            commentAdapter = new CommentListAdapter(mContext, comments);
            commentAdapter.setOnCommentActionListener(this);
            mCommentRecyclerView.setAdapter(commentAdapter);
            mCommentRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new CommentListLayoutListener(this));
        }

    }

    final void showDetail() {
        if (exercise != null) {
            try {
                // Each lookup sits in its own try block, so a null URL or an empty list (get(0) on
                // an empty list throws) only skips that one field.
                coverView.setImageURI(Uri.parse(exercise.imgUrl));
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

            authorView.setText(exercise.authorName);
            releaseTimeView.setText(DateUtils.formatDate(exercise.releaseTime));

            refreshLikeState();

            courseView.setText(getString(R.string.exercise_come_from, exercise.courseTitle));
            // comments is the same list object the adapter holds, so it is refilled in place
            // rather than replaced.
            if (exercise.commentList != null && exercise.commentList.size() > 0) {
                comments.clear();
                comments.addAll(exercise.commentList);
                commentContainer.setVisibility(View.VISIBLE);
            } else {
                commentContainer.setVisibility(View.GONE);
            }

            isMyCourse = App.getInstance().getUserInfo().getUserId().equalsIgnoreCase(exercise.courseAuthorId);
            LogUtils.log(TAG, "----->isMyCourse: " + isMyCourse);

            commentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * showDetail and refreshLikeState use these views without null checks, so this method must
     * have run before them.
     */
    final void findViews() {
        commentContainer = findViewById(R.id.comment_container);
        authorView = (TextView) findViewById(R.id.tv_author);
        coverView = (SimpleDraweeView) findViewById(R.id.img_cover);
        coverView.setOnClickListener(new CoverClickListener(this));
        releaseTimeView = (TextView) findViewById(R.id.tv_time);
        likeView = (TextView) findViewById(R.id.tv_like_num);
        likeView.setOnClickListener(new LikeClickListener(this));
        descriptionView = (TextView) findViewById(R.id.tv_desc);
        courseView = (TextView) findViewById(R.id.tv_course);
        courseView.setOnClickListener(new CourseClickListener(this));
    }

    @OnClick({R.id.btn_back})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }

    /**
     * 点赞或取消点赞
     */
    final void toggleLike() {
        // Only isLike == 1 counts as liked. Any other value, for example 0 or 2, sends a like
        // request.
        if (exercise.isLike == 1) {
            unlikeExercise();
        } else {
            likeExercise();
        }
    }

    final void refreshLikeState() {
        if (exercise.isLike == 1) {
            likeView.setSelected(true);
        } else {
            likeView.setSelected(false);
        }
        // The count is formatted into the like_num string resource; the selected state drives the
        // view's liked look.
        likeView.setText(getString(R.string.like_num, exercise.likeNum));
    }

    private void likeExercise() {
        // The request's result is handled by LikeCallback, which is given this activity.
        requestUtils.likeExercise(exerciseId, new LikeCallback(this));
    }

    /**
     * 取消点赞
     */
    private void unlikeExercise() {
        requestUtils.unlikeExercise(exerciseId, new UnlikeCallback(this));
    }

    /**
     * 获取详情
     */
    final void requestExerciseDetail() {
        LogUtils.log(TAG, "----->requestExerciseDetail mExerciseId: " + exerciseId);
        // The request is tagged with this screen's request tag and sends the current user's id
        // along with the exercise id.
        ExerciseDetailParams params = new ExerciseDetailParams(getRequestTag());
        params.userId = App.getInstance().getUserInfo().getUserId();
        params.exerciseId = exerciseId;
        CommonRequest<ExerciseDetailResult> request = new CommonRequest<ExerciseDetailResult>(mContext);
        request.request(params, ExerciseDetailResult.class, new ExerciseDetailCallback(this));
    }

    @Override
    public void onVoiceClick(int position, View source) {
        // The position is stored before resetOtherComments so that loop skips this comment and
        // keeps its isPlaying flag for playVoice to toggle.
        playingPosition = position;

        Comment comment = comments.get(position);
        resetOtherComments();

        // The file name is derived from the clip URL plus ".amr", so the same URL always maps to
        // the same cached file. An existing file is played without downloading again.
        voicePath = FileUtils.getVoiceDir() + KeyboardUtils.toFileName(comment.voiceUrl) + ".amr";
        if (FileUtils2.exists(voicePath)) {
            playVoice(voicePath);
        } else {
            Intent intent = new Intent(this, BasicDownloadService.class);
            intent.putExtra("download_url", comment.voiceUrl);
            intent.putExtra("output_path", voicePath);
            // The receiver travels in the intent, and the service reports the outcome to it with
            // code 1101 or 1102.
            intent.putExtra("download_receiver", downloadReceiver);
            startService(intent);

            // The comment is marked as downloading until DownloadResultReceiver clears the flag on
            // either outcome.
            comment.isDownloading = true;
            commentAdapter.notifyDataSetChanged();
        }
    }

    private void resetOtherComments() {
        // Every tap clears the service's static downloading flag and stops any audio before a new
        // clip is handled.
        BasicDownloadService.downloading = false;
        AudioPlayerUtils.stop();

        if (comments != null && comments.size() > 0) {
            final int size = comments.size();
            for (int i = 0; i < size; i++) {
                if (i != playingPosition) {
                    Comment com = comments.get(i);
                    com.isDownloading = false;
                    com.isPlaying = false;
                }
            }
        }
    }

    final void resetAllComments() {
        BasicDownloadService.downloading = false;
        AudioPlayerUtils.stop();

        if (comments != null && comments.size() > 0) {
            final int size = comments.size();
            for (int i = 0; i < size; i++) {
                Comment com = comments.get(i);
                com.isDownloading = false;
                com.isPlaying = false;
            }
        }

        commentAdapter.notifyDataSetChanged();
    }

    /**
     * playVoice toggles the selected clip. On a second tap of a playing clip, resetOtherComments
     * has already stopped the audio, so isPlaying is true and is simply set false. A first tap
     * finds it false and starts the file only if it exists.
     */
    private void playVoice(String fileName) {
        if (playingPosition != -1) {
            Comment comment = comments.get(playingPosition);
            if (comment.isPlaying) {
                comment.isPlaying = false;
            } else {
                if (FileUtils2.exists(fileName)) {
                    comment.isPlaying = true;
                    AudioPlayerUtils.prepare(fileName, completionListener, playbackListener);
                    AudioPlayerUtils.start();
                }
            }
            // The adapter is refreshed in both branches so the list shows the new playing state.
            commentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The position is reset before resetAllComments so any download result that arrives later
        // is ignored by DownloadResultReceiver.
        playingPosition = -1;
        // Leaving the screen stops audio and clears the downloading and playing flags on every
        // comment.
        resetAllComments();
    }

    @Override
    protected void onDestroy() {
        // The views are unbound before the base class tears the activity down.
        ButterKnife.unbind(this);
        super.onDestroy();
    }

}
