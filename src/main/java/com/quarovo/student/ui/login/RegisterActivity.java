package com.quarovo.student.ui.login;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.network.gsonbean.result.AuthCodeResult;
import com.quarovo.student.network.utils.CommonRequestUtils;
import com.quarovo.student.utils.AppUtils;
import com.quarovo.student.utils.EncryptUtils;
import com.quarovo.student.utils.PageNavigator;
import com.quarovo.student.utils.ToastUtils;

/**
 * 注册：输入手机号和密码，获取验证码后到验证码页面完成注册
 */
public class RegisterActivity extends BaseActivity {

    @BindView(R.id.tool_bar_title) TextView mToolBarTitle;
    @BindView(R.id.phone_number) EditText mPhoneNumEditText;
    @BindView(R.id.password) EditText mPasswordEditText;

    private String phone;
    private String password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        initToolbar(R.id.toolbar);
        mToolBarTitle.setText(R.string.register_title);
    }

    @OnClick({R.id.action_next, R.id.user_agreement_tv})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.action_next:
                submit();
                break;
            case R.id.user_agreement_tv:
                PageNavigator.getInstance().openUserAgreement(mContext);
                break;
        }
    }

    /**
     * 手机号和密码合法时请求注册验证码（类型1），成功后带上加密的密码打开验证码页面
     */
    private void submit() {
        AppUtils.hideSoftInput(mContext, mPhoneNumEditText);
        phone = mPhoneNumEditText.getText().toString().trim();
        if (!AppUtils.isPhoneNumber(phone)) {
            ToastUtils.show(mContext, R.string.prompt_phone);
            return;
        }
        password = mPasswordEditText.getText().toString().trim();
        if (password.length() < 6 || password.length() > 20) {
            ToastUtils.show(mContext, R.string.password_format_hint);
            return;
        }
        new CommonRequestUtils(mContext).requestLoginCode(phone, this::onAuthCodeReceived);
    }

    private void onAuthCodeReceived(AuthCodeResult result) {
        PageNavigator.getInstance().openSmsCodeAuth(mContext, 1, phone, result.codeSession,
                EncryptUtils.encrypt(password));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
