package com.quarovo.student.ui.home;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.quarovo.student.R;
import com.quarovo.student.utils.PageNavigator;
import com.quarovo.student.utils.PrefsStore;

/**
 * 第一次上传作品前的说明。确认后记下已看过，再打开上传页面；关闭则什么都不记。
 */
public class UploadWorksDialogFragment extends DialogFragment {
    public static final String TAG = "UploadWorksDialogFragment";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final FragmentActivity activity = requireActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.MyDialog);
        LayoutInflater inflater = activity.getLayoutInflater();
        View rootView = inflater.inflate(R.layout.dialog_upload_works, null);

        TextView tipsView = rootView.findViewById(R.id.tips);
        tipsView.setText("上传作品需要一张作品图片，并填写名称、类别和尺寸；出售的作品还要填写价格。");

        Button nextButton = rootView.findViewById(R.id.next_btn);
        nextButton.setText(R.string.upload_works_title);
        // The flag is set before opening, so openUploadWorks goes straight to the upload page.
        nextButton.setOnClickListener(v -> {
            dismiss();
            PrefsStore.getInstance(activity).markUploadWorksHelpShown();
            PageNavigator.getInstance().openUploadWorks(activity);
        });

        rootView.findViewById(R.id.close_btn).setOnClickListener(v -> dismissAllowingStateLoss());

        builder.setView(rootView);
        AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        return alertDialog;
    }
}
