/*
 * Shows one saved chapter draft at a time from the list passed in the launching Intent. Previous
 * and next buttons step through the list, and a third button plays the chapter's local audio.
 * Setup waits for the first layout pass, because the cover's height is scaled from the image
 * view's measured width. refreshView then updates the title, description, cover and audio button
 * for the current position. Playback goes through the static AudioPlayerUtils player and stops
 * when the chapter changes, when the button is tapped again, or when the screen pauses.
 */
package com.quarovo.student.ui.create.course;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarovo.common.utils.AudioPlayerUtils;
import com.quarovo.common.utils.FileUtils2;
import com.quarovo.common.utils.ImageLoader;
import com.quarovo.common.utils.LogUtils;
import com.quarovo.common.utils.ToastUtils;
import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.model.ChapterDraft;
import com.quarovo.student.utils.BitmapUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * 草稿章节详情
 */
public class ChapterDraftDetailActivity extends BaseActivity {

    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.chapter_desc)
    TextView mDescriptionView;
    @Bind(R.id.chapter_iv)
    ImageView mImageView;
    @Bind(R.id.pre_iv)
    ImageView mPreIv;
    @Bind(R.id.next_iv)
    ImageView mNextIv;
    @Bind(R.id.audio_iv)
    ImageView mAudioIv;

    private ArrayList<ChapterDraft> chapters;
    /**
     * Zero-based index into chapters. onClick moves it by one, and refreshView guards its range.
     */
    private int position = 0;
    private int chapterCount;
    private ChapterDraft currentChapter;

    /**
     * Measured width of mImageView; it stays 0 until the first layout callback sets it.
     */
    int imageWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter_draft_detail);
        ButterKnife.bind(this);

        initData();
    }

    private void initData() {
        initToolbar(R.id.toolbar);

        Intent intent = getIntent();
        chapters = intent.getParcelableArrayListExtra("chapters");
        position = intent.getIntExtra("position", 0);

        // An empty list still calls finish(), but setup continues: chapterCount becomes 0,
        // position is reset to 0, and refreshView's range check keeps chapters.get from running. A
        // null list returns at once.
        if (chapters == null || chapters.size() < 1) {
            finish();
            if (chapters == null) {
                return;
            }
        }
        chapterCount = chapters.size();
        // Only positions past the end fall back to the first chapter; for example, position 5 with
        // 3 chapters becomes 0. A negative position is left as it is, and refreshView then shows
        // no chapter.
        if (position > chapterCount - 1) {
            position = 0;
        }

        // 获取数据先判空数据有可能没有
        mImageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewTreeObserver vto2 = mImageView.getViewTreeObserver();
                // Removed first so this runs once; later layout passes would otherwise call
                // refreshView again.
                vto2.removeGlobalOnLayoutListener(this);

                imageWidth = mImageView.getWidth();
                refreshView();
            }
        });
    }

    final void refreshView() {
        // Both buttons are re-enabled and then disabled at the ends. With 3 chapters, position 0
        // disables previous and position 2 disables next.
        mPreIv.setEnabled(true);
        mNextIv.setEnabled(true);
        if (position <= 0) {
            mPreIv.setEnabled(false);
        }
        if (position >= chapterCount - 1) {
            mNextIv.setEnabled(false);
        }
        // Button state is set before this range check, so it is correct even when no chapter is
        // shown.
        if (position < 0 || position >= chapterCount) {
            return;
        }

        currentChapter = chapters.get(position);
        // The title string receives the chapter title, a 1-based position and the total; position
        // 1 of 3 passes 2 and 3.
        mToolbarTitle.setText(getString(R.string.title_activity_chapter_detail, currentChapter.title, position + 1, chapterCount));
        mDescriptionView.setText(currentChapter.introduce);

        showCover();
        checkAudio();
    }

    private void showCover() {
        // Hidden first so that a chapter without a cover does not keep the previous chapter's
        // image on screen.
        mImageView.setVisibility(View.GONE);

        // 章节图片封面
        if (!TextUtils.isEmpty(currentChapter.cover)) {
            mImageView.setVisibility(View.VISIBLE);

            int[] size = BitmapUtils.getImageSize(mContext, currentChapter.cover);
            // Keeps the aspect ratio at the view's width, taking size[0] as width and size[1] as
            // height. An 800 by 600 image in a 1080-wide view gets height 1080 * 600 / 800 = 810.
            // Integer division drops any fraction.
            int height = (imageWidth * size[1]) / size[0];

            ViewGroup.LayoutParams params = mImageView.getLayoutParams();
            params.width = imageWidth;
            params.height = height;
            mImageView.setLayoutParams(params);

            ImageLoader.displayFitImage(mContext, mImageView, currentChapter.cover);
        }
    }

    /**
     * 音频是否在本地.若在本地,则按钮可点
     * 若不在本地, mAudioIv 灰显, 不可点击
     */
    private void checkAudio() {
        String path = currentChapter.audio;
        // A path that is set but points to no file greys the button, just as an empty path does.
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists()) {
                updateAudioButton(true);
            } else {
                updateAudioButton(false);
            }
        } else {
            updateAudioButton(false);
        }
    }

    /**
     * 是否允许点击
     */
    private void updateAudioButton(boolean exists) {
        // Any audio that is playing is stopped here, so stepping to another chapter ends the
        // previous chapter's playback.
        if (AudioPlayerUtils.isPlaying()) {
            stopPlayback();
        }

        if (exists) {
            mAudioIv.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            mAudioIv.setImageResource(R.mipmap.play_btn_bg);
            mAudioIv.setEnabled(true);
        } else {
            mAudioIv.setBackgroundColor(getResources().getColor(R.color.gray_6d));
            mAudioIv.setImageResource(R.mipmap.play_btn_grey_bg);
            mAudioIv.setEnabled(false);
        }
    }

    private void toggleAudio() {
        // The shared player's state decides the action, not the button image.
        if (AudioPlayerUtils.isPlaying()) {
            stopPlayback();
        } else {
            startPlayback();
        }
    }

    // 播放音频
    private synchronized void startPlayback() {
        LogUtils.debug(TAG, "----->playAudioRecord");

        String path = currentChapter.audio;
        // If the file has vanished since checkAudio, the path is cleared on the chapter object
        // inside chapters. The next refreshView for that chapter then greys the button, which
        // stays enabled until then.
        if (FileUtils2.isFileExists(path)) {
            // The animation starts before the player is prepared; completionListener and
            // stopPlayback both end it.
            startVoiceAnimation();
            AudioPlayerUtils.prepare(path, completionListener, null);
            AudioPlayerUtils.start();
        } else {
            // 文件不存在
            currentChapter.audio = "";
            ToastUtils.show(mContext, R.string.audio_file_not_exists);
        }
    }

    // 停止播放
    private synchronized void stopPlayback() {
        LogUtils.debug(TAG, "----->stopPlayAudioRecord");

        stopVoiceAnimation();
        // Puts the static play icon back in place of the animation drawable.
        mAudioIv.setImageResource(R.mipmap.play_btn_bg);
        AudioPlayerUtils.stop();
    }

    // 播放动画
    private void startVoiceAnimation() {
        LogUtils.debug(TAG, "----->startVoiceAnimation");

        // Setting the resource first puts the animation drawable on the view, which the checks
        // below then inspect.
        mAudioIv.setImageResource(R.drawable.audio_play_anim);
        Drawable drawable = mAudioIv.getDrawable();
        if (drawable != null && drawable instanceof AnimationDrawable) {
            LogUtils.debug(TAG, "----->instanceof AnimationDrawable");
            AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
            if (!animationDrawable.isRunning()) {
                LogUtils.debug(TAG, "----->start");
                animationDrawable.start();
            }
        }

    }

    // 停止播放音频动画
    final void stopVoiceAnimation() {
        LogUtils.debug(TAG, "----->stopVoiceAnimation");

        Drawable drawable = mAudioIv.getDrawable();
        if (drawable != null && drawable instanceof AnimationDrawable) {
            LogUtils.debug(TAG, "----->instanceof AnimationDrawable");

            AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
            // Only a running animation is stopped; the drawable stays until the caller sets the
            // play icon.
            if (animationDrawable.isRunning()) {
                LogUtils.debug(TAG, "----->stop");
                animationDrawable.stop();
            }
        }
    }

    @OnClick({R.id.pre_iv, R.id.next_iv, R.id.audio_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pre_iv:
                // No bounds check here: refreshView disables the end buttons and ignores positions
                // out of range.
                position -= 1;
                refreshView();
                break;
            case R.id.next_iv:
                position += 1;
                refreshView();
                break;
            case R.id.audio_iv:
                toggleAudio();
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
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

        // Playback stops when the screen leaves the foreground, which also resets the icon.
        if (AudioPlayerUtils.isPlaying()) {
            stopPlayback();
        }
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    // 播放音频结束时监听
    private MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            // Runs when a clip plays to the end. Only the animation and the icon are reset here;
            // the player is not told to stop.
            stopVoiceAnimation();
            mAudioIv.setImageResource(R.mipmap.play_btn_bg);
        }
    };
}
