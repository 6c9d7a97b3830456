/*
 * Shows the video passed in the "video_info" extra with its cover, title and price, lets the user
 * pick one of two payment channels and starts a payment order for it. A tap on either channel row
 * updates payChannel and the selected icon. The buy button, once requireLogin allows it, sends an
 * order request, and a successful response hands the returned order info to PayHelper for the
 * chosen channel. A progress dialog stays up from the request until either callback runs.
 */
package com.quarovo.student.ui.video;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarovo.student.App;
import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.model.VideoDetailInfo;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.base.ErrorMessages;
import com.quarovo.student.network.base.ResponseListener;
import com.quarovo.student.network.gsonbean.params.PayVideoOrderParams;
import com.quarovo.student.network.gsonbean.result.CommonPayOrderResult;
import com.quarovo.student.ui.payment.PayHelper;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.ImageLoader2;
import com.quarovo.student.utils.PageNavigator;
import com.quarovo.student.utils.PriceFormatter;

public class VideoBuyActivity extends BaseActivity {

    @BindView(R.id.tool_bar_title)
    TextView mToolbarTitleTv;
    @BindView(R.id.video_buy_cover_iv)
    ImageView mCoverIv;
    @BindView(R.id.video_buy_title_tv)
    TextView mTitleTv;
    @BindView(R.id.video_buy_price_tv)
    TextView mPriceTv;
    @BindView(R.id.video_buy_buy_btn)
    Button mBuyBtn;
    @BindView(R.id.pay_weixin_icon)
    ImageView mPayWeixinIcon;
    @BindView(R.id.pay_alipay_icon)
    ImageView mPayAlipayIcon;

    /**
     * Null when the intent carries no "video_info" extra, in which case the header views stay
     * unfilled.
     */
    private VideoDetailInfo videoDetail;
    private PayHelper payHelper;
    // 0: weixin, 1: alipay
    private int payChannel = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_buy);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        // toolbar
        initToolbar(R.id.toolbar);
        mToolbarTitleTv.setText(getString(R.string.video_buy_title));

        // 数据
        Intent intent = getIntent();
        videoDetail = (VideoDetailInfo) intent.getParcelableExtra("video_info");
        if (videoDetail != null) {
            ImageLoader2.Companion.getInstance().loadImage(mContext, videoDetail.cover, mCoverIv);
            mTitleTv.setText(videoDetail.title);
            // The price goes through PriceFormatter before it is placed into the price format
            // string.
            mPriceTv.setText(getString(R.string.video_price_format, PriceFormatter.formatPrice(videoDetail.price)));
        }

        // One PayHelper, built with this activity, serves every order placed from this screen.
        payHelper = new PayHelper(this);
        // Sets the icons from the default channel, so one is selected before any tap.
        updatePayIcons();
    }

    @OnClick({R.id.video_buy_buy_btn, R.id.pay_weixin, R.id.pay_alipay})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.pay_weixin:
                switchPayChannel(true);
                break;

            case R.id.pay_alipay:
                switchPayChannel(false);
                break;

            case R.id.video_buy_buy_btn:
                // The order request is sent only when requireLogin returns true; otherwise nothing
                // is requested.
                if (PageNavigator.getInstance().requireLogin(mContext)) {
                    payOrder(payChannel);
                }
                break;
        }
    }

    private void payOrder(final int channel) {
        showProgressDialog();
        PayVideoOrderParams params = new PayVideoOrderParams(getRequestTag());
        // The order is keyed by the video's id.
        params.orderId = videoDetail.id;
        // channel is final, so the callback branches on the value in effect when the order was
        // sent, not on a later switch.
        params.setChannel(channel);
        new CommonRequest<>(mContext).requestWithCache(params, CommonPayOrderResult.class, new ResponseListener<CommonPayOrderResult>() {

            @Override
            public void onSuccess(final CommonPayOrderResult result) {
                AppLog.info(TAG, "----->payVideoOrder success");
                hideProgressDialog();
                if (result.status == 1) {
                    // A success response without payOrderInfo ends here with only the dialog
                    // hidden.
                    if (result.payOrderInfo != null) {
                        // Pay type 3 is stored in the session holder before the third-party
                        // payment starts.
                        App.getInstance().getSessionHolder().setPayType(3);
                        // 调起第三方平台支付
                        if (1 == channel) {
                            payHelper.payByAlipay(result.payOrderInfo.orderInfoEncode);
                        } else {
                            payHelper.payByWeixin(result.payOrderInfo);
                        }
                    }
                } else {
                    ErrorMessages.showError(mContext, result.errorCode);
                }
            }

            @Override
            public void onError(int status) {
                AppLog.info(TAG, "----->makeOrder onError: " + status);
                hideProgressDialog();
                ErrorMessages.showError(mContext, status);
            }
        });
    }

    private void switchPayChannel(boolean weixin) {
        // true maps to 0 and false to 1, the channel values payOrder checks.
        payChannel = weixin ? 0 : 1;
        updatePayIcons();
    }

    private void updatePayIcons() {
        // Exactly one icon is selected at a time; any channel other than 0 selects the Alipay
        // icon.
        if (payChannel == 0) {
            mPayAlipayIcon.setSelected(false);
            mPayWeixinIcon.setSelected(true);
        } else {
            mPayWeixinIcon.setSelected(false);
            mPayAlipayIcon.setSelected(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            // Returning true marks the home press as handled instead of passing it to the base
            // class.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
