/*
 * Dialog for naming a new works gallery or renaming an existing one. newInstance places the
 * gallery being edited, or null, in the arguments, and onCreate reads it back; null means create
 * mode. The positive button trims and checks the name, then sends a create or edit request. On
 * success the SubmitListener receives the resulting WorksGalleryInfo and the dialog closes. On
 * failure an error is shown and the dialog stays open for another try.
 */
package com.quarovo.student.ui.works;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.base.dialog.BaseDialogFragment;
import com.quarovo.student.model.WorksGalleryInfo;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.base.ErrorMessages;
import com.quarovo.student.network.base.ResponseListener;
import com.quarovo.student.network.gsonbean.params.CreateWorksGalleryParams;
import com.quarovo.student.network.gsonbean.params.EditOrDeleteWorksGalleryParams;
import com.quarovo.student.network.gsonbean.result.CommonIdsResult;
import com.quarovo.student.utils.AppUtils;
import com.quarovo.student.utils.ToastUtils;

/**
 * 新建或编辑作品册
 */
public class CreateWorksGalleryDialogFragment extends BaseDialogFragment {

    /**
     * Also used as the request tag for both the create and edit requests.
     */
    public static final String FRAGMENT_TAG = "CreateWorksGalleryDialogFragment";

    /**
     * Set by the caller after construction; while it is null the positive button does nothing.
     */
    private SubmitListener submitListener;
    public interface SubmitListener{
        void onSubmitSuccess(WorksGalleryInfo galleryInfo);
    }

    /**
     * Passing null opens the dialog in create mode; a gallery opens it in edit mode with its title
     * prefilled.
     */
    public static CreateWorksGalleryDialogFragment newInstance(WorksGalleryInfo editingInfo) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("gallery_info", editingInfo);

        CreateWorksGalleryDialogFragment fragment = new CreateWorksGalleryDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    public void setSubmitListener(SubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    /**
     * Saved in onAttach and used for toasts, the keyboard and requests; the progress dialog is
     * only shown when this context is a BaseActivity.
     */
    private Context context;
    private EditText inputEdit;
    private WorksGalleryInfo editingInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(null != getArguments()) {
            editingInfo = getArguments().getParcelable("gallery_info");
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MyDialog);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View layout = inflater.inflate(R.layout.dialog_create_works_gallery, null);
        TextView titleTv = layout.findViewById(R.id.dialog_create_works_gallery_title);
        inputEdit = layout.findViewById(R.id.dialog_create_works_gallery_input);
        Button positiveButton = layout.findViewById(R.id.btn_positive);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(submitListener != null) {
                    // The name is trimmed, so input of only spaces counts as empty and only shows
                    // the toast.
                    String name = inputEdit.getText().toString().trim();
                    if(TextUtils.isEmpty(name)) {
                        ToastUtils.showToast(context, R.string.dialog_create_works_gallery_name_toast);
                    } else {
                        AppUtils.hideKeyboard(context, inputEdit);
                        if(editingInfo != null) {
                            updateGallery(name);
                        } else {
                            createGallery(name);
                        }
                    }
                }
            }
        });
        layout.findViewById(R.id.btn_negative).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.hideKeyboard(context, inputEdit);
                dismissAllowingStateLoss();
            }
        });
        builder.setView(layout);
        AlertDialog dialog = builder.create();
        // Taps outside the dialog do not close it; only the cancel button or a successful save
        // does.
        dialog.setCanceledOnTouchOutside(false);
        if(editingInfo != null) {
            titleTv.setText(R.string.works_gallery_edit_text);
            inputEdit.setText(editingInfo.title);
            // Places the cursor after the prefilled title.
            inputEdit.setSelection(inputEdit.getText().length());
        } else {
            titleTv.setText(R.string.works_gallery_create_text);
        }

        return dialog;
    }

    /**
     * Shows a progress dialog, sends the new title, and on status 1 builds the gallery from the id
     * the server returns and the entered name.
     */
    private void createGallery(String name) {
        final BaseActivity activity = context instanceof BaseActivity ? (BaseActivity) context : null;
        if(activity != null) {
            activity.showProgressDialog(null);
        }

        CreateWorksGalleryParams params = new CreateWorksGalleryParams(FRAGMENT_TAG);
        params.title = name;
        CommonRequest<CommonIdsResult> request = new CommonRequest<>(context);
        request.requestWithCache(params, CommonIdsResult.class, new ResponseListener<CommonIdsResult>() {
            @Override
            public void onSuccess(CommonIdsResult object) {
                if(activity != null) {
                    activity.hideProgressDialog();
                }

                if(object.status == 1) {
                    WorksGalleryInfo info = new WorksGalleryInfo(object.worksGalleryId, name);
                    if(submitListener != null) {
                        submitListener.onSubmitSuccess(info);
                    }
                    ToastUtils.showToast(context, R.string.create_success);
                    // Closing only after success keeps the typed name in place when the request
                    // fails.
                    dismissAllowingStateLoss();
                } else {
                    ErrorMessages.showError(context, object.errorCode);
                }
            }

            @Override
            public void onError(int error) {
                if(activity != null) {
                    activity.hideProgressDialog();
                }
                ErrorMessages.showError(context, error);
            }
        });
    }

    /**
     * Sends the gallery's existing id with the new title. On success the title is written into
     * editingInfo itself, so the object passed to the listener is the same one the caller
     * supplied, now with the new title.
     */
    private void updateGallery(String name) {
        if(editingInfo == null) {
            return;
        }
        final BaseActivity activity = context instanceof BaseActivity ? (BaseActivity) context : null;
        if(activity != null) {
            activity.showProgressDialog(null);
        }

        EditOrDeleteWorksGalleryParams params = new EditOrDeleteWorksGalleryParams(FRAGMENT_TAG);
        params.worksGalleryId = editingInfo.worksGalleryId;
        params.title = name;
        CommonRequest<CommonIdsResult> request = new CommonRequest<>(context);
        request.requestWithCache(params, CommonIdsResult.class, new ResponseListener<CommonIdsResult>() {
            @Override
            public void onSuccess(CommonIdsResult object) {
                if(activity != null) {
                    activity.hideProgressDialog();
                }

                if(object.status == 1) {
                    editingInfo.title = name;
                    if(submitListener != null) {
                        submitListener.onSubmitSuccess(editingInfo);
                    }
                    ToastUtils.showToast(context, R.string.update_success);
                    dismissAllowingStateLoss();
                } else {
                    ErrorMessages.showError(context, object.errorCode);
                }
            }

            @Override
            public void onError(int error) {
                if(activity != null) {
                    activity.hideProgressDialog();
                }
                ErrorMessages.showError(context, error);
            }
        });

    }
}
