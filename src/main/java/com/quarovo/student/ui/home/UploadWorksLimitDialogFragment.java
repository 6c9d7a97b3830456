package com.quarovo.student.ui.home;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.quarovo.student.R;
import com.quarovo.student.utils.PageNavigator;

/**
 * 今日上传作品数已达上限：显示普通用户和会员每天的上传数量，可去开通会员。
 */
public class UploadWorksLimitDialogFragment extends DialogFragment {

    public static UploadWorksLimitDialogFragment newInstance(int userCountLimit, int vipUserCountLimit) {
        UploadWorksLimitDialogFragment fragment = new UploadWorksLimitDialogFragment();
        Bundle args = new Bundle();
        args.putInt("user_count_limit", userCountLimit);
        args.putInt("vip_user_count_limit", vipUserCountLimit);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final FragmentActivity activity = requireActivity();
        Bundle args = requireArguments();
        View rootView = activity.getLayoutInflater().inflate(R.layout.dialog_upload_works_limit, null);

        TextView tipsView = rootView.findViewById(R.id.tips);
        tipsView.setText(String.format("今天上传的作品已达上限。普通用户每天可上传%d幅作品，会员每天可上传%d幅。",
                args.getInt("user_count_limit"), args.getInt("vip_user_count_limit")));

        Button memberButton = rootView.findViewById(R.id.next_btn);
        memberButton.setText(R.string.member_state_pay_now);
        memberButton.setOnClickListener(v -> {
            dismiss();
            PageNavigator.getInstance().openMemberPrice(activity);
        });

        rootView.findViewById(R.id.close_btn).setOnClickListener(v -> dismissAllowingStateLoss());

        AlertDialog alertDialog = new AlertDialog.Builder(activity, R.style.MyDialog).setView(rootView).create();
        alertDialog.setCanceledOnTouchOutside(false);
        return alertDialog;
    }
}
