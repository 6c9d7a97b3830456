/*
 * Scene type 2. requestAuthCode stores the number, asks requestRegisterCode for a code, saves the
 * returned codeSession and, when autoJump is set, opens the SMS code page with type 2.
 * submitAuthCode finishes the previous activity, opens the reset-password page with phone,
 * codeSession and code, then finishes the context activity when it is a BaseActivity. This scene
 * has no tips, and the button uses the "next" label.
 */
package com.quarovo.student.ui.settings.inputphone.scene;

import android.content.Context;

import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.network.gsonbean.result.AuthCodeResult;
import com.quarovo.student.network.utils.CommonRequestUtils;
import com.quarovo.student.utils.ActivityStack;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.PageNavigator;

/**
 * Description：忘记密码
 */

public class ForgotPswScene extends InputPhoneScene {

    private static final String TAG = "ForgotPswScene";

    private CommonRequestUtils requestUtils;


    public ForgotPswScene(Context context) {
        this(context, null, null);
    }


    public ForgotPswScene(Context context, String phone, String codeSession) {
        super(context, phone, codeSession);
        requestUtils = new CommonRequestUtils(context);
    }


    @Override public String getTitle() {
        return context.getString(R.string.forget_psw_title);
    }


    @Override public String getTips() {
        // With null tips, InputPhoneActivity leaves the tips view as the layout defines it.
        return null;
    }


    @Override public String getActionText() {
        return context.getString(R.string.action_next);
    }


    @Override
    public void requestAuthCode(String phone, boolean autoJump) {
        this.phone = phone;
        // This scene requests its code through requestRegisterCode, not requestResetCode.
        requestUtils.requestRegisterCode(this.phone, result -> onAuthCodeReceived(autoJump, result));
    }

    private void onAuthCodeReceived(boolean autoJump, AuthCodeResult result) {
        AppLog.info(TAG, "----->onSuccess requestForgotPswAuthCode codeSession: " + result.codeSession);
        this.codeSession = result.codeSession;
        if (autoJump) {
            PageNavigator.getInstance().openSmsCodeAuth(context, 2, phone, codeSession, null);
        }
    }


    @Override
    public void submitAuthCode(String authCode) {
        // The previous page closes before reset-password opens. The current page closes last.
        ActivityStack.getInstance().finishPrevious();
        PageNavigator.getInstance().openResetPassword(context, phone, codeSession, authCode);
        if (context instanceof BaseActivity) {
            ((BaseActivity)context).finish();
        }
    }


    @Override public int getSceneType() {
        return 2;
    }


    @Override public boolean isPhoneRequired() {
        return true;
    }
}
