/*
 * Password-reset screen: the user enters a phone number, asks for a verification code, then types
 * the code and a new password and submits. The three inputs' text-change streams feed a combined
 * validity stream that switches the buttons on and off. The phone stream also drives
 * PhoneTextAction. getAuthCode checks the number, starts the countdown and sends the code request.
 * submitReset checks each input and the stored codeSession before sending the encrypted password.
 * Both subscriptions and the timer are released in onDestroy.
 */
package com.quarovo.student.ui.login;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.quarovo.common.utils.AuthCodeCountDownTimer;
import com.quarovo.common.utils.CommonUtils;
import com.quarovo.common.utils.KeyboardUtils;
import com.quarovo.common.utils.LogUtils;
import com.quarovo.common.utils.SubscriptionUtils;
import com.quarovo.common.utils.ToastUtils;
import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.gsonbean.params.AuthCodeParams;
import com.quarovo.student.network.gsonbean.params.ResetPswParams;
import com.quarovo.student.network.gsonbean.result.AuthCodeResult;

import rx.Observable;
import rx.Subscription;

/**
 * 忘记密码
 */

public class ForgetPswActivity extends BaseActivity{
    /**
     * Package-private so the binder can assign them; they are null after onDestroy unbinds.
     */
    @Bind(R.id.toolbar_title) TextView mToolBarTitle;
    @Bind(R.id.input_username) EditText mPhoneNumEditText;
    @Bind(R.id.input_auth_code) EditText mAuthCodeEditText;
    @Bind(R.id.input_set_password) EditText mSetPswEditText;
    @Bind(R.id.btn_get_auth_code) TextView mBtnGetAuthCode;
    @Bind(R.id.psw_see_btn) ImageView mPswSeeBtn;
    @Bind(R.id.btn_reset) Button mBtnReset;

    /**
     * pswVisibilitySubscription holds the phone-text subscription from initViews and
     * authCodeTimerSubscription holds the form-validity one; onDestroy unsubscribes both.
     */
    private Subscription pswVisibilitySubscription, authCodeTimerSubscription;
    /**
     * Created in initViews; onDestroy cancels it without a null check, so initViews must have run.
     */
    AuthCodeCountDownTimer authCodeTimer;
    private Observable<CharSequence> phoneTextObservable, authCodeTextObservable, pswTextObservable;


    /**
     * phoneNum is taken from the input at click time, so the requests use the number as it was
     * when tapped.
     */
    String phoneNum, codeSession, encryptedPsw;
    private String authCode;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_psw);
        // Binding must come before initViews, which reads every bound field.
        ButterKnife.bind(this);

        initViews();
    }

    @Override public void onDestroy(){
        super.onDestroy();
        ButterKnife.unbind(this);
        SubscriptionUtils.unsubscribe(pswVisibilitySubscription);
        SubscriptionUtils.unsubscribe(authCodeTimerSubscription);
        authCodeTimer.cancel();
    }

    private void initViews(){
        initToolbar(R.id.toolbar);
        mToolBarTitle.setText(getString(R.string.forget_psw));

        // Both buttons start disabled; only the validity stream or the countdown timer enables
        // them later.
        mBtnReset.setEnabled(false);
        mBtnGetAuthCode.setEnabled(false);
        //创建 authCodeTimer，传入获取验证码按钮和手机号输入框
        authCodeTimer = new AuthCodeCountDownTimer(mContext, mBtnGetAuthCode, mPhoneNumEditText);
        // The password field's keyboard action is handled by PswEditorActionListener, which
        // receives this activity.
        mSetPswEditText.setOnEditorActionListener(new PswEditorActionListener(this));

        // 根据输入内容，设置"获取验证码"按钮和"重设密码"按钮的可用状态
        phoneTextObservable = RxTextView.textChanges(mPhoneNumEditText).skip(1);
        // textChanges emits the current text as soon as it is subscribed; skip(1) drops that first
        // value so only real edits count.
        authCodeTextObservable = RxTextView.textChanges(mAuthCodeEditText).skip(1);
        pswTextObservable = RxTextView.textChanges(mSetPswEditText).skip(1);
        setupButtonEnabling();

        PhoneTextAction phoneTextAction = new PhoneTextAction(this);
        // This is a second subscription to the phone stream, separate from the one inside
        // combineLatest.
        pswVisibilitySubscription = phoneTextObservable.subscribe(phoneTextAction);
    }

    /**
     * All three buttons share this handler, which picks the action by view id.
     */
    @OnClick({R.id.btn_get_auth_code, R.id.psw_see_btn, R.id.btn_reset})
    public void onClick(View view){
        switch(view.getId()){
            case R.id.btn_get_auth_code://获取验证码
                getAuthCode();
                break;
            case R.id.psw_see_btn:// 切换显示状态
                togglePswVisibility();
                break;
            case R.id.btn_reset:
                submitReset();
                break;
            default:
                break;
        }
    }

    /** 切换密码的显示状态 */
    private void togglePswVisibility(){
        // The button's selected state records whether the password is currently shown.
        if(mPswSeeBtn.isSelected()){
            mPswSeeBtn.setSelected(false);
            // 隐藏密码
            mSetPswEditText.setInputType(
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }else{
            mPswSeeBtn.setSelected(true);
            // 显示密码
            mSetPswEditText.setInputType(
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }

        // Changing the input type can move the cursor; with "abcd" typed, setSelection(4) puts it
        // after the last character.
        int textLength = mSetPswEditText.getText().toString().length();
        // 将光标移到最后一个字符之后
        mSetPswEditText.setSelection(textLength);
    }

    /** Should be called only once in {@link #onCreate(Bundle)} */
    private void setupButtonEnabling(){
        // combineLatest emits only after each source has emitted once, and skip(1) means that
        // happens only after all three fields have been edited; until then the buttons keep their
        // initial disabled state.
        Observable<Boolean> formValidObservable =
            Observable.combineLatest(phoneTextObservable, authCodeTextObservable,
                pswTextObservable, new FormValidationFunc(this));

        authCodeTimerSubscription = formValidObservable.subscribe(new ButtonEnableAction(this));
    }

    /** 获取验证码 */
    private void getAuthCode(){
        LogUtils.debug(TAG, "----->onclick get_auth_code");
        phoneNum = mPhoneNumEditText.getText().toString();
        // On an invalid number only a toast appears; the button stays enabled and no countdown
        // starts.
        if(!KeyboardUtils.isPhoneNumber(phoneNum)){
            ToastUtils.show(mContext, R.string.error_phone_number);
            return;
        }
        // Disabling before the countdown and request keeps a second tap from sending another code
        // request.
        mBtnGetAuthCode.setEnabled(false);
        authCodeTimer.startCountDown();

        requestAuthCode();
    }

    /** 重设密码 */
    final void submitReset(){
        KeyboardUtils.hideKeyboard(mContext, mPhoneNumEditText);
        phoneNum = mPhoneNumEditText.getText().toString();
        if(TextUtils.isEmpty(phoneNum)){
            ToastUtils.show(mContext, R.string.error_phone_number);
            return;
        }

        // A reset cannot be sent until codeSession holds a value.
        if(TextUtils.isEmpty(codeSession)){
            ToastUtils.show(mContext, R.string.login_authcode_session_null_error);
            return;
        }

        authCode = mAuthCodeEditText.getText().toString();
        if(TextUtils.isEmpty(authCode)){
            ToastUtils.show(mContext, R.string.authcode_is_necessary);
            return;
        }

        String psw = mSetPswEditText.getText().toString();
        if(TextUtils.isEmpty(psw)){
            ToastUtils.show(mContext, R.string.necessary_password);
            return;
        }
        // Only the encrypted form is kept in a field; the plain password stays local to this
        // method.
        encryptedPsw = CommonUtils.encrypt(psw);
        requestReset();
    }

    /** 请求验证码 */
    private void requestAuthCode(){
        AuthCodeParams params = new AuthCodeParams(getRequestTag());
        params.phoneNumber = phoneNum;
        params.type = 2;
        // The response goes to AuthCodeRequestCallback, which holds this activity.
        new CommonRequest<>(mContext).request(params, AuthCodeResult.class, new AuthCodeRequestCallback(this));
    }

    /** 请求重设密码 */
    private void requestReset(){
        ResetPswParams params = new ResetPswParams(getRequestTag());
        // The phone number is sent as the user name.
        params.userName = phoneNum;
        params.password = encryptedPsw;
        params.codeSession = codeSession;
        params.code = authCode;

        // requestCommon is used with no result class; ResetPswRequestCallback handles the outcome.
        new CommonRequest<>(mContext).requestCommon(params, new ResetPswRequestCallback(this));
    }

    @Override public boolean onOptionsItemSelected(MenuItem item){
        // The keyboard is hidden before finishing; the item still goes on to the superclass.
        if(item.getItemId() == android.R.id.home){
            KeyboardUtils.hideKeyboard(mContext, mAuthCodeEditText);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
