package com.quarovo.student.ui.mount;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.gridlayout.widget.GridLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.custom.MySwipeRefreshLayout;
import com.quarovo.student.model.MountInfo;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.base.ErrorMessages;
import com.quarovo.student.network.base.ResponseListener;
import com.quarovo.student.network.gsonbean.params.MountDetailParams;
import com.quarovo.student.network.gsonbean.result.MountDetailResult;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.AppUtils;
import com.quarovo.student.utils.ImageLoader2;
import com.quarovo.student.utils.PageNavigator;
import com.quarovo.student.utils.TimeUtils;

/**
 * 我的装裱: 入驻申请的审核状态和店铺信息; 还没有申请时进入申请页
 */
public class MyMountActivity extends BaseActivity {

    @BindView(R.id.tool_bar_title) TextView mToolbarTitleTv;
    @BindView(R.id.swipe_refresh) MySwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.my_mount_state_icon_v) View mStateIconV;
    @BindView(R.id.my_mount_state_message_tv) TextView mStateMessageTv;
    @BindView(R.id.my_mount_state_tv) TextView mStateTv;
    @BindView(R.id.my_mount_commercial_name_tv) TextView mCommercialNameTv;
    @BindView(R.id.my_mount_commercial_address_tv) TextView mCommercialAddressTv;
    @BindView(R.id.my_mount_commercial_phone_tv) TextView mCommercialPhoneTv;
    @BindView(R.id.my_mount_open_time_tv) TextView mOpenTimeTv;
    @BindView(R.id.my_mount_license_number_tv) TextView mLicenseNumberTv;
    @BindView(R.id.my_mount_submit_time_tv) TextView mSubmitTimeTv;
    @BindView(R.id.my_mount_license_cover_iv) ImageView mLicenseCoverIv;
    @BindView(R.id.my_mount_store_cover_container) GridLayout mStoreCoverContainer;
    @BindView(R.id.my_mount_change_tv) TextView mNeedChangeTv;
    @BindView(R.id.my_mount_resubmit_btn) Button mResubmitBtn;

    private MountInfo mountInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createContentView(R.layout.activity_my_mount);
        ButterKnife.bind(this);
        initToolbar(R.id.toolbar);
        mToolbarTitleTv.setText("我的装裱");
        mSwipeRefreshLayout.setOnRefreshListener(this::requestMyMount);
        mResubmitBtn.setOnClickListener(v -> {
            PageNavigator.getInstance().openUploadMount(this);
            finish();
        });
        requestMyMount();
    }

    /**
     * 不带店铺id时查询的是自己的装裱店
     */
    private void requestMyMount() {
        MountDetailParams params = new MountDetailParams(getRequestTag());
        new CommonRequest<MountDetailResult>(mContext).requestWithCache(params, MountDetailResult.class, new ResponseListener<MountDetailResult>() {
            @Override
            public void onSuccess(MountDetailResult result) {
                hideLoadingPager();
                mSwipeRefreshLayout.setRefreshing(false);
                if (result.status != 1) {
                    ErrorMessages.showError(mContext, result.errorCode);
                    showErrorView();
                } else if (result.mountInfo == null) {
                    // 还没有申请入驻
                    PageNavigator.getInstance().openUploadMount(MyMountActivity.this);
                    finish();
                } else {
                    mountInfo = result.mountInfo;
                    bindMountInfo();
                }
            }

            @Override
            public void onError(int errorCode) {
                AppLog.error(TAG, "----->onError: " + errorCode);
                mSwipeRefreshLayout.setRefreshing(false);
                ErrorMessages.showError(mContext, errorCode);
                showErrorView();
            }
        });
    }

    private void bindMountInfo() {
        // 审核状态: 0 审核中, 1 已通过, 2 未通过
        boolean rejected = mountInfo.state == 2;
        if (mountInfo.state == 0) {
            mStateTv.setText("审核中");
            mStateMessageTv.setText("入驻申请已提交，请耐心等待审核");
        } else if (mountInfo.state == 1) {
            mStateTv.setText("已通过");
            mStateMessageTv.setText("店铺已入驻");
        } else {
            mStateTv.setText("未通过");
            mStateMessageTv.setText(mountInfo.reason);
        }
        mStateIconV.setSelected(mountInfo.state == 1);
        mNeedChangeTv.setVisibility(rejected ? View.VISIBLE : View.GONE);
        mResubmitBtn.setVisibility(rejected ? View.VISIBLE : View.GONE);

        mCommercialNameTv.setText(mountInfo.name);
        mCommercialAddressTv.setText(mountInfo.province + mountInfo.city + mountInfo.region + mountInfo.detailAddress);
        mCommercialPhoneTv.setText(mountInfo.phone);
        mOpenTimeTv.setText(getString(R.string.mount_detail_open_time_format,
                AppUtils.formatOpenDay(mountInfo.openDay), mountInfo.startTime, mountInfo.endTime));
        mLicenseNumberTv.setText(mountInfo.licenseCode);
        mSubmitTimeTv.setText(TimeUtils.formatTime(mountInfo.createTime));
        if (mountInfo.licensePicList != null && mountInfo.licensePicList.size() > 0) {
            ImageLoader2.Companion.getInstance().loadImage(mContext, mountInfo.licensePicList.get(0), mLicenseCoverIv);
        }
        mStoreCoverContainer.removeAllViews();
        if (mountInfo.storePicList != null) {
            int size = getResources().getDimensionPixelSize(R.dimen.mount_detail_common_image_size);
            for (String url : mountInfo.storePicList) {
                ImageView imageView = new ImageView(mContext);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoader2.Companion.getInstance().loadImage(mContext, AppUtils.formatImageUrl(url), imageView);
                mStoreCoverContainer.addView(imageView, size, size);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
