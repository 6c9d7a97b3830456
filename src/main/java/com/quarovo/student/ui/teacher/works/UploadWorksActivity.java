/*
 * Collects a picture, title, description and category for a new work and publishes it through a
 * chain of steps. Tapping the select button checks storage permission and opens the picture
 * picker; the picker's result sets picPath and swaps the placeholder for a preview, and tapping a
 * category records categoryId. The publish menu item runs submit, which validates the input,
 * compresses the picture, uploads it to get coverUrl and then sends the submit request, each step
 * starting the next from its callback and updating the progress dialog. A successful submit sets
 * result code 60001 and finishes, while a failure at the compress, upload or submit step dismisses
 * the dialog.
 */
package com.quarovo.student.ui.teacher.works;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarovo.common.utils.ImageLoader;
import com.quarovo.common.utils.KeyboardUtils;
import com.quarovo.common.utils.LogUtils;
import com.quarovo.common.utils.ToastUtils;
import com.quarovo.student.App;
import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.model.ClassifyInfo;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.gsonbean.params.SubmitWorksParams;
import com.quarovo.student.network.gsonbean.params.UploadImgParams;
import com.quarovo.student.network.gsonbean.result.CommonResult;
import com.quarovo.student.network.utils.UploadUtils;
import com.quarovo.student.utils.BitmapUtils;
import com.quarovo.student.utils.CategoryLoader;
import com.quarovo.student.utils.CompressListener;
import com.quarovo.student.utils.Navigator;

import java.util.ArrayList;
import java.util.List;

public class UploadWorksActivity extends BaseActivity {

    private BitmapUtils bitmapUtils;
    private UploadUtils uploadUtils;
    private CategoryAdapter categoryAdapter;

    @Bind(R.id.mToolbarTitle) TextView mToolbarTitle;
	@Bind(R.id.mTitleEditText) EditText mTitleEditText;
	@Bind(R.id.mDescEditText) EditText mDescEditText;
	@Bind(R.id.mPicContainerView) FrameLayout mPicContainerView;
	@Bind(R.id.mSelectPicView) View mSelectPicView;
	@Bind(R.id.mPicView) View mPicView;
	@Bind(R.id.mSelectBtn) ImageView mSelectBtn;
	@Bind(R.id.mWorksImage) ImageView mWorksImage;
	@Bind(R.id.mDeleteBtn) ImageView mDeleteBtn;
    @Bind(R.id.mCategoryRecyclerView) RecyclerView mCategoryRecyclerView;

    /**
     * validateInput fills title and description from the trimmed inputs, and requestSubmitWorks
     * reads them; description starts empty.
     */
    private String title;
    private String description = "";
    /**
     * Path chosen in the picker. clearPicture sets it to "", which makes validateInput reject the
     * form until a new picture is chosen.
     */
    private String picPath;
    /**
     * Compressed copy of picPath; this is the file that is actually uploaded.
     */
    String localPicPath;
    /**
     * URL returned by the upload, sent both as the cover and as the only picture URL.
     */
    String coverUrl;

    /**
     * Replaced by the loader's result. It stays this empty list if loading throws, and the null
     * check below covers the loader returning null.
     */
    private List<ClassifyInfo> categoryList = new ArrayList<>();
    /**
     * -1 means no category has been chosen, and validateInput refuses to submit while it holds
     * that value.
     */
    int categoryId = -1;

    /**
     * Receives the result of the bitmapUtils.compress call started by compressPicture.
     */
    private CompressListener compressListener = new CompressListener() {
        @Override
        public void onCompressFail(String error) {
            dismissProgressDialog();
            ToastUtils.show(mContext, error);
        }

        @Override
        public void onCompressSuccess(List<String> pathList) {
            // Only one path is passed to compress, so the first result is the compressed picture;
            // the chain goes on to the upload.
            localPicPath = pathList.get(0);
            uploadImage();
        }
    };

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_works);
		ButterKnife.bind(this);

		setupViews();
    }

	private void setupViews() {
        initToolbar(R.id.mToolbar);
        mToolbarTitle.setText(R.string.upload_works);
        
        uploadUtils = new UploadUtils(mContext);
        bitmapUtils = new BitmapUtils(mContext);

        // Loader exceptions are printed and swallowed so the page still opens, with no categories
        // to choose.
        try {
            categoryList = CategoryLoader.loadCategoryList(mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (categoryList != null) {
            LogUtils.debug(TAG, "----->mCategoryList: " + categoryList.size());
        } else {
            LogUtils.warn(TAG, "----->mCategoryList null");
        }
        categoryAdapter = new CategoryAdapter(mContext, categoryList);

        categoryAdapter.setOnItemClickListener(new CategoryListener() {
            @Override
            public void onItemClick(int position, View clickedView) {
                // Positions out of range are logged and leave the current selection and categoryId
                // unchanged.
                if (position >= 0 && position < categoryList.size()) {
                    // Highlights the tapped item in the adapter; categoryId below is the value
                    // submit sends.
                    categoryAdapter.setSelectedPosition(position);

                    ClassifyInfo category =  categoryList.get(position);
                    categoryId = category.id;
                } else {
                    LogUtils.verbose(TAG, new StringBuilder("----->onItemClick error: ").append(position).toString());
                }
            }
        });
        mCategoryRecyclerView.setHasFixedSize(true);
        // Categories scroll in one horizontal row.
        mCategoryRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mCategoryRecyclerView.setAdapter(categoryAdapter);
	}

    @OnClick({R.id.mSelectBtn, R.id.mDeleteBtn, R.id.mWorksImage})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.mSelectBtn:
                // 20001 is the request code matched in onRequestPermissionsResult, which opens the
                // picker once the permission is granted.
                if (!KeyboardUtils.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    KeyboardUtils.requestPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, 20001, getString(R.string.rationale_pick_image));
                } else {
                    pickPicture();
                }
                break;
            case R.id.mWorksImage:
                // The preview shows the currently chosen path.
                Navigator.getInstance().startPicturePreview(mContext, picPath, true);
                break;
            case R.id.mDeleteBtn:
                // Deleting also reopens the picker right away.
                clearPicture();
                break;
            default:
                break;
        }
    }

    private void pickPicture() {
        Navigator.getInstance().startPicturePicker(this);
    }
    
	private void clearPicture() {
		picPath = "";
		// Hides the preview and shows the select placeholder again, the reverse of showPicture.
		mPicView.setVisibility(View.GONE);
		mSelectPicView.setVisibility(View.VISIBLE);
		pickPicture();
	}

    private boolean validateInput() {
        boolean result = false;
        // The keyboard is hidden whether or not validation passes.
        KeyboardUtils.hideSoftInput(mContext, mTitleEditText);

        // Checks run in the order picture, title, category, and only the first failure is shown;
        // for example, a missing picture shows empty_picture without reading the text fields.
        if (TextUtils.isEmpty(picPath)) {
            ToastUtils.show(mContext, R.string.empty_picture);
        } else {
            // A title made only of spaces trims to empty and is rejected below.
            title = mTitleEditText.getText().toString().trim();
            description = mDescEditText.getText().toString().trim();

            if (TextUtils.isEmpty(title)) {
                ToastUtils.show(mContext, R.string.empty_title);
            } else if (categoryId == -1) {
                ToastUtils.show(mContext, R.string.empty_category);
            } else {
                result = true;
            }
        }

        return result;
    }

    private void submit() {
        if (validateInput()) {
            // Each later step replaces the dialog message: compress, upload, then submit.
            showProgressDialog(getString(R.string.loading_submit));
            compressPicture();
        }
    }
    
	private void compressPicture() {
		showProgressDialog(getString(R.string.loading_compress_pic));
		ArrayList<String> pathList = new ArrayList<>();
		// A single-element list, since only one picture is submitted.
		pathList.add(picPath);
        bitmapUtils.compress(pathList, compressListener);
	}

	final void uploadImage() {
		LogUtils.debug(TAG, "----->uploadImage");
		showProgressDialog(getString(R.string.loading_upload_pic));
		ArrayList<String> list = new ArrayList<>();
		list.add(localPicPath);

		UploadImgParams params = new UploadImgParams(getRequestTag());
		params.userId = App.getInstance().getAccount().getUserId();
		// Sent as the upload type together with the user id.
		params.type = "user_works";

        uploadUtils.upload(params, list, new UploadUtils.UploadListener() {
            @Override
            public void onUploadComplete(List<String> urlList) {
                // One file was uploaded, so the first URL is its address; the submit request
                // starts from here.
                coverUrl = urlList.get(0);
                requestSubmitWorks();
            }

            @Override
            public void onUploadError(CommonResult commonResult) {
                dismissProgressDialog();
                // Ends the chain here; the form keeps its values, so publish can be tapped again.
                ToastUtils.show(mContext, R.string.loading_upload_pic_fail);
            }
        });
	}

    final void requestSubmitWorks() {
        LogUtils.debug(TAG, "----->requestSubmitWorks");
        showProgressDialog(getString(R.string.submit_works));
        SubmitWorksParams params = new SubmitWorksParams(getRequestTag());
        params.userId = App.getInstance().getAccount().getUserId();
        params.authorName = App.getInstance().getAccount().getUserName();
        // title and description come from validateInput, coverUrl from the upload and categoryId
        // from the category list.
        params.title = title;
        params.introduction = description;
        params.cover = coverUrl;
        params.category = categoryId;

        ArrayList<String> urlList = new ArrayList<>();
        urlList.add(coverUrl);
        params.picUrlList = urlList;

        ArrayList<String> descList = new ArrayList<>();
        descList.add(description);
        // The description is sent twice: as introduction, and as the single entry of this list,
        // which matches the single picture URL.
        params.description = descList;

        new CommonRequest<>(mContext).request(params, CommonResult.class, new CommonRequest.RequestListener<CommonResult>() {
            @Override
            public void onSuccess(CommonResult response) {
                ToastUtils.show(mContext, R.string.upload_works_complete);
                // tells the works list to reload
                setResult(60001);
                // 60001 is the code MyWorksListActivity checks in onActivityResult to reload its
                // list.
                finish();
            }

            @Override
            public void onError(int errorCode) {
                // Only the dialog is closed; the form keeps its values so publish can be retried.
                dismissProgressDialog();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 30002 is the picker's request code; a cancelled pick leaves the current picture
            // unchanged.
            case 30002:
                if (resultCode == RESULT_OK) {
                    LogUtils.debug(TAG, "----->REQUEST_CODE_PICK return");
                    // The picker returns its chosen paths under "select_result", and only the
                    // first one is used.
                    ArrayList<String> urlList = data.getStringArrayListExtra("select_result");
                    if (urlList != null && urlList.size() > 0) {
                        picPath = urlList.get(0);
                        LogUtils.debug(TAG, "----->mPicPath: " + picPath);
                        showPicture(picPath);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 20001:
                // Received permission result for reading the picture from storage
                if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    pickPicture();
                } else {
                    // Any other outcome, including an empty result array, only shows this toast.
                    ToastUtils.show(this, getString(R.string.permission_reject_pick_image));
                }
                break;
        }
    }

    private void showPicture(String path) {
        // Loads the chosen file into the image button, then swaps the placeholder for the preview
        // panel.
        ImageLoader.displayImage(mContext, mWorksImage, path);
        mSelectPicView.setVisibility(View.GONE);
        mPicView.setVisibility(View.VISIBLE);
    }

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_publish, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean consumed = true;
		switch(item.getItemId()) {
			case android.R.id.home:
                // Home shows the same info dialog as the back key instead of finishing the page.
                showInfoDialog(R.string.dialog_upload_works_content, true);
				break;
			case R.id.publishItem:
				submit();
				break;
			default:
                consumed = super.onOptionsItemSelected(item);
		}
		return consumed;
	}

    @Override
    public void onBackPressed() {
        // super is not called, so the back key on its own does not finish the page.
        showInfoDialog(R.string.dialog_upload_works_content, true);
    }

    @Override
    protected void onDestroy() {
        // Clears the ten bound fields before the activity is torn down.
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
