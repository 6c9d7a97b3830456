package com.quarovo.student.ui.auction;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.quarovo.student.R;
import com.quarovo.student.utils.PageNavigator;

/**
 * 未绑定手机号提示, 可去绑定手机号
 */
public class BindPhoneDialogFragment extends DialogFragment {

    public static final String TAG = BindPhoneDialogFragment.class.getSimpleName();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MyDialog);
        View rootView = getActivity().getLayoutInflater().inflate(R.layout.dialog_bind_phone, null);
        rootView.findViewById(R.id.bind_phone_btn).setOnClickListener(v -> {
            dismiss();
            PageNavigator.getInstance().openBindPhone(getActivity());
        });
        rootView.findViewById(R.id.close_btn).setOnClickListener(v -> dismissAllowingStateLoss());
        builder.setView(rootView);
        return builder.create();
    }
}
