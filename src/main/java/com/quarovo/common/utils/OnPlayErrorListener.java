package com.quarovo.common.utils;

/**
 * 音频播放出错回调
 */
public interface OnPlayErrorListener {
    void onError();
}
