/*
 * Drives the settings screen: it fills in the version label, new-version marker and cache size,
 * mirrors the push switch to the push service, and routes taps on each row to navigation, cache
 * clearing, the store page or logout. Cache size is read on a computation thread and shown on the
 * main thread. Clearing runs on an I/O thread, waits one second, then starts another size read.
 * Logout sends a request and, whether it succeeds or fails, hands off to LoginUtils. Views must be
 * bound in onCreate before initView runs, because every step there touches bound fields.
 */
package com.quarovo.student.ui.settings;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.igexin.sdk.PushManager;
import com.jakewharton.rxbinding2.view.RxView;
import com.quarovo.student.App;
import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.base.dialog.DialogButtonListener;
import com.quarovo.student.base.dialog.DialogParams;
import com.quarovo.student.custom.switchbutton.SwitchButton;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.base.ResponseListener;
import com.quarovo.student.network.gsonbean.params.LogoutParams;
import com.quarovo.student.network.gsonbean.result.CommonResult;
import com.quarovo.student.utils.AppInfoUtils;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.FileUtils;
import com.quarovo.student.utils.LoginUtils;
import com.quarovo.student.utils.PageNavigator;
import com.quarovo.student.utils.PrefsStore;
import com.quarovo.student.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity {
    @BindView(R.id.tool_bar_title)
    TextView mToolbarTitle;
    /**
     * Marker visibility follows the stored new-version flag and is hidden again as soon as the
     * version row is tapped.
     */
    @BindView(R.id.new_version_tag_view)
    View mNewVersionTagView;
    @BindView(R.id.setting_item_clear_cache_tv)
    TextView mCacheTv;
    @BindView(R.id.setting_item_app_version_tv)
    TextView mAppVersionTv;
    @BindView(R.id.setting_logout)
    Button mLogoutBtn;
    @BindView(R.id.setting_item_app_version)
    View mAppVersionView;
    /**
     * The push switch's starting state is taken from the push service before its listener is
     * attached.
     */
    @BindView(R.id.setting_item_push_notification)
    SwitchButton mPushNotificationSb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_setting);
        // Binding must come before initView, which dereferences every bound view field.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        initToolbar(R.id.toolbar);
        mToolbarTitle.setText(getString(R.string.setting_title));

        mAppVersionTv.setText(AppInfoUtils.getVersionName(mContext));

        PrefsStore store = PrefsStore.getInstance(mContext);
        boolean newVersion = store.hasNewVersion();
        // The marker comes from the stored flag, not from a fresh check; a check only runs when
        // the version row is tapped.
        mNewVersionTagView.setVisibility(newVersion ? View.VISIBLE : View.GONE);

        // The size is filled in asynchronously, so the label keeps its layout text until the
        // background read finishes.
        refreshCacheSize();
        //点击版本号时检查新版本
        RxView
                .clicks(mAppVersionView)
                .throttleFirst(3L, TimeUnit.SECONDS)
                .subscribe((Consumer<Object>) clicked -> onAppVersionClicked(clicked));


        //消息推送开关
        boolean pushIsTurnOn = PushManager.getInstance().isPushTurnedOn(mContext);
        AppLog.info(TAG, "----->pushIsTurnOn:" + pushIsTurnOn);
        //设置开关状态
        mPushNotificationSb.setCheckedImmediately(pushIsTurnOn);
        // The listener is attached only after setCheckedImmediately, so setting the switch from
        // the push service's current state does not call turnOnPush or turnOffPush.
        mPushNotificationSb.setOnCheckedChangeListener(checkedChangeListener);

    }

    /**
     * Forwards every user toggle straight to the push service; nothing is written to preferences
     * here, so on the next visit the switch state is read back from PushManager.
     */
    private CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            if (isChecked) {
                AppLog.info(TAG, "----->pushIsTurnOn");
                PushManager.getInstance().turnOnPush(mContext);
            } else {
                AppLog.info(TAG, "----->pushIsTurnOff");
                PushManager.getInstance().turnOffPush(mContext);
            }
        }
    };

    /**
     * Reached through a 3-second throttleFirst on the version row: taps at 0 s, 1 s and 3.5 s give
     * calls at 0 s and 3.5 s, so a burst of taps starts at most one version check per window. The
     * marker is hidden before the check service is started with true.
     */
    private void onAppVersionClicked(Object clicked) throws Exception {
        mNewVersionTagView.setVisibility(View.GONE);
        PageNavigator.getInstance().startCheckVersionService(mContext, true);
    }

    /**
     * Totals the cache folder's size on a computation thread, formats it with the platform's
     * locale-aware file-size formatter, and passes the text to showCacheSize on the main thread.
     * Runs once at start and again after each clear.
     */
    private void refreshCacheSize() {
        Observable
                .create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                        File cacheDir = new File(FileUtils.getCachePath());
                        String formatSize = Formatter.formatFileSize(mContext, FileUtils.getFolderSize(cacheDir));
                        AppLog.info(TAG, "----->formatSize: " + formatSize);
                        emitter.onNext(formatSize);
                    }
                })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String formatSize) throws Exception {
                        showCacheSize(formatSize);
                    }
                });
    }

    /**
     * The result can arrive after the user has left the screen; the isFinishing check skips
     * updating a closing activity, and any exception from setting the text is only printed.
     */
    private void showCacheSize(String cacheSize) {
        if (isFinishing()) {
            return;
        }
        try {
            mCacheTv.setText(cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the in-progress text at once, deletes the cache on an I/O thread, and holds the result
     * back one second so that text stays up for at least that long. After the delay it re-reads
     * the size on the main thread if the screen is still open.
     */
    private void clearCache() {
        mCacheTv.setText(R.string.clear_cache_ing);
        AppLog.info(TAG, "----->clearCache");
        Observable
                .create((ObservableOnSubscribe<Object>) emitter -> clearCacheInBackground(emitter))
                .subscribeOn(Schedulers.io())
                .delay(1000L, TimeUnit.MILLISECONDS)//延时1秒显示
                .observeOn(AndroidSchedulers.mainThread()) // 切换到UI线程
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object result) throws Exception {
                        // The emitted value is the Boolean from FileUtils.clearAllCache;
                        // onDelayFinished refreshes the size whatever that value is.
                        onDelayFinished((Boolean) result);
                    }

                    private void onDelayFinished(Boolean result) {
                        AppLog.info(TAG, "----->delay call");
                        if (!isFinishing()) {
                            refreshCacheSize();
                        }
                    }
                });
    }

    /**
     * Runs on the I/O scheduler chosen in clearCache and emits the clear result once.
     */
    private void clearCacheInBackground(ObservableEmitter emitter) throws Exception {
        AppLog.info(TAG, "----->clear call");
        boolean result = FileUtils.clearAllCache();
        emitter.onNext(result);
    }

    /**
     * The switch maps the tapped view's id to its action; only the ids listed in the annotation
     * are routed here.
     */
    @OnClick({R.id.setting_item_manager_black_list, R.id.setting_item_account_security, R.id.setting_item_clear_cache
            , R.id.setting_item_to_score, R.id.setting_item_about_us, R.id.setting_logout})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.setting_item_manager_black_list:
                PageNavigator.getInstance().openBlackList(mContext);
                break;
            case R.id.setting_item_account_security:
                PageNavigator.getInstance().openAccountSecurity(mContext);
                break;
            case R.id.setting_item_clear_cache:
                // Clearing needs confirmation first; the dialog's confirm button is what calls
                // clearCache.
                showClearCacheDialog();
                break;
            case R.id.setting_item_to_score:
                openAppStore();
                break;
            case R.id.setting_item_about_us:
                PageNavigator.getInstance().openAboutUs(mContext);
                break;
            case R.id.setting_logout:
                logout();
                break;
        } // end switch
    }

    /**
     * Asks whichever app handles the market scheme to open this package's page. If no such app
     * exists, startActivity throws and the catch shows a not-found toast instead.
     */
    private void openAppStore() {
        try {
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent goMarket = new Intent(Intent.ACTION_VIEW, uri);
            goMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(goMarket);

        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast(mContext, R.string.not_find_app_store);
        }
    }

    private void showClearCacheDialog() {
        DialogParams.Builder builder = new DialogParams.Builder(getString(R.string.clear_cache_confirm));
        // The confirm listener starts clearCache and returns true; no other listener is set on
        // this dialog here.
        builder.setConfirmListener(new DialogButtonListener() {
            @Override
            public boolean onConfirm() {
                clearCache();
                return true;
            }
        });
        showInfoDialog(builder.build());
    }

    /**
     * Shows a progress dialog, then sends a logout request carrying the current user id. Both the
     * success and the error callback close the dialog and call navigateToLogin, so a failed
     * request still goes on to LoginUtils.logoutFully.
     */
    private void logout() {
        showProgressDialog(R.string.setting_logout_hint);
        LogoutParams params = new LogoutParams(getRequestTag());
        params.userId = App.getInstance().getServiceManager().getUserId();
        CommonRequest commonRequest = new CommonRequest(mContext);
        commonRequest.requestWithCache(params, CommonResult.class, new ResponseListener<CommonResult>() {
            @Override
            public void onSuccess(CommonResult result) {
                hideProgressDialog();
                navigateToLogin();
            }

            @Override
            public void onError(int statusCode) {
                hideProgressDialog();
                AppLog.error(TAG, "----->logout onError: " + statusCode);
                navigateToLogin();
            }
        });
    }

    private void navigateToLogin() {
        LoginUtils loginUtils = new LoginUtils(mContext);
        loginUtils.logoutFully();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home button closes the screen, and the event still goes on to the base
        // handler.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
