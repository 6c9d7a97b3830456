package com.quarovo.student.base.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.quarovo.common.custom.CustomProgressDialog;

/**
 * 带圆形进度条和提示文字的加载对话框
 */
public class ProgressDialogFragment extends BaseDialogFragment {

    public static final String TAG = "ProgressDialogFragment";
    private static final String KEY_MESSAGE = "message";

    public static ProgressDialogFragment newInstance(String message) {
        Bundle args = new Bundle();
        args.putString(KEY_MESSAGE, message);
        ProgressDialogFragment fragment = new ProgressDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String message = getArguments() != null ? getArguments().getString(KEY_MESSAGE) : null;
        return new CustomProgressDialog(requireContext(), message);
    }

    /**
     * Also kept in the arguments, so a dialog created later shows the latest message.
     */
    public void setMessage(String message) {
        if (getArguments() != null) {
            getArguments().putString(KEY_MESSAGE, message);
        }
        Dialog dialog = getDialog();
        if (dialog instanceof CustomProgressDialog) {
            ((CustomProgressDialog) dialog).setMessage(message);
        }
    }

    public void updateMessage(String message) {
        setMessage(message);
    }
}
