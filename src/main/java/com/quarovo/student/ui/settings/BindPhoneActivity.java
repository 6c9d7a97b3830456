/*
 * Collects a phone number and a verification code for it. Text changes from the two fields feed
 * two subscriptions: BindPhoneNumberAction on phone edits, and a combineLatest of both fields
 * through BindPhoneFormValidator into BindPhoneFormAction. The get-code button validates the
 * number, starts the countdown and requests a code. The next button checks the fields and
 * codeSession, then sends the number, code and session to be checked. Both subscriptions and the
 * timer are released in onDestroy.
 */
package com.quarovo.student.ui.settings;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.quarovo.common.utils.AuthCodeCountDownTimer;
import com.quarovo.common.utils.KeyboardUtils;
import com.quarovo.common.utils.LogUtils;
import com.quarovo.common.utils.SubscriptionUtils;
import com.quarovo.common.utils.ToastUtils;
import com.quarovo.student.App;
import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.gsonbean.params.AuthCodeParams;
import com.quarovo.student.network.gsonbean.params.CheckCodeParams;
import com.quarovo.student.network.gsonbean.result.AuthCodeResult;
import com.quarovo.student.network.gsonbean.result.CommonResult;

import rx.Observable;
import rx.Subscription;

public class BindPhoneActivity extends BaseActivity {

    @Bind(R.id.toolbar_title)
    TextView mToolBarTitle;

    @Bind(R.id.bind_phone_activity_phone_edit)
    EditText mPhoneNumEditText;

    @Bind(R.id.bind_phone_activity_auth_edit)
    EditText mAuthCodeEditText;

    @Bind(R.id.bind_phone_activity_auth_btn)
    TextView mBtnGetAuthCode;

    @Bind(R.id.bind_phone_activity_btn)
    Button mBtnNext;

    /**
     * Created in initViews with the get-code button and the phone field, and started each time a
     * code is requested.
     */
    AuthCodeCountDownTimer authCodeTimer;

    private Subscription formSubscription;
    private Subscription phoneSubscription;
    private Observable<CharSequence> phoneObservable;
    private Observable<CharSequence> authCodeObservable;

    String phoneNumber;

    String authCode;

    /**
     * Never assigned in this class; onNextClicked treats a null or empty value as meaning no code
     * has been requested yet.
     */
    String codeSession;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bind_phone_activity);
        ButterKnife.bind(this);
        initViews();
    }

    /**
     * authCodeTimer.cancel() assumes initViews ran, since the timer is created there.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        SubscriptionUtils.unsubscribe(phoneSubscription);
        SubscriptionUtils.unsubscribe(formSubscription);
        authCodeTimer.cancel();
    }

    private void initViews() {
        initToolbar(R.id.toolbar);
        mToolBarTitle.setText(getString(R.string.setting_phone_num));

        // Both buttons start disabled, and this class itself never re-enables either one.
        mBtnNext.setEnabled(false);

        mBtnGetAuthCode.setEnabled(false);
        authCodeTimer = new AuthCodeCountDownTimer(mContext, mBtnGetAuthCode, mPhoneNumEditText);
        mAuthCodeEditText.setOnEditorActionListener(new BindPhoneEditorActionListener(this));

        // textChanges emits the current text as soon as it is subscribed, so skip(1) drops that
        // first value and only user edits reach the subscribers.
        phoneObservable = RxTextView.textChanges(mPhoneNumEditText).skip(1);
        authCodeObservable = RxTextView.textChanges(mAuthCodeEditText).skip(1);
        bindFormValidation();

        BindPhoneNumberAction phoneAction = new BindPhoneNumberAction(this);
        phoneSubscription = phoneObservable.subscribe(phoneAction);
    }

    @OnClick({R.id.bind_phone_activity_auth_btn, R.id.bind_phone_activity_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bind_phone_activity_auth_btn:
                onGetAuthCodeClicked();
                break;
            case R.id.bind_phone_activity_btn:
                onNextClicked();
                break;
        }
    }

    private void bindFormValidation() {
        BindPhoneFormValidator phoneFunc = new BindPhoneFormValidator(this);

        BindPhoneFormAction formAction = new BindPhoneFormAction(this);
        // combineLatest emits only after both fields have been edited at least once. After that it
        // emits on every edit of either field and passes the two latest texts to the validator.
        formSubscription = Observable.combineLatest(phoneObservable, authCodeObservable, phoneFunc)
                .subscribe(formAction);
    }

    private void onGetAuthCodeClicked() {
        LogUtils.debug(TAG, "----->onclick get_auth_code");
        phoneNumber = mPhoneNumEditText.getText().toString();
        // A failing number only shows a toast; the button state is unchanged and no request is
        // sent.
        if (!KeyboardUtils.isPhoneNumber(phoneNumber)) {
            ToastUtils.show(mContext, R.string.phone_valid_failed);
        } else {
            // Disabling the button before the countdown and request stops repeat taps from sending
            // more code requests in the meantime.
            mBtnGetAuthCode.setEnabled(false);
            authCodeTimer.startCountDown();
            requestAuthCode();
        }
    }

    final void onNextClicked() {
        KeyboardUtils.hideSoftInput(mContext, mPhoneNumEditText);
        phoneNumber = mPhoneNumEditText.getText().toString();
        // Checks run in order: empty phone, then missing codeSession, then empty code, and each
        // failure stops with its own toast. The code is sent for checking only when all three
        // pass.
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.show(mContext, R.string.phone_valid_failed);
        } else if (TextUtils.isEmpty(codeSession)) {
            ToastUtils.show(mContext, R.string.login_need_get_auth_code_first);
        } else {
            authCode = mAuthCodeEditText.getText().toString();
            if (TextUtils.isEmpty(authCode)) {
                ToastUtils.show(mContext, R.string.auth_code_is_empty);
            } else {
                checkAuthCode();
            }
        }
    }

    private void requestAuthCode() {
        AuthCodeParams params = new AuthCodeParams(getRequestTag());
        params.phoneNumber = phoneNumber;
        params.type = 3;
        new CommonRequest<>(mContext).sendRequest(params, AuthCodeResult.class, new BindPhoneAuthCodeCallback(this));
    }

    private void checkAuthCode() {
        // A progress dialog is shown before sending. The check carries the current user's id, type
        // 3, the phone, the entered code and codeSession.
        showProgressDialog(getString(R.string.checking_auth_code));
        CheckCodeParams params = new CheckCodeParams(getRequestTag());
        params.userId = App.getInstance().getUser().getUserId();
        params.type = 3;
        params.phone = phoneNumber;
        params.code = authCode;
        params.codeSession = codeSession;
        new CommonRequest<>(mContext).sendRequest(params, CommonResult.class, new BindPhoneCheckCodeCallback(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // On the toolbar's home button, hides the keyboard from the code field and finishes; the
        // item is still passed to the superclass.
        if (item.getItemId() == android.R.id.home) {
            KeyboardUtils.hideSoftInput(mContext, mAuthCodeEditText);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
