package com.quarovo.student.ui.auction;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarovo.student.App;
import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.model.temp.AuctionApplyTemp;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.base.ErrorMessages;
import com.quarovo.student.network.base.ResponseListener;
import com.quarovo.student.network.gsonbean.params.ApplyAuctionParams;
import com.quarovo.student.network.gsonbean.params.UploadImgParams;
import com.quarovo.student.network.gsonbean.result.CommonResult;
import com.quarovo.student.network.utils.UploadUtils;
import com.quarovo.student.utils.ActivityStack;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.PageNavigator;
import com.quarovo.student.utils.PriceFormatter;
import com.quarovo.student.utils.ToastUtils;

import java.util.ArrayList;

/**
 * 拍卖设置: 填写起拍价、加价幅度和估价, 上传图片后提交拍卖申请
 */
public class AuctionSettingsActivity extends BaseActivity {

    @BindView(R.id.tool_bar_title) TextView mToolbarTitle;
    @BindView(R.id.auction_settings_start_price_et) EditText mStartPriceEt;
    @BindView(R.id.auction_settings_add_price_et) EditText mAddPriceEt;
    @BindView(R.id.auction_settings_market_price_et) EditText mMarketPriceEt;
    @BindView(R.id.auction_settings_submit_btn) Button mSubmitBtn;

    private AuctionApplyTemp auctionTemp;
    private long startPrice;
    private long addPrice;
    private long marketPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auction_settings);
        ButterKnife.bind(this);
        initToolbar(R.id.toolbar);
        mToolbarTitle.setText("拍卖设置");
        auctionTemp = getIntent().getParcelableExtra("auction_temp");
        if (auctionTemp == null) {
            AppLog.error(TAG, "----->auctionTemp null");
            finish();
        }
    }

    @OnClick(R.id.auction_settings_submit_btn)
    void onClick(View view) {
        startPrice = parsePrice(mStartPriceEt);
        addPrice = parsePrice(mAddPriceEt);
        marketPrice = parsePrice(mMarketPriceEt);
        if (startPrice <= 0) {
            ToastUtils.show(mContext, "请填写起拍价");
        } else if (addPrice <= 0) {
            ToastUtils.show(mContext, "请填写加价幅度");
        } else {
            uploadImages();
        }
    }

    /**
     * 元转为分, 无法解析时为0
     */
    private long parsePrice(EditText editText) {
        String text = editText.getText().toString().trim();
        try {
            return TextUtils.isEmpty(text) ? 0 : PriceFormatter.toLongPrice(Float.parseFloat(text));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 上传作品图片, 有委托书时一起上传(放在最后)
     */
    private void uploadImages() {
        showProgressDialog(getString(R.string.progress_dialog_handing));
        final ArrayList<String> paths = new ArrayList<>(auctionTemp.selectPicList);
        final boolean hasAuthPic = !TextUtils.isEmpty(auctionTemp.authPic);
        if (hasAuthPic) {
            paths.add(auctionTemp.authPic);
        }
        UploadImgParams params = new UploadImgParams(getRequestTag());
        params.userId = App.getInstance().getServiceManager().getUserId();
        params.type = UploadImgParams.TYPE_AUCTION;
        new UploadUtils(mContext).uploadImages(params, paths, new UploadUtils.UploadCallback() {
            @Override
            public void onSuccess(ArrayList<String> urlList) {
                AppLog.info(TAG, "----->upload success: " + urlList.size());
                String authUrl = null;
                if (hasAuthPic && urlList.size() > 1) {
                    authUrl = urlList.remove(urlList.size() - 1);
                }
                requestApplyAuction(urlList, authUrl);
            }

            @Override
            public void onFailure(int errorCode) {
                hideProgressDialog();
                ErrorMessages.showError(mContext, errorCode);
            }
        });
    }

    private void requestApplyAuction(ArrayList<String> picUrls, String authUrl) {
        ApplyAuctionParams params = new ApplyAuctionParams(getRequestTag());
        params.title = auctionTemp.nameStr;
        params.sizeStr = auctionTemp.sizeStr;
        params.category = auctionTemp.category;
        params.isMount = auctionTemp.isMount;
        params.creationTime = auctionTemp.timeStr;
        params.creationExperience = auctionTemp.supplementStr;
        params.identifyUrl = authUrl;
        params.cover = picUrls.get(0);
        params.picUrlList = picUrls;
        params.startPrice = startPrice;
        params.increment = addPrice;
        params.marketPrice = marketPrice;
        new CommonRequest<CommonResult>(mContext).requestWithCache(params, CommonResult.class, new ResponseListener<CommonResult>() {
            @Override
            public void onSuccess(CommonResult result) {
                hideProgressDialog();
                if (result.status == 1) {
                    // 关闭填写信息页, 显示提交成功
                    ActivityStack.getInstance().finishPrevious();
                    PageNavigator.getInstance().openSubmitAuctionInfo(mContext);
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
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
