/*
 * Shows one word submission in a dialog with its picture, sample text, font and review status, and
 * its buttons depend on that status. The ApplyWordInfo travels in the arguments from newInstance
 * and is read in onCreate. onCreateDialog builds the view from it using the context saved in
 * onAttach. Submit and resubmit close the dialog and then report to the OnDialogActionListener, if
 * one was set.
 */
package com.quarovo.student.ui.word;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.quarovo.student.R;
import com.quarovo.student.model.temp.ApplyWordInfo;
import com.quarovo.student.utils.AppUtils;
import com.quarovo.student.utils.ImageLoader2;
import com.quarovo.student.utils.WordTypeFormatter;

import java.io.File;

public class WordDetailDialogFragment extends DialogFragment {

    public static final String TAG = "WordDetailDialogFragment";

    private ApplyWordInfo applyWordInfo;
    private OnDialogActionListener actionListener;

    private Context context;

    public static WordDetailDialogFragment newInstance(ApplyWordInfo applyWordInfo) {
        Bundle args = new Bundle();
        args.putParcelable("word_apply_info", applyWordInfo);
        WordDetailDialogFragment fragment = new WordDetailDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    //对话框事件回调接口
    public interface OnDialogActionListener {

        void onSubmit();

        void onResubmit();

    }

    public void setActionListener(OnDialogActionListener listener) {
        this.actionListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Without arguments applyWordInfo stays null, so the dialog must be created through
            // newInstance.
            applyWordInfo = args.getParcelable("word_apply_info");
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The context is saved for onCreateDialog, which reads strings, colors and images through
        // it.
        context = activity;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MyDialog);
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_word_detail,
                null);

        WordTypeFormatter wordTypeFormatter = new WordTypeFormatter();

        TextView statusTv = view.findViewById(R.id.dialog_word_detail_status_tv);
        ImageView coverIv = view.findViewById(R.id.dialog_word_detail_cover_iv);
        TextView sampleTv = view.findViewById(R.id.dialog_word_detail_sample_tv);
        sampleTv.setText(context.getString(R.string.word_sample_format, applyWordInfo.sample));
        TextView fontTv = view.findViewById(R.id.dialog_word_detail_font_tv);
        fontTv.setText(wordTypeFormatter.formatFont(context, applyWordInfo.wordType));
        TextView messageTv = view.findViewById(R.id.dialog_word_detail_message_tv);
        Button cancelBtn = view.findViewById(R.id.btn_negative);
        Button okBtn = view.findViewById(R.id.btn_positive);
        cancelBtn.setOnClickListener(this::onCancelClick);

        statusTv.setText(wordTypeFormatter.formatStatus(context, applyWordInfo.result));

        // Result -1 is a submission not yet sent: the picture comes from its local file and OK
        // submits it. Other results load the uploaded cover from its server URL instead.
        if (applyWordInfo.result == -1) {
            coverIv.setImageURI(Uri.fromFile(new File(applyWordInfo.localPath)));
            cancelBtn.setText("返回修改");
            okBtn.setText("提交审核");
            statusTv.setBackgroundColor(context.getResources().getColor(R.color.base_green));
            messageTv.setText("请确认图片为白底黑色，保证图片文字居中，且显示清晰。");
            okBtn.setOnClickListener(this::onSubmitClick);
        } else {
            ImageLoader2.Companion.getInstance().display(context, AppUtils.getImageUrl(applyWordInfo.cover),
                    coverIv);
            statusTv.setBackgroundColor(context.getResources().getColor(R.color.base_red));
            // Result 0 leaves only the cancel button; result 2 shows the reason and OK resubmits.
            // Any other value keeps the layout's button texts and gives OK no listener.
            if (applyWordInfo.result == 0) {
                messageTv.setText("审核将在一个工作日内完成，请您耐心等候。");
                cancelBtn.setText("确定");
                okBtn.setVisibility(View.GONE);
            } else if (applyWordInfo.result == 2) {
                messageTv.setText("未通过原因：" + applyWordInfo.reason);
                cancelBtn.setText("关闭");
                okBtn.setText("重新提交");
                okBtn.setOnClickListener(this::onResubmitClick);
            }
        }

        builder.setView(view);
        AlertDialog dialog = builder.create();
        // Touching outside does not close the dialog; only the buttons or the back key do.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    private void onCancelClick(View view) {
        dismissAllowingStateLoss();
    }

    private void onSubmitClick(View view) {
        // The dialog is closed before the callback runs, and the callback is skipped when no
        // listener was set.
        dismiss();
        if (actionListener != null) {
            actionListener.onSubmit();
        }
    }

    private void onResubmitClick(View view) {
        dismiss();
        if (actionListener != null) {
            actionListener.onResubmit();
        }
    }

}
