/*
 * Wraps a BottomDialog built from dialog_share and shows or hides its options according to an int
 * bit mask given to the constructor. The five first-row share targets are always shown. Chat,
 * link, report, edit, delete, cover and transmit each depend on one bit, and the second-row
 * container is hidden when none of them is shown. Every click dismisses the dialog and then
 * reports either a share index through onShareClick or an option value through onOptionClick.
 */
package com.quarovo.student.ui.share;

import android.content.Context;
import android.view.View;

import com.quarovo.student.R;
import com.quarovo.student.custom.BottomDialog;

public class ShareOptionsDialog {

    private BottomDialog dialog;
    private OptionListener listener;
    /**
     * Bit mask read when the layout is bound: 1 chat, 2 link, 4 report, 8 edit, 16 delete, 32
     * cover, 64 transmit.
     */
    private int options;

    /**
     * Wires every option view to optionClickListener and applies the options mask to the view it
     * is given.
     */
    private BottomDialog.BindClickListener bindListener = new BottomDialog.BindClickListener() {
        @Override
        public void bindClickListener(View viewInflate) {
            View shareWx = viewInflate.findViewById(R.id.share_wechat);
            View sharePyq = viewInflate.findViewById(R.id.share_pyq);
            View shareQq = viewInflate.findViewById(R.id.share_qq);
            View shareQzone = viewInflate.findViewById(R.id.share_qzone);
            View shareWeibo = viewInflate.findViewById(R.id.share_weibo);
            View shareDialogSecondRowContainer = viewInflate.findViewById(R.id.share_dialog_second_row_container);
            View shareTransmit = viewInflate.findViewById(R.id.share_transmit);
            View shareChat = viewInflate.findViewById(R.id.share_chat);
            View shareLink = viewInflate.findViewById(R.id.share_link);
            View reportOption = viewInflate.findViewById(R.id.option_report);
            View editOption = viewInflate.findViewById(R.id.option_edit);
            View deleteOption = viewInflate.findViewById(R.id.option_delete);
            View coverOption = viewInflate.findViewById(R.id.share_cover);

            shareWx.setOnClickListener(optionClickListener);
            sharePyq.setOnClickListener(optionClickListener);
            shareQq.setOnClickListener(optionClickListener);
            shareQzone.setOnClickListener(optionClickListener);
            shareWeibo.setOnClickListener(optionClickListener);
            shareTransmit.setOnClickListener(optionClickListener);
            shareChat.setOnClickListener(optionClickListener);
            shareLink.setOnClickListener(optionClickListener);
            reportOption.setOnClickListener(optionClickListener);
            editOption.setOnClickListener(optionClickListener);
            deleteOption.setOnClickListener(optionClickListener);
            coverOption.setOnClickListener(optionClickListener);

            // Counts the second-row items left visible, to decide below whether the row is hidden.
            int secondRowShowSum = 0;
            // Each test reads one bit by modulo and division: options % 2 is bit 1, options % 4 /
            // 2 is bit 2, and so on. Example: options 5 (1 + 4) shows chat and report, hides the
            // rest, and leaves the sum at 2. Java's % keeps the sign, so a negative mask shows
            // none of these.
            if (ShareOptionsDialog.this.options % 2 == 1) {
                secondRowShowSum++;
            } else {
                shareChat.setVisibility(View.GONE);
            }

            if (ShareOptionsDialog.this.options % 4 / 2 == 1) {
                secondRowShowSum++;
            } else {
                shareLink.setVisibility(View.GONE);
            }

            if (ShareOptionsDialog.this.options % 8 / 4 == 1) {
                secondRowShowSum++;
            } else {
                reportOption.setVisibility(View.GONE);
            }

            if (ShareOptionsDialog.this.options % 16 / 8 == 1) {
                secondRowShowSum++;
            } else {
                editOption.setVisibility(View.GONE);
            }

            if (ShareOptionsDialog.this.options % 32 / 16 == 1) {
                secondRowShowSum++;
            } else {
                deleteOption.setVisibility(View.GONE);
            }

            if (ShareOptionsDialog.this.options % 64 / 32 == 1) {
                secondRowShowSum++;
            } else {
                coverOption.setVisibility(View.GONE);
            }

            // Transmit needs options / 64 to equal exactly 1, so it shows only for values 64
            // through 127.
            if (ShareOptionsDialog.this.options / 64 == 1) {
                secondRowShowSum++;
            } else {
                shareTransmit.setVisibility(View.GONE);
            }

            // With options 0 no second-row item is shown, so the whole container is hidden.
            if (secondRowShowSum <= 0) {
                shareDialogSecondRowContainer.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Stores options before building the BottomDialog with bindListener, which reads this.options.
     */
    public ShareOptionsDialog(Context context, OptionListener listener, int options) {
        this.options = options;
        dialog = new BottomDialog(context, R.layout.dialog_share, bindListener, true, true);
        this.listener = listener;
    }

    /**
     * share_wechat 0, share_pyq 1, share_qq 2, share_qzone 3, share_weibo 4, share_chat 5 and
     * share_cover 6 go to onShareClick. share_link 2, option_report 4, option_edit 8,
     * option_delete 16 and share_transmit 64 go to onOptionClick, matching their mask bits. Chat
     * and cover have mask bits 1 and 32 but report share indices.
     */
    private View.OnClickListener optionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.share_wechat:
                    // Each branch dismisses the dialog before calling the listener, so the
                    // listener's work starts with the sheet already closing.
                    dialog.dismissDialog();
                    listener.onShareClick(0);
                    break;

                case R.id.share_pyq:
                    dialog.dismissDialog();
                    listener.onShareClick(1);
                    break;

                case R.id.share_qq:
                    dialog.dismissDialog();
                    listener.onShareClick(2);
                    break;

                case R.id.share_qzone:
                    dialog.dismissDialog();
                    listener.onShareClick(3);
                    break;

                case R.id.share_weibo:
                    dialog.dismissDialog();
                    listener.onShareClick(4);
                    break;

                case R.id.share_link:
                    dialog.dismissDialog();
                    listener.onOptionClick(2);
                    break;

                case R.id.option_report:
                    dialog.dismissDialog();
                    listener.onOptionClick(4);
                    break;

                case R.id.option_edit:
                    dialog.dismissDialog();
                    listener.onOptionClick(8);
                    break;

                case R.id.option_delete:
                    dialog.dismissDialog();
                    listener.onOptionClick(16);
                    break;

                case R.id.share_chat:
                    dialog.dismissDialog();
                    listener.onShareClick(5);
                    break;

                case R.id.share_cover:
                    dialog.dismissDialog();
                    listener.onShareClick(6);
                    break;

                case R.id.share_transmit:
                    dialog.dismissDialog();
                    listener.onOptionClick(64);
                    break;
            }
        }
    };

    /**
     * Any exception from showing the dialog is caught and printed, so it never reaches the caller.
     */
    public void show() {
        try {
            if (dialog != null) {
                dialog.showDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the code of the tapped entry from optionClickListener.
     */
    public interface OptionListener {

        void onShareClick(int type);

        void onOptionClick(int option);
    }
}
