/*
 * Shows a confirmation dialog before a share is sent into a chat. It reads a CommonShareChatInfo
 * from its arguments and fills in the target's portrait, type icon and name, plus the share's
 * title, description and cover, with cancel and confirm buttons below. Callers build it with
 * newInstance, which stores the info under "share_info" for onCreate to read back, then attach a
 * ShareConfirmListener before showing it. Both buttons dismiss the dialog; only confirm calls the
 * listener, passing the info it displayed.
 */
package com.quarovo.student.ui.share;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.quarovo.student.R;
import com.quarovo.student.utils.ImageLoader2;
import com.quarovo.student.utils.UserTypeUtils;

import io.rong.imlib.model.Conversation;

public class ShareDetailDialogFragment extends DialogFragment {

    public static final String TAG = "ShareDetailDialogFragment";

    /**
     * Kept only as a field, not in the arguments, so a fragment rebuilt from its arguments has no
     * listener and confirm then only dismisses.
     */
    private ShareConfirmListener shareListener;

    /**
     * onCreateDialog reads its fields directly, so the fragment has to be created through
     * newInstance so that the arguments carry it.
     */
    private CommonShareChatInfo shareInfo;

    /**
     * Packs the info as a Parcelable under the same "share_info" key that onCreate reads, so it
     * travels with the fragment's arguments.
     */
    public static ShareDetailDialogFragment newInstance(CommonShareChatInfo shareInfo) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("share_info", shareInfo);
        ShareDetailDialogFragment fragment = new ShareDetailDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Must be set before the user confirms; with no listener, confirm just closes the dialog.
     */
    public void setShareListener(ShareConfirmListener shareListener) {
        this.shareListener = shareListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are missing only when the fragment was not made by newInstance; shareInfo then
        // stays null.
        Bundle args = getArguments();
        if (args != null) {
            shareInfo = args.getParcelable("share_info");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog is built from a custom view with the MyDialog style, not from the builder's
        // own title and buttons, so the layout's btn_negative and btn_positive serve as the
        // buttons.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MyDialog);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Inflated with no parent because builder.setView attaches it to the dialog later.
        View view = inflater.inflate(R.layout.dialog_share_detail, null);

        ImageView portraitView = view.findViewById(R.id.portrait);
        ImageView typeIcon = view.findViewById(R.id.type_icon);
        TextView targetNameTv = view.findViewById(R.id.share_detail_dialog_nickname_tv);
        ImageView coverIv = view.findViewById(R.id.share_detail_dialog_cover_iv);
        TextView titleTv = view.findViewById(R.id.share_detail_dialog_title_tv);
        TextView contentTv = view.findViewById(R.id.share_detail_dialog_content_tv);

        TextView cancelBtn = view.findViewById(R.id.btn_negative);
        TextView confirmBtn = view.findViewById(R.id.btn_positive);
        cancelBtn.setOnClickListener(v -> onCancelClick(v));
        confirmBtn.setOnClickListener(v -> onConfirmClick(v));

        ImageLoader2 imageLoader2 = ImageLoader2.Companion.getInstance();
        // The portrait URL is filled in by ShareMainActivity from the tapped conversation before
        // the dialog is created.
        imageLoader2.displayImage(getActivity(), shareInfo.targetPortrait, portraitView);
        // Group targets always get the group icon. Otherwise the user type icon needs a non-empty
        // targetId, and without one the icon is hidden.
        if (Conversation.ConversationType.GROUP == shareInfo.conversationType) {
            typeIcon.setVisibility(View.VISIBLE);
            typeIcon.setImageResource(R.drawable.type_group_icon);
        } else if (!TextUtils.isEmpty(shareInfo.targetId)){
            UserTypeUtils.showUserTypeIcon(typeIcon, shareInfo.targetUserType, shareInfo.targetId);
        } else {
            typeIcon.setVisibility(View.GONE);
        }

        targetNameTv.setText(shareInfo.targetName);
        titleTv.setText(shareInfo.title);
        contentTv.setText(shareInfo.desc);
        // Without imgUrl, type values 10 and 9 pick built-in drawables. Any other type leaves the layout's
        // default image.
        if (!TextUtils.isEmpty(shareInfo.imgUrl)) {
            imageLoader2.loadCover(getActivity(), shareInfo.imgUrl, coverIv);
        } else {
            if (shareInfo.type == 10) {
                coverIv.setImageResource(R.drawable.link);
            } else if (shareInfo.type == 9) {
                coverIv.setImageResource(R.drawable.share_calligraphysearch_pic);
            }
        }

        builder.setView(view);
        AlertDialog dialog = builder.create();
        // Touching outside the dialog does not close it, so a stray tap beside it cannot drop the
        // pending share.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private void onConfirmClick(View view) {
        // Dismisses first and then calls back, so the listener runs while the dialog is already
        // closing.
        dismiss();

        if (shareListener != null) {
            shareListener.onShare(shareInfo);
        }
    }

    /**
     * Receives the share info when the user presses confirm.
     */
    public interface ShareConfirmListener {

        void onShare(CommonShareChatInfo shareInfo);
    }
}
