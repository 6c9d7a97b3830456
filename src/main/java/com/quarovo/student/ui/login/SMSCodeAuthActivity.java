package com.quarovo.student.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.ui.settings.inputphone.scene.InputPhoneScene;
import com.quarovo.student.ui.settings.inputphone.scene.RegisterScene;
import com.quarovo.student.ui.settings.inputphone.scene.SceneFactory;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.AuthCodeTimer;
import com.quarovo.student.utils.AppUtils;

/**
 * 输入短信验证码，提交给场景处理
 */
public class SMSCodeAuthActivity extends BaseActivity {

    @BindView(R.id.tool_bar_title) TextView mToolBarTitle;
    @BindView(R.id.tips_view) TextView mTipsView;
    @BindView(R.id.auth_code) EditText mAuthCodeEditText;
    @BindView(R.id.get_auth_code) TextView mGetAuthCodeView;
    @BindView(R.id.action_done) Button mBtnDone;

    private InputPhoneScene scene;
    private String phone;
    private AuthCodeTimer authCodeTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms_auth);
        ButterKnife.bind(this);
        setupScene();
    }

    private void setupScene() {
        Intent intent = getIntent();
        phone = intent.getStringExtra("phone");
        scene = SceneFactory.createScene(mContext, intent.getIntExtra("scene_type", -1), phone,
                intent.getStringExtra("code_session"));
        if (scene == null) {
            AppLog.error(TAG, "----->mScene null");
            finish();
            return;
        }
        // 注册时缓存的密码
        if (scene instanceof RegisterScene) {
            ((RegisterScene) scene).setPassword(intent.getStringExtra("set_password"));
        }

        initToolbar(R.id.toolbar);
        mToolBarTitle.setText(scene.getTitle());
        mTipsView.setText("验证码已发送至 " + phone);
        mBtnDone.setText(scene.getActionText());

        // 打开本页面时验证码刚发出，开始倒计时
        authCodeTimer = new AuthCodeTimer(mContext, mGetAuthCodeView);
        authCodeTimer.startCountdown();
    }

    @OnClick({R.id.get_auth_code, R.id.action_done})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.get_auth_code:
                scene.requestAuthCode(phone, false);
                authCodeTimer.startCountdown();
                break;
            case R.id.action_done:
                AppUtils.hideSoftInput(mContext, mAuthCodeEditText);
                String code = mAuthCodeEditText.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    mAuthCodeEditText.setError("请输入验证码");
                    return;
                }
                scene.submitAuthCode(code);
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

    @Override
    protected void onDestroy() {
        if (authCodeTimer != null) {
            authCodeTimer.cancel();
        }
        super.onDestroy();
    }
}
