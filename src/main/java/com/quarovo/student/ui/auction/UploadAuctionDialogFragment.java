/*
 * Shows the upload-auction dialog: an agreement checkbox, a link to the agreement page, a close
 * button, and a next button that goes on to the apply page. agreed starts as true. Each tap on the
 * checkbox flips it and updates both the checkbox's selected state and the next button's enabled
 * state to match.
 */
package com.quarovo.student.ui.auction;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.quarovo.student.R;
import com.quarovo.student.utils.PageNavigator;
import com.quarovo.student.utils.PrefsStore;

/**
 * 上传拍品
 */
public class UploadAuctionDialogFragment extends DialogFragment {

    public static final String logTag = UploadAuctionDialogFragment.class.getSimpleName();
    private Activity activity;
    private boolean agreed = true;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for the agreement link, the preference store and the apply-page navigation in the
        // click handlers.
        this.activity = activity;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MyDialog);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View rootView = inflater.inflate(R.layout.dialog_upload_auction, null);

        final ImageView checkbox = rootView.findViewById(R.id.checkbox);
        TextView agreementView = rootView.findViewById(R.id.agreement);
        final Button nextButton = rootView.findViewById(R.id.next_btn);
        checkbox.setOnClickListener(v -> {
            // The next button's enabled state is changed only here; before the first toggle it
            // keeps whatever the layout defines.
            agreed = !agreed;
            checkbox.setSelected(agreed);
            nextButton.setEnabled(agreed);
        });

        agreementView.setOnClickListener(v -> PageNavigator.getInstance().openAuctionAgreement(activity));

        nextButton.setOnClickListener(v -> {
            // Dismisses first, then calls markUploadAuctionNewShown on the PrefsStore and opens
            // the apply page.
            dismiss();
            PrefsStore.getInstance(activity).markUploadAuctionNewShown();
            PageNavigator.getInstance().openApplyAuction(activity);
        });

        rootView.findViewById(R.id.close_btn).setOnClickListener(v -> dismissAllowingStateLoss());

        // Makes the checkbox's first appearance match agreed being true.
        checkbox.setSelected(agreed);
        builder.setView(rootView);
        AlertDialog alertDialog = builder.create();
        // A touch outside the dialog does not dismiss it.
        alertDialog.setCanceledOnTouchOutside(false);
        return alertDialog;
    }

}
