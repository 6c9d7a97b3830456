package com.quarovo.student.ui.store;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.model.CartSellerGoodsInfo;
import com.quarovo.student.model.CommonGoodsInfo;
import com.quarovo.student.model.ShippingAddress;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.base.ErrorMessages;
import com.quarovo.student.network.base.ResponseListener;
import com.quarovo.student.network.gsonbean.params.CreateOrderParams;
import com.quarovo.student.network.gsonbean.params.PreOrderParams;
import com.quarovo.student.network.gsonbean.result.CreateOrderResult;
import com.quarovo.student.network.gsonbean.result.PreOrderResult;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.ImageLoader2;
import com.quarovo.student.utils.PageNavigator;
import com.quarovo.student.utils.PriceFormatter;
import com.quarovo.student.utils.ToastUtils;

import java.util.ArrayList;

/**
 * 确认商品订单: 立即购买的一个商品, 或购物车里选中的商品(没有goods_id时).
 * 选择收货地址后创建订单并去支付
 */
public class PreOrderActivity extends BaseActivity {

    @BindView(R.id.tool_bar_title) TextView mToolbarTitle;
    @BindView(R.id.select_address_container) View mSelectAddressContainer;
    @BindView(R.id.address_container) View mAddressContainer;
    @BindView(R.id.consignee) TextView mConsigneeTv;
    @BindView(R.id.phone) TextView mPhoneTv;
    @BindView(R.id.address_detail) TextView mAddressDetailTv;
    @BindView(R.id.default_address_tag) TextView mDefaultAddressTag;
    @BindView(R.id.goods_container) LinearLayout mGoodsContainer;
    @BindView(R.id.goods_price) TextView mGoodsPriceTv;
    @BindView(R.id.goods_freight) TextView mFreightTv;
    @BindView(R.id.total_price) TextView mTotalPriceTv;

    private String goodsId;
    private String goodsSpec;
    private int goodsCount;
    private ShippingAddress shippingAddress;
    private boolean loaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createContentView(R.layout.activity_pre_order);
        ButterKnife.bind(this);

        initToolbar(R.id.toolbar);
        mToolbarTitle.setText(R.string.works_pre_order_title);
        Intent intent = getIntent();
        goodsId = intent.getStringExtra("goods_id");
        goodsSpec = intent.getStringExtra("goods_spec");
        goodsCount = intent.getIntExtra("goods_count", 0);
        requestPreOrder();
    }

    private void requestPreOrder() {
        AppLog.info(TAG, "----->requestPreOrder");
        PreOrderParams params = new PreOrderParams(getRequestTag());
        if (!TextUtils.isEmpty(goodsId)) {
            params.goodsId = goodsId;
            params.specification = goodsSpec;
            params.count = goodsCount;
        }
        new CommonRequest<PreOrderResult>(mContext).requestWithCache(params, PreOrderResult.class, new ResponseListener<PreOrderResult>() {
            @Override
            public void onSuccess(PreOrderResult result) {
                hideLoadingPager();
                if (result.status == 1) {
                    loaded = true;
                    shippingAddress = result.address;
                    refreshAddressView();
                    bindGoods(result.sellerGoodsList);
                    mGoodsPriceTv.setText(getString(R.string.price_format, PriceFormatter.formatPrice(result.goodsPrice)));
                    mFreightTv.setText(getString(R.string.price_format, PriceFormatter.formatPrice(result.freightPrice)));
                    mTotalPriceTv.setText(getString(R.string.price_format, PriceFormatter.formatPrice(result.sumPrice)));
                } else {
                    ErrorMessages.showError(mContext, result.errorCode);
                    showErrorView();
                }
            }

            @Override
            public void onError(int errorCode) {
                AppLog.error(TAG, "----->onError: " + errorCode);
                ErrorMessages.showError(mContext, errorCode);
                showErrorView();
            }
        });
    }

    private void bindGoods(ArrayList<CartSellerGoodsInfo> sellerList) {
        mGoodsContainer.removeAllViews();
        if (sellerList == null) {
            return;
        }
        for (CartSellerGoodsInfo seller : sellerList) {
            for (CommonGoodsInfo goods : seller.goodsList) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_pre_order_goods, mGoodsContainer, false);
                ImageLoader2.Companion.getInstance().loadImage(mContext, goods.cover, (ImageView) view.findViewById(R.id.image));
                ((TextView) view.findViewById(R.id.title)).setText(goods.title);
                ((TextView) view.findViewById(R.id.desc)).setText(goods.specification);
                ((TextView) view.findViewById(R.id.price)).setText(getString(R.string.price_format,
                        PriceFormatter.formatPrice(goods.currentPrice)));
                ((TextView) view.findViewById(R.id.buy_count)).setText(getString(R.string.buy_count_format, goods.count));
                view.findViewById(R.id.initial_price).setVisibility(View.GONE);
                mGoodsContainer.addView(view);
            }
        }
    }

    private void refreshAddressView() {
        if (shippingAddress != null) {
            mSelectAddressContainer.setVisibility(View.GONE);
            mAddressContainer.setVisibility(View.VISIBLE);
            mConsigneeTv.setText(getString(R.string.order_detail_consignee, shippingAddress.name));
            mPhoneTv.setText(shippingAddress.phone);
            if (TextUtils.isEmpty(shippingAddress.address)) {
                shippingAddress.buildAddress();
            }
            mAddressDetailTv.setText(shippingAddress.address);
            mDefaultAddressTag.setVisibility(shippingAddress.isDefault == 1 ? View.VISIBLE : View.GONE);
        } else {
            mAddressContainer.setVisibility(View.GONE);
            mSelectAddressContainer.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.select_address_container, R.id.change_address, R.id.pre_order_submit_btn})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.select_address_container:
            case R.id.change_address:
                PageNavigator.getInstance().openShippingAddressSelect(this, 1);
                break;
            case R.id.pre_order_submit_btn:
                if (!loaded) {
                    return;
                }
                if (shippingAddress == null) {
                    ToastUtils.show(mContext, getString(R.string.select_address_hint));
                    return;
                }
                requestCreateOrder();
                break;
            default:
                break;
        }
    }

    private void requestCreateOrder() {
        AppLog.info(TAG, "----->requestCreateOrder");
        showProgressDialog();
        CreateOrderParams params = new CreateOrderParams(getRequestTag());
        if (!TextUtils.isEmpty(goodsId)) {
            params.goodsId = goodsId;
            params.specification = goodsSpec;
            params.count = String.valueOf(goodsCount);
        }
        params.address = shippingAddress;
        new CommonRequest<CreateOrderResult>(mContext).requestWithCache(params, CreateOrderResult.class, new ResponseListener<CreateOrderResult>() {
            @Override
            public void onSuccess(CreateOrderResult result) {
                hideProgressDialog();
                if (result.status == 1) {
                    if (!TextUtils.isEmpty(result.orderId)) {
                        PageNavigator.getInstance().openPay(mContext, result.orderId, result.timeoutSecond, 2);
                        finish();
                    }
                } else {
                    ErrorMessages.showError(mContext, result.errorCode);
                }
            }

            @Override
            public void onError(int errorCode) {
                AppLog.error(TAG, "----->onError: " + errorCode);
                hideProgressDialog();
                ErrorMessages.showError(mContext, errorCode);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1 && data != null) {
            ShippingAddress address = data.getParcelableExtra("shipping_address");
            if (address != null) {
                shippingAddress = address;
                refreshAddressView();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            showInfoDialog(R.string.give_up_pre_order_confirm);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        showInfoDialog(R.string.give_up_pre_order_confirm);
    }
}
