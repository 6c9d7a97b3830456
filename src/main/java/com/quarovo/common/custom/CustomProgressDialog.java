/*
 * Shows a centered dialog with the loading layout and a message in its progress_text view;
 * setMessage() can change the message later.
 */
package com.quarovo.common.custom;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.quarovo.common.R;

/**
 * 带有圆形进度条的对话框
 */
public class CustomProgressDialog extends Dialog {
    
    private static final String TAG = "CustomProgressDialog";
    
    public CustomProgressDialog(Context context, String msg) {
        this(context, R.style.CustomProgressDialog, msg);
    }
    
    public CustomProgressDialog(Context context, int theme, String msg) {
        super(context,theme);
        this.setContentView(R.layout.dialog_progress_loading);
        // 设置progressDialog的布局属性
        this.getWindow().getAttributes().gravity = Gravity.CENTER;
        TextView textView= (TextView) this.findViewById(R.id.progress_text);
        // If the layout has no progress_text view, the message is dropped silently.
        if(textView != null) {
            textView.setText(msg); // 显示加载提示消息
        }
    }

    /**
     * Left empty, so focus changes do no work in this dialog.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }

    /**
     * 设置加载提示的消息
     * @param message
     */
    public void setMessage(String message) {
        TextView textView= (TextView) this.findViewById(R.id.progress_text);
        if(textView != null) {
            textView.setText(message); //显示加载消息
        }
    }

}
