/*
 * Shows a modal dialog that collects a star rating and text for a video comment, then hands the
 * result to a registered listener. newInstance stores an optional existing comment in the
 * arguments, and onCreate reads it back. onCreateDialog inflates the layout, prefills the rating
 * and text from that comment, and wires the submit and close buttons. Submitting writes the star
 * count and content into the same comment object, creating one if none was supplied, and passes it
 * to the listener. The fragment does not dismiss itself on submit; only the close button dismisses
 * it from here.
 */
package com.quarovo.student.ui.video;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.quarovo.student.R;
import com.quarovo.student.model.VideoCommentInfo;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.AppUtils;
import com.quarovo.student.utils.ToastUtils;

public class VideoCommentDialogFragment extends DialogFragment {
    public static final String logTag = "VideoCommentDialogFragment";
    private final static String KEY_COMMENT_INFO = "comment_info";

    // 关联Comment
    private VideoCommentInfo commentInfo;

    public interface CommentSubmitListener {
        void onSubmit(VideoCommentDialogFragment dialog, VideoCommentInfo commentInfo);
    }

    private CommentSubmitListener listener;
    private Context context;

    /**
     * Null is accepted: onCreate then reads null, and the submit handler creates a fresh comment.
     */
    public static VideoCommentDialogFragment newInstance(VideoCommentInfo commentInfo) {
        VideoCommentDialogFragment fragment = new VideoCommentDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable(KEY_COMMENT_INFO, commentInfo);
        fragment.setArguments(args);
        return fragment;
    }

    public VideoCommentDialogFragment() {
    }

    /**
     * The listener is a plain field and is not stored in the arguments, so a recreated fragment
     * has none until this is called again. Without a listener, the submit button does nothing.
     */
    public void setListener(CommentSubmitListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            commentInfo = args.getParcelable(KEY_COMMENT_INFO);
            AppLog.info(logTag, "----->mCommentInfo: " + commentInfo);
        }
    }

    /**
     * The activity is kept as context for the toast and the keyboard call in the click handlers.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.context = activity;
    }

    private RatingBar ratingBar;
    private EditText contentEdit;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final View dialogView = getActivity().getLayoutInflater()
                .inflate(R.layout.dialog_video_comment, null);
        // AlertDialog.Builder
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MyDialog);
        ratingBar = (RatingBar) dialogView.findViewById(R.id.rating_view);
        contentEdit = dialogView.findViewById(R.id.input_content);
        // button
        Button okButton = (Button) dialogView.findViewById(R.id.btn_positive);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if(listener!=null){
                   // The rating is truncated toward zero, so 3.5 stars becomes 3 and 0.5 becomes
                   // 0. Anything under one whole star is rejected with a toast and nothing is
                   // submitted.
                   int starNum = (int) ratingBar.getRating();
                   if(starNum <= 0){
                       ToastUtils.showToast(context, getString(R.string.dialog_video_comment_no_star));
                       return;
                   }
                   // Edits go into the object read from the arguments. A new one is made only when
                   // none was supplied.
                   if(commentInfo == null){
                       commentInfo = new VideoCommentInfo();
                   }
                   commentInfo.star = starNum;
                   String content = contentEdit.getText().toString().trim();
                   if (content == null) {
                       content = "";
                   }
                   commentInfo.content = content;
                   listener.onSubmit(VideoCommentDialogFragment.this, commentInfo);
               }
            }
        });
        // close_btn
        View closeBtn = dialogView.findViewById(R.id.close_btn);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before dismissing, so it does not stay open over the
                // screen beneath.
                AppUtils.hideSoftInput(context, contentEdit);
                VideoCommentDialogFragment.this.dismissAllowingStateLoss();
            }
        });
        // Dialog
        builder.setView(dialogView);
        AlertDialog dialog = builder.create();
        // Tapping outside the dialog does not dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        // init Data
        if (commentInfo != null) {
            ratingBar.setRating(commentInfo.star);
            contentEdit.setText(commentInfo.content);
            // Moves the cursor to the end of the prefilled text, so new typing continues it.
            contentEdit.setSelection(contentEdit.getText().length());
        }
        return dialog;
    }

    /**
     * Returns null until onCreateDialog has run.
     */
    public EditText getContentEdit() {
        return contentEdit;
    }
}
