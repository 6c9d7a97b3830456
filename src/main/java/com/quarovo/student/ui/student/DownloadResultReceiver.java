/*
 * Handles the download service's reply for the comment clip the activity has selected. On a
 * completed download it plays the saved file, and on failure it deletes that file and shows the
 * error text. It reads and writes the activity's package-visible fields (playingPosition,
 * comments, voicePath, listeners, adapter) directly, so it works only with that activity's state.
 */
package com.quarovo.student.ui.student;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.quarovo.common.utils.AudioPlayerUtils;
import com.quarovo.common.utils.FileUtils2;
import com.quarovo.common.utils.ToastUtils;
import com.quarovo.student.model.Comment;

class DownloadResultReceiver extends ResultReceiver {

    final StudentExerciseDetailActivity activity;

    DownloadResultReceiver(StudentExerciseDetailActivity activity, Handler handler) {
        super(handler);
        this.activity = activity;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        // A value of -1 means no clip is selected, which onPause sets. A reply that arrives after
        // that is ignored.
        if (activity.playingPosition != -1) {
            Comment comment = activity.comments.get(activity.playingPosition);
            switch (resultCode) {
                // 下载完成，开始播放
                case 1101:
                    if (comment != null) {
                        // The clip is played from activity.voicePath, the same path onVoiceClick
                        // handed to the service as its output path.
                        AudioPlayerUtils.prepare(activity.voicePath, activity.completionListener, activity.playbackListener);
                        AudioPlayerUtils.start();
                        comment.isPlaying = true;
                        comment.isDownloading = false;
                        activity.commentAdapter.notifyDataSetChanged();
                    }
                    break;
                // 下载失败
                case 1102:
                    comment.isDownloading = false;
                    FileUtils2.delete(activity.voicePath);
                    activity.commentAdapter.notifyDataSetChanged();
                    // The failure text is read from the "error" key of the result bundle.
                    String errMsg = resultData.getString("error");
                    ToastUtils.show(activity, errMsg);
                    break;
            }
        }
    }

}
