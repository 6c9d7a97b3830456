package com.quarovo.student.ui.video;

import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JZDataSource;

import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.custom.LocalVideoPlayer;

/**
 * 播放本地视频，路径由"local_path"传入
 */
public class LocalVideoPlayActivity extends BaseActivity {

    @BindView(R.id.short_video_play_player)
    LocalVideoPlayer mPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_video_play);
        ButterKnife.bind(this);

        String localPath = getIntent().getStringExtra("local_path");
        if (TextUtils.isEmpty(localPath)) {
            finish();
            return;
        }
        JZDataSource dataSource = new JZDataSource(localPath);
        dataSource.looping = true;
        mPlayer.setUp(dataSource, 0);
        mPlayer.startVideo();
    }

    @Override
    protected void initImmersionBar() {
        mImmersionBar.fitsSystemWindows(false).transparentStatusBar().navigationBarColor(android.R.color.black).init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LocalVideoPlayer.goOnPlayOnResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        LocalVideoPlayer.goOnPlayOnPause();
    }

    @Override
    protected void onDestroy() {
        LocalVideoPlayer.releaseAllVideos();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (LocalVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }
}
