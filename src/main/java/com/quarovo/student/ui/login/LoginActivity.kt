/*
 * Runs the login screen: phone-and-password login plus QQ and WeChat third-party login, and each
 * success opens the main page with the task cleared. Text-change streams from both fields are
 * combined so the login button follows the AppUtils.isValid result. QQ login chains SDK login,
 * user-info fetch, a union-id request and LoginUtils.loginThird, keeping the QQ token and openId
 * in fields between steps. WeChat login sends an auth request, gets the code back through a local
 * broadcast, then exchanges it for token and openId, fetches user info and calls loginThird.
 * onDestroy unregisters the receiver and disposes the validation subscription.
 */
package com.quarovo.student.ui.login

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import com.jakewharton.rxbinding3.widget.textChanges
import com.google.gson.Gson
import com.quarovo.student.BroadcastHelper
import com.quarovo.student.R
import com.quarovo.student.base.BaseActivity
import com.quarovo.student.common.base.LoginCallback
import com.quarovo.student.databinding.ActivityLoginBinding
import com.quarovo.student.network.base.CommonRequest
import com.quarovo.student.network.base.ErrorMessages
import com.quarovo.student.network.base.ResponseListener
import com.quarovo.student.network.gsonbean.params.GetTokenAndOpenIdParams
import com.quarovo.student.network.gsonbean.params.QQGetUnionIdParams
import com.quarovo.student.network.gsonbean.params.WXGetUserInfoParams
import com.quarovo.student.network.gsonbean.result.CommonResult
import com.quarovo.student.network.gsonbean.result.GetTokenAndOpenIdResult
import com.quarovo.student.network.gsonbean.result.QQLoginResult
import com.quarovo.student.network.gsonbean.result.QQUserInfoResult
import com.quarovo.student.network.gsonbean.result.WXUserInfoResult
import com.quarovo.student.qqapi.QQApi
import com.quarovo.student.utils.AppLog
import com.quarovo.student.utils.AppUtils
import com.quarovo.student.utils.Disposables
import com.quarovo.student.utils.EncryptUtils
import com.quarovo.student.utils.LoginUtils
import com.quarovo.student.utils.PageNavigator
import com.quarovo.student.utils.PrefsStore
import com.quarovo.student.utils.ToastUtils
import com.tencent.connect.common.Constants
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import org.json.JSONObject

/**
 * Activity作用：输入手机号和密码，登录。
 */
class LoginActivity : BaseActivity(), View.OnClickListener {
    /**
     * Set in onCreate before init runs, so every view access in init and the callbacks depends on
     * onCreate having inflated it first.
     */
    private lateinit var mBinding: ActivityLoginBinding
    /**
     * Built in init with skip(1), and must be set before combineLatestEvents reads it.
     */
    private var mPhoneNumChangeObservable: Observable<CharSequence>? = null
    private var mPasswordChangeObservable: Observable<CharSequence>? = null
    /**
     * Holds the form-validation subscription handed over in onSubscribe, so onDestroy can dispose
     * it.
     */
    private var mDisposable: Disposable? = null
    /**
     * Written only by checkInput; requestLogin reads the text fields again rather than these
     * values.
     */
    private var mAccount: String? = null
    private var mPassword: String? = null
    /**
     * Created in registerToWeChat during init and used with !! afterwards, so it must not be
     * reached before init.
     */
    private var mWXApi: IWXAPI? = null
    /**
     * Kept as one instance so that exactly the object registered in init is the one unregistered
     * in onDestroy.
     */
    private val mWxLoginReceiver = WxLoginBroadcastReceiver()
    private var mQQApi: QQApi? = null
    /**
     * Used by both third-party login paths; password login builds its own LoginUtils instead.
     */
    private var mLoginUtils: LoginUtils? = null
    /**
     * Set by the QQ login callback only when the SDK returns a non-empty value, then read later by
     * getQQUnionId; if that value was empty it stays at its earlier value or null.
     */
    private var mQQToken: String? = null
    private var mQQOpenId: String? = null

    /**
     * The binding is inflated and set as content before init because init attaches listeners to
     * its views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        init()
    }

    /**
     * Receiver removal and disposal come before super.onDestroy, so no broadcast or text event
     * reaches the activity after it is torn down.
     */
    override fun onDestroy() {
        unregisterWxBroadcast()
        Disposables.dispose(mDisposable)

        super.onDestroy()
    }

    /**
     * Order matters: the validation stream subscribes in step 4 before the stored account is
     * filled in step 5, so that fill counts as a phone-field change and reaches combineLatest.
     */
    private fun init() {
        initToolbar(R.id.toolbar)

        registerWxBroadcast()
        mLoginUtils = LoginUtils(mContext)
        registerToWeChat()
        mQQApi = QQApi(this)

        //1.监听手机号输入框的文本变化，跳过初始值
        mPhoneNumChangeObservable = mBinding.phoneNumber.textChanges().skip(1)

        //2.监听密码输入框的文本变化，跳过初始值
        mPasswordChangeObservable = mBinding.password.textChanges().skip(1)

        //3.监听IME的EditorAction事件，点击IME登录按钮的时候
        mBinding.password.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                AppLog.info(TAG, "----->IME_ACTION_DONE")
                // The IME path validates with toasts, while the login button path calls
                // attemptLogin directly and relies on the button being enabled only when the form
                // was judged valid.
                if (checkInput()) {
                    //尝试登录
                    attemptLogin()
                }
                // Returning true marks the DONE action as handled even when checkInput fails.
                return@setOnEditorActionListener true
            }
            // Any other action returns false, leaving it to the default editor handling.
            return@setOnEditorActionListener false
        }

        //4.组合监听手机号输入框和密码输入，两框都满足条件的时候才enable登录按钮，用于控制登录按钮状态
        combineLatestEvents()

        //5.初次启动，用户欲登录，将上次登录成功的账号填充即可
        val account = PrefsStore.getInstance(mContext).username
        // Only a non-empty stored username is filled in; the cursor is then put after its last
        // character.
        if (!TextUtils.isEmpty(account)) {
            mBinding.phoneNumber.setText(account)
            mBinding.phoneNumber.setSelection(mBinding.phoneNumber.text.toString().length)
        }

        // Inside apply, this is the binding, so the activity is named with this@LoginActivity to
        // pass it as the click listener.
        mBinding.apply {
            //6.显示密码开关
            pswSeeSwitch.setOnClickListener(this@LoginActivity)

            //7.登录按钮
            loginBtn.setOnClickListener(this@LoginActivity)

            //8.快速注册按钮
            fastRegister.setOnClickListener(this@LoginActivity)

            //9.忘记密码
            forgotPassword.setOnClickListener(this@LoginActivity)

            //10.QQ登录
            loginQq.setOnClickListener(this@LoginActivity)

            //11.微信登录
            loginWechat.setOnClickListener(this@LoginActivity)

            //12.随便看看
            haveALook.setOnClickListener(this@LoginActivity)
        }
    }

    /**
     * Dispatches by view id; a null view matches no branch and does nothing.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.psw_see_switch -> passwordToggleSwitch()
            R.id.login_btn -> attemptLogin()
            R.id.fast_register -> PageNavigator.getInstance().openRegister(mContext)
            R.id.forgot_password -> PageNavigator.getInstance().openPhoneInputForVerify(mContext)
            R.id.login_qq -> loginWithQQ()
            R.id.login_wechat -> loginWithWechat()
            // Browsing without login opens the main page with the task cleared and closes this
            // screen.
            R.id.have_a_look -> {
                PageNavigator.getInstance().openMainClearTask(mContext)
                finish()
            }
        }
    }

    /**
     * Home closes the screen, but the result still comes from the superclass, so the event is not
     * reported as consumed here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The switch's selected state tracks visibility: selected means the password is shown as plain
     * text, unselected means it is masked.
     */
    private fun passwordToggleSwitch() {
        if (mBinding.pswSeeSwitch.isSelected) {
            mBinding.pswSeeSwitch.isSelected = false
            mBinding.password.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        } else {
            mBinding.pswSeeSwitch.isSelected = true
            mBinding.password.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        }

        //Ensure that the text field always remains at the end.
        mBinding.password.setSelection(mBinding.password.text.toString().length)
    }

    /**
     * combines streams emitted by the edittext fields into a single stream
     * that returns a combined result of the latest output from two streams.
     */
    private fun combineLatestEvents() {
        AppLog.info(TAG, "----->combineLatestEvents")
        // combineLatest emits only once each source has emitted at least once; with the initial
        // values skipped, both fields must change (or be prefilled) after subscribing. Typing only
        // in the phone field produces no emission, and the button keeps whatever state it already
        // had.
        val loginEvents = Observable.combineLatest<CharSequence, CharSequence, Boolean>(mPhoneNumChangeObservable,
                mPasswordChangeObservable, FormValidator)

        // Each emitted Boolean is written straight to the login button's enabled state.
        loginEvents.subscribe(object : Observer<Boolean> {
            override fun onNext(aBoolean: Boolean) {
                AppLog.info(TAG, "----->onNext: $aBoolean")
                mBinding.loginBtn.isEnabled = aBoolean
            }

            override fun onSubscribe(disposable: Disposable) {
                mDisposable = disposable
            }

            override fun onComplete() {
                AppLog.info(TAG, "----->onCompleted")
            }

            // After an error the stream ends, so the button no longer follows the fields.
            override fun onError(e: Throwable) {
                AppLog.error(TAG, "----->onError: $e")
            }
        })
    }

    /**
     * 方法作用：检查输入框的输入值是否合法
     */
    private fun checkInput(): Boolean {
        // The phone number is checked first, so at most one toast is shown and an invalid phone
        // hides any password problem.
        mAccount = mBinding.phoneNumber.text.toString()
        mPassword = mBinding.password.text.toString()
        if (!AppUtils.isValid(mAccount)) {
            ToastUtils.show(mContext, R.string.prompt_phone)
            return false
        }

        if (!AppUtils.isValid(mPassword)) {
            ToastUtils.show(mContext, R.string.prompt_password)
            return false
        }

        return true
    }

    /**
     * 方法作用：试图登录
     */
    private fun attemptLogin() {
        // Clears field error markers and hides the keyboard before the request, so the progress
        // dialog is not covered by the IME.
        AppLog.info(TAG, "----->attemptLogin")
        // Reset errors.
        mBinding.phoneNumber.error = null
        mBinding.password.error = null

        //隐藏输入法
        AppUtils.hideKeyboard(mContext, mBinding.phoneNumber)

        //显示登录框
        requestLogin()
    }

    /**
     * 方法作用：从输入框获取手机号和用户密码，发送登录请求。
     */
    private fun requestLogin() {
        // The dialog is shown before the request, and each of the three callback branches hides it
        // again.
        showProgressDialog()

        val phoneNum = mBinding.phoneNumber.text.toString()

        // Only the password goes through EncryptUtils; the phone number is sent as typed.
        val encrypt = EncryptUtils.encrypt(mBinding.password.text.toString())

        // A new LoginUtils is built for each attempt, tagged with requestTag, and the result comes
        // back through the anonymous callback below.
        LoginUtils(mContext).loginWithPassword(requestTag, phoneNum, encrypt,
                object : LoginCallback {
                    // Logged as a cancel; only hides the dialog and leaves both fields as they
                    // are.
                    override fun onRefresh() {
                        AppLog.info(TAG, "----->onLoginCancel")
                        hideProgressDialog()
                    }

                    // Logged as success: opens the main page with the task cleared and finishes
                    // this activity.
                    override fun onPageSelected(code: Int) {
                        AppLog.info(TAG, "----->onLoginSuccess")
                        hideProgressDialog()
                        PageNavigator.getInstance().openMainClearTask(mContext)
                        finish()
                    }

                    // Logged as failure: shows the message mapped from the code and empties the
                    // password, which also emits a change into the validation stream and
                    // re-evaluates the button.
                    override fun onPageRemoved(code: Int) {
                        AppLog.info(TAG, "----->onLoginFailed: $code")
                        hideProgressDialog()

                        //显示登录错误信息
                        ErrorMessages.showError(mContext, code)

                        //清空密码
                        mBinding.password.setText("")
                    }
                })
    }

    // ##############################QQ登录逻辑#################################
    private fun loginWithQQ() {
        // The SDK result returns through onActivityResult, which forwards it to mQQLoginCallback.
        AppLog.info(TAG, "----->loginWithQQ")
        showProgressDialog(getString(R.string.third_login_qq))
        mQQApi!!.login(mQQLoginCallback)
    }

    /**
     * QQ登录回调，成功的情况下，返回QQ的openId、accessToken等信息。
     */
    private val mQQLoginCallback = object : IUiListener {
        // The response is cast to JSONObject and mapped with Gson into QQLoginResult; an exception
        // anywhere in this block is printed and getQQUserInfo is not reached.
        override fun onComplete(response: Any) {
            AppLog.info(TAG, "----->QQLogin onComplete")
            try {
                val jsonStr = (response as JSONObject).toString()
                val result = Gson().fromJson(jsonStr, QQLoginResult::class.java)
                val openId = result.openId
                val accessToken = result.accessToken
                val expiresIn = result.expiresIn

                // openId and token go to QQApi separately; the token is stored only when both
                // accessToken and expiresIn are non-empty.
                if (!TextUtils.isEmpty(openId)) {
                    mQQOpenId = openId
                    mQQApi!!.setOpenId(openId)
                }

                if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(expiresIn)) {
                    mQQToken = accessToken
                    mQQApi!!.setAccessToken(accessToken, expiresIn)
                }

                AppLog.info(TAG, "----->qq openId: $openId")
                // Only whether a token arrived is logged, never the token text.
                AppLog.info(TAG, "----->qq accessToken received: ${!TextUtils.isEmpty(accessToken)}")
                AppLog.info(TAG, "----->qq expires: $expiresIn")

                // 拿到Token之后，获取QQ账号的用户信息
                getQQUserInfo()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // An SDK error hides the dialog and shows the generic login-failed toast.
        override fun onError(error: UiError) {
            AppLog.error(TAG, "----->QQLogin onError")
            hideProgressDialog()
            ToastUtils.show(mContext, R.string.login_failed)
        }

        // A user cancel only hides the dialog, with no toast.
        override fun onCancel() {
            AppLog.info(TAG, "----->QQLogin onCancel")
            hideProgressDialog()
        }
    }

    /**
     * QQ登录，在获取到Token的情况下，去获取用户信息，用户信息包含nickname和QQ的头像
     */
    private fun getQQUserInfo() {
        AppLog.info(TAG, "----->getQQUserInfo")
        // Reuses the open progress dialog with a new message; the fetch relies on the openId and
        // token set on QQApi in the step before.
        showProgressDialog(getString(R.string.third_login_get_user_info))
        mQQApi!!.fetchUserInfo(mQQGetUserInfoCallback)
    }

    /**
     * QQ登录，回调函数mQQGetUserInfoCallback，获取用户信息回调，收到用户信息时，
     * 去获取UnionId，进行第三方登录。
     */
    private val mQQGetUserInfoCallback = object : IUiListener {
        // On success the dialog text switches to the logging-in message, the JSON is mapped to
        // QQUserInfoResult, and that object is carried into getQQUnionId.
        override fun onComplete(response: Any) {
            try {
                AppLog.info(TAG, "----->QQGetUserInfo onComplete: $response")
                showProgressDialog(getString(R.string.start_login_ing))

                val jsonStr = (response as JSONObject).toString()
                val userInfo = Gson().fromJson(jsonStr, QQUserInfoResult::class.java)

                // 去获取QQ的UnionId
                getQQUnionId(userInfo)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onError(error: UiError) {
            AppLog.error(TAG, "----->QQGetUserInfo onError")
            hideProgressDialog()
            ToastUtils.show(mContext, R.string.login_failed)
        }

        override fun onCancel() {
            AppLog.info(TAG, "----->QQGetUserInfo onCancel")
            hideProgressDialog()
        }
    }

    /**
     * 方法作用：QQ登录时，去获取QQ的UnionId，进行第三方登录。
     */
    private fun getQQUnionId(result: QQUserInfoResult) {
        // The token must be set before buildParams, which builds the request from the fields
        // already set.
        val params = QQGetUnionIdParams(requestTag)
        params.accessToken = mQQToken
        params.buildParams()

        // The response is taken as a raw string and handed to QQApi.parseUnionId instead of being
        // mapped into CommonResult.
        CommonRequest<CommonResult>(mContext).requestGetString(params, object : ResponseListener<String> {
            override fun onSuccess(responseString: String) {
                AppLog.info(TAG, "----->onResponse")
                val unionId = mQQApi!!.parseUnionId(responseString)
                // QQ login passes null for the WeChat info and the QQ user info in its place, with
                // the value 3; the WeChat path swaps these slots and passes 2. Both share
                // mLoginCallback.
                mLoginUtils!!.loginThird(requestTag, mQQOpenId, unionId, null, result, 3,
                        mLoginCallback)
            }

            // Failure to get the union id hides the dialog and shows the user-info failure toast.
            override fun onError(errorCode: Int) {
                AppLog.info(TAG, "----->onError: $errorCode")
                hideProgressDialog()
                ToastUtils.show(mContext, R.string.third_login_get_user_info_failed)
            }
        })
    }

    // ##############################WeChat登录逻辑#################################
    private fun registerToWeChat() {
        // The same app id string is passed to createWXAPI and registerApp; this runs in init,
        // before any WeChat button click.
        mWXApi = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", true)
        mWXApi!!.registerApp("YOUR_WECHAT_APP_ID")
    }

    private fun loginWithWechat() {
        // Nothing is sent and no dialog is shown unless the installed WeChat app reports a high
        // enough API level.
        if (checkWXAppSupport()) {
            AppLog.info(TAG, "----->loginWithWechat")
            showProgressDialog(getString(R.string.third_login_wechat))

            // sendReq only hands the request to the WeChat app; its outcome returns later through
            // WxLoginBroadcastReceiver.
            val req = SendAuth.Req()
            req.scope = "snsapi_userinfo"
            req.state = "example_android"
            mWXApi!!.sendReq(req)
        }
    }

    private fun checkWXAppSupport(): Boolean {
        AppLog.info(TAG, "----->checkWXAppSupport")
        try {
            // The reported API level must be at least the threshold below; a lower value shows a
            // toast and returns false, while an exception returns false with no toast.
            val wxSdkVersion = mWXApi!!.wxAppSupportAPI
            AppLog.info(TAG, "----->wxSdkVersion: ${Integer.toHexString(wxSdkVersion)}")
            if (wxSdkVersion >= 0x21020001) {
                return true
            }

            AppLog.error(TAG, "----->Please install latest WeChat App")
            ToastUtils.show(mContext, R.string.wechat_error_hint)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false
    }

    /**
     * 方法作用：通过code获取access_token和openid，然后通过getWXUserInfo()获取WX用户信息。
     */
    private fun requestWXTokenAndOpenId(code: String?) {
        // This request uses its own fixed tag rather than requestTag, and goes through
        // requestWithCache.
        val params = GetTokenAndOpenIdParams("request_persist_tag")
        params.code = code

        CommonRequest<GetTokenAndOpenIdResult>(mContext).requestWithCache(params, GetTokenAndOpenIdResult::class.java,
                object : ResponseListener<GetTokenAndOpenIdResult> {
                    override fun onSuccess(result: GetTokenAndOpenIdResult) {
                        // Only status 1 continues; any other status, like a network error, hides
                        // the dialog and shows login failed.
                        if (result.status == 1) {
                            val openId = result.openId
                            val accessToken = result.accessToken

                            AppLog.info(TAG, "----->openId: $openId")

                            // The dialog stays open here, since getWXUserInfo only changes its
                            // message.
                            getWXUserInfo(openId, accessToken)
                        } else {
                            hideProgressDialog()
                            ToastUtils.show(mContext, R.string.login_failed)
                        }
                    }

                    override fun onError(errorCode: Int) {
                        AppLog.info(TAG, "----->onError: $errorCode")
                        hideProgressDialog()
                        ToastUtils.show(mContext, R.string.login_failed)
                    }
                })
    }

    /**
     * 方法作用：通过GetTokenAndOpenIdParams获取的openId、AccessToken，获取authorName头像和昵称
     */
    private fun getWXUserInfo(openId: String, accessToken: String) {

        showProgressDialog(getString(R.string.third_login_get_user_info))

        val params = WXGetUserInfoParams(requestTag)
        params.openId = openId
        params.accessToken = accessToken
        // buildParams runs after openId and token are set, as in the QQ union-id request.
        params.buildParams()

        CommonRequest<WXUserInfoResult>(mContext)
                .requestGetWithCallback(params, WXUserInfoResult::class.java, object : ResponseListener<WXUserInfoResult> {
                    override fun onSuccess(result: WXUserInfoResult) {
                        AppLog.info(TAG, "----->onResponse")

                        // 获取昵称，用于检测“是否获取用户信息成功”
                        val authorName = result.nickName
                        // A non-empty nickname is the only check that the user info was fetched;
                        // an empty one ends the chain with a toast.
                        if (!TextUtils.isEmpty(authorName)) {
                            // 获取用户信息成功
                            showProgressDialog(getString(R.string.start_login_ing))

                            // 使用微信用户信息进行三方登录
                            val unionId = result.unionid
                            // The openId from the token step is reused, together with the union id
                            // from this response and the WeChat result, while the QQ slot stays
                            // null.
                            mLoginUtils!!.loginThird(requestTag, openId, unionId, result, null,
                                    2, mLoginCallback)
                        } else {
                            AppLog.error(TAG, "----->authorName null")
                            hideProgressDialog()
                            ToastUtils.show(mContext, R.string.third_login_get_user_info_failed)
                        }
                    }

                    override fun onError(errorCode: Int) {
                        AppLog.info(TAG, "----->onError: $errorCode")
                        hideProgressDialog()
                        ToastUtils.show(mContext, R.string.third_login_get_user_info_failed)
                    }
                })
    }

    /**
     * Shared by both third-party paths: success opens the main page with the task cleared and
     * finishes, while failure shows a generic toast without touching the form fields.
     */
    private val mLoginCallback = object : LoginCallback {
        /**
         * 方法作用：登录成功
         */
        override fun onPageSelected(code: Int) {
            AppLog.info(TAG, "----->autoLogin onLoginSuccess")
            hideProgressDialog()
            PageNavigator.getInstance().openMainClearTask(mContext)
            finish()
        }

        /**
         * 方法作用：登录失败
         */
        override fun onPageRemoved(code: Int) {
            AppLog.info(TAG, "----->autoLogin onLoginFailed: $code")
            hideProgressDialog()
            ToastUtils.show(mContext, R.string.login_failed)
        }

        override fun onRefresh() {
            AppLog.info(TAG, "----->autoLogin onLoginCancel")
            hideProgressDialog()
        }
    }

    /**
     * Registered as a local receiver for this action, so only broadcasts sent through
     * BroadcastHelper's local channel reach it.
     */
    private fun registerWxBroadcast() {
        BroadcastHelper.getInstance(mContext).registerLocalReceiver(mWxLoginReceiver,
                "com.quarovo.student.Intent.ACTION_WX_THIRD_LOGIN")
    }

    private fun unregisterWxBroadcast() {
        BroadcastHelper.getInstance(mContext).unregisterLocalReceiver(mWxLoginReceiver)
    }

    /**
     * Declared inner so onReceive can call the activity's request and dialog methods.
     */
    inner class WxLoginBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            AppLog.info(TAG, "----->onReceive BROADCAST_MKD_WX_THIRD_LOGIN")

            // A missing extra defaults to the user-cancel code, so it takes the else branch and
            // just hides the dialog.
            val loginResult = intent.getIntExtra("login_result", BaseResp.ErrCode.ERR_USER_CANCEL)
            AppLog.info(TAG, "----->loginResult: $loginResult")
            if (loginResult == BaseResp.ErrCode.ERR_OK) {
                // The code may be null if the extra is absent; it is passed on unchanged as the
                // code parameter.
                val wxCode = intent.getStringExtra("wx_code")
                requestWXTokenAndOpenId(wxCode)
            } else {
                hideProgressDialog()
            }
        }
    }

    // ##############################onActivityResult方法#################################
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only REQUEST_LOGIN results are forwarded to the Tencent SDK, which delivers them to
        // mQQLoginCallback; other request codes are only logged.
        super.onActivityResult(requestCode, resultCode, data)

        AppLog.info(TAG, "----->requestCode: $requestCode, resultCode: $resultCode")

        when (requestCode) {
            Constants.REQUEST_LOGIN -> Tencent.onActivityResultData(requestCode, resultCode, data, mQQLoginCallback)
        }
    }

    /**
     * 手机号和密码都合法时返回true
     */
    private object FormValidator : BiFunction<CharSequence, CharSequence, Boolean> {
        /**
         * Called by combineLatest with the latest text of each field, phone first, then password.
         */
        override fun apply(phoneNum: CharSequence, password: CharSequence): Boolean {
            return isValidInput(phoneNum, password)
        }

        fun isValidInput(phoneNum: CharSequence, password: CharSequence): Boolean {
            // This uses the same AppUtils.isValid check as checkInput(), so the button state
            // and the IME DONE check agree on what counts as valid.
            val validPhoneNum = AppUtils.isValid("" + phoneNum.toString())
            val validPassword = AppUtils.isValid("" + password.toString())
            return validPhoneNum && validPassword
        }
    }
}
