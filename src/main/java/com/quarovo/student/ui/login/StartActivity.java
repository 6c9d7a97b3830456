/*
 * Offers account login, registration, browsing without login, and third-party login through QQ or
 * WeChat. Both third-party paths are asynchronous chains ending in loginUtils.loginThird with
 * autoLoginListener, which on success opens the main screen and finishes this activity. QQ answers
 * arrive through IUiListener callbacks, including those passed on from onActivityResult, and the
 * openId and accessToken fields carry values from the login step to the union id request. WeChat
 * results come in as a local broadcast caught by WxLoginReceiver and then run through token and
 * user info requests. A progress dialog follows each step and is hidden by each failure or cancel
 * callback.
 */
package com.quarovo.student.ui.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.quarovo.student.BroadcastHelper;
import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.common.base.PageListener;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.base.ErrorMessages;
import com.quarovo.student.network.base.ResponseListener;
import com.quarovo.student.network.gsonbean.params.GetTokenAndOpenIdParams;
import com.quarovo.student.network.gsonbean.params.QQGetUnionIdParams;
import com.quarovo.student.network.gsonbean.params.WXGetUserInfoParams;
import com.quarovo.student.network.gsonbean.result.CommonResult;
import com.quarovo.student.network.gsonbean.result.GetTokenAndOpenIdResult;
import com.quarovo.student.network.gsonbean.result.QQLoginResult;
import com.quarovo.student.network.gsonbean.result.QQUserInfoResult;
import com.quarovo.student.network.gsonbean.result.WXUserInfoResult;
import com.quarovo.student.qq.QqApi;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.LoginUtils;
import com.quarovo.student.utils.PageNavigator;
import com.quarovo.student.utils.PrefsStore;
import com.quarovo.student.utils.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * 启动页
 */
public class StartActivity extends BaseActivity {

  private LoginUtils loginUtils;

  /**
   * Created in initLogin and set to null once a login succeeds; the QQ login, the profile fetch
   * and union id parsing all go through it.
   */
  private QqApi loginManager;

  /**
   * Filled in by the QQ login callback and read later by fetchUnionId; each field is overwritten
   * only when the callback supplies a non-empty value.
   */
  private String openId;
  private String accessToken;

  private IWXAPI wxApi;
  /**
   * Created with the activity so the same instance is registered in initLogin and unregistered in
   * onDestroy.
   */
  private WxLoginReceiver wxLoginReceiver = new WxLoginReceiver();

  /**
   * Shared end point of both third-party chains. Only the first callback leaves this screen; the
   * other two hide the progress dialog, and the failure one also shows a toast.
   */
  private PageListener autoLoginListener = new PageListener() {
    @Override
    public void onPageSelected(int selection) {
      AppLog.info(TAG, "----->autoLogin onLoginSuccess");
      hideProgressDialog();
      loginManager = null;
      // 打开主页
      PageNavigator.getInstance().openMainClearTask(mContext);
      finish();
    }

    @Override
    public void onPageRemoved(int selection) {
      AppLog.info(TAG, "----->autoLogin onLoginFailed: " + selection);
      hideProgressDialog();
      ToastUtils.show(mContext, R.string.login_failed);
    }

    @Override
    public void onRefresh() {
      AppLog.info(TAG, "----->autoLogin onLoginCancel");
      hideProgressDialog();
    }
  };

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_start);

    ButterKnife.bind(this);

    initLogin();
  }

  /**
   * The receiver is registered before any login button can be pressed, so a WeChat result
   * broadcast can already be caught.
   */
  private void initLogin() {
    registerLoginReceiver();
    loginUtils = new LoginUtils(mContext);
    PrefsStore.getInstance(mContext).markStarted();
    registerWxApi();
    loginManager = new QqApi(this);
  }

  @OnClick(value = {R.id.login_btn
      , R.id.register_btn
      , R.id.have_a_look
      , R.id.login_wechat
      , R.id.login_qq
  , R.id.user_agreement_tv
    , R.id.user_privacy_tv})
  public void onClick(View view) {
    // Browsing without login opens the main screen through openMainClearTask and finishes this
    // one; login and register open on top, so back returns here.
    switch (view.getId()) {
      case R.id.login_btn:
        PageNavigator.getInstance().openLogin(mContext);
        break;
      case R.id.register_btn:
        PageNavigator.getInstance().openRegister(mContext);
        break;
      case R.id.have_a_look:
        PageNavigator.getInstance().openMainClearTask(mContext);
        finish();
        break;
      case R.id.login_wechat:
        loginWithWechat();
        break;
      case R.id.login_qq:
        loginWithQQ();
        break;
      case R.id.user_agreement_tv:
        PageNavigator.getInstance().openUserAgreement(mContext);
        break;
      case R.id.user_privacy_tv:
        PageNavigator.getInstance().openPrivacyPolicy(mContext);
        break;
      default:
        break;
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    // The Up button closes this screen, and the item is still passed to the superclass.
    if (id == android.R.id.home) {
      finish();
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  protected void onDestroy() {
    // Unregistered before super.onDestroy so the receiver does not outlive the activity.
    unregisterLoginReceiver();
    super.onDestroy();
  }

  // ---start---QQ相关
  private void loginWithQQ() {
    AppLog.info(TAG, "----->loginWithQQ");
    showProgressDialog(getString(R.string.third_login_qq));
    // The SDK answers through qqLoginListener, either directly or through onActivityResult below.
    loginManager.login(qqLoginListener);
  }

  private IUiListener qqLoginListener = new IUiListener() {
    @Override
    public void onComplete(Object o) {
      AppLog.info(TAG, "----->QQLogin onComplete");
      try {
        // The SDK result is cast to JSONObject, turned back into text and parsed with Gson; a
        // wrong type or a parse failure falls into the catch, which ends the attempt with a toast.
        String jsonString = ((JSONObject) o).toString();
        Gson gson = new Gson();
        QQLoginResult result = gson.fromJson(jsonString, QQLoginResult.class);
        final String openId = result.openId;
        final String accessToken = result.accessToken;
        final String expireIn = result.expiresIn;
        if (!TextUtils.isEmpty(openId)) {
          StartActivity.this.openId = openId;
          loginManager.setOpenId(openId);
        }
        // The token is stored only when its expiry is present too, because setAccessToken takes
        // both. If either is missing, the accessToken field keeps its earlier value, null on a
        // first attempt, and fetchUnionId sends that.
        if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(expireIn)) {
          StartActivity.this.accessToken = accessToken;
          loginManager.setAccessToken(accessToken, expireIn);
        }
        AppLog.info(TAG, "----->qq openId: " + openId);
        // The token itself is never logged, only whether it is empty.
        AppLog.info(TAG, "----->qq accessToken: " + (TextUtils.isEmpty(accessToken) ? "empty" : "***"));
        AppLog.info(TAG, "----->qq expires: " + expireIn);
        // 获取授权用户资料
        getQQUserInfo();
      } catch (Exception e) {
        e.printStackTrace();
        hideProgressDialog();
        ToastUtils.show(mContext, R.string.login_failed);
      }
    }

    @Override
    public void onError(UiError uiError) {
      AppLog.error(TAG, "----->QQLogin onError");
      hideProgressDialog();
      ToastUtils.show(mContext, R.string.login_failed);
    }

    @Override
    public void onCancel() {
      AppLog.info(TAG, "----->QQLogin onCancel");
      hideProgressDialog();
    }
  };

  private void getQQUserInfo() {
    AppLog.info(TAG, "----->getQQUserInfo");
    showProgressDialog(getString(R.string.third_login_get_user_info));
    loginManager.fetchUserInfo(qqUserInfoListener);
  }

  private IUiListener qqUserInfoListener = new IUiListener() {
    @Override
    public void onComplete(Object o) {
      try {
        AppLog.info(TAG, "----->QQGetUserInfo onComplete: " + o);
        // The message switches to the logging-in text before the profile is parsed and passed to
        // fetchUnionId.
        showProgressDialog(getString(R.string.start_login_ing));
        JSONObject object = (JSONObject) o;
        String jsonString = object.toString();
        Gson gson = new Gson();
        QQUserInfoResult userInfo = gson.fromJson(jsonString, QQUserInfoResult.class);
        fetchUnionId(userInfo);
      } catch (Exception e) {
        e.printStackTrace();
        hideProgressDialog();
        ToastUtils.show(mContext, R.string.login_failed);
      }
    }

    @Override
    public void onError(UiError uiError) {
      AppLog.error(TAG, "----->QQGetUserInfo onError");
      hideProgressDialog();
      ToastUtils.show(mContext, R.string.login_failed);
    }

    @Override
    public void onCancel() {
      AppLog.info(TAG, "----->QQGetUserInfo onCancel");
      hideProgressDialog();
    }
  };

  /**
   * Third QQ step. A GET request carrying the stored access token returns a raw string, which
   * loginManager.parseUnionId turns into the union id. The login then uses the openId field, that
   * union id and the QQ profile, with null where the WeChat path passes its user info.
   */
  private void fetchUnionId(final QQUserInfoResult userInfo) {
    QQGetUnionIdParams params = new QQGetUnionIdParams(getRequestTag());
    params.accessToken = accessToken;
    // buildParams runs after the token is assigned, so the request is built from the current
    // value.
    params.buildParams();
    CommonRequest<CommonResult> request = new CommonRequest<>(mContext);
    request.requestGetString(params, new ResponseListener<String>() {
      @Override
      public void onSuccess(String s) {
        AppLog.info(TAG, "----->onResponse");
        final String unionId = loginManager.parseUnionId(s);
        loginUtils.loginThird(getRequestTag(),
            openId,
            unionId,
            null,
            userInfo,
            3,
            autoLoginListener);
      }

      @Override
      public void onError(int code) {
        AppLog.info(TAG, "----->onError: " + code);
        hideProgressDialog();
        ToastUtils.show(mContext, R.string.third_login_get_user_info_failed);
      }
    });
  }
  // ---end---QQ相关

  // ---start---微信相关
  private void registerWxApi() {
    // The same app id string is used both to create the API and to register the app.
    wxApi = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", true);
    wxApi.registerApp("YOUR_WECHAT_APP_ID");
  }

  /**
   * The request goes out only when the installed WeChat passes the version check. No reply is
   * handled here; WxLoginReceiver picks up the result broadcast that carries the code.
   */
  private void loginWithWechat() {
    if (checkWXAppSupport()) {
      AppLog.info(TAG, "----->loginWithWechat");
      showProgressDialog(getString(R.string.third_login_wechat));
      SendAuth.Req req = new SendAuth.Req();
      req.scope = "snsapi_userinfo";
      req.state = "app_android";
      wxApi.sendReq(req);
    }
  }

  private boolean checkWXAppSupport() {
    AppLog.info(TAG, "----->checkWXAppSupport");
    try {
      // Values below the fixed threshold get a hint toast and false, and any exception also
      // returns false, so no request and no progress dialog follow.
      int wxSdkVersion = wxApi.getWXAppSupportAPI();
      AppLog.info(TAG, "----->wxSdkVersion: " + Integer.toHexString(wxSdkVersion));
      if (wxSdkVersion < 553779201) {
        AppLog.error(TAG, "----->Please install latest WeChat App");
        ToastUtils.show(mContext, R.string.wechat_error_hint);
      } else {
        return true;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return false;
  }

  /**
   * Exchanges the authorization code for openId and accessToken. Only status 1 goes on to
   * requestWxUserInfo; a null result, another status or a network error hides the progress and
   * ends the attempt.
   */
  private void requestWxToken(final String code) {
    CommonRequest<GetTokenAndOpenIdResult> request = new CommonRequest<>(mContext);
    GetTokenAndOpenIdParams params = new GetTokenAndOpenIdParams("request_persist_tag");
    params.code = code;
    request.requestWithCache(params, GetTokenAndOpenIdResult.class, new ResponseListener<GetTokenAndOpenIdResult>() {
      @Override
      public void onSuccess(GetTokenAndOpenIdResult result) {
        if (result == null) {
          hideProgressDialog();
          ErrorMessages.showError(mContext, 997);
        } else if (result.status == 1) {
          final String openId = result.openId;
          final String accessToken = result.accessToken;
          AppLog.info(TAG, "----->openId: " + openId);
          requestWxUserInfo(openId, accessToken);
        } else {
          hideProgressDialog();
          ToastUtils.show(mContext, R.string.login_failed);
        }
      }

      @Override
      public void onError(int code) {
        AppLog.info(TAG, "----->onError: " + code);
        hideProgressDialog();
        ToastUtils.show(mContext, R.string.login_failed);
      }
    });
  }

  private void requestWxUserInfo(final String wxOpenId,
      final String accessToken) {
    showProgressDialog(getString(R.string.third_login_get_user_info));
    CommonRequest<WXUserInfoResult> request = new CommonRequest<>(mContext);
    WXGetUserInfoParams params = new WXGetUserInfoParams(getRequestTag());
    params.openId = wxOpenId;
    params.accessToken = accessToken;
    params.buildParams();
    // A non-empty nickname is taken as a usable profile. The login then passes the WeChat openId,
    // the union id from the profile and the whole result, with null where the QQ path passes its
    // profile.
    request.requestGetWithCallback(params, WXUserInfoResult.class, new ResponseListener<WXUserInfoResult>() {
      @Override
      public void onSuccess(WXUserInfoResult result) {
        AppLog.info(TAG, "----->onResponse");
        String authorName = result.nickName;
        String portrait = result.portrait;
        String unionId = result.unionid;
        if (!TextUtils.isEmpty(authorName)) {
          showProgressDialog(getString(R.string.start_login_ing));
          loginUtils.loginThird(getRequestTag(),
              wxOpenId,
              unionId,
              result,
              null,
              2,
              autoLoginListener);
        } else {
          AppLog.error(TAG, "----->authorName null");
          hideProgressDialog();
          ToastUtils.show(mContext, R.string.third_login_get_user_info_failed);
        }
      }

      @Override
      public void onError(int code) {
        AppLog.info(TAG, "----->onError: " + code);
        hideProgressDialog();
        ToastUtils.show(mContext, R.string.third_login_get_user_info_failed);
      }
    });
  }

  /**
   * Non-static inner class, so it can call this activity's request and dialog methods directly.
   */
  class WxLoginReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
      AppLog.info(TAG, "----->onReceive BROADCAST_MKD_WX_THIRD_LOGIN");
      if (intent != null) {
        // A missing extra defaults to -2, which, like any non-zero value, only hides the progress;
        // 0 means the code is read from wx_code.
        int loginResult = intent.getIntExtra("login_result", -2);
        AppLog.info(TAG, "----->loginResult: " + loginResult);
        if (loginResult == 0) {
          final String token = intent.getStringExtra("wx_code");
          requestWxToken(token);
        } else {
          hideProgressDialog();
        }
      }
    }
  }

  private void registerLoginReceiver() {
    BroadcastHelper.getInstance(mContext).registerLocalReceiver(wxLoginReceiver, "com.quarovo.student.Intent.ACTION_WX_THIRD_LOGIN");
  }

  private void unregisterLoginReceiver() {
    // Unregister failures are only printed, so onDestroy always reaches super.onDestroy.
    try {
      if (wxLoginReceiver != null) {
        BroadcastHelper.getInstance(mContext).unregisterLocalReceiver(wxLoginReceiver);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  // ---end---微信相关

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    AppLog.info(TAG, "----->requestCode: " + requestCode
        + ", resultCode: " + resultCode);
    // Only results with request code 11101 are handed to the Tencent SDK, which reports them to
    // qqLoginListener.
    if (requestCode == 11101) {
      Tencent.onActivityResultData(requestCode, resultCode, data, qqLoginListener);
    }
  }
}
