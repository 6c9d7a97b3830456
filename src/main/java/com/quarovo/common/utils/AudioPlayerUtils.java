package com.quarovo.common.utils;

import android.media.MediaPlayer;

/**
 * 单个MediaPlayer播放本地音频文件
 */
public class AudioPlayerUtils {

    private static MediaPlayer sPlayer;

    /**
     * Releases the previous player and prepares path; a failure goes to errorListener.
     */
    public static void prepare(String path, MediaPlayer.OnCompletionListener completionListener,
                               OnPlayErrorListener errorListener) {
        stop();
        sPlayer = new MediaPlayer();
        sPlayer.setOnCompletionListener(completionListener);
        sPlayer.setOnErrorListener((mp, what, extra) -> {
            if (errorListener != null) {
                errorListener.onError();
            }
            return true;
        });
        try {
            sPlayer.setDataSource(path);
            sPlayer.prepare();
        } catch (Exception e) {
            e.printStackTrace();
            stop();
            if (errorListener != null) {
                errorListener.onError();
            }
        }
    }

    public static void start() {
        if (sPlayer != null) {
            sPlayer.start();
        }
    }

    public static void stop() {
        if (sPlayer != null) {
            sPlayer.release();
            sPlayer = null;
        }
    }
}
