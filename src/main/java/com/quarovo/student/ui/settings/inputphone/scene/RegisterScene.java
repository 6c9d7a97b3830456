/*
 * Scene type 1. Besides the phone number, it holds a password that setPassword supplies.
 * requestAuthCode asks requestLoginCode for a code and only records the returned codeSession; it
 * ignores autoJump and never navigates. submitAuthCode packs phone, password, codeSession and code
 * into a Bundle for register. On success it auto-logs in through LoginUtils and acts on the three
 * PageListener callbacks: onPageSelected opens the complete-info page, onPageRemoved shows the
 * error for the given type, and onRefresh only hides the progress dialog.
 */
package com.quarovo.student.ui.settings.inputphone.scene;

import android.content.Context;
import android.os.Bundle;

import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.common.base.PageListener;
import com.quarovo.student.network.base.CommonResultListener;
import com.quarovo.student.network.base.ErrorMessages;
import com.quarovo.student.network.gsonbean.result.AuthCodeResult;
import com.quarovo.student.network.gsonbean.result.CommonResult;
import com.quarovo.student.network.utils.CommonRequestUtils;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.LoginUtils;
import com.quarovo.student.utils.PageNavigator;

/**
 * Description：注册页场景
 */

public class RegisterScene extends InputPhoneScene {

    private static final String TAG = "RegisterScene";

    private CommonRequestUtils requestUtils;

    /**
     * This is set only through setPassword. If that is not called before submitAuthCode, the
     * Bundle carries null for it.
     */
    private String password;


    public RegisterScene(Context context) {
        this(context, null, null);
    }


    public RegisterScene(Context context, String phone, String codeSession) {
        super(context, phone, codeSession);
        requestUtils = new CommonRequestUtils(context);
    }


    public void setPassword(String password) {
        this.password = password;
    }


    @Override public String getTips() {
        return null;
    }


    @Override public String getTitle() {
        return context.getString(R.string.register_title);
    }


    @Override public String getActionText() {
        return context.getString(R.string.action_register);
    }


    @Override
    public void requestAuthCode(String phone, boolean autoJump) {
        this.phone = phone;
        // autoJump is not used here. Success only stores the session, so this scene never opens
        // the SMS code page itself.
        requestUtils.requestLoginCode(this.phone, new CommonResultListener() {
            @Override
            public void onSuccess(CommonResult result) {
                onAuthCodeReceived((AuthCodeResult) result);
            }


            public void onAuthCodeReceived(AuthCodeResult result) {
                AppLog.info(RegisterScene.TAG, "----->onSuccess requestRegisterAuthCode codeSession: " + result.codeSession);
                // The inner listener writes to the outer scene's field, so submitRegister can read
                // it later.
                RegisterScene.this.codeSession = result.codeSession;
            }
        });
    }



    @Override public void submitAuthCode(String authCode) {
        submitRegister(authCode);
    }

    private void submitRegister(String authCode) {
        // The Bundle gathers values from the whole flow: phone and codeSession from
        // requestAuthCode, password from setPassword, and authCode from the caller.
        Bundle parameters = new Bundle();
        parameters.putString("phoneNumber", phone);
        parameters.putString("pswEncode", password);
        parameters.putString("codeSession", codeSession);
        parameters.putString("authCode", authCode);
        requestUtils.register(parameters, new CommonResultListener<CommonResult>() {
            @Override
            public void onSuccess(CommonResult result) {
                // Login is tried only after registration succeeds. No failure handler is given for
                // register here.
                loginAfterRegister();
            }
        });
    }

    private void loginAfterRegister() {
        AppLog.info(TAG, "----->autoLogin");
        // The tag string is passed to autoLogin unchanged.
        new LoginUtils(context).autoLogin("request_persist_tag", new PageListener(){
            @Override
            public void onPageSelected(int type) {
                AppLog.info(RegisterScene.TAG, "----->autoLogin onLoginSuccess");
                // The log text marks this callback as login success. The complete-info page opens
                // before the current page is finished.
                PageNavigator.getInstance().openCompleteInfo(context);
                if (context instanceof BaseActivity) {
                    ((BaseActivity)context).hideProgressDialog();
                    ((BaseActivity)context).finish();
                }
            }

            @Override
            public void onPageRemoved(int type) {
                AppLog.info(RegisterScene.TAG, "----->autoLogin onLoginFailed: " + type);
                // The dialog is hidden only when context is a BaseActivity, so other contexts get
                // the error message alone.
                if (context instanceof BaseActivity) {
                    ((BaseActivity)context).hideProgressDialog();
                }
                // The callback's type value is handed to ErrorMessages to choose the message
                // shown.
                ErrorMessages.showError(context, type);
            }


            @Override
            public void onRefresh() {
                // The cancel path shows no error and keeps the current page open.
                AppLog.info(RegisterScene.TAG, "----->autoLogin onLoginCancel");
                if (context instanceof BaseActivity) {
                    ((BaseActivity)context).hideProgressDialog();
                }
            }
        });
    }

    @Override public int getSceneType() {
        return 1;
    }


    @Override public boolean isPhoneRequired() {
        return false;
    }

}
