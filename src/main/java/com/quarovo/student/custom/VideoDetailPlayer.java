package com.quarovo.student.custom;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * 视频课程详情页的播放器，播放完成时通知实现了MyVideoPlayerListener的宿主Activity
 */
public class VideoDetailPlayer extends JzvdStd {

    public interface MyVideoPlayerListener {
        void onComplete();
    }

    public VideoDetailPlayer(Context context) {
        super(context);
    }

    public VideoDetailPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        if (getContext() instanceof MyVideoPlayerListener) {
            ((MyVideoPlayerListener) getContext()).onComplete();
        }
    }
}
