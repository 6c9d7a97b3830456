package com.quarovo.student.ui.mine.myauction;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.quarovo.student.App;
import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.model.AuctionOrderInfo;
import com.quarovo.student.model.ShippingAddress;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.base.ErrorMessages;
import com.quarovo.student.network.base.ResponseListener;
import com.quarovo.student.network.gsonbean.params.AuctionOrderDetailParams;
import com.quarovo.student.network.gsonbean.params.PayAuctionOrderParams;
import com.quarovo.student.network.gsonbean.params.SubmitOrderAddressParams;
import com.quarovo.student.network.gsonbean.result.AuctionOrderDetailResult;
import com.quarovo.student.network.gsonbean.result.CommonPayOrderResult;
import com.quarovo.student.network.gsonbean.result.CommonResult;
import com.quarovo.student.ui.payment.PayHelper;
import com.quarovo.student.utils.AuctionStatusUtils;
import com.quarovo.student.utils.ImageLoader2;
import com.quarovo.student.utils.PageNavigator;
import com.quarovo.student.utils.PriceFormatter;
import com.quarovo.student.utils.TimeUtils;

/**
 * 拍卖订单详情(买方/卖方).
 * 订单状态 0待付款 1待发货 2已关闭 3待收货 4已完成. 买方先填收货地址再付款, 卖方待发货时填快递.
 */
public class AuctionOrderDetailActivity extends BaseActivity {

    private static final int REQUEST_CODE_ADDRESS = 10010;

    private String orderId;
    private boolean isSeller;
    private AuctionOrderInfo orderInfo;
    private Button actionBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createContentView(R.layout.activity_auction_order_detail);
        initToolbar(R.id.toolbar);
        ((TextView) findViewById(R.id.tool_bar_title)).setText("拍卖订单");
        orderId = getIntent().getStringExtra("order_id");
        isSeller = getIntent().getBooleanExtra("is_seller", false);
        actionBtn = findViewById(R.id.auction_order_action_btn);
        actionBtn.setOnClickListener(v -> onActionClick());
        requestDetail();
    }

    private void requestDetail() {
        AuctionOrderDetailParams params = new AuctionOrderDetailParams(getRequestTag());
        params.userId = App.getInstance().getServiceManager().getUserId();
        params.orderId = orderId;
        new CommonRequest<AuctionOrderDetailResult>(mContext).requestWithCache(params, AuctionOrderDetailResult.class, new ResponseListener<AuctionOrderDetailResult>() {
            @Override
            public void onSuccess(AuctionOrderDetailResult result) {
                hideLoadingPager();
                if (result == null) {
                    ErrorMessages.showError(mContext, 997);
                } else if (result.status == 1 && result.auctionOrderDetail != null) {
                    orderInfo = result.auctionOrderDetail;
                    showDetail();
                } else {
                    showErrorView();
                    ErrorMessages.showError(mContext, result.errorCode);
                }
            }

            @Override
            public void onError(int code) {
                showErrorView();
                ErrorMessages.showError(mContext, code);
            }
        });
    }

    private void showDetail() {
        ((TextView) findViewById(R.id.status)).setText(AuctionStatusUtils.getOrderStatusText(mContext, orderInfo.orderStatus));
        ImageLoader2.Companion.getInstance().loadCoverImage(mContext, orderInfo.cover, findViewById(R.id.img_view));
        ((TextView) findViewById(R.id.title)).setText(orderInfo.title);
        ((TextView) findViewById(R.id.price)).setText(getString(R.string.price_format, PriceFormatter.formatPrice(orderInfo.price)));

        LinearLayout container = findViewById(R.id.auction_order_info_container);
        container.removeAllViews();
        addRow(container, "订单号", orderInfo.id);
        addRow(container, "作者", orderInfo.authorName);
        addRow(container, "成交时间", orderInfo.settleTime > 0 ? TimeUtils.formatDateTime(orderInfo.settleTime) : "");
        ShippingAddress address = orderInfo.address;
        if (address != null && !address.isNull()) {
            addRow(container, "收货人", address.name + " " + address.phone);
            addRow(container, "收货地址", address.address);
        }
        if (!TextUtils.isEmpty(orderInfo.expressNumber)) {
            addRow(container, "快递", orderInfo.expressName + " " + orderInfo.expressNumber);
        }

        // 买方: 待付款时先填地址再付款; 卖方: 待发货时填快递; 有快递单号时可查物流
        String action = null;
        if (!isSeller && orderInfo.orderStatus == 0) {
            action = address == null || address.isNull() ? "填写收货地址" : "去付款";
        } else if (isSeller && orderInfo.orderStatus == 1) {
            action = "填写快递信息";
        } else if (!TextUtils.isEmpty(orderInfo.expressNumber)) {
            action = "查看物流";
        }
        actionBtn.setVisibility(action == null ? View.GONE : View.VISIBLE);
        actionBtn.setText(action);
    }

    private void addRow(LinearLayout container, String key, String value) {
        View row = LayoutInflater.from(mContext).inflate(R.layout.item_wallet_detail_info, container, false);
        ((TextView) row.findViewById(R.id.left_tv)).setText(key);
        ((TextView) row.findViewById(R.id.right_tv)).setText(value);
        container.addView(row);
    }

    private void onActionClick() {
        if (orderInfo == null) {
            return;
        }
        if (!isSeller && orderInfo.orderStatus == 0) {
            if (orderInfo.address == null || orderInfo.address.isNull()) {
                PageNavigator.getInstance().openShippingAddressSelect(this, REQUEST_CODE_ADDRESS);
            } else {
                // 0微信 1支付宝
                new AlertDialog.Builder(mContext)
                        .setItems(new String[]{"微信支付", "支付宝"}, (dialog, which) -> pay(which))
                        .show();
            }
        } else if (isSeller && orderInfo.orderStatus == 1) {
            PageNavigator.getInstance().openSubmitExpress(this, orderId, 1);
        } else {
            PageNavigator.getInstance().openExpressTrace(mContext, orderInfo.expressName, orderInfo.expressNumber);
        }
    }

    private void pay(final int channel) {
        showProgressDialog();
        PayAuctionOrderParams params = new PayAuctionOrderParams(getRequestTag());
        params.orderId = orderId;
        params.setChannel(channel);
        new CommonRequest<CommonPayOrderResult>(mContext).requestWithCache(params, CommonPayOrderResult.class, new ResponseListener<CommonPayOrderResult>() {
            @Override
            public void onSuccess(CommonPayOrderResult result) {
                hideProgressDialog();
                if (result == null) {
                    ErrorMessages.showError(mContext, 997);
                } else if (result.status == 1 && result.payOrderInfo != null) {
                    if (channel == PayAuctionOrderParams.PAY_CHANNEL_ALIPAY) {
                        new PayHelper(AuctionOrderDetailActivity.this).pay(result.payOrderInfo.orderInfoEncode);
                    } else {
                        new PayHelper(AuctionOrderDetailActivity.this).pay(result.payOrderInfo);
                    }
                } else {
                    ErrorMessages.showError(mContext, result.errorCode);
                }
            }

            @Override
            public void onError(int code) {
                hideProgressDialog();
                ErrorMessages.showError(mContext, code);
            }
        });
    }

    private void submitAddress(ShippingAddress address) {
        SubmitOrderAddressParams params = new SubmitOrderAddressParams(getRequestTag());
        params.userId = App.getInstance().getServiceManager().getUserId();
        params.orderId = orderId;
        params.addressId = address.id;
        showProgressDialog(getString(R.string.submit_ing));
        new CommonRequest<CommonResult>(mContext).requestWithCache(params, CommonResult.class, new ResponseListener<CommonResult>() {
            @Override
            public void onSuccess(CommonResult result) {
                hideProgressDialog();
                if (result != null && result.status == 1) {
                    requestDetail();
                } else {
                    ErrorMessages.showError(mContext, result == null ? 997 : result.errorCode);
                }
            }

            @Override
            public void onError(int code) {
                hideProgressDialog();
                ErrorMessages.showError(mContext, code);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_ADDRESS && data != null) {
            ShippingAddress address = data.getParcelableExtra("shipping_address");
            if (address != null) {
                submitAddress(address);
            }
        } else if (requestCode == 10009) {
            // 快递已提交
            requestDetail();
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
