/*
 * Lets the student pick one image for a course, type a title and description, and submit them as
 * an exercise. onCreate reads the course from the intent and opens the image picker at once;
 * onActivityResult keeps the picked path and shows a preview. The submit menu item starts a chain
 * of calls: validate, compress the image, upload the compressed file, then send the submit request
 * with the returned image URL. A progress dialog is relabelled at each stage and dismissed on any
 * failure. The fields picPath, imagePath, coverUrl, title and description carry values between
 * these asynchronous steps.
 */
package com.quarovo.student.ui.student;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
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

import com.android.volley.VolleyError;
import com.quarovo.common.utils.ImageLoader;
import com.quarovo.common.utils.KeyboardUtils;
import com.quarovo.common.utils.LogUtils;
import com.quarovo.common.utils.ToastUtils;
import com.quarovo.student.App;
import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.model.CourseInfo;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.gsonbean.params.SubmitExerciseParams;
import com.quarovo.student.network.gsonbean.params.UploadImgParams;
import com.quarovo.student.network.gsonbean.result.CommonResult;
import com.quarovo.student.network.utils.UploadUtils;
import com.quarovo.student.utils.BitmapUtils;
import com.quarovo.student.utils.CompressListener;
import com.quarovo.student.utils.Navigator;

import java.util.ArrayList;
import java.util.List;

/**
 * 上传摹课作业界面
 */
public class UploadExerciseActivity extends BaseActivity {
	/**
	 * These views are filled by ButterKnife.bind in onCreate and set to null by ButterKnife.unbind
	 * in onDestroy, so they must not be touched after destruction.
	 */
	@Bind(2131690322)
	TextView mToolbarTitle;
	@Bind(2131689608)
	EditText mTitleEditText;
	@Bind(2131689609)
	EditText mDescEditText;
	@Bind(2131689610)
	FrameLayout mPicContainerView;
	@Bind(2131689611)
	View mSelectPicView;
	@Bind(2131689613)
	View mPicView;
	@Bind(R.id.btn_select_pic_view)
	ImageView mSelectBtn;
	@Bind(R.id.exercise_view)
	ImageView mExerciseImgView;
	@Bind(R.id.btn_delete_view)
	ImageView mDeleteBtn;
	
	@Bind(2131689896)
	TextView mCourseTitle;
	
	/** 照片文件路径 */
	private String picPath;

	/**
	 * Required: without it the screen finishes at once; its id and title are used for display and
	 * for the submit request.
	 */
	private CourseInfo courseInfo;
	/**
	 * Path of the compressed copy of picPath, set by uploadListener and read by uploadImage.
	 */
	String imagePath;
	/**
	 * First URL returned by the image upload; it keeps its earlier value (null on the first try)
	 * if the upload returns no URLs, and is still submitted.
	 */
	String coverUrl;
	
	/**
	 * Trimmed copies of the inputs, captured by validateInput; only description must be non-empty,
	 * an empty title is still submitted.
	 */
	private String title = "";
	private String description = "";

	/** 上传工具类 */
	private UploadUtils uploadUtils;
	/**
	 * Like uploadUtils, created in loadCourse only after the course is found.
	 */
	private BitmapUtils bitmapUtils;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_upload_exercise);
		ButterKnife.bind(this);

		loadCourse();
	}

	/**
	 * 获取数据
	 */
	private void loadCourse() {
		// Returning right after finish() skips the toolbar and utility setup, so no view or helper
		// is touched without a course.
		courseInfo = getIntent().getParcelableExtra("course_info");
		if(null == courseInfo) {
			finish();
			return;
		}

		initToolbar(R.id.toolbar);
		mToolbarTitle.setText(getString(R.string.upload_result));
		mCourseTitle.setText(courseInfo.title);
		uploadUtils = new UploadUtils(mContext);
		bitmapUtils = new BitmapUtils(mContext);

		// The picker is opened immediately, so the user chooses an image before typing.
		choosePicture();
	}

	@OnClick({R.id.btn_select_pic_view, R.id.btn_delete_view, R.id.exercise_view})
	void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_select_pic_view:
			choosePicture();
			break;
		case R.id.btn_delete_view:
			clearPicture();
			break;
		case R.id.exercise_view:
			// Previews the currently picked file; tapping this view only happens while mPicView is
			// shown, i.e. after a pick.
			Navigator.getInstance().showImagePreview(mContext, picPath, true);
			break;
		}
	}	

	/**
	 * 选择照片
	 */
	private void choosePicture() {
		Navigator.getInstance().pickImage(this);
	}

	/**
	 * 清除照片
	 */
	private void clearPicture() {
		// An empty picPath makes validateInput reject submission until a new image is picked; the
		// views swap back to the select state and the picker reopens.
		picPath = "";
		mPicView.setVisibility(View.GONE);
		mSelectPicView.setVisibility(View.VISIBLE);
		choosePicture();
	}

	/**
	 * 尝试提交
	 */
	private void trySubmit() {
		// Nothing is sent or shown unless the picture and description checks pass.
		if(!validateInput()) {
			return;
		}
		
		showProgressDialog(getString(R.string.default_loading_text));
		// compressPicture immediately relabels this dialog, then the chain continues
		// asynchronously through uploadListener.
		compressPicture();
	}

	/**
	 * 验证输入
	 */
	private boolean validateInput() {
		// The keyboard is hidden first; the picture is checked before the text fields, so with no
		// picture the fields are not read and title/description keep their earlier values.
		// Example: picture set, description "   " trims to empty, a toast is shown and false is
		// returned.
		boolean valid = false;
		KeyboardUtils.hideKeyboard(mContext, mDescEditText);
		if(TextUtils.isEmpty(picPath)) {
			ToastUtils.show(mContext, R.string.upload_result_pic_please);
		} else {
			description = mDescEditText.getText().toString().trim();
			title = mTitleEditText.getText().toString().trim();
			if(TextUtils.isEmpty(description)) {
				ToastUtils.show(mContext, R.string.upload_result_desc_please);
			} else {
				valid = true;
			}
		}
		return valid;
	}

	/**
	 * 压缩照片
	 */
	private void compressPicture() {		
		showProgressDialog(getString(R.string.waiting_for_upload));
		ArrayList<String> filePaths = new ArrayList<String>();
		filePaths.add(picPath);
		// compress works on a list, so the single path is wrapped; the result arrives in
		// uploadListener.
		bitmapUtils.compress(filePaths, uploadListener);
	}

	/**
	 * 照片压缩监听
	 */
	private CompressListener uploadListener = new CompressListener() {		
		@Override
		public void onSuccess(List<String> pathList) {
			// Only the first compressed path is used; an empty list goes through onError, which
			// closes the dialog and shows the compression-failure toast.
			if(pathList.size() > 0) {
				imagePath = pathList.get(0);
				uploadImage();
			} else {
				onError();
			}
		}
		
		@Override
		public void onError() {
			dismissProgressDialog();
			ToastUtils.show(mContext, getString(R.string.compress_error));
		}
	};

	/**
	 * 上传图片
	 */
	final void uploadImage() {
		LogUtils.debug(TAG, "----->uploadImage");
		showProgressDialog(getString(R.string.upload_image));
		ArrayList<String> filePaths = new ArrayList<>();
		filePaths.add(imagePath);
		
		UploadImgParams params = new UploadImgParams(getRequestTag());
		params.userId = App.getInstance().getUserManager().getUserId();
		// The upload is tagged with the current user id and the fixed type "user_exercise"; the
		// request tag comes from getRequestTag.
		params.type = "user_exercise";
		
		uploadUtils.upload(params, filePaths, new UploadUtils.Listener() {			
			@Override
			public void getResult(CommonResult result) {
				LogUtils.debug(TAG, "----->upload comment image result: " + result);
				// A null result closes the dialog without any message.
				if(null == result) {
					dismissProgressDialog();
					return;
				}
				
				// Code 200 with non-null data moves on to the submit request even when picUrlList
				// is empty; any other code, or null data, closes the dialog and shows the server
				// message if there is one.
				if(result.code == 200) {
					if(null != result.data) {
						if (result.data.picUrlList != null && !result.data.picUrlList.isEmpty()) {
							coverUrl = result.data.picUrlList.get(0);
						}
						requestSubmit();
					} else {
						dismissProgressDialog();
						if(!TextUtils.isEmpty(result.msg)) {
							ToastUtils.show(mContext, result.msg);
						}
					}
				} else {
					dismissProgressDialog();
					if(!TextUtils.isEmpty(result.msg)) {
						ToastUtils.show(mContext, result.msg);
					}
				}				
			}

			@Override
			public void fail(VolleyError error) {
				// A network failure of the upload always shows the generic upload-failed toast.
				dismissProgressDialog();
				ToastUtils.show(mContext, getString(R.string.upload_image_failed_message));
			}
		});
	}

	/**
	 * 请求提交
	 */
	final void requestSubmit() {
		LogUtils.debug(TAG, "----->requestSubmit");
		showProgressDialog(getString(R.string.upload_result_loading_text));
		SubmitExerciseParams params = new SubmitExerciseParams(getRequestTag());
		params.userId = App.getInstance().getUserManager().getUserId();
		// The single coverUrl is sent both as cover and as the only entry of picUrlList, and
		// description is sent both as introduction and as the only entry of the description list.
		params.courseId = courseInfo.id;
		params.cover = coverUrl;
		params.title = title;
		params.introduction = description;
		ArrayList<String> picUrlList = new ArrayList<>();
		picUrlList.add(coverUrl);
		params.picUrlList = picUrlList;
		ArrayList<String> descriptionList = new ArrayList<>();
		descriptionList.add(description);
		params.description = descriptionList;
		
		CommonRequest<CommonResult> request = new CommonRequest<>(mContext);
		request.send(params, CommonResult.class, new CommonRequest.Listener<CommonResult>() {			
			@Override
			public void getResult(CommonResult result) {
				if(null == result) {
					dismissProgressDialog();
					return;
				}
				
				// On code 200 the screen finishes after showing any server message; the dialog is
				// dismissed explicitly only on the failure paths.
				if(result.code == 200) {
					if(!TextUtils.isEmpty(result.msg)) {
						ToastUtils.show(mContext, result.msg);
					}
					finish();
				} else {
					dismissProgressDialog();
					if(!TextUtils.isEmpty(result.msg)) {
						ToastUtils.show(mContext, result.msg);
					}
				}
			}
			
			@Override
			public void fail(VolleyError error) {
				// A network failure of the submit closes the dialog silently.
				dismissProgressDialog();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 30002 with RESULT_OK is handled; the paths come in the "select_result"
		// string list and only the first is kept, so a cancelled or empty pick leaves picPath and
		// the views unchanged.
		if(requestCode == 30002 && resultCode == Activity.RESULT_OK) {
			LogUtils.debug(TAG, "----->REQUEST_CODE_PICK return");
			ArrayList<String> resultPaths = data.getStringArrayListExtra("select_result");
			if(null != resultPaths && resultPaths.size() > 0) {
				picPath = resultPaths.get(0);
				LogUtils.debug(TAG, "----->mPicPath: " + picPath);
				showPicture(picPath);
			}
		}
	}

	/**
	 * 显示图片
	 */
	private void showPicture(String picPath) {
		// Loads the file into the preview image and swaps the select view for the picture view,
		// the reverse of clearPicture.
		ImageLoader.loadImage(mContext, mExerciseImgView, picPath);
		mSelectPicView.setVisibility(View.GONE);
		mPicView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		//外部读写权限回调
		if(requestCode == 20001) {
			// For request 20001 the picker is reopened only when exactly one result came back and
			// it was granted; otherwise a storage-permission toast is shown.
			if(grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				choosePicture();
			} else {
				ToastUtils.show(this, getString(R.string.permission_get_storage));
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_submit_text_and_image_deprecated, menu);
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		MenuItem submitItem = menu.findItem(R.id.action_submit);
		// The submit item is always enabled; trySubmit does the actual checking.
		submitItem.setEnabled(true);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handle = true;
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		case R.id.action_submit:
			trySubmit();
			break;
		default:
			// Ids other than home and submit go to the base class, whose return value is passed
			// through.
			handle = super.onOptionsItemSelected(item);
			break;
		}
		return handle;
	}

	@Override
	protected void onDestroy() {
		// Views are unbound before the base teardown.
		ButterKnife.unbind(this);
		super.onDestroy();
	}
}
