package com.quarovo.student.ui.login;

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

import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.base.ErrorMessages;
import com.quarovo.student.network.base.ResponseListener;
import com.quarovo.student.network.gsonbean.params.ResetPswParams;
import com.quarovo.student.network.gsonbean.result.CommonResult;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.AppUtils;
import com.quarovo.student.utils.EncryptUtils;
import com.quarovo.student.utils.ToastUtils;

/**
 * 忘记密码：验证码通过后设置新密码
 */
public class ResetPswActivity extends BaseActivity {

    @BindView(R.id.tool_bar_title) TextView mToolBarTitle;
    @BindView(R.id.password) EditText mPasswordEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_psw);
        ButterKnife.bind(this);
        initToolbar(R.id.toolbar);
        mToolBarTitle.setText(R.string.forget_psw_title);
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
        requestResetPsw(password);
    }

    private void requestResetPsw(String password) {
        showProgressDialog();
        Intent intent = getIntent();
        ResetPswParams params = new ResetPswParams(getRequestTag());
        params.userName = intent.getStringExtra("phone");
        params.password = EncryptUtils.encrypt(password);
        params.codeSession = intent.getStringExtra("code_session");
        params.code = intent.getStringExtra("auth_code");
        new CommonRequest<CommonResult>(mContext).requestWithCache(params, CommonResult.class,
                new ResponseListener<CommonResult>() {
            @Override
            public void onSuccess(CommonResult result) {
                hideProgressDialog();
                if (result == null) {
                    ErrorMessages.showError(mContext, 997);
                } else if (result.status == 1) {
                    ToastUtils.show(mContext, "密码重置成功");
                    finish();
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

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
