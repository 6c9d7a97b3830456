package com.quarovo.student.custom;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * 播放本地视频文件的播放器
 */
public class LocalVideoPlayer extends JzvdStd {

    public LocalVideoPlayer(Context context) {
        super(context);
    }

    public LocalVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
