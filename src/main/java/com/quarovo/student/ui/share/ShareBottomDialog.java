package com.quarovo.student.ui.share;

import android.content.Context;

/**
 * 分享底部对话框，即 ShareOptionsDialog；两个监听器名字都是 ShareOptionsDialog.OptionListener。
 */
public class ShareBottomDialog extends ShareOptionsDialog {

    public interface ShareClickListener extends ShareOptionsDialog.OptionListener {
    }

    public interface OptionListener extends ShareOptionsDialog.OptionListener {
    }

    public ShareBottomDialog(Context context, ShareOptionsDialog.OptionListener listener, int options) {
        super(context, listener, options);
    }
}
