/*
 * Collects a new phone number and a verification code and sends them in a change-phone request. It
 * follows the same flow as the bind-phone screen: ChangePhoneNumberAction reacts to phone edits,
 * and ChangePhoneFormValidator and ChangePhoneFormAction see the latest text of both fields. The
 * get-code button validates the number and requests a code, and confirm checks the fields and
 * codeSession. The last step differs: confirm sends the number, code and session in one
 * ChangePhoneParams request without a progress dialog. Subscriptions and the timer are released in
 * onDestroy.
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
import com.quarovo.student.network.gsonbean.params.ChangePhoneParams;
import com.quarovo.student.network.gsonbean.result.AuthCodeResult;
import com.quarovo.student.network.gsonbean.result.CommonResult;

import rx.Observable;
import rx.Subscription;

public class ChangePhoneActivity extends BaseActivity {

    @Bind(R.id.toolbar_title)
    TextView mToolBarTitle;

    @Bind(R.id.bind_phone_activity_phone_edit)
    EditText mPhoneNumEditText;

    @Bind(R.id.bind_phone_activity_auth_edit)
    EditText mAuthCodeEditText;

    @Bind(R.id.bind_phone_activity_auth_btn)
    TextView mBtnGetAuthCode;

    @Bind(R.id.change_phone_activity_btn)
    Button mBtnConfirm;

    AuthCodeCountDownTimer authCodeTimer;

    private Subscription formSubscription;
    private Subscription phoneSubscription;

    private Observable<CharSequence> phoneObservable;
    private Observable<CharSequence> authCodeObservable;

    String phoneNumber;

    private String authCode;

    /**
     * Read here but never assigned in this class; a null or empty value makes onConfirmClicked ask
     * the user to get a code first.
     */
    String codeSession;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_phone_activity);
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        SubscriptionUtils.unsubscribe(phoneSubscription);
        SubscriptionUtils.unsubscribe(formSubscription);
        // Relies on initViews having created the timer.
        authCodeTimer.cancel();
    }

    private void initViews() {
        initToolbar(R.id.toolbar);
        mToolBarTitle.setText(getString(R.string.replace_phone));

        mBtnConfirm.setEnabled(false);

        mBtnGetAuthCode.setEnabled(false);
        authCodeTimer = new AuthCodeCountDownTimer(mContext, mBtnGetAuthCode, mPhoneNumEditText);
        mAuthCodeEditText.setOnEditorActionListener(new ChangePhoneEditorActionListener(this));

        // skip(1) drops the text that textChanges emits on subscription, so both subscribers see
        // only user edits.
        phoneObservable = RxTextView.textChanges(mPhoneNumEditText).skip(1);
        authCodeObservable = RxTextView.textChanges(mAuthCodeEditText).skip(1);
        bindFormValidation();

        ChangePhoneNumberAction phoneAction = new ChangePhoneNumberAction(this);
        phoneSubscription = phoneObservable.subscribe(phoneAction);
    }

    @OnClick({R.id.bind_phone_activity_auth_btn, R.id.change_phone_activity_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bind_phone_activity_auth_btn:
                onGetAuthCodeClicked();
                break;
            case R.id.change_phone_activity_btn:
                onConfirmClicked();
                break;
        }
    }

    private void bindFormValidation() {
        ChangePhoneFormValidator phoneFunc = new ChangePhoneFormValidator(this);

        ChangePhoneFormAction formAction = new ChangePhoneFormAction(this);
        // combineLatest stays silent until both fields have been edited, then emits the latest
        // pair on every edit.
        formSubscription = Observable.combineLatest(phoneObservable, authCodeObservable, phoneFunc)
                .subscribe(formAction);
    }

    private void onGetAuthCodeClicked() {
        LogUtils.debug(TAG, "----->onclick get_auth_code");
        phoneNumber = mPhoneNumEditText.getText().toString();
        if (!KeyboardUtils.isPhoneNumber(phoneNumber)) {
            ToastUtils.show(mContext, R.string.phone_valid_failed);
        } else {
            // The get-code button is disabled before the countdown starts and the request goes
            // out, so repeat taps send no further code requests in the meantime.
            mBtnGetAuthCode.setEnabled(false);
            authCodeTimer.startCountDown();
            requestAuthCode();
        }
    }

    final void onConfirmClicked() {
        KeyboardUtils.hideSoftInput(mContext, mPhoneNumEditText);
        phoneNumber = mPhoneNumEditText.getText().toString();
        // Checks run in the same order as on the bind-phone screen: empty phone, missing
        // codeSession, empty code. Each failure shows a toast and stops, and only complete input
        // reaches changePhone.
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.show(mContext, R.string.phone_valid_failed);
        } else if (TextUtils.isEmpty(codeSession)) {
            ToastUtils.show(mContext, R.string.login_need_get_auth_code_first);
        } else {
            authCode = mAuthCodeEditText.getText().toString();
            if (TextUtils.isEmpty(authCode)) {
                ToastUtils.show(mContext, R.string.auth_code_is_empty);
            } else {
                changePhone();
            }
        }
    }

    private void requestAuthCode() {
        AuthCodeParams params = new AuthCodeParams(getRequestTag());
        params.phoneNumber = phoneNumber;
        // Uses the same type value 3 as the bind-phone screen's code request.
        params.type = 3;
        new CommonRequest<>(mContext).sendRequest(params, AuthCodeResult.class, new ChangePhoneAuthCodeCallback(this));
    }

    /**
     * Unlike the bind-phone check, no type is set and no progress dialog is shown before sending;
     * the result goes to ChangePhoneSubmitCallback.
     */
    private void changePhone() {
        ChangePhoneParams params = new ChangePhoneParams(getRequestTag());
        params.userId = App.getInstance().getUser().getUserId();
        params.phone = phoneNumber;
        params.codeSession = codeSession;
        params.code = authCode;
        new CommonRequest<>(mContext).sendRequest(params, CommonResult.class, new ChangePhoneSubmitCallback(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // On the toolbar's home button, the keyboard is hidden from the code field and the screen
        // finishes; the item still goes to the superclass.
        if (item.getItemId() == android.R.id.home) {
            KeyboardUtils.hideSoftInput(mContext, mAuthCodeEditText);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
