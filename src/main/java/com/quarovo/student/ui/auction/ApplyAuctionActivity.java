package com.quarovo.student.ui.auction;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.model.ClassifyInfo;
import com.quarovo.student.model.temp.AuctionApplyTemp;
import com.quarovo.student.ui.auction.adapter.SelectedImageAdapter;
import com.quarovo.student.utils.ImageLoader2;
import com.quarovo.student.utils.PageNavigator;
import com.quarovo.student.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请拍卖: 填写拍品信息, 下一步到拍卖设置
 */
public class ApplyAuctionActivity extends BaseActivity {

    private static final int MAX_PIC_COUNT = 6;
    private static final int REQUEST_CODE_AUTH_PIC = 30003;

    @BindView(R.id.tool_bar_title) TextView mToolbarTitle;
    @BindView(R.id.apply_auction_pic_rv) RecyclerView mPicRecyclerView;
    @BindView(R.id.apply_auction_name_et) EditText mNameEt;
    @BindView(R.id.apply_auction_size_et) EditText mSizeEt;
    @BindView(R.id.apply_auction_category_tv) TextView mCategoryTv;
    @BindView(R.id.apply_auction_mount_cb) CheckBox mMountCb;
    @BindView(R.id.apply_auction_time_et) EditText mTimeEt;
    @BindView(R.id.apply_auction_supplement_tv) TextView mSupplementTv;
    @BindView(R.id.apply_auction_auth_iv) ImageView mAuthIv;
    @BindView(R.id.apply_auction_next_btn) Button mNextBtn;

    private AuctionApplyTemp auctionTemp = new AuctionApplyTemp();
    private SelectedImageAdapter picAdapter;
    private int categoryId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_auction);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        initToolbar(R.id.toolbar);
        mToolbarTitle.setText("申请拍卖");
        mPicRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        picAdapter = new SelectedImageAdapter(mContext, auctionTemp.selectPicList, MAX_PIC_COUNT, 3, true);
        picAdapter.setListener(new SelectedImageAdapter.OnImageActionListener() {
            @Override
            public void onAddClick() {
                PageNavigator.getInstance().openImageSelector(ApplyAuctionActivity.this,
                        auctionTemp.selectPicList, MAX_PIC_COUNT);
            }

            @Override
            public void onImageClick(int position) {
                PageNavigator.getInstance().viewImages(mContext, auctionTemp.selectPicList, null, position, true);
            }

            @Override
            public void onImageDelete(int position) {
            }
        });
        mPicRecyclerView.setAdapter(picAdapter);
    }

    @OnClick({R.id.apply_auction_category_tv, R.id.apply_auction_supplement_tv, R.id.apply_auction_auth_iv,
            R.id.apply_auction_next_btn})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.apply_auction_category_tv:
                PageNavigator.getInstance().openSelectCategory(this);
                break;
            case R.id.apply_auction_supplement_tv:
                PageNavigator.getInstance().openAuctionSupplementEditor(this, auctionTemp.supplementStr);
                break;
            case R.id.apply_auction_auth_iv:
                PageNavigator.getInstance().openImageSelector(this, REQUEST_CODE_AUTH_PIC);
                break;
            case R.id.apply_auction_next_btn:
                onNextClick();
                break;
            default:
                break;
        }
    }

    private void onNextClick() {
        auctionTemp.nameStr = mNameEt.getText().toString().trim();
        auctionTemp.sizeStr = mSizeEt.getText().toString().trim();
        auctionTemp.timeStr = mTimeEt.getText().toString().trim();
        auctionTemp.isMount = mMountCb.isChecked() ? 1 : 0;
        auctionTemp.category = categoryId;
        if (auctionTemp.selectPicList.isEmpty()) {
            ToastUtils.show(mContext, "请选择作品图片");
        } else if (TextUtils.isEmpty(auctionTemp.nameStr)) {
            ToastUtils.show(mContext, "请填写作品名称");
        } else if (TextUtils.isEmpty(auctionTemp.sizeStr)) {
            ToastUtils.show(mContext, "请填写作品尺寸");
        } else if (categoryId < 0) {
            ToastUtils.show(mContext, "请选择作品类型");
        } else {
            PageNavigator.getInstance().openAuctionSettings(mContext, auctionTemp);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == 30002) {
            ArrayList<String> paths = data.getStringArrayListExtra("select_result");
            if (paths != null) {
                auctionTemp.selectPicList.clear();
                auctionTemp.selectPicList.addAll(paths);
                picAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == REQUEST_CODE_AUTH_PIC) {
            ArrayList<String> paths = data.getStringArrayListExtra("select_result");
            if (paths != null && paths.size() > 0) {
                auctionTemp.authPic = paths.get(0);
                ImageLoader2.Companion.getInstance().loadImage(mContext, auctionTemp.authPic, mAuthIv);
            }
        } else if (requestCode == 10004) {
            List<ClassifyInfo> classifyList = data.getParcelableArrayListExtra("selected_category");
            if (classifyList != null && classifyList.size() > 0) {
                categoryId = classifyList.get(0).id;
                mCategoryTv.setText(classifyList.get(0).name);
            }
        } else if (requestCode == 40101) {
            auctionTemp.supplementStr = data.getStringExtra("content");
            mSupplementTv.setText(auctionTemp.supplementStr);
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
