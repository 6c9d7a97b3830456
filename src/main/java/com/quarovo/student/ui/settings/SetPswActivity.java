package com.quarovo.student.ui.settings;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarovo.student.App;
import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.base.ErrorMessages;
import com.quarovo.student.network.base.ResponseListener;
import com.quarovo.student.network.gsonbean.params.BindPhoneParams;
import com.quarovo.student.network.gsonbean.result.CommonResult;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.AppUtils;
import com.quarovo.student.utils.EncryptUtils;
import com.quarovo.student.utils.PrefsStore;
import com.quarovo.student.utils.ToastUtils;

/**
 * 绑定手机号：验证码通过后设置登录密码并提交绑定
 */
public class SetPswActivity extends BaseActivity {

    @BindView(R.id.tool_bar_title) TextView mToolBarTitle;
    @BindView(R.id.password) EditText mPasswordEditText;

    private String phone;
    private String encryptedPsw;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_psw);
        ButterKnife.bind(this);
        initToolbar(R.id.toolbar);
        mToolBarTitle.setText(R.string.bind_phone_title);
    }

    @OnClick(R.id.action_confirm)
    void onClick(View view) {
        AppUtils.hideSoftInput(mContext, mPasswordEditText);
        String password = mPasswordEditText.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            ToastUtils.show(mContext, R.string.prompt_new_psw);
            return;
        }
        if (password.length() < 6 || password.length() > 20) {
            ToastUtils.show(mContext, R.string.password_format_hint);
            return;
        }
        encryptedPsw = EncryptUtils.encrypt(password);
        requestBindPhone();
    }

    private void requestBindPhone() {
        showProgressDialog();
        Intent intent = getIntent();
        phone = intent.getStringExtra("phone_number");
        BindPhoneParams params = new BindPhoneParams(getRequestTag());
        params.userId = App.getInstance().getServiceManager().getUserId();
        params.phone = phone;
        params.codeSession = intent.getStringExtra("sms_code_session");
        params.code = intent.getStringExtra("sms_code");
        params.password = encryptedPsw;
        // 验证码类型3：绑定手机号
        params.type = 3;
        new CommonRequest<CommonResult>(mContext).requestWithCache(params, CommonResult.class,
                new ResponseListener<CommonResult>() {
            @Override
            public void onSuccess(CommonResult result) {
                hideProgressDialog();
                if (result == null) {
                    ErrorMessages.showError(mContext, 997);
                } else if (result.status == 1) {
                    onBindSuccess();
                } else {
                    ErrorMessages.showError(mContext, result.errorCode);
                }
            }

            @Override
            public void onError(int code) {
                AppLog.error(TAG, "----->onError: " + code);
                hideProgressDialog();
                ErrorMessages.showError(mContext, code);
            }
        });
    }

    /**
     * 保存手机号，之后可以用手机号和密码登录
     */
    private void onBindSuccess() {
        App.getInstance().getServiceManager().savePhone(phone);
        PrefsStore store = PrefsStore.getInstance(mContext);
        store.setUsername(phone);
        store.setPassword(encryptedPsw);
        ToastUtils.show(mContext, "绑定成功");
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
