/*
 * Shows the user's wallet balances and the entry point for a withdrawal. loadWalletData fetches
 * the usable, total and minimum-withdrawal amounts into fields, which updatePriceViews then
 * renders. The load runs on start, on a swipe refresh, and when a local WITHDRAW_SUCCESS broadcast
 * arrives. The withdraw button first checks for a bound phone, then opens
 * WalletWithdrawInputActivity with the amounts. The receiver registered in initViews is removed in
 * onDestroy.
 */
package com.quarovo.student.ui.mine.wallet;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarovo.student.App;
import com.quarovo.student.BroadcastHelper;
import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.base.ErrorMessages;
import com.quarovo.student.network.base.ResponseListener;
import com.quarovo.student.network.gsonbean.params.MyWalletParams;
import com.quarovo.student.network.gsonbean.result.MyWalletResult;
import com.quarovo.student.ui.auction.BindPhoneDialogFragment;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.PageNavigator;
import com.quarovo.student.utils.PriceFormatter;

public class MyWalletActivity extends BaseActivity {

    @BindView(R.id.tool_bar_title)
    TextView mToolbarTitle;
    @BindView(R.id.my_wallet_usable_price_tv)
    TextView mUsablePriceTv;
    @BindView(R.id.my_wallet_total_price_tv)
    TextView mTotalPriceTv;
    @BindView(R.id.my_wallet_tips_tv)
    TextView mTipsTv;
    @BindView(R.id.my_wallet_handle_btn)
    Button mHandleBtn;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mRefreshLayout;

    /**
     * Amounts are kept as the ints the server returns and are shown only through PriceFormatter.
     */
    private int mUsablePrice;
    private int mTotalPrice;
    private int mMinWithdrawPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createContentView(R.layout.activity_my_wallet);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        initToolbar(R.id.toolbar);
        mToolbarTitle.setText(getString(R.string.mine_wallet));

        mRefreshLayout.setOnRefreshListener(mRefreshListener);
        loadWalletData();

        BroadcastHelper.getInstance(mContext).registerLocalReceiver(mWithdrawReceiver, "com.quarovo.student.WITHDRAW_SUCCESS");
    }

    private void updatePriceViews() {
        mUsablePriceTv.setText(getString(R.string.price_format, PriceFormatter.format(mUsablePrice)));
        mTotalPriceTv.setText(getString(R.string.my_wallet_total_price, PriceFormatter.format(mTotalPrice)));
        // The button is enabled only when the usable amount is positive and at least the minimum.
        // For example, usable 500 with minimum 1000 disables it, and usable 0 with minimum 0 also
        // disables it because of the > 0 check.
        mHandleBtn.setEnabled(mUsablePrice > 0 && mUsablePrice >= mMinWithdrawPrice);
        String minWithdraw = getString(R.string.price_format, PriceFormatter.format(mMinWithdrawPrice));
        String tips = getString(R.string.my_wallet_tips, minWithdraw);
        // This finds the formatted minimum inside the tips text so only that part is coloured red;
        // indexOf uses its first occurrence.
        int start = tips.indexOf(minWithdraw);

        SpannableString content = new SpannableString(tips);
        ForegroundColorSpan grayColor = new ForegroundColorSpan(getResources().getColor(R.color.text_color_gray_dark));
        ForegroundColorSpan redColor = new ForegroundColorSpan(getResources().getColor(R.color.text_color_red));
        // The first five characters are coloured gray and the minimum amount red.
        content.setSpan(grayColor, 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setSpan(redColor, start, start + minWithdraw.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTipsTv.setText(content);
    }

    private void loadWalletData() {
        AppLog.info(TAG, "----->requestOfferAuctionList");
        MyWalletParams params = new MyWalletParams(getRequestTag());
        CommonRequest<MyWalletResult> request = new CommonRequest<>(mContext);
        request.requestWithCache(params, MyWalletResult.class, new ResponseListener<MyWalletResult>() {
            @Override
            public void onSuccess(MyWalletResult result) {
                hideLoadingPager();
                mRefreshLayout.setRefreshing(false);

                if (result.status == 1) {
                    mUsablePrice = result.usablePrice;
                    mTotalPrice = result.totalPrice;
                    mMinWithdrawPrice = result.minWithdrawPrice;
                    updatePriceViews();
                } else {
                    ErrorMessages.showError(mContext, result.errorCode);
                }
            }

            @Override
            public void onError(int error) {
                AppLog.error(TAG, "----->onError: " + error);
                hideLoadingPager();
                mRefreshLayout.setRefreshing(false);
                ErrorMessages.showError(mContext, error);
                // A failed load shows the error view even during a refresh, when balances are
                // already on screen.
                showErrorView();
            }
        });
    }

    @OnClick(R.id.my_wallet_handle_btn)
    void onClick(View view) {
        if (view.getId() == R.id.my_wallet_handle_btn) {
            // 先判断是否绑定手机 ，不绑定手机则弹出绑定手机弹框（类似拍卖页）
            if (!App.getInstance().getServiceManager().isPhoneBound()) {
                new BindPhoneDialogFragment().show(getSupportFragmentManager(), BindPhoneDialogFragment.TAG);
            } else {
                Intent i = new Intent(this, WalletWithdrawInputActivity.class);
                // 可用余额，最小提现额传至取现页使用
                i.putExtra("usable_price", mUsablePrice);
                // Both amounts are passed as int extras under these keys.
                i.putExtra("min_withdraw_price", mMinWithdrawPrice);
                startActivity(i);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_wallet, menu);
        // Returning true makes the inflated wallet menu appear.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            // Unlike the fallthrough below, true consumes the home event here, so super never sees
            // it.
            return true;
        }
        if (id == R.id.menu_wallet_detail) {
            PageNavigator.getInstance().openWalletDetailList(mContext);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // 移除取现返回广播
        BroadcastHelper.getInstance(mContext).unregisterLocalReceiver(mWithdrawReceiver);
        super.onDestroy();
    }

    private BroadcastReceiver mWithdrawReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Any action other than WITHDRAW_SUCCESS is ignored.
            if (action.equals("com.quarovo.student.WITHDRAW_SUCCESS")) {
                // The spinner is started by hand because the load is not triggered by a pull;
                // onSuccess and onError stop it.
                mRefreshLayout.setRefreshing(true);
                // 取现成功，需要刷新钱包信息
                loadWalletData();
            }
        }
    };

    /**
     * The wallet is not paged, so a refresh only reloads the data with no reset.
     */
    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            AppLog.info(TAG, "----->onRefresh");
            loadWalletData();
        }
    };

}
