/*
 * Shows one chapter at a time from a list passed in the intent, with previous/next buttons, a
 * cover image, a description and an audio button. Nothing is shown until the first layout pass
 * measures the image width; refreshChapter then fills the views for the current position. Pressing
 * audio plays a local file if it exists, otherwise it starts BasicDownloadService with
 * downloadReceiver, which plays or reports an error when that chapter's download ends. The
 * isDownloading flags on the chapters and the static BasicDownloadService.downloading flag are
 * reset on every chapter change and on pause.
 */
package com.quarovo.student.ui.student.course;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quarovo.common.download.BasicDownloadService;
import com.quarovo.common.utils.AudioPlayerUtils;
import com.quarovo.common.utils.FileUtils;
import com.quarovo.common.utils.FileUtils2;
import com.quarovo.common.utils.KeyboardUtils;
import com.quarovo.common.utils.LogUtils;
import com.quarovo.common.utils.OnPlayErrorListener;
import com.quarovo.common.utils.ToastUtils;
import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.model.ChapterInfo;
import com.quarovo.student.utils.Navigator;

import java.util.ArrayList;

/**
 * 课程章节详情界面
 */
public class ChapterDetailActivity extends BaseActivity {
	@Bind(2131690322)
	TextView mToolbarTitle;
	@Bind(2131689670)
	TextView mDescriptionView;
	@Bind(R.id.image_view)
	SimpleDraweeView mImageView;
	@Bind(R.id.btn_chapter_pre)
	ImageView mPreIv;
	@Bind(R.id.btn_chapter_next)
	ImageView mNextIv;
	@Bind(R.id.btn_chapter_audio)
	ImageView mAudioIv;
	@Bind(2131689673)
	ProgressBar mProgressBar;
	@Bind(2131689669)
	ScrollView mScrollView;	
	
	/**
	 * Chapters from the "chapters" intent extra; never empty once initData succeeds, and
	 * chapterCount caches its size.
	 */
	private ArrayList<ChapterInfo> chapters;
	private int chapterCount;

	/**
	 * Index into chapters; the previous and next buttons are disabled at the ends, so clicks keep
	 * it in range.
	 */
	private int position = 0;
	ChapterInfo currentChapter;
	/**
	 * Measured width of mImageView, taken once after layout and used to size the cover.
	 */
	int imageWidth;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chapter_detail);
		ButterKnife.bind(this);

		initData();
	}

	/**
	 * 数据初始化
	 */
	private void initData() {
		initToolbar(R.id.toolbar);
		Intent intent = getIntent();
		chapters = intent.getParcelableArrayListExtra("chapters");
		position = intent.getIntExtra("position", 0);
		// A missing or empty list closes the screen; a position past the end falls back to 0, e.g.
		// 5 chapters and position 7 gives 0.
		if(null == chapters || chapters.size() < 1) {
			finish();
			return;
		}
		chapterCount = chapters.size();
		if(position > chapterCount - 1) {
			position = 0;
		}
		
		// The listener removes itself on its first call, so the width is read and the first
		// chapter drawn exactly once, after the view has a real width.
		mImageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				ViewTreeObserver obs = mImageView.getViewTreeObserver();
                obs.removeGlobalOnLayoutListener(this);
                imageWidth = mImageView.getWidth();
                refreshChapter();
			}
		});
	}
	
	/**
	 * 获取课程封面
	 */
	private String getCoverUrl() {
		// Takes the first picUrlList entry; a null or empty list throws and is caught, and an
		// empty result falls back to currentChapter.cover.
		String coverUrl = "";
		try {
			coverUrl = currentChapter.picUrlList.get(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		coverUrl = TextUtils.isEmpty(coverUrl) ? currentChapter.cover : coverUrl;
		return coverUrl;
	}
	
	/**
	 * 显示封面
	 */
	private void showCover() {
		mImageView.setVisibility(View.GONE);
		String coverUrl = getCoverUrl();
		if(!TextUtils.isEmpty(coverUrl)) {
			mImageView.setVisibility(View.VISIBLE);
			// wh holds the image's width at index 0 and height at 1; the height keeps that ratio
			// at imageWidth, e.g. 1080 wide and wh {800, 600} gives 1080 * 600 / 800 = 810.
			int[] wh = KeyboardUtils.getImageSize(coverUrl);
			int height = imageWidth * wh[1] / wh[0];
			ViewGroup.LayoutParams params = mImageView.getLayoutParams();
			params.width = imageWidth;
			params.height = height;
			mImageView.setLayoutParams(params);
			mImageView.setImageURI(Uri.parse(KeyboardUtils.getImageUrl(coverUrl)));
		}
	}
	
	/**
	 * 刷新课程小节信息
	 */
	final void refreshChapter() {
		// Both buttons are enabled, then disabled at the ends: with 3 chapters, position 0
		// disables previous and position 2 disables next.
		mPreIv.setEnabled(true);
		mNextIv.setEnabled(true);
		if(position <= 0) {
			mPreIv.setEnabled(false);
		}
		if(position >= chapterCount - 1) {
			mNextIv.setEnabled(false);
		}
		
		// The range check keeps chapters.get from failing; outside the range only the button
		// states change.
		if(position >= 0 && position < chapterCount) {
			currentChapter = chapters.get(position);
			mToolbarTitle.setText(currentChapter.title);
			String description = "";
			try {
				description = currentChapter.description.get(0);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Same fallback as the cover: the first description entry, else introduce.
			description = TextUtils.isEmpty(description) ? currentChapter.introduce : description;
			mDescriptionView.setText(description);
			
			showCover();
			
			// The reset runs before updateAudioButton so the button reflects only the new
			// chapter's download flag.
			resetDownloadState();
			updateAudioButton();
			mScrollView.scrollTo(0, 0);
		}
	}
	
	/**
	 * 更新音频按钮状态
	 */
	final void updateAudioButton() {
		// Three states: no audio URL gives a grey disabled button, a running download shows the
		// progress bar in its place, otherwise the enabled play button.
		mAudioIv.setVisibility(View.VISIBLE);
		mProgressBar.setVisibility(View.INVISIBLE);
		if(TextUtils.isEmpty(currentChapter.audioUrl)) {
			updateAudioState(false);
		} else {
			if(currentChapter.isDownloading) {
				mAudioIv.setVisibility(View.INVISIBLE);
				mProgressBar.setVisibility(View.VISIBLE);
			} else {
				updateAudioState(true);
			}
		}
	}
	
	/**
	 * 更新音频状态
	 */
	private void updateAudioState(boolean isEnable) {
		// Any playback is stopped first, so changing the button state never leaves audio running.
		if(AudioPlayerUtils.isPlaying()) {
			stopAudio();
		}
		
		if(isEnable) {
			mAudioIv.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
			mAudioIv.setImageResource(R.drawable.icon_play_white);
			mAudioIv.setEnabled(true);
		} else {
			mAudioIv.setBackgroundColor(getResources().getColor(R.color.gray_light));
			mAudioIv.setImageResource(R.drawable.icon_play);
			mAudioIv.setEnabled(false);
		}
	}
	
	/**
	 * 切换播放状态
	 */
	private void toggleAudio() {
		if(AudioPlayerUtils.isPlaying()) {
			stopAudio();
		} else {
			playAudio();
		}
	}
	
	/**
	 * 开始播放
	 */
	final synchronized void playAudio() {
		// The local path comes from the chapter's audio URL, so a file already downloaded plays
		// without a network request.
		String audioPath = getAudioPath(currentChapter);
		LogUtils.debug(TAG, "----->playAudioRecord: " + audioPath);
		if(FileUtils2.exists(audioPath)) {
			mAudioIv.setVisibility(View.VISIBLE);
			mProgressBar.setVisibility(View.INVISIBLE);
			startVoiceAnimation();
			AudioPlayerUtils.prepare(audioPath, completionListener, playbackListener);
			AudioPlayerUtils.start();
		} else if(!currentChapter.isDownloading) {
			Intent intent = new Intent(ChapterDetailActivity.this, BasicDownloadService.class);
			intent.putExtra("download_url", currentChapter.audioUrl);
			intent.putExtra("output_path", getAudioPath(currentChapter));
			intent.putExtra("download_receiver", downloadReceiver);
			startService(intent);
			// The flag is set before updateAudioButton so the progress bar replaces the button
			// until downloadReceiver reports back.
			currentChapter.isDownloading = true;
			updateAudioButton();
		}
	}
	
	/**
	 * 停止播放
	 */
	synchronized private void stopAudio() {
		LogUtils.debug(TAG, "----->stopPlayAudioRecord");
		stopVoiceAnimation();
		// Putting the static icon back replaces the animated drawable started by
		// startVoiceAnimation.
		mAudioIv.setImageResource(R.drawable.icon_play_white);
        AudioPlayerUtils.stop();
	}
	
	/**
	 * 开始播放动画
	 */
	private void startVoiceAnimation() {
        LogUtils.debug(TAG, "----->startVoiceAnimation");
        // The animation starts only if the new drawable is an AnimationDrawable that is not
        // already running.
        mAudioIv.setImageResource(R.drawable.anim_play_white);
        Drawable drawable = mAudioIv.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            LogUtils.debug(TAG, "----->instanceof AnimationDrawable");
            AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
            if (!animationDrawable.isRunning()) {
                LogUtils.debug(TAG, "----->start");
                animationDrawable.start();
            }
        }
    }

	/**
	 * 停止播放动画
	 */
    final void stopVoiceAnimation() {
        LogUtils.debug(TAG, "----->stopVoiceAnimation");
        Drawable drawable = mAudioIv.getDrawable();
        if (null != drawable && drawable instanceof AnimationDrawable) {
            LogUtils.debug(TAG, "----->instanceof AnimationDrawable");
            AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
            if (animationDrawable.isRunning()) {
                LogUtils.debug(TAG, "----->stop");
                animationDrawable.stop();
            }
        }
    }
    
    /**
	 * 播放结束监听
	 */
	private OnCompletionListener completionListener = new OnCompletionListener() {
		
		@Override
		public void onCompletion(MediaPlayer mp) {
			// Both the end of playback and a playback error go through stopAudio, so the icon and
			// animation reset either way.
			stopAudio();
		}
	};
	
	/**
	 * 播放失败监听
	 */
    private OnPlayErrorListener playbackListener = new OnPlayErrorListener() {
		@Override
		public void onError() {
			stopAudio();
		}
	};
    
    /**
     * 重置下载状态
     */
	private void resetDownloadState() {
		// Clears the static flag, stops playback and clears isDownloading on every chapter except
		// the current one, judged by equals, so the current chapter's progress state survives.
		BasicDownloadService.downloading = false;
        if(AudioPlayerUtils.isPlaying()) {
        	stopAudio();
        }
		
		if(null == chapters) {
			return;
		}
		
		for(ChapterInfo chapter : chapters) {
			if(!chapter.equals(currentChapter)) {
				chapter.isDownloading = false;
			}
		}
	}
	
    /**
     * 获取课程音频本地路径
     */
	private String getAudioPath(ChapterInfo chapterInfo) {
		// The same audio URL always maps to the same ".amr" path; downloadReceiver relies on this
		// to match a result to the current chapter.
		String audioPath = FileUtils.getAudioDir() + KeyboardUtils.toFileName(chapterInfo.audioUrl) + ".amr";
		return audioPath;
	}
	
	/**
	 * 下载结果反馈接收器
	 */
	private ResultReceiver downloadReceiver = new ResultReceiver(new Handler()) {
		@Override
		protected void onReceiveResult(int resultCode, Bundle resultData) {
			// Views are unbound once the screen is destroyed; late results are ignored.
			if(null == mAudioIv) {
				return;
			}
			String path = resultData.getString("output_path");
            String pathTemp = getAudioPath(currentChapter);
			// Results are compared with the current chapter's path so a download from a chapter
			// the user has left does not change the displayed button.
			switch (resultCode) {
			// For code 1101 the current chapter's flag is cleared and playAudio runs again, which
			// now finds the file and plays it.
			case 1101:
                if(pathTemp.equals(path)) {
                	currentChapter.isDownloading = false;
                    playAudio();
                }
				break;
			case 1102:
                // For code 1102 the file at the reported path is deleted whatever the chapter;
                // only for the current chapter is the button restored and the "error" text shown.
                FileUtils2.delete(path);
                if(pathTemp.equals(path)) {
                	currentChapter.isDownloading = false;
                    updateAudioButton();
                    String error = resultData.getString("error");
		            ToastUtils.show(mContext, error);
                }
				break;
			}
		}
	};

	@Override
	protected void onPause() {
		super.onPause();
		// Stops playback when the screen leaves the foreground; the current chapter's
		// isDownloading flag stays set.
		resetDownloadState();
	}

	@OnClick({R.id.btn_chapter_pre, R.id.btn_chapter_next, R.id.btn_chapter_audio, R.id.image_view})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_chapter_pre:
			position--;
			refreshChapter();
			break;
		case R.id.btn_chapter_next:
			position++;
			refreshChapter();
			break;
		case R.id.btn_chapter_audio:
			toggleAudio();
			break;
		case R.id.image_view:
			String coverUrl = getCoverUrl();
			// Opens the same cover URL that showCover displays.
			Navigator.getInstance().showImagePreview(ChapterDetailActivity.this, coverUrl, false);
			break;
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handle = true;
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		default:
			handle = super.onOptionsItemSelected(item);
			break;
		}
		return handle;
	}

	@Override
	protected void onDestroy() {
		// After unbinding the view fields are null, which downloadReceiver checks for before using
		// them.
		ButterKnife.unbind(this);
		super.onDestroy();
	}

}
