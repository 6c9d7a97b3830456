package com.quarovo.student.ui.works;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.quarovo.student.R;
import com.quarovo.student.base.dialog.BaseDialogFragment;

/**
 * Shown after a work is published or saved: share it (0 WeChat, 1 moments, 2 QQ, 3 Qzone,
 * 4 Weibo) or close.
 */
public class PublishSuccessShareDialogFragment extends BaseDialogFragment {

    public interface OnShareListener {
        void onShare(int shareType);

        void onClose();
    }

    private OnShareListener onShareListener;

    public static PublishSuccessShareDialogFragment newInstance(boolean isEditMode) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_edit_mode", isEditMode);
        PublishSuccessShareDialogFragment fragment = new PublishSuccessShareDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setOnShareListener(OnShareListener onShareListener) {
        this.onShareListener = onShareListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View layout = getActivity().getLayoutInflater().inflate(R.layout.dialog_publish_success_share, null);
        boolean isEditMode = getArguments() != null && getArguments().getBoolean("is_edit_mode");
        ((TextView) layout.findViewById(R.id.dialog_publish_success_title)).setText(
                isEditMode ? R.string.update_success : R.string.release_success);
        int[] shareIds = {R.id.share_wechat, R.id.share_pyq, R.id.share_qq, R.id.share_qzone, R.id.share_weibo};
        for (int i = 0; i < shareIds.length; i++) {
            final int shareType = i;
            layout.findViewById(shareIds[i]).setOnClickListener(v -> {
                dismissAllowingStateLoss();
                if (onShareListener != null) {
                    onShareListener.onShare(shareType);
                }
            });
        }
        layout.findViewById(R.id.btn_close).setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (onShareListener != null) {
                onShareListener.onClose();
            }
        });
        setCancelable(false);
        return new AlertDialog.Builder(getActivity()).setView(layout).create();
    }
}
