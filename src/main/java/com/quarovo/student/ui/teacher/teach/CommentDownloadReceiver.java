/*
 * Receives the result of a comment-audio download on the given handler's thread and updates the
 * activity's selected comment. On code 1101 it prepares and starts playback of the file at the
 * activity's downloadPath, marks the comment playing rather than downloading, and refreshes the
 * list. On code 1102 it clears the downloading flag, deletes whatever sits at downloadPath and
 * toasts the error text. Any result that arrives while playingPosition is -1 is ignored.
 */
package com.quarovo.student.ui.teacher.teach;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.quarovo.common.utils.AudioPlayerUtils;
import com.quarovo.common.utils.LocalFileUtils;
import com.quarovo.common.utils.ToastUtils;
import com.quarovo.student.model.Comment;

/**
 * 评论音频下载管理Receiver
 */
class CommentDownloadReceiver extends ResultReceiver {
    /**
     * Holds the activity whose playingPosition, comments, downloadPath, player listeners and
     * adapter this receiver reads and changes.
     */
    final CommentExerciseActivity activity;

    CommentDownloadReceiver(CommentExerciseActivity activity, Handler handler) {
        super(handler);
        this.activity = activity;
    }

    @Override protected void onReceiveResult(int resultCode, Bundle resultData) {
        if (activity.playingPosition != -1) {
            Comment playingVM = activity.comments.get(activity.playingPosition);
            switch (resultCode) {
                case 1101:// 下载完成
                    if (playingVM != null) {
                        AudioPlayerUtils.prepare(activity.downloadPath, activity.completionListener, activity.errorListener);
                        AudioPlayerUtils.start();
                        playingVM.isPlaying = true;
                        playingVM.isDownloading = false;
                        activity.commentAdapter.notifyDataSetChanged();
                    }
                    break;

                case 1102: // 下载失败
                    playingVM.isDownloading = false;
                    LocalFileUtils.delete(activity.downloadPath);
                    activity.commentAdapter.notifyDataSetChanged();
                    // The error text is taken from the "error" key of the result bundle.
                    String errorMsg = resultData.getString("error");
                    ToastUtils.show(activity.mContext, errorMsg);
                    break;
            }
        }
    }
}
