package com.quarovo.student.ui.mount;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.base.ErrorMessages;
import com.quarovo.student.network.base.ResponseListener;
import com.quarovo.student.network.gsonbean.params.ApplyMountInfoParams;
import com.quarovo.student.network.gsonbean.params.UploadMountImgParams;
import com.quarovo.student.network.gsonbean.result.CommonResult;
import com.quarovo.student.network.utils.UploadUtils;
import com.quarovo.student.ui.auction.adapter.SelectedImageAdapter;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.AppUtils;
import com.quarovo.student.utils.ImageLoader2;
import com.quarovo.student.utils.PageNavigator;
import com.quarovo.student.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 申请入驻装裱: 填写店铺信息, 上传店铺图片和营业执照后提交审核
 */
public class UploadMountActivity extends BaseActivity implements View.OnClickListener {

    private static final int MAX_PIC_COUNT = 9;
    private static final int REQUEST_CODE_REGION = 10001;
    private static final int REQUEST_CODE_OPEN_TIME = 10002;
    private static final int REQUEST_CODE_LICENSE = 30003;

    @BindView(R.id.tool_bar_title) TextView mToolbarTitle;
    @BindView(R.id.upload_mount_commercial_name_et) EditText mNameEt;
    @BindView(R.id.upload_mount_address_container) View mAddressContainer;
    @BindView(R.id.upload_mount_address_iv) TextView mAddressTv;
    @BindView(R.id.upload_mount_detail_address_et) EditText mDetailAddressEt;
    @BindView(R.id.upload_mount_phone_et) EditText mPhoneEt;
    @BindView(R.id.upload_mount_license_number_et) EditText mLicenseEt;
    @BindView(R.id.upload_mount_open_time_container) View mOpenTimeContainer;
    @BindView(R.id.upload_mount_open_time_tv) TextView mOpenTimeTv;
    @BindView(R.id.upload_mount_license_demo_tv) TextView mLicenseDemoTv;
    @BindView(R.id.pic_container) View mLicensePicContainer;
    @BindView(R.id.pic_view) View mLicensePicInnerContainer;
    @BindView(R.id.select_image) ImageView mLicenseIv;
    @BindView(R.id.delete_selected_btn) View mLicenseDeleteBtn;
    @BindView(R.id.upload_mount_selected_view) RecyclerView mSelectedRecyclerView;

    private ArrayList<String> storePicList = new ArrayList<>();
    private SelectedImageAdapter picAdapter;
    private String licensePic;
    private String province;
    private String city;
    private String region;
    private String openDay;
    private String startTime;
    private String endTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_mount);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        initToolbar(R.id.toolbar);
        mToolbarTitle.setText("申请入驻");
        mAddressContainer.setOnClickListener(this);
        mOpenTimeContainer.setOnClickListener(this);
        mLicensePicContainer.setOnClickListener(this);
        mLicenseDeleteBtn.setOnClickListener(this);
        mLicensePicInnerContainer.setVisibility(View.GONE);

        mSelectedRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        picAdapter = new SelectedImageAdapter(mContext, storePicList, MAX_PIC_COUNT, 3, false);
        picAdapter.setListener(new SelectedImageAdapter.OnImageActionListener() {
            @Override
            public void onAddClick() {
                PageNavigator.getInstance().openImageSelector(UploadMountActivity.this, storePicList, MAX_PIC_COUNT);
            }

            @Override
            public void onImageClick(int position) {
                PageNavigator.getInstance().viewImages(mContext, storePicList, null, position, true);
            }

            @Override
            public void onImageDelete(int position) {
            }
        });
        mSelectedRecyclerView.setAdapter(picAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.upload_mount_address_container:
                PageNavigator.getInstance().openRegionSelect(this, REQUEST_CODE_REGION, 2);
                break;
            case R.id.upload_mount_open_time_container:
                startActivityForResult(new Intent(mContext, SelectOpenTimeActivity.class), REQUEST_CODE_OPEN_TIME);
                break;
            case R.id.pic_container:
                PageNavigator.getInstance().openImageSelector(this, REQUEST_CODE_LICENSE);
                break;
            case R.id.delete_selected_btn:
                licensePic = null;
                mLicensePicInnerContainer.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    private void onSubmitClick() {
        if (TextUtils.isEmpty(mNameEt.getText().toString().trim())) {
            ToastUtils.show(mContext, "请填写店铺名称");
        } else if (TextUtils.isEmpty(city)) {
            ToastUtils.show(mContext, "请选择所在地区");
        } else if (TextUtils.isEmpty(mDetailAddressEt.getText().toString().trim())) {
            ToastUtils.show(mContext, "请填写详细地址");
        } else if (TextUtils.isEmpty(mPhoneEt.getText().toString().trim())) {
            ToastUtils.show(mContext, "请填写联系电话");
        } else if (TextUtils.isEmpty(openDay)) {
            ToastUtils.show(mContext, R.string.mount_select_open_time_day_hint);
        } else if (storePicList.isEmpty()) {
            ToastUtils.show(mContext, "请上传店铺图片");
        } else if (TextUtils.isEmpty(licensePic)) {
            ToastUtils.show(mContext, "请上传营业执照");
        } else {
            uploadImages();
        }
    }

    /**
     * 店铺图片和营业执照一起上传, 营业执照放在最后
     */
    private void uploadImages() {
        showProgressDialog(getString(R.string.progress_dialog_handing));
        ArrayList<String> paths = new ArrayList<>(storePicList);
        paths.add(licensePic);
        new UploadUtils(mContext).uploadImages(new UploadMountImgParams(getRequestTag()), paths, new UploadUtils.UploadCallback() {
            @Override
            public void onSuccess(ArrayList<String> urlList) {
                AppLog.info(TAG, "----->upload success: " + urlList.size());
                String licenseUrl = urlList.remove(urlList.size() - 1);
                requestApplyMount(urlList, licenseUrl);
            }

            @Override
            public void onFailure(int errorCode) {
                hideProgressDialog();
                ErrorMessages.showError(mContext, errorCode);
            }
        });
    }

    private void requestApplyMount(ArrayList<String> storeUrls, String licenseUrl) {
        ApplyMountInfoParams params = new ApplyMountInfoParams(getRequestTag());
        params.name = mNameEt.getText().toString().trim();
        params.province = province;
        params.city = city;
        params.region = region;
        params.detailAddress = mDetailAddressEt.getText().toString().trim();
        params.phone = mPhoneEt.getText().toString().trim();
        params.licenseCode = mLicenseEt.getText().toString().trim();
        params.openDay = openDay;
        params.startTime = startTime;
        params.endTime = endTime;
        params.storePicList = storeUrls;
        params.licenseList = new ArrayList<>(Collections.singletonList(licenseUrl));
        new CommonRequest<CommonResult>(mContext).requestWithCache(params, CommonResult.class, new ResponseListener<CommonResult>() {
            @Override
            public void onSuccess(CommonResult result) {
                hideProgressDialog();
                if (result.status == 1) {
                    ToastUtils.show(mContext, R.string.submit_success);
                    PageNavigator.getInstance().openMyMount(mContext);
                    finish();
                } else {
                    ErrorMessages.showError(mContext, result.errorCode);
                }
            }

            @Override
            public void onError(int errorCode) {
                hideProgressDialog();
                ErrorMessages.showError(mContext, errorCode);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_CODE_REGION) {
            String[] areas = data.getStringExtra("selected_region").split(",");
            province = areas[0];
            city = areas.length > 1 ? areas[1] : "";
            region = areas.length > 2 ? areas[2] : "";
            mAddressTv.setText(province + " " + city + " " + region);
        } else if (requestCode == REQUEST_CODE_OPEN_TIME) {
            openDay = data.getStringExtra(SelectOpenTimeActivity.KEY_OPEN_DAY);
            startTime = data.getStringExtra(SelectOpenTimeActivity.KEY_START_TIME);
            endTime = data.getStringExtra(SelectOpenTimeActivity.KEY_END_TIME);
            mOpenTimeTv.setText(getString(R.string.mount_detail_open_time_format,
                    AppUtils.formatOpenDay(openDay), startTime, endTime));
        } else if (requestCode == 30002) {
            ArrayList<String> paths = data.getStringArrayListExtra("select_result");
            if (paths != null) {
                storePicList.clear();
                storePicList.addAll(paths);
                picAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == REQUEST_CODE_LICENSE) {
            ArrayList<String> paths = data.getStringArrayListExtra("select_result");
            if (paths != null && paths.size() > 0) {
                licensePic = paths.get(0);
                mLicensePicInnerContainer.setVisibility(View.VISIBLE);
                ImageLoader2.Companion.getInstance().loadImage(mContext, licensePic, mLicenseIv);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_submit, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else if (item.getItemId() == R.id.menu_submit) {
            onSubmitClick();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
