/*
 * Shows the result of a completed withdrawal: initView reads the nickname, real name and amount
 * that the password screen put in the intent and writes them into three text views. The bottom
 * button and the toolbar home arrow both just finish the activity.
 */
package com.quarovo.student.ui.mine.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.utils.PriceFormatter;

/**
 * Description: 提现成功
 */
public class WalletWithdrawSuccessActivity extends BaseActivity {

    @BindView(R.id.tool_bar_title)
    TextView mToolbarTitle;

    @BindView(R.id.wallet_withdraw_success_real_name_tv)
    TextView mNameTv;
    @BindView(R.id.wallet_withdraw_success_nick_name_tv)
    TextView mNickNameTv;
    @BindView(R.id.wallet_withdraw_success_price_tv)
    TextView mPriceTv;

    private String nickName;
    private String realName;
    private long withdrawPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createContentView(R.layout.activity_wallet_withdraw_success);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        initToolbar(R.id.toolbar);
        mToolbarTitle.setText(getString(R.string.wallet_withdraw_success_title));

        Intent intent = getIntent();
        nickName = intent.getStringExtra("nick_name");
        realName = intent.getStringExtra("real_name");
        // A missing withdraw_price shows as 0; it is read as a long to match the sender's
        // putExtra.
        withdrawPrice = intent.getLongExtra("withdraw_price", 0);

        mNameTv.setText(realName);
        mNickNameTv.setText(nickName);
        // Uses the same price_format string and PriceFormatter as the password screen, so both
        // show the amount the same way.
        mPriceTv.setText(getString(R.string.price_format, PriceFormatter.formatPrice(withdrawPrice)));
    }

    @OnClick(R.id.wallet_withdraw_success_handle_btn)
    void onClick(View view) {
        // The button only closes this screen; it returns no result.
        if (view.getId() == R.id.wallet_withdraw_success_handle_btn) {
            finish();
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
