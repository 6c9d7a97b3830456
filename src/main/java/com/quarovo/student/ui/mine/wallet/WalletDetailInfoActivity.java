/*
 * Shows one wallet record, fetched by the id in the intent's "detail_id" extra. setupViews reads
 * that id and calls requestDetailInfo. A successful response is stored in detailInfo and rendered
 * by showDetail. showDetail builds key/value rows and the headline labels from the record's type
 * (1 income, 2 withdrawal, 3 refund), then hands the rows to showInfoList, which inflates one row
 * view per entry. The same detailInfo is read later by onClick, so the related-record link opens a
 * page that matches what showDetail displayed.
 */
package com.quarovo.student.ui.mine.wallet;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.model.KeyValue;
import com.quarovo.student.model.WalletDetailInfo;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.base.ErrorMessages;
import com.quarovo.student.network.base.ResponseListener;
import com.quarovo.student.network.gsonbean.params.WalletDetailInfoParams;
import com.quarovo.student.network.gsonbean.result.WalletDetailInfoResult;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.PageNavigator;
import com.quarovo.student.utils.PriceFormatter;
import com.quarovo.student.utils.TimeUtils;

import java.util.ArrayList;

/**
 * 钱包详情界面
 */
public class WalletDetailInfoActivity extends BaseActivity {
    @BindView(R.id.tool_bar_title)
    TextView mToolbarTitle;
    @BindView(R.id.wallet_detail_info_small_title_tv)
    TextView mSmallTitleTv;
    @BindView(R.id.wallet_detail_info_title_tv)
    TextView mTitleTv;
    @BindView(R.id.wallet_detail_info_icon_v)
    View mIconV;
    @BindView(R.id.wallet_detail_info_price_tv)
    TextView mPriceTv;
    @BindView(R.id.wallet_detail_info_info_container)
    LinearLayout mInfoContainer;
    @BindView(R.id.wallet_detail_info_relative_tv)
    TextView mRelativeTv;

    /**
     * Gives the type title and the state text. The state text is used both to build the status row
     * and, in showInfoList, to decide its colour by comparing text, so both sides must use this
     * one formatter.
     */
    private WalletDetailFormatter textHelper;

    /**
     * Null when the intent has no "detail_id" extra; it is copied into the request params
     * unchanged.
     */
    private String detailId;        // 记录详情Id

    /**
     * Stays null until a response with status 1 arrives; showDetail and onClick return early while
     * it is null.
     */
    private WalletDetailInfo detailInfo;

    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            AppLog.info(TAG, "----->onRefresh");
            requestDetailInfo();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createContentView(R.layout.activity_wallet_detail_info);
        ButterKnife.bind(this);

        setupViews();
    }

    private void setupViews() {
        initToolbar(R.id.toolbar);
        mToolbarTitle.setText(getString(R.string.wallet_detail_info_title));

        // The id has to be read before requestDetailInfo, because the request copies it into its
        // params.
        detailId = getIntent().getStringExtra("detail_id");
        textHelper = new WalletDetailFormatter();

        requestDetailInfo();
    }

    /**
     * 显示信息
     */
    private void showDetail() {
        // Also covers a status-1 response whose detailInfo is null; nothing on screen changes in
        // that case.
        if (detailInfo == null) {
            return;
        }
        mTitleTv.setText(textHelper.getTypeTitle(detailInfo));

        mPriceTv.setText(getString(R.string.price_format, PriceFormatter.formatPrice(detailInfo.price)));

        ArrayList<KeyValue> infoList = new ArrayList<>();
        // The order-number row is added only when orderId is non-empty; the time row is always
        // added, so the list is never empty when it reaches showInfoList.
        if (!TextUtils.isEmpty(detailInfo.orderId)) {
            infoList.add(new KeyValue("交易单号", detailInfo.orderId));
        }
        infoList.add(new KeyValue("时间", TimeUtils.formatTime(detailInfo.createTime, "yyyy/MM/dd HH:mm:ss")));

        // Type 1 is income: it uses the income icon, adds deal price, fee, balance and a fixed
        // success status, and keeps the link to the order.
        if (detailInfo.type == 1) {                    // 入账
            mSmallTitleTv.setText("入账金额");
            mIconV.setBackgroundResource(R.drawable.wallet_income_icon);

            // The headline price is the net amount, so the deal price adds the fee back; for
            // example, price 9500 with fee 500 shows a deal price formatted from 10000.
            infoList.add(new KeyValue("成交价", getString(R.string.price_format, PriceFormatter.formatPrice(detailInfo.price + detailInfo.fee))));
            infoList.add(new KeyValue("手续费", getString(R.string.price_format, PriceFormatter.formatPrice(detailInfo.fee))));
            infoList.add(new KeyValue("余额", getString(R.string.price_format, PriceFormatter.formatPrice(detailInfo.wallet))));
            infoList.add(new KeyValue("当前状态", "交易成功"));

            mRelativeTv.setText("查看订单详情>");
        } else if (detailInfo.type == 2) {            // 出账
            mSmallTitleTv.setText("出账金额");
            mIconV.setBackgroundResource(R.drawable.wallet_inwithdraw_icon);

            infoList.add(new KeyValue("余额", getString(R.string.price_format, PriceFormatter.formatPrice(detailInfo.wallet))));
            infoList.add(new KeyValue("提现人", detailInfo.name));
            infoList.add(new KeyValue("提现方式", "微信零钱"));
            infoList.add(new KeyValue("当前状态", textHelper.getStateText(detailInfo.state)));

            // Only a failed withdrawal (state 2) gets a reason row and keeps the link; for any
            // other state the link is hidden, which matches onClick acting only on state 2.
            if (detailInfo.state == 2) {            // 提现失败
                infoList.add(new KeyValue("失败原因", detailInfo.reason));
                mRelativeTv.setText("查看关联记录>");
            } else {
                mRelativeTv.setVisibility(View.GONE);
            }
        } else if (detailInfo.type == 3) {            // 退款
            mSmallTitleTv.setText("入账金额");
            mIconV.setBackgroundResource(R.drawable.wallet_money_back_icon);

            infoList.add(new KeyValue("余额", getString(R.string.price_format, PriceFormatter.formatPrice(detailInfo.wallet))));
            infoList.add(new KeyValue("当前状态", "交易成功"));

            mRelativeTv.setText("查看关联记录>");
        }

        // For any other type, only the order and time rows are shown, and the small title, icon
        // and link text are left as the layout defines them.
        showInfoList(infoList);
    }

    /**
     * 显示信息列表
     */
    private void showInfoList(ArrayList<KeyValue> infoList) {
        // Returns without clearing the container, so any rows already shown stay on screen.
        if (infoList == null || infoList.size() <= 0) {
            return;
        }
        // Clears old rows so that showing the record again does not append duplicates.
        mInfoContainer.removeAllViews();

        for (KeyValue kv : infoList) {
            // Inflates against the container only for layout params (attachToRoot false); the row
            // is added explicitly at the end of the loop.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_wallet_detail_info, mInfoContainer, false);
            TextView leftTv = view.findViewById(R.id.left_tv);
            TextView rightTv = view.findViewById(R.id.right_tv);

            leftTv.setText(kv.key);
            rightTv.setText(kv.value);

            // 状态为2或0时用红色显示
            if (kv.key.equals("当前状态")) {
                // The status row is coloured red when its text equals the formatter's text for
                // state 2 or state 0, so the match depends on text and not on the record's numeric
                // state.
                if (kv.value.equals(textHelper.getStateText(2)) || kv.value.equals(textHelper.getStateText(0))) {
                    rightTv.setTextColor(getResources().getColor(R.color.text_color_red));
                }
            }

            mInfoContainer.addView(view);
        }
    }

    /**************************************************************************************************************************
     * 网络请求
     *************************************************************************************************************************/
    private void requestDetailInfo() {
        AppLog.info(TAG, "----->requestDetailInfo");
        // The request tag ties this request to the activity's tag from getRequestTag.
        WalletDetailInfoParams params = new WalletDetailInfoParams(getRequestTag());
        params.detailId = detailId;

        // onSuccess receives a parsed response, and onError receives an error code
        // when the request itself fails.
        new CommonRequest<WalletDetailInfoResult>(mContext).requestWithCache(params, WalletDetailInfoResult.class, new ResponseListener<WalletDetailInfoResult>() {
            @Override
            public void onSuccess(WalletDetailInfoResult result) {
                // The loading pager is hidden on every outcome, before the status is checked.
                hideLoadingPager();
                // Status 1 means success. Any other status only shows the error for
                // result.errorCode and leaves detailInfo and the screen unchanged, without the
                // error view.
                if (result.status == 1) {
                    detailInfo = result.detailInfo;
                    showDetail();
                } else {
                    ErrorMessages.showError(mContext, result.errorCode);
                }
            }

            @Override
            public void onError(int errorCode) {
                AppLog.error(TAG, "----->onError: " + errorCode);
                hideLoadingPager();
                ErrorMessages.showError(mContext, errorCode);
                // The full error view is used only when the request itself fails.
                showErrorView();
            }
        });
    }

    /**
     * Wired to the related-record text through the view binding's click listener.
     */
    @OnClick(R.id.wallet_detail_info_relative_tv)
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.wallet_detail_info_relative_tv:
                if (detailInfo == null) {
                    return;
                }
                if (detailInfo.type == 1) {            // 入账
                    // For income, subType 1 opens the works order detail (passing true) and
                    // subType 2 opens the seller auction order, both by orderId; any other subType
                    // does nothing.
                    if (detailInfo.subType == 1) {
                        PageNavigator.getInstance().openWorksOrderDetail(mContext, detailInfo.orderId, true);
                    } else if (detailInfo.subType == 2) {
                        PageNavigator.getInstance().openSellerAuctionOrder(mContext, detailInfo.orderId);
                    }
                } else if (detailInfo.type == 2) {            // 出账
                    // This matches showDetail, which shows the link for a withdrawal only when it
                    // failed.
                    if (detailInfo.state == 2) {            // 提现失败，才能看关联记录
                        PageNavigator.getInstance().openWalletDetail(mContext, detailInfo.relativeId);
                    }
                } else if (detailInfo.type == 3) {            // 退款
                    // A refund always opens the related wallet record by relativeId.
                    PageNavigator.getInstance().openWalletDetail(mContext, detailInfo.relativeId);
                }
                break;
        }
    }

    /**
     * 监听Toolbar的返回键等等
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the screen and consumes the event; every other item goes to the superclass.
        int i = item.getItemId();
        if (i != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        finish();
        return true;
    }
}
