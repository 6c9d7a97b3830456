/*
 * Collects the account holder's name and withdrawal password for the amount and WeChat account
 * chosen on the previous screen, then submits the withdrawal. initView reads openid, nickname,
 * portrait, optional real name and amount from the intent and shows them. inputWatcher keeps the
 * submit button enabled only while both fields hold non-blank text. On a successful response the
 * activity calls ActivityStack.finishPrevious, sends a local WITHDRAW_SUCCESS broadcast, opens the
 * success screen and finishes itself.
 */
package com.quarovo.student.ui.mine.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarovo.student.BroadcastHelper;
import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.base.ErrorMessages;
import com.quarovo.student.network.base.ResponseListener;
import com.quarovo.student.network.gsonbean.params.WalletWithdrawParams;
import com.quarovo.student.network.gsonbean.result.CommonResult;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.ActivityStack;
import com.quarovo.student.utils.EncryptUtils;
import com.quarovo.student.utils.ImageLoader2;
import com.quarovo.student.utils.PriceFormatter;

/**
 * Description: 提现密码输入
 */
public class WalletWithdrawInputPasswordActivity extends BaseActivity {

    @BindView(R.id.tool_bar_title)
    TextView mToolbarTitle;

    @BindView(R.id.wallet_withdraw_input_password_portrait_iv)
    ImageView mPortraitIv;
    @BindView(R.id.wallet_withdraw_input_password_nickname_iv)
    TextView mNickNameTv;
    @BindView(R.id.wallet_withdraw_input_password_price_iv)
    TextView mPriceTv;
    @BindView(R.id.wallet_withdraw_input_password_name_et)
    EditText mNameEt;
    @BindView(R.id.wallet_withdraw_input_password_password_et)
    EditText mPasswordEt;

    @BindView(R.id.wallet_withdraw_input_handle_btn)
    Button mHandleBtn;

    /**
     * Filled from the intent in initView; realName is overwritten with the typed name when
     * submitting.
     */
    private String openId;
    private String nickName;
    private String realName;
    private String portraitUrl;
    private long withdrawPrice;

    /**
     * Shared by both fields, so an edit in either one re-checks both.
     */
    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override public void afterTextChanged(Editable s) {
            // isCheckName is true when the name is blank, hence the negation below. Example: name
            // "abc" with password "   " keeps the button disabled, because the password trims to
            // empty.
            boolean isCheckName = TextUtils.isEmpty(mNameEt.getText().toString().trim());
            boolean isCheckPassword = !TextUtils.isEmpty(mPasswordEt.getText().toString().trim());

            mHandleBtn.setEnabled(!isCheckName && isCheckPassword);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createContentView(R.layout.activity_wallet_withdraw_input_password);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        initToolbar(R.id.toolbar);
        mToolbarTitle.setText(getString(R.string.wallet_withdraw_input_title));

        // Any extra may be absent: a missing withdraw_price shows as 0, and a missing real_name
        // leaves the name field editable.
        Intent intent = getIntent();
        openId = intent.getStringExtra("open_id");
        nickName = intent.getStringExtra("nick_name");
        realName = intent.getStringExtra("real_name");
        portraitUrl = intent.getStringExtra("portrait");
        withdrawPrice = intent.getLongExtra("withdraw_price", 0);

        ImageLoader2.Companion.getInstance().loadImage(mContext, portraitUrl, mPortraitIv);
        mNickNameTv.setText(nickName);
        mPriceTv.setText(getString(R.string.price_format, PriceFormatter.formatPrice(withdrawPrice)));

        // A name supplied by the server is filled in and locked against touch editing, and focus
        // moves to the password; otherwise the user types the name first.
        if (!TextUtils.isEmpty(realName)) {
            mNameEt.setText(realName);
            mNameEt.setFocusableInTouchMode(false);
            mPasswordEt.requestFocus();
        } else {
            mNameEt.requestFocus();
        }

        // The watchers are added after the prefill, so setText on the name does not run the check;
        // the button state first changes on an edit in either field.
        mNameEt.addTextChangedListener(inputWatcher);
        mPasswordEt.addTextChangedListener(inputWatcher);
    }

    /**
     * Sends one request with the trimmed name, the encrypted password, and the amount, openid and
     * nickname carried over from the previous screen.
     */
    private void submitWithdraw() {
        showProgressDialog(getString(R.string.submit_ing));
        // Stored back into realName so the success screen shows exactly the name that was
        // submitted.
        realName = mNameEt.getText().toString().trim();
        WalletWithdrawParams params = new WalletWithdrawParams(getRequestTag());
        params.openId = openId;
        params.nickName = nickName;
        params.realName = realName;
        params.withdrawPrice = withdrawPrice;
        // The password is encrypted untrimmed, while the watcher checked only its trimmed form.
        params.password = EncryptUtils.encrypt(mPasswordEt.getText().toString());
        CommonRequest<CommonResult> request = new CommonRequest<>(mContext);
        request.requestGetWithCallback(params, CommonResult.class,
                new ResponseListener<CommonResult>() {
                    @Override
                    public void onSuccess(CommonResult result) {
                        AppLog.info(TAG, "----->onResponse");
                        hideProgressDialog();
                        // Status 1 means accepted; any other status shows the message for the
                        // server's errorCode and leaves the user on this screen to retry.
                        if (result.status == 1) {
                            // The previous screen is finished and the broadcast sent before the
                            // success screen starts; finish then removes this form so back does
                            // not return to it.
                            ActivityStack.getInstance().finishPrevious();
                            BroadcastHelper.getInstance(mContext).sendLocalBroadcast("com.quarovo.student.WITHDRAW_SUCCESS");

                            Intent intent = new Intent(mContext, WalletWithdrawSuccessActivity.class);
                            intent.putExtra("withdraw_price", withdrawPrice);
                            intent.putExtra("nick_name", nickName);
                            intent.putExtra("real_name", realName);
                            startActivity(intent);

                            finish();
                        } else {
                            ErrorMessages.showError(mContext, result.errorCode);
                        }
                    }

                    @Override
                    public void onError(int errorCode) {
                        AppLog.info(TAG, "----->onError: " + errorCode);
                        hideProgressDialog();
                        // Transport errors use the same message lookup with the listener's error
                        // code.
                        ErrorMessages.showError(mContext, errorCode);
                    }
                });
    }

    @OnClick(R.id.wallet_withdraw_input_handle_btn)
    void onClick(View view) {
        if (view.getId() == R.id.wallet_withdraw_input_handle_btn) {
            submitWithdraw();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow closes the screen without submitting; other items go to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
