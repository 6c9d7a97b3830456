package com.quarovo.student.ui.settings;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.utils.PageNavigator;

/**
 * 账号与安全：绑定手机号、修改密码
 */
public class AccountSecurityActivity extends BaseActivity {

    @BindView(R.id.tool_bar_title) TextView mToolBarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_account_security);
        ButterKnife.bind(this);
        initToolbar(R.id.toolbar);
        mToolBarTitle.setText("账号与安全");
    }

    @OnClick({R.id.account_security_phone, R.id.account_security_password})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.account_security_phone:
                PageNavigator.getInstance().openBindPhone(mContext);
                break;
            case R.id.account_security_password:
                PageNavigator.getInstance().openModifyPassword(mContext);
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
