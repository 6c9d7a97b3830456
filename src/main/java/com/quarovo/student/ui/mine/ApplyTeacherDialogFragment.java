package com.quarovo.student.ui.mine;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.quarovo.student.R;
import com.quarovo.student.utils.PageNavigator;

/**
 * 申请成为老师的提示, 确认后进入申请页
 */
public class ApplyTeacherDialogFragment extends DialogFragment {

    public static final String TAG = ApplyTeacherDialogFragment.class.getSimpleName();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity(), R.style.MyDialog)
                .setTitle(R.string.apply_teacher_title)
                .setMessage("申请成为老师需要实名认证, 并填写所在城市、擅长类别和个人简介。")
                .setPositiveButton(R.string.confirm, (dialog, which) -> PageNavigator.getInstance().openApplyTeacher(getActivity()))
                .setNegativeButton(R.string.cancel, null)
                .create();
    }
}
