/*
 * Scene type 3. requestAuthCode stores the number and asks requestResetCode for a code. On success
 * it saves the returned codeSession and, when autoJump is set, opens the SMS code page with type 3
 * and that session. submitAuthCode makes no network call: it finishes the previous activity, opens
 * the set-password page with phone, codeSession and code, then finishes the context activity. The
 * title and tips come from string resources, and there is no action text.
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
 * Description：绑定手机
 */

public class BindPhoneScene extends InputPhoneScene {

    private static final String TAG = "BindPhoneScene";

    private CommonRequestUtils requestUtils;


    public BindPhoneScene(Context context) {
        this(context, null, null);
    }


    public BindPhoneScene(Context context, String phone, String codeSession) {
        super(context, phone, codeSession);
        requestUtils = new CommonRequestUtils(context);
    }


    @Override public String getTitle() {
        return context.getString(R.string.bind_phone_title);
    }


    @Override public String getTips() {
        return context.getString(R.string.bind_phone_tips);
    }


    /**
     * There is no bottom-button label for this scene.
     */
    @Override public String getActionText() {
        return null;
    }


    @Override
    public void requestAuthCode(String phone, boolean autoJump) {
        this.phone = phone;
        // phone is stored before the request, so both the callback and a later submitAuthCode use
        // this number.
        requestUtils.requestResetCode(this.phone, result -> onAuthCodeReceived(autoJump, result));
    }

    private void onAuthCodeReceived(boolean autoJump, AuthCodeResult result) {
        AppLog.info(TAG, "----->onSuccess requestBindAuthCode codeSession: " + result.codeSession);
        this.codeSession = result.codeSession;
        if (autoJump) {
            // codeSession here is the value stored on the line above.
            PageNavigator.getInstance().openSmsCodeAuth(context, 3, phone, codeSession, null);
        }
    }


    @Override
    public void submitAuthCode(String authCode) {
        // The order is: close the previous page, open set-password, then close the current page.
        // The last step happens only when context is a BaseActivity.
        ActivityStack.getInstance().finishPrevious();
        PageNavigator.getInstance().openSetPassword(context, phone, codeSession, authCode);
        if (context instanceof BaseActivity) {
            ((BaseActivity)context).finish();
        }
    }


    @Override public int getSceneType() {
        return 3;
    }


    @Override public boolean isPhoneRequired() {
        return true;
    }
}
