/*
 * Shows a one-button help dialog for group chat in which the fourth tip ends in red text. Pressing
 * the confirm button dismisses the dialog and records in PrefsStore that the help was shown.
 * Touches outside the dialog do not close it.
 */
package com.quarovo.student.ui.im;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.quarovo.student.R;
import com.quarovo.student.utils.PrefsStore;
import com.quarovo.student.utils.SpannableUtils;

public class GroupHelpDialogFragment extends DialogFragment {
    public static final String TAG = "GroupHelpDialogFragment";

    /**
     * Set in onAttach, which runs before onCreateDialog, so onCreateDialog can read strings and
     * colours through it.
     */
    private Context context;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MyDialog);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_group_help, null);

        TextView tips4 = dialogView.findViewById(R.id.tips4);
        String text = context.getString(R.string.dialog_group_help_tips4);
        int length = text.length();
        // the last four characters are shown in red
        final int tipLen = 4;
        // For a 30-character tip the span runs from index 26 to 30, which colours indexes 26 to
        // 29.
        tips4.setText(SpannableUtils.colorText(text, context.getResources()
                .getColor(R.color.text_color_red), length - tipLen, length));

        Button okBtn = dialogView.findViewById(R.id.confirm_btn);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this button marks the help as shown. Closing the dialog with Back, which is
                // still allowed, does not record it.
                dismiss();
                PrefsStore.getInstance(context).markGroupHelpShown();
            }
        });
        builder.setView(dialogView);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
