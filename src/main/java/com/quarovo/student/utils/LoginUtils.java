/*
 * Drives sign-in and sign-out. autoLogin replays the last login stored in PrefsStore: a
 * third-party login with the saved open id (types 2 and 3), or a password login with the saved
 * credentials. Both paths build a request and pass it to doLogin. On success, doLogin stores the
 * session id and user info, runs a caller-specific save step, enables auto-login and reports the
 * sign-in; if the request fails while auto-login is on, the cached session is restored instead.
 * The logout methods combine disabling auto-login, clearing session data and closing or restarting
 * screens.
 */
package com.quarovo.student.utils;

import android.content.Context;
import android.text.TextUtils;

import com.quarovo.student.App;
import com.quarovo.student.R;
import com.quarovo.student.UserManager;
import com.quarovo.student.common.base.PageListener;
import com.quarovo.student.model.UserInfo;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.base.ResponseListener;
import com.quarovo.student.network.base.PostRequest;
import com.quarovo.student.network.gsonbean.params.LoginParams;
import com.quarovo.student.network.gsonbean.params.LoginThirdParams;
import com.quarovo.student.network.gsonbean.result.LoginResult;
import com.quarovo.student.network.gsonbean.result.QQUserInfoResult;
import com.quarovo.student.network.gsonbean.result.WXUserInfoResult;
import com.umeng.analytics.MobclickAgent;

import io.rong.imkit.RongIM;

public class LoginUtils {
    private static final String TAG = "LoginUtils";

    private Context context;

    public LoginUtils(Context context) {
        this.context = context;
    }

    /**
     * Defaults to true when the flag was never stored, so a fresh install counts as auto-login
     * enabled.
     */
    public boolean isAutoLoginEnabled() {
        return PrefsStore.getInstance(context).isAutoLogin();
    }

    /**
     * Results reach the caller through PageListener: onPageSelected with the login type on
     * success, onPageRemoved with an error code on failure, and onRefresh when nothing saved can
     * be replayed.
     */
    public void autoLogin(String tag, PageListener listener) {
        PrefsStore prefsStore = PrefsStore.getInstance(context);

        int lastLoginType = prefsStore.getLoginType();
        // 2: WeChat, 3: QQ
        if (lastLoginType == 2
                || lastLoginType == 3) {
            String lastOpenId = prefsStore.getOpenId();

            // Only the open id is replayed; with a null union id and no profile objects, no
            // nickname, portrait, sex or city is sent.
            loginThird(tag, lastOpenId, null, null, null, lastLoginType, listener);
        } else { //account
            String lastUserName = prefsStore.getUsername();
            String lastUserPassword = prefsStore.getPassword();
            if (!TextUtils.isEmpty(lastUserName) && !TextUtils.isEmpty(lastUserPassword)) {
                loginWithPassword(tag, lastUserName, lastUserPassword, listener);
            } else {
                // A missing username or password ends the attempt without a network call, and the
                // listener gets onRefresh instead of an error code.
                if (listener != null) {
                    listener.onRefresh();
                }
                AppLog.error(TAG, "----->lastUserName lastUserPassword error");
            }
        }
    }

    /**
     * Rebuilds the in-memory session from PrefsStore without contacting the server. The session id
     * is pushed to the holder even when it is the empty default. Returns true only when saved user
     * info exists and the UserManager is available.
     */
    public boolean restoreUserSession() {
        boolean ret = false;

        PrefsStore prefsStore = PrefsStore.getInstance(context);
        String sessionId = prefsStore.getSessionId();
        App.getInstance().getSessionHolder().setSessionId(sessionId);

        UserInfo userInfo = prefsStore.getUserInfo();
        if (userInfo != null) {
            UserManager userManager = App.getInstance().getServiceManager();
            if (userManager != null) {
                userManager.setUserInfo(userInfo);
                ret = true;
            }
        }

        return ret;
    }

    public void loginWithPassword(String tag, String userName, String pwd, PageListener listener) {
        LoginParams params = new LoginParams(tag);
        params.userName = userName;
        params.password = pwd;

        // The credentials are written only after the server accepts them, because doLogin runs the
        // callback only when status is 1.
        doLogin(params, listener, () -> {
            saveAccountInfo(userName, pwd);
        });
    }

    private void saveAccountInfo(String userName, String pwd) {
        AppLog.info(TAG, "----->CHANNEL_OFFICIAL onSaveAccountInfo: " + userName);

        PrefsStore prefsStore = PrefsStore.getInstance(context);

        prefsStore.saveCredentials(userName, pwd);
    }

    public void loginThird(String tag, String openId, String unionId, WXUserInfoResult wxUserInfo,
                           QQUserInfoResult qqUserInfo, int loginType, PageListener listener) {
        AppLog.info(TAG, "----->loginThird: " + loginType);

        PrefsStore prefsStore = PrefsStore.getInstance(context);

        if (!TextUtils.isEmpty(openId)) {
            LoginThirdParams params = new LoginThirdParams(tag);
            params.openId = openId;
            params.unionId = unionId;
            params.channel = loginType;
            if (loginType == 2) {
                if (wxUserInfo != null) {
                    params.nickName = wxUserInfo.nickName;
                    params.portrait = wxUserInfo.portrait;

                    // WeChat gender 1 maps to sex "1" and gender 2 maps to "0"; any other value
                    // leaves sex unset.
                    if (wxUserInfo.gender == 1) {
                        params.sex = String.valueOf(1);
                    } else if (wxUserInfo.gender == 2) {
                        params.sex = String.valueOf(0);
                    }
                }
            } else if (loginType == 3) {
                if (qqUserInfo != null) {
                    params.nickName = qqUserInfo.nickName;
                    params.portrait = qqUserInfo.portrait;

                    // QQ gender is matched as text against the first two entries of the localized
                    // gender list: a match on entry 0 gives sex "1" and a match on entry 1 gives
                    // "0".
                    String[] genderArr = context.getResources().getStringArray(R.array.edit_information_gender_list);
                    if (genderArr[0].equals(qqUserInfo.gender)) {
                        params.sex = String.valueOf(1);
                    } else if (genderArr[1].equals(qqUserInfo.gender)) {
                        params.sex = String.valueOf(0);
                    }

                    params.city = qqUserInfo.city;
                }
            }

            doLogin(params, listener, () -> saveThirdAccountInfo(loginType, openId, prefsStore));
        } else {
            if (listener != null) {
                listener.onRefresh();
            }

            AppLog.error(TAG, "----->openId null");
        }
    }

    private static void saveThirdAccountInfo(int loginType, String openId, PrefsStore prefsStore) {
        AppLog.info(TAG, "----->loginThird onSaveAccountInfo: " + loginType + ", " + openId);

        prefsStore.setLoginType(loginType);
        prefsStore.setOpenId(openId);
    }

    /**
     * Sends the request and routes the response. A null body reports 999, a missing UserManager
     * reports 997, and any status other than 1 reports the server's errorCode through
     * listener.onPageRemoved. Null params only log and never call the listener.
     */
    private void doLogin(PostRequest params, PageListener listener, SaveAccountCallback callback) {
        if (params != null) {
            CommonRequest repository = new CommonRequest(context);
            repository.requestWithCache(params, LoginResult.class,
                    new ResponseListener<LoginResult>() {
                        @Override
                        public void onSuccess(LoginResult data) {
                            AppLog.info(TAG, "----->login onResponse");

                            if (data == null) {
                                if (listener != null) {
                                    listener.onPageRemoved(999);
                                }
                            } else if (data.status == 1) {
                                UserManager userManager = App.getInstance().getServiceManager();
                                if (userManager != null) {
                                    // The session id goes to PrefsStore, for later
                                    // restoreUserSession calls, and to the in-memory holder used
                                    // by the current run.
                                    String sessionId = data.sessionId;
                                    PrefsStore prefsStore = PrefsStore.getInstance(context);
                                    prefsStore.setSessionId(sessionId);
                                    App.getInstance().getSessionHolder().setSessionId(sessionId);
                                    AppLog.info(TAG, "----->login set sessionId: " + sessionId);

                                    userManager.setUserInfo(data.userInfo);
                                    prefsStore.saveUserInfo(data.userInfo);

                                    // Runs after the user info is stored and before auto-login is
                                    // enabled, so the saved credentials or open id match the
                                    // session just written.
                                    callback.onSaveAccountInfo();

                                    // 记录登录成功的时间
                                    prefsStore.setAutoLogin(true);
                                    prefsStore.setLastLoginSuccessTime(System.currentTimeMillis());

                                    // 报告登录
                                    reportProfileSignIn(params, listener);
                                } else {
                                    AppLog.error(TAG, "----->userManager null");
                                    if (listener != null) {
                                        listener.onPageRemoved(997);
                                    }
                                }
                            } else {
                                if (listener != null) {
                                    listener.onPageRemoved(data.errorCode);
                                }
                            }
                        }

                        @Override
                        public void onError(int error) {
                            AppLog.error(TAG, "----->login onError: " + error);

                            // On a request error with auto-login on, a previously saved session
                            // counts as a successful login and is reported as one, so the caller
                            // gets onPageSelected instead of the error.
                            if (isAutoLoginEnabled()) {
                                if (restoreUserSession()) {
                                    reportProfileSignIn(params, listener);
                                    return;
                                }
                            }

                            if (listener != null) {
                                listener.onPageRemoved(error);
                            }
                        }
                    });
        } else {
            AppLog.error(TAG, "----->login params null");
        }
    }

    /**
     * Takes the login type from the request class: LoginThirdParams carries its channel, and
     * anything else counts as 1 (account). Types 3 and 2 sign in with a provider tag, all others
     * with the user id only; the listener then receives the type.
     */
    private void reportProfileSignIn(PostRequest params, PageListener listener) {
        App app = App.getInstance();
        UserManager userManager = app.getServiceManager();
        String userId = userManager.getUserId();
        int loginType;
        if (params instanceof LoginThirdParams) {
            loginType = ((LoginThirdParams) params).channel;
        } else {
            loginType = 1;
        }

        if (loginType == 3) {
            MobclickAgent.onProfileSignIn("QQ", userId);
        } else if (loginType == 2) {
            MobclickAgent.onProfileSignIn("WX", userId);
        } else {
            MobclickAgent.onProfileSignIn(userId);
        }

        if (listener != null) {
            listener.onPageSelected(loginType);
        }
    }


    /**
     * Resets the activity stack, clears the UserManager and signs off analytics. It leaves the
     * stored credentials, session id and auto-login flag untouched, so callers add any further
     * steps.
     */
    private void clearLoginData() {
        ActivityStack.getInstance().reset();

        App app = App.getInstance();
        //UserManager清空数据
        app.getServiceManager().clear();

        MobclickAgent.onProfileSignOff();
    }

    public void disableAutoLogin() {
        PrefsStore prefsStore = PrefsStore.getInstance(context);
        prefsStore.setAutoLogin(false);
    }

    /**
     * Keeps auto-login enabled, so the next start can sign in again with the saved identity.
     */
    public void logout2() {
        clearLoginData();
        ActivityStack.getInstance().finishAll();
    }

    /**
     * The only logout that also logs out of RongIM; afterwards it calls openStartClearTask.
     */
    public void logoutFully() {
        disableAutoLogin();

        clearLoginData();

        RongIM.getInstance().logout();

        PageNavigator.getInstance().openStartClearTask(context);
    }

    public void logoutAndDisableAutoLogin() {
        disableAutoLogin();

        clearLoginData();
        ActivityStack.getInstance().finishAll();
    }

    public void logoutAndClearCache() {
        disableAutoLogin();

        clearLoginData();
        PageNavigator.getInstance().openStartClearTask(context);
    }

    /**
     * Hook that doLogin runs after a successful login to persist whichever identity the request
     * used.
     */
    public interface SaveAccountCallback {
        void onSaveAccountInfo();
    }
}
