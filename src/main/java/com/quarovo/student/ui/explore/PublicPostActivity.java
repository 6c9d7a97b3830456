/*
 * Lets the user write a description and pick images, then publishes them as a post. The send menu
 * item validates the input and starts compressing the selected image paths, reporting to a
 * listener that holds this activity. Nothing in this class calls uploadImages or
 * requestPublicPost, so those later steps are started from elsewhere. The steps share state
 * through fields: selectedImages drives the grid and compression, uploadedUrls feeds the upload,
 * and pictureUrlList and description go into the post request. Back and home both ask for
 * confirmation instead of leaving directly.
 */
package com.quarovo.student.ui.explore;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quarovo.common.utils.KeyboardUtils;
import com.quarovo.common.utils.LogUtils;
import com.quarovo.common.utils.ToastUtils;
import com.quarovo.student.App;
import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.gsonbean.params.PublicPostParams;
import com.quarovo.student.network.gsonbean.params.UploadImgParams;
import com.quarovo.student.network.gsonbean.result.CommonResult;
import com.quarovo.student.network.utils.UploadUtils;
import com.quarovo.student.ui.create.adapter.ImageSelectAdapter;
import com.quarovo.student.utils.BitmapUtils;
import com.quarovo.student.utils.CompressListener;
import com.quarovo.student.utils.Navigator;

import java.util.ArrayList;

public class PublicPostActivity extends BaseActivity  {

    @Bind(R.id.toolbar_title) TextView mToolbarTitle;
    @Bind(R.id.input_desc) EditText mDescEditText;
    @Bind(R.id.selected_images_recyclerview) RecyclerView mSelectedRecyclerView;

    /**
     * Local paths of the chosen images. A non-empty picker result replaces the whole list.
     */
    ArrayList<String> selectedImages = new ArrayList<>();
    ArrayList<String> uploadedUrls = new ArrayList<>();
    /**
     * Sent as the post's picture list only when non-empty.
     */
    ArrayList<String> pictureUrlList = new ArrayList<>();
    private String description;

    private BitmapUtils bitmapUtils;
    private UploadUtils uploadUtils;

    private ImageSelectAdapter imageAdapter;
    private CompressListener compressListener = new SelectImageListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_post);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        initToolbar(R.id.toolbar);

        uploadUtils = new UploadUtils(mContext);
        bitmapUtils = new BitmapUtils(mContext);

        mToolbarTitle.setText(R.string.works_publication_text);

        // The same 3 is passed to the adapter, used as the grid's column count, and handed to the
        // image picker.
        imageAdapter = new ImageSelectAdapter(mContext, selectedImages, 3);
        imageAdapter.setItemListener(new SelectedItemListener(this));
        mSelectedRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        mSelectedRecyclerView.setAdapter(imageAdapter);
    }

    final void openImagePicker() {
        // Hands the picker the current selection together with the limit of 3.
        Navigator.getInstance().startImagePicker(this, selectedImages, 3);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        ArrayList<String> dataList = null;
        // The pick and preview results both carry the list under the same key. Any other request
        // code, or a result that is not OK, leaves dataList null.
        if (requestCode == 30002 && resultCode == RESULT_OK) {
            LogUtils.log(TAG, "----->REQUEST_CODE_PICK return");
            dataList = data.getStringArrayListExtra("select_result");
        } else if (requestCode == 30005 && resultCode == RESULT_OK) {
            LogUtils.log(TAG, "----->REQUEST_CODE_PREVIEW return");
            dataList = data.getStringArrayListExtra("select_result");
        }

        // Only a non-empty result replaces the selection. For example, a selection [a, b] with a
        // result [c] becomes [c], while an empty result keeps [a, b].
        if (dataList != null && dataList.size() > 0) {
            LogUtils.log(TAG, "----->dataList: " + dataList);
            selectedImages.clear();
            selectedImages.addAll(dataList);
            imageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 20001) {
            // The picker opens only when exactly one permission result came back and it was
            // granted. A denial or an empty result array shows the storage hint.
            if (grantResults.length == 1  && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openImagePicker();
            } else {
                ToastUtils.show(this, getString(R.string.permissions_storage_deny_hint));
            }
        }
    }

    private void submit() {
        // Invalid input stops here, with a toast from validateInput and no dialog.
        if (validateInput()) {
            showProgressDialog(getString(R.string.verification_code_sending_text));
            compressAndUpload();
        }
    }

    private void compressAndUpload() {
        showProgressDialog(getString(R.string.picture_processing_waiting_text));
        // Compression runs on the selected local paths and reports to compressListener, which
        // holds this activity.
        bitmapUtils.compressImages(selectedImages, compressListener);
    }

    final void uploadImages() {
        LogUtils.log(TAG, "----->uploadImage");
        showProgressDialog(getString(R.string.image_uploading_text));
        // A fresh list is built on each call, and a null or empty uploadedUrls gives the upload an
        // empty list.
        ArrayList<String> getPictureUrls = new ArrayList<>();
        if (uploadedUrls != null && uploadedUrls.size() > 0) {
            getPictureUrls.addAll(uploadedUrls);
        }

        UploadImgParams requestParams = new UploadImgParams(getRequestTag());
        requestParams.userId = App.getInstance().getUserInfo().getUserId();
        requestParams.type = "user_cards";
        uploadUtils.uploadImages(requestParams, getPictureUrls, new UploadCallback(this));
    }

    final void requestPublicPost() {
        LogUtils.log(TAG, "----->requestPublicPost");
        showProgressDialog(getString(R.string.publish_waiting_text));

        PublicPostParams requestParams = new PublicPostParams(getRequestTag());
        requestParams.userId = App.getInstance().getUserInfo().getUserId();
        requestParams.content = description;
        // With no picture URLs, the field keeps whatever value the params object gives it; it is
        // not set to an empty list.
        if (pictureUrlList.size() > 0) {
            requestParams.picUrlList = pictureUrlList;
        }
        new CommonRequest<CommonResult>(mContext).request(requestParams, CommonResult.class, new PublicPostCallback(this));
    }

    private boolean validateInput() {
        // Checks run in order: the trimmed description must be non-empty, then at least one image
        // must be selected, and only the first failure is reported. For example, a description of
        // three spaces trims to empty and fails before the images are checked.
        boolean valid = false;
        KeyboardUtils.hideKeyboard(mContext, mDescEditText);
        // The trimmed text is stored even when validation fails; requestPublicPost later sends
        // this value.
        description = mDescEditText.getText().toString().trim();
        if (TextUtils.isEmpty(description)) {
            ToastUtils.showRes(mContext, R.string.description_empty_hint);
        } else if (selectedImages.size() < 1) {
            ToastUtils.showRes(mContext, R.string.image_unselected_text);
        } else {
            valid = true;
        }
        return valid;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_send_content, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Items handled here report true; any other item returns the superclass result.
        boolean valid = true;

        switch (item.getItemId()) {
            case android.R.id.home:
                // Home asks for exit confirmation, the same as the back key, instead of closing at
                // once.
                showInfoDialog(R.string.exit_publishing_text, true);
                break;

            case R.id.menu_btn:
                submit();
                break;
            default:
                valid = super.onOptionsItemSelected(item);
        }
        return valid;
    }

    @Override
    public void onBackPressed() {
        showInfoDialog(R.string.exit_publishing_text, true);
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }

}
