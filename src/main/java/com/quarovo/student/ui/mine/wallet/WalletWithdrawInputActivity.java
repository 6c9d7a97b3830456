/*
 * Collects a withdrawal amount, checks it against the balance and minimum passed in by the caller,
 * then runs a WeChat authorisation chain before opening the password screen. A click on the
 * enabled button calls startWechatLogin, whose reply comes back as a local broadcast to
 * WxLoginReceiver. The receiver starts fetchAccessToken, whose success calls fetchWechatUserInfo,
 * whose success calls fetchRealName, which ends in openPasswordPage whether it succeeds or fails.
 * The progress dialog is re-shown with new text at each step and hidden on each failure path. The
 * openId, nickName, portrait and realName fields are filled along the way and read by
 * openPasswordPage.
 */
package com.quarovo.student.ui.mine.wallet;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.quarovo.student.network.gsonbean.params.AcquireWithdrawRealNameParams;
import com.quarovo.student.network.gsonbean.params.GetTokenAndOpenIdParams;
import com.quarovo.student.network.gsonbean.params.WXGetUserInfoParams;
import com.quarovo.student.network.gsonbean.result.GetTokenAndOpenIdResult;
import com.quarovo.student.network.gsonbean.result.WXUserInfoResult;
import com.quarovo.student.network.gsonbean.result.WalletWithdrawGetNameResult;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.PriceFormatter;
import com.quarovo.student.utils.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Description: 提现输入
 */
public class WalletWithdrawInputActivity extends BaseActivity {

    @BindView(R.id.tool_bar_title)
    TextView mToolbarTitle;

    @BindView(R.id.wallet_withdraw_input_hint_tv)
    TextView mHintTv;
    @BindView(R.id.wallet_withdraw_input_input_et)
    EditText mInputEt;
    @BindView(R.id.wallet_withdraw_input_handle_btn)
    Button mHandleBtn;

    // 可用余额
    private int usablePrice;

    // 最小提现金额
    private int minWithdrawPrice;

    // 提现金额
    private long withdrawPrice;

    /**
     * Created and registered in registerWxApi during initView; startWechatLogin and
     * isWxAppSupported rely on it already being set.
     */
    private IWXAPI wxApi;

    /**
     * Set from the user-info response, not from the token response, then sent with the real-name
     * query and passed on to the password screen.
     */
    private String openId;
    private String nickName;
    private String realName;
    private String portrait;

    /**用于接收微信登录的返回*/
    private WxLoginReceiver loginReceiver = new WxLoginReceiver();

    /**
     * The layout must be set and ButterKnife bound before initView, since initView writes to the
     * bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createContentView(R.layout.activity_wallet_withdraw_input);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        initToolbar(R.id.toolbar);
        mToolbarTitle.setText(getString(R.string.wallet_withdraw_input_title));

        Intent intent = getIntent();
        // Both limits come from the caller's intent and a missing extra gives 0, so without
        // usable_price every positive amount fails the upper bound and the button stays disabled.
        usablePrice = intent.getIntExtra("usable_price", 0);
        minWithdrawPrice = intent.getIntExtra("min_withdraw_price", 0);
        mHintTv.setText(getString(R.string.wallet_withdraw_input_bottom_remind, PriceFormatter.formatPrice(usablePrice), PriceFormatter.formatPrice(minWithdrawPrice)));

        // Re-validates the whole field after every edit; the button is enabled only when the
        // parsed amount lies between the minimum and the usable balance, both ends included.
        mInputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override public void afterTextChanged(Editable s) {
                // Empty or whitespace-only input disables the button without trying to parse.
                if (TextUtils.isEmpty(mInputEt.getText().toString().trim())) {
                    mHandleBtn.setEnabled(false);
                } else {
                    try {
                        // The text is parsed as a float and converted by PriceFormatter.toCents
                        // before the range check. Example: with min_withdraw_price 100 and
                        // usable_price 5000, the converted value must land in 100..5000 for the
                        // button to enable.
                        withdrawPrice = PriceFormatter.toCents(Float.valueOf(mInputEt.getText().toString().trim()));
                        mHandleBtn.setEnabled(withdrawPrice >= minWithdrawPrice && withdrawPrice <= usablePrice);
                    } catch (Exception e) {
                        // Text that Float.valueOf cannot parse lands here and disables the button
                        // instead of letting the exception escape the watcher.
                        mHandleBtn.setEnabled(false);
                    }
                }
            }
        });

        // 限制最多两位小数
        mInputEt.setFilters(new InputFilter[] {new InputFilter() {
            // Runs before each edit is applied: returning null keeps the typed text, returning a
            // string replaces it.
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                       int dstart, int dend) {
                // A "." typed into an empty field becomes "0.", so the value never starts with a
                // bare point.
                if (source.equals(".") && dest.toString().length() == 0) {
                    return "0.";
                }
                // Once the existing text holds a point, the part from the point onward is
                // measured. ".34" has length 3, meaning two decimals are present, so the new input
                // is replaced by "" and dropped; typing "5" after "12.34" leaves "12.34".
                if (dest.toString().contains(".")) {
                    int index = dest.toString().indexOf(".");
                    int mlength = dest.toString().substring(index).length();
                    if (mlength == 3) {
                        return "";
                    }
                }
                return null;
            }
        }});

        /*
         * 注册到微信
         */
        registerWxApi();

        // 注册登录广播接收器
        registerLoginReceiver();
    }

    /**
     * 注册第三方登录授权的api
     */
    private void registerWxApi() {
        // Creates the API handle and registers the app id with WeChat; this has to happen before
        // sendReq or getWXAppSupportAPI is called.
        wxApi = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", true);
        // 将应用的appid注册到微信
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * 发起微信登录
     */
    private void startWechatLogin() {
        // If WeChat is missing or too old nothing is sent and no progress dialog appears, so the
        // user sees only the toast from isWxAppSupported.
        if (this.isWxAppSupported()) {
            AppLog.info(TAG, "----->loginWithWechat");
            showProgressDialog("请求授权");
            // The reply is not returned here; it arrives later as a broadcast handled by
            // WxLoginReceiver.
            SendAuth.Req req = new SendAuth.Req();
            // The scope asks for user-info access; the state string travels with the request.
            req.scope = "snsapi_userinfo";
            req.state = "exampleapp_android";
            //向微信发送请求
            wxApi.sendReq(req);
        }
    }

    /**
     * 判断手机是否安装了微信，并且是否支持api
     */
    private boolean isWxAppSupported() {
        AppLog.info(TAG, "----->checkWXAppSupport");
        try {
            // Reads the API level the installed WeChat supports and compares it with a fixed
            // minimum; at or above it the method returns true, below it a toast asks for an
            // update.
            int wxSdkVersion = wxApi.getWXAppSupportAPI();
            AppLog.info(TAG, "----->wxSdkVersion: " + Integer.toHexString(wxSdkVersion));
            if (wxSdkVersion >= 0x21020001) {
                return true;
            }
            AppLog.error(TAG, "----->Please install latest WeChat App");
            ToastUtils.show(mContext, R.string.wechat_error_hint);
        } catch (Exception e) {
            // An exception here is only printed, and false is returned without a toast.
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 拿授权码来换token和openid的方法
     * @param wxCode 授权码
     */
    private void fetchAccessToken(String wxCode) {
        // Exchanges the code from the login broadcast for an access token and openid; this request
        // uses a fixed tag string, while the later steps use getRequestTag.
        GetTokenAndOpenIdParams params =
                new GetTokenAndOpenIdParams("request_persist_tag");
        params.code = wxCode;
        CommonRequest<GetTokenAndOpenIdResult> request = new CommonRequest<>(mContext);
        request.requestGetWithCallback(params, GetTokenAndOpenIdResult.class,
                new ResponseListener<GetTokenAndOpenIdResult>() {
                    @Override
                    public void onSuccess(GetTokenAndOpenIdResult result) {
                        // A null result shows the shared error message for code 997 and stops the
                        // chain.
                        if (result == null) {
                            hideProgressDialog();
                            ErrorMessages.showError(mContext, 997);
                            return;
                        }

                        if (result.status == 1) {
                            // This local openId shadows the field; the field is assigned later
                            // from the user-info response.
                            String openId = result.openId;
                            String accessToken = result.accessToken;
                            AppLog.info(TAG, "----->openId: " + openId);
                            // The dialog stays up because the next step continues the chain.
                            fetchWechatUserInfo(openId, accessToken);
                        } else {
                            hideProgressDialog();
                            ToastUtils.showText(mContext, "授权失败");
                        }
                    }

                    // A network failure ends the chain with the same message as a non-success
                    // status.
                    @Override
                    public void onError(int errorCode) {
                        AppLog.info(TAG, "----->onError: " + errorCode);
                        hideProgressDialog();
                        ToastUtils.showText(mContext, "授权失败");
                    }
                });
    }

    /**
     * 获取微信用户信息的方法
     * @param openId open id
     * @param accessToken access token
     */
    private void fetchWechatUserInfo(String openId, String accessToken) {
        showProgressDialog(getString(R.string.third_login_get_user_info));
        WXGetUserInfoParams params = new WXGetUserInfoParams(getRequestTag());
        params.openId = openId;
        params.accessToken = accessToken;
        params.buildParams();
        CommonRequest<WXUserInfoResult> commonRequest = new CommonRequest<>(mContext);
        commonRequest.requestGetWithCallback(params, WXUserInfoResult.class,
                new ResponseListener<WXUserInfoResult>() {
                    @Override
                    public void onSuccess(WXUserInfoResult result) {
                        AppLog.info(TAG, "----->onResponse");
                        // Hidden before any check, so fetchRealName shows its own dialog.
                        hideProgressDialog();
                        if (result == null) {
                            ToastUtils.show(mContext, R.string.third_login_get_user_info_failed);
                            return;
                        }
                        // Qualified with the outer class because the field name matches this
                        // method's openId parameter.
                        WalletWithdrawInputActivity.this.openId = result.openid;
                        nickName = result.nickName;
                        portrait = result.portrait;
                        // An empty nickname counts as failure and stops the chain here.
                        if (!TextUtils.isEmpty(nickName)) {
                            fetchRealName();
                        } else {
                            AppLog.error(TAG, "----->authorName null");
                            ToastUtils.show(mContext, R.string.third_login_get_user_info_failed);
                        }
                    }

                    @Override
                    public void onError(int errorCode) {
                        AppLog.info(TAG, "----->onError: " + errorCode);
                        hideProgressDialog();
                        ToastUtils.show(mContext, R.string.third_login_get_user_info_failed);
                    }
                });
    }

    /**
     * Looks up a stored real name for the openid; its outcome never blocks the flow, since success
     * and error both go on to openPasswordPage.
     */
    private void fetchRealName() {
        showProgressDialog(getString(R.string.loading));
        AcquireWithdrawRealNameParams params = new AcquireWithdrawRealNameParams(getRequestTag());
        params.openId = openId;
        CommonRequest<WalletWithdrawGetNameResult> request = new CommonRequest<>(mContext);
        request.requestGetWithCallback(params, WalletWithdrawGetNameResult.class,
                new ResponseListener<WalletWithdrawGetNameResult>() {
                    @Override
                    public void onSuccess(WalletWithdrawGetNameResult result) {
                        AppLog.info(TAG, "----->onResponse");
                        hideProgressDialog();
                        // realName changes only on status 1; otherwise it keeps whatever value it
                        // already had.
                        if (result != null && result.status == 1) {
                            realName = result.realName;
                        }
                        openPasswordPage();
                    }

                    @Override
                    public void onError(int errorCode) {
                        AppLog.info(TAG, "----->onError: " + errorCode);
                        hideProgressDialog();
                        // On error the user still continues, just without a prefilled name.
                        openPasswordPage();
                    }
                });
    }

    /**
     * Hands everything gathered to the password screen; withdrawPrice goes as a long, matching
     * getLongExtra on the receiving side.
     */
    private void openPasswordPage() {
        Intent intent = new Intent(this, WalletWithdrawInputPasswordActivity.class);
        intent.putExtra("open_id", openId);
        intent.putExtra("withdraw_price", withdrawPrice);
        intent.putExtra("nick_name", nickName);
        intent.putExtra("portrait", portrait);
        // real_name is omitted when empty, and the password screen then leaves its name field
        // editable.
        if (!TextUtils.isEmpty(realName)) {
            intent.putExtra("real_name", realName);
        }
        startActivity(intent);
    }

    /**
     * 注册登录广播接收器
     */
    private void registerLoginReceiver() {
        // Paired with unregisterLoginReceiver in onDestroy; the action string must match the one
        // the login broadcast is sent with.
        BroadcastHelper.getInstance(mContext).registerLocalReceiver(loginReceiver,
                "com.quarovo.student.Intent.ACTION_WX_THIRD_LOGIN");
    }

    /**
     * 取消注册登录广播接收器
     */
    private void unregisterLoginReceiver() {
        // Failures while unregistering are printed and swallowed so onDestroy still reaches
        // super.onDestroy.
        try {
            if (null != loginReceiver) {
                BroadcastHelper.getInstance(mContext).unregisterLocalReceiver(loginReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reached only through the button, which the amount watcher enables only for an in-range
     * amount.
     */
    @OnClick(R.id.wallet_withdraw_input_handle_btn)
    void onClick(View view) {
        if (view.getId() == R.id.wallet_withdraw_input_handle_btn) {
            startWechatLogin();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow closes the screen; other items go to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Removes the login receiver before the base class tears the activity down.
        unregisterLoginReceiver();
        super.onDestroy();
    }

    /**
     * 登录广播接收器
     */
    class WxLoginReceiver extends BroadcastReceiver {

        public WxLoginReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            AppLog.info(TAG, "----->onReceive BROADCAST_MKD_WX_THIRD_LOGIN");
            if (null != intent) {
                // A missing login_result extra yields -2, which is handled like any other non-OK
                // result.
                int loginResult = intent.getIntExtra("login_result", -2);
                AppLog.info(TAG, "----->loginResult: " + loginResult);
                // Only ERR_OK continues with the code; any other result just hides the dialog
                // shown by startWechatLogin.
                if (loginResult == BaseResp.ErrCode.ERR_OK) {
                    String wxCode = intent.getStringExtra("wx_code");
                    //拿授权码来换token和openid
                    fetchAccessToken(wxCode);
                } else {
                    hideProgressDialog();
                }
            }
        }
    }
}
