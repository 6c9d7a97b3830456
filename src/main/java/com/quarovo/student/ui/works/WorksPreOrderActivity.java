/*
 * Shows a pre-order summary for one works item and places the order. onCreate binds the views, and
 * initViews reads the works id from the intent and requests the pre-order data. That reply's
 * prices, address and works info are stored in fields and drawn by bindWorksInfo. The address can
 * be replaced from the address picker, which returns through onActivityResult under request code
 * 1. The buy button needs both works info and an address; requestCreateOrder then sends both and,
 * on success, opens payment and closes this screen, while back and the toolbar home button only
 * show a give-up confirmation.
 */
package com.quarovo.student.ui.works;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.base.dialog.DialogButtonListener;
import com.quarovo.student.base.dialog.DialogParams;
import com.quarovo.student.model.ShippingAddress;
import com.quarovo.student.model.WorksInfo;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.base.ErrorMessages;
import com.quarovo.student.network.base.ResponseListener;
import com.quarovo.student.network.gsonbean.params.CreateWorksOrderParams;
import com.quarovo.student.network.gsonbean.params.WorksPreOrderParams;
import com.quarovo.student.network.gsonbean.result.CreateOrderResult;
import com.quarovo.student.network.gsonbean.result.WorksPreOrderResult;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.ImageLoader2;
import com.quarovo.student.utils.PageNavigator;
import com.quarovo.student.utils.PriceFormatter;
import com.quarovo.student.utils.ToastUtils;

public class WorksPreOrderActivity extends BaseActivity {

    @BindView(R.id.works_pre_order_cover_iv) ImageView mCoverIv;
    @BindView(R.id.works_pre_order_title_tv) TextView mTitleTv;
    @BindView(R.id.works_pre_order_author_tv) TextView mAuthorTv;
    @BindView(R.id.works_pre_order_price_tv) TextView mPriceTv;
    @BindView(R.id.works_pre_order_total_price_tv) TextView mTotalPriceTv;
    @BindView(R.id.works_pre_order_freight_tv) TextView mFreightTv;
    @BindView(R.id.tool_bar_title) TextView mToolbarTitle;

    /**
     * Read from the intent in initViews and sent unchanged in both requests.
     */
    private String worksId;
    /**
     * Prices are kept as the server sends them, as long values, and turned into text only by
     * PriceFormatter.
     */
    private long worksPrice;
    private long freightPrice;
    private long sumPrice;
    /**
     * Null until the pre-order reply or the address picker supplies one; the buy button refuses to
     * order while it is null.
     */
    private ShippingAddress shippingAddress;
    /**
     * Set only by a successful pre-order reply; every click action checks it, so nothing runs
     * before the data arrives.
     */
    private WorksInfo worksInfo;

    //address views
    private View selectAddressContainer;
    private View addressContainer;
    private TextView consigneeTv;
    private TextView phoneTv;
    private TextView addressDetailTv;
    private TextView defaultAddressTag;
    private View changeAddressView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createContentView(R.layout.activity_works_pre_order);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        initToolbar(R.id.toolbar);
        Intent intent = getIntent();
        if(intent != null) {
            worksId = intent.getStringExtra("works_id");
        }
        mToolbarTitle.setText(R.string.works_pre_order_title);
        selectAddressContainer = findViewById(R.id.select_address_container);
        addressContainer = findViewById(R.id.address_container);
        consigneeTv = (TextView) findViewById(R.id.consignee);
        phoneTv = (TextView) findViewById(R.id.phone);
        addressDetailTv = (TextView) findViewById(R.id.address_detail);
        defaultAddressTag = (TextView) findViewById(R.id.default_address_tag);
        changeAddressView = findViewById(R.id.change_address);
        // Both the empty-address prompt and the change link open the same picker.
        selectAddressContainer.setOnClickListener(clickListener);
        changeAddressView.setOnClickListener(clickListener);

        // The request is sent only after the views it fills have been found.
        requestPreOrder();
    }

    private void onAddressClick(View view) {
        // Request code 1 must match the case handled in onActivityResult.
        PageNavigator.getInstance().openShippingAddressSelect(this, 1);
    }

    @OnClick({R.id.works_pre_order_contact_container, R.id.works_pre_order_info_container, R.id.works_pre_order_buy_btn})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.works_pre_order_contact_container:
                if(worksInfo != null) {
                    PageNavigator.getInstance().startPrivateChat2(mContext, worksInfo.authorId);
                }
                break;
            case R.id.works_pre_order_info_container:
                if(worksInfo != null) {
                    PageNavigator.getInstance().openWorksDetail(mContext, worksInfo.worksId);
                }
                break;
            case R.id.works_pre_order_buy_btn:
                // Buying needs the loaded works info and an address; without an address only a
                // hint is shown.
                if(worksInfo == null) return;
                if(shippingAddress == null) {
                    ToastUtils.show(mContext, getString(R.string.select_address_hint));
                    return;
                }
                requestCreateOrder();
                break;
            default:
                break;
        }
    }

    private void requestPreOrder() {
        AppLog.info(TAG, "----->requestPreOrder");
        WorksPreOrderParams params = new WorksPreOrderParams(getRequestTag());
        params.worksId = worksId;
        CommonRequest<WorksPreOrderResult> request = new CommonRequest<>(mContext);
        request.requestWithCache(params, WorksPreOrderResult.class, new ResponseListener<WorksPreOrderResult>() {
            @Override
            public void onSuccess(WorksPreOrderResult result) {
                hideLoadingPager();
                // On success all figures and the address are stored before bindWorksInfo reads
                // them; any other status switches to the error view.
                if(result.status == 1) {
                    worksPrice = result.worksPrice;
                    freightPrice = result.freightPrice;
                    sumPrice = result.sumPrice;
                    // The server's address, possibly null, replaces any current one; null leaves
                    // the select prompt showing.
                    shippingAddress = result.address;
                    worksInfo = result.worksInfo;
                    bindWorksInfo();
                }else {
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

    private void bindWorksInfo() {
        refreshAddressView();
        ImageLoader2.Companion.getInstance().loadImage(mContext, worksInfo.cover, mCoverIv);
        mTitleTv.setText(worksInfo.title);
        mAuthorTv.setText(worksInfo.authorName);
        // Each amount goes through PriceFormatter before being put into its format string; the
        // total is the server's sumPrice and is not computed here.
        mPriceTv.setText(getString(R.string.price_format, PriceFormatter.formatPrice(worksPrice)));
        mFreightTv.setText(getString(R.string.works_pre_order_freight, PriceFormatter.formatPrice(freightPrice)));
        mTotalPriceTv.setText(getString(R.string.price_format, PriceFormatter.formatPrice(sumPrice)));
    }

    /**
     * Exactly one of the two containers is visible: the filled address details when an address
     * exists, otherwise the select prompt.
     */
    private void refreshAddressView() {
        if(shippingAddress != null) {
            selectAddressContainer.setVisibility(View.GONE);
            addressContainer.setVisibility(View.VISIBLE);
            consigneeTv.setText(getString(R.string.order_detail_consignee, shippingAddress.name));
            phoneTv.setText(shippingAddress.phone);
            // When the address line is empty, buildAddress is called to fill it before display.
            if(TextUtils.isEmpty(shippingAddress.address)) {
                shippingAddress.buildAddress();
            }
            addressDetailTv.setText(shippingAddress.address);
            // An isDefault of 1 shows the default tag; any other value hides it.
            if(shippingAddress.isDefault == 1) {
                defaultAddressTag.setVisibility(View.VISIBLE);
            }else {
                defaultAddressTag.setVisibility(View.GONE);
            }
        }else {
            addressContainer.setVisibility(View.GONE);
            selectAddressContainer.setVisibility(View.VISIBLE);
        }
    }

    private void requestCreateOrder() {
        AppLog.info(TAG, "----->requestCreateOrder");
        CreateWorksOrderParams params = new CreateWorksOrderParams(getRequestTag());
        // The current address object, whether from the pre-order reply or the picker, is sent with
        // the order.
        params.address = shippingAddress;
        params.worksId = worksId;
        CommonRequest<CreateOrderResult> request = new CommonRequest<>(mContext);
        request.requestWithCache(params, CreateOrderResult.class, new ResponseListener<CreateOrderResult>() {
            @Override
            public void onSuccess(CreateOrderResult result) {
                // A null reply is shown as error code 997.
                if(result == null) {
                    ErrorMessages.showError(mContext, 997);
                }else if(result.status == 1) {
                    AppLog.info(TAG, "----->requestCreateOrder success");
                    String orderId = result.orderId;
                    // A new order opens payment with the full 30 * 60, the same amount the order
                    // list adds to createTime. This screen then finishes, so the user does not
                    // come back to it from payment.
                    if(!TextUtils.isEmpty(orderId)) {
                        PageNavigator.getInstance().openPay(mContext, orderId, 30 * 60, 4);
                        finish();
                    }
                }else if(result.errorCode == 27007) {
                    DialogParams.Builder builder = new DialogParams.Builder(ErrorMessages.messages.get(27007));
                    builder.setPositiveText("查看订单");
                    builder.setPositiveListener(new DialogButtonListener() {
                        @Override
                        public boolean onPositiveClick() {
                            PageNavigator.getInstance().openBuyOrderList(mContext);
                            return true;
                        }
                    });
                    showInfoDialog(builder.build());
                }else {
                    ErrorMessages.showError(mContext, result.errorCode);
                }
                // The loading pager is hidden after every successful reply, whichever branch ran.
                hideLoadingPager();
            }

            @Override
            public void onError(int errorCode) {
                AppLog.error(TAG, "----->onError: " + errorCode);
                ErrorMessages.showError(mContext, errorCode);
                showErrorView();
            }
        });
    }

    /**
     * Shared by the two address views; the lambda ignores which view was clicked.
     */
    private View.OnClickListener clickListener = v -> onAddressClick(v);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a confirmed picker result with a non-null address replaces the current one; a
        // cancelled pick keeps it.
        if(resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    ShippingAddress address = (ShippingAddress) data.getParcelableExtra("shipping_address");
                    if(address != null) {
                        shippingAddress = address;
                        refreshAddressView();
                    }
                    break;
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home shows the give-up dialog and consumes the event; other items go to the base class.
        if(item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }else {
            showInfoDialog(R.string.give_up_pre_order_confirm);
            return true;
        }
    }

    @Override
    public void onBackPressed() {
        // Back shows the give-up confirmation instead of calling super, so the press alone does
        // not close the screen.
        showInfoDialog(R.string.give_up_pre_order_confirm);
    }
}
