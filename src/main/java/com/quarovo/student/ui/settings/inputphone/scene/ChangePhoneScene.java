/*
 * Scene type 4. requestAuthCode stores the number, asks requestResetCode for a code, saves the
 * returned codeSession and, when autoJump is set, opens the SMS code page with type 4. Unlike the
 * other scenes here, submitAuthCode sends phone, codeSession and code to changePhone, and the
 * follow-up steps run only when that request succeeds. Those steps finish the previous activity,
 * show a success toast and finish the context activity. isPhoneRequired returns false, and the
 * bottom button uses the "done" label.
 */
package com.quarovo.student.ui.settings.inputphone.scene;

import android.content.Context;

import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.network.gsonbean.result.AuthCodeResult;
import com.quarovo.student.network.gsonbean.result.CommonResult;
import com.quarovo.student.network.utils.CommonRequestUtils;
import com.quarovo.student.utils.ActivityStack;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.PageNavigator;
import com.quarovo.student.utils.ToastUtils;

/**
 * Description：换绑手机
 */

public class ChangePhoneScene extends InputPhoneScene {

    private static final String TAG = "ChangePhoneScene";

    private CommonRequestUtils requestUtils;


    public ChangePhoneScene(Context context) {
        this(context, null, null);
    }


    public ChangePhoneScene(Context context, String phone, String codeSession) {
        super(context, phone, codeSession);
        requestUtils = new CommonRequestUtils(context);
    }


    @Override public String getTitle() {
        return context.getString(R.string.change_phone_title);
    }


    @Override public String getTips() {
        return context.getString(R.string.change_phone_tips);
    }


    @Override public String getActionText() {
        return context.getString(R.string.action_done);
    }


    @Override
    public void requestAuthCode(String phone, boolean autoJump) {
        this.phone = phone;
        // phone is saved first so that submitAuthCode later sends the same number that received
        // the code.
        requestUtils.requestResetCode(this.phone, result -> onAuthCodeReceived(autoJump, result));
    }


    private void onAuthCodeReceived(boolean autoJump, AuthCodeResult result) {
        AppLog.info(TAG, "----->onSuccess requestBindAuthCode codeSession: " + result.codeSession);
        this.codeSession = result.codeSession;
        if (autoJump) {
            PageNavigator.getInstance().openSmsCodeAuth(context, 4, phone, codeSession, null);
        }
    }


    @Override
    public void submitAuthCode(String authCode) {
        // This sends the phone and codeSession stored by requestAuthCode, or by the constructor.
        // If neither set them, they are null.
        requestUtils.changePhone(phone, codeSession, authCode, result -> onChangeSucceeded(result));
    }

    private void onChangeSucceeded(CommonResult result) {
        // Nothing here runs until changePhone succeeds.
        ActivityStack.getInstance().finishPrevious();
        ToastUtils.show(context, R.string.change_phone_success);
        if (context instanceof BaseActivity) {
            ((BaseActivity)context).finish();
        }
    }

    @Override public int getSceneType() {
        return 4;
    }


    @Override public boolean isPhoneRequired() {
        return false;
    }
}
