package com.quarovo.student.base.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.quarovo.student.R;

/**
 * 通用的提示对话框：标题、消息、确定和取消按钮，由DialogParams描述
 */
public class CommonDialogFragment extends BaseDialogFragment {

    public static final String TAG = "CommonDialogFragment";
    public static final String DIALOG_TAG = TAG;

    public interface OnDialogCreatedListener {
        void onDialogCreated(DialogInterface dialog);
    }

    /**
     * The params hold a listener, so they live in this instance rather than in the arguments:
     * a dialog recreated by the system is closed again.
     */
    private DialogParams mParams;
    private OnDialogCreatedListener mOnDialogCreated;

    public static CommonDialogFragment newInstance(DialogParams params) {
        CommonDialogFragment fragment = new CommonDialogFragment();
        fragment.mParams = params;
        return fragment;
    }

    public void setOnDialogCreated(OnDialogCreatedListener listener) {
        mOnDialogCreated = listener;
    }

    /**
     * The message view exists once the dialog is shown, so this is null before that.
     */
    public TextView getMessageView() {
        Dialog dialog = getDialog();
        return dialog == null ? null : (TextView) dialog.findViewById(android.R.id.message);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mParams == null) {
            dismissAllowingStateLoss();
            return;
        }
        setCancelable(mParams.cancelable);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final DialogParams params = mParams != null ? mParams : new DialogParams.Builder(null).build();
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        if (params.showTitle && !TextUtils.isEmpty(params.title)) {
            builder.setTitle(params.title);
        }
        // A non-null message is set even when empty, so the message view exists for getMessageView.
        builder.setMessage(params.message == null ? "" : params.message);
        builder.setPositiveButton(TextUtils.isEmpty(params.positiveText) ? getString(R.string.confirm) : params.positiveText, null);
        if (params.showNegative) {
            builder.setNegativeButton(TextUtils.isEmpty(params.negativeText) ? getString(R.string.cancel) : params.negativeText, null);
        }
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(params.canceledOnTouchOutside);
        dialog.setOnShowListener(di -> {
            // The buttons get their own listeners so that a listener returning false keeps the
            // dialog open.
            Button positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            positive.setOnClickListener(v -> {
                boolean dismiss = params.listener == null || params.listener.onClick();
                if (dismiss && params.autoDismiss) {
                    dismissAllowingStateLoss();
                }
            });
            Button negative = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            if (negative != null) {
                negative.setOnClickListener(v -> {
                    boolean dismiss = params.listener == null || params.listener.onNegativeClick();
                    if (dismiss && params.autoDismiss) {
                        dismissAllowingStateLoss();
                    }
                });
            }
            if (mOnDialogCreated != null) {
                mOnDialogCreated.onDialogCreated(di);
            }
        });
        return dialog;
    }
}
