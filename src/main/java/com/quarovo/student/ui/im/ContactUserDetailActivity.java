/*
 * Shows one contact's profile for the "target_user_id" extra, with a do-not-disturb switch, a
 * blacklist toggle and a clear-history action. initView registers the switch listener and starts
 * observeStatuses, whose two IM queries set the switch and the blacklist label. It then calls
 * loadUserInfo, which reads the local database and falls back to the server. isInBlackList is
 * written by the status query and by the add and remove callbacks, and onClick reads it to choose
 * between confirmed adding and immediate removal. disposable holds the combined status
 * subscription until onDestroy.
 */
package com.quarovo.student.ui.im;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarovo.student.App;
import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.base.dialog.DialogButtonListener;
import com.quarovo.student.base.dialog.DialogParams;
import com.quarovo.student.custom.switchbutton.SwitchButton;
import com.quarovo.student.model.ContactUserInfo;
import com.quarovo.student.network.utils.CommonRequestUtils;
import com.quarovo.student.ui.im.callback.ContactInfoCallback;
import com.quarovo.student.ui.im.utils.ConversationTools;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.DisposableUtils;
import com.quarovo.student.utils.ImageLoader2;
import com.quarovo.student.utils.ToastUtils;
import com.quarovo.student.utils.UserTypeUtils;
import com.quarovo.student.utils.PageNavigator;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.concurrent.TimeUnit;

/**
 * 好友个人信息界面
 */
public class ContactUserDetailActivity extends BaseActivity {

    @BindView(R.id.tool_bar_title)
    TextView mToolbarTitle;
    @BindView(R.id.portrait)
    ImageView mPortraitView;
    @BindView(R.id.name)
    TextView mNameView;
    @BindView(R.id.type_icon)
    ImageView mTypeIconView;
    @BindView(R.id.switch_not_disturb)
    SwitchButton mSwitchNotDisturb;
    @BindView(R.id.black_list_text)
    TextView mBlackListTextView;
    @BindView(R.id.clear_msg_history)
    View mClearHistoryView;

    /**
     * Null until the database or the server returns the contact; onClick opens the home page only
     * once it is set.
     */
    private ContactUserInfo userInfo;
    /**
     * 对方是否在黑名单中
     */
    private boolean isInBlackList;
    /**
     * Created in initView and used by fetchUserInfoFromServer for the server lookup.
     */
    private CommonRequestUtils requestUtils;
    /**
     * Read once from the intent. Every status query, notification change, blacklist call and
     * history clear uses it.
     */
    private String targetUserId;
    private Disposable disposable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createContentView(R.layout.activity_contact_user_detail);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        initToolbar(R.id.toolbar);
        requestUtils = new CommonRequestUtils(mContext);
        // An empty or missing id makes loadUserInfo return at once, while the status queries still
        // run with that value.
        targetUserId = getIntent().getStringExtra("target_user_id");
        AppLog.info(TAG, "----->mTargetUserId: " + targetUserId);
        mToolbarTitle.setText(R.string.contact_user_detail_title);
        mSwitchNotDisturb.setOnCheckedChangeListener(notifyListener);
        // The status queries start before the profile load; each then finishes in its own
        // callback.
        observeStatuses();
        loadUserInfo(targetUserId);
    }

    /**
     * Hides the loading pager on every call, even when userInfo is null. It then fills the name,
     * the type icon from userType and userId, and the portrait.
     */
    private void refreshUserInfo() {
        hideLoadingPager();
        if (userInfo != null) {
            mNameView.setText(userInfo.nickName);
            UserTypeUtils.setUserTypeIcon(mTypeIconView, userInfo.userType, userInfo.userId);
            ImageLoader2.Companion.getInstance().displayImage(mContext, userInfo.portrait, mPortraitView);
        }
    }

    /**
     * The two status queries are zipped, so the combined value arrives only after both have
     * emitted. A failed notification query signals an error, and onError then hides the loading
     * pager. A failed blacklist query emits nothing.
     */
    private void observeStatuses() {
        // zip subscribes to its sources in order, so the notification query starts before the
        // blacklist query. No scheduler is given, so both create bodies run on the thread that
        // calls subscribe.
        Observable<Boolean> observable = Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                AppLog.info(TAG, "----->Observable 1 call");
                queryNotifyStatus(e);
            }
        });
        Observable<Boolean> observable2 = Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                AppLog.info(TAG, "----->Observable 2 call");
                queryBlacklistStatus(e);
            }
        });
        Observable<Boolean> observable3 = Observable.zip(observable, observable2, new BiFunction
                <Boolean, Boolean, Boolean>() {
            @Override
            public Boolean apply(Boolean result1, Boolean result2) throws Exception {
                AppLog.info(TAG, "----->isNotifyReturn: " + result1);
                AppLog.info(TAG, "----->isBlackReturn: " + result2);
                // Each query only ever emits true, so the combined value is true whenever it
                // arrives.
                return result1 && result2;
            }
        });
        observable3.subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Kept so onDestroy can dispose the combined subscription.
                disposable = d;
            }

            @Override
            public void onNext(Boolean value) {
                AppLog.info(TAG, "----->combine onNext: " + value);
                if (value) {
                    // The pager is hidden after a 100 ms timer on the main thread.
                    Observable.timer(100L, TimeUnit.MILLISECONDS,
                            AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            AppLog.info(TAG, "----->hide call");
                            hideLoadingPager();
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable e) {
                AppLog.error(TAG, "----->onError: " + e);
                hideLoadingPager();
            }

            @Override
            public void onComplete() {
                AppLog.info(TAG, "----->onCompleted");
            }
        });
    }

    /**
     * For a non-empty id, a local database record is shown at once and refreshed from the server
     * when it is older than an hour. Without a record, the server is asked directly.
     */
    private void loadUserInfo(String userId) {
        if (TextUtils.isEmpty(userId)) {
            AppLog.error(TAG, "----->userId null");
            return;
        }
        App.getInstance().getDbHelper().fetchContactInfo(userId, new ContactInfoCallback() {
            @Override
            public void onGetDBUserInfo(ContactUserInfo result) {
                AppLog.info(TAG, "----->onGetDBUserInfo: " + result.nickName);
                UserInfo info = new UserInfo(result.userId, result.nickName,
                        Uri.parse(result.portrait));
                // The name and portrait go into the RongIM user cache as well as onto this screen.
                RongIM.getInstance().refreshUserInfoCache(info);
                userInfo = result;
                refreshUserInfo();
                // updateTime is compared with currentTimeMillis, so it counts as epoch
                // milliseconds. A record saved 90 minutes ago gives 5400000, which is above
                // 3600000, so it is fetched again. A record saved 30 minutes ago gives 1800000 and
                // is kept.
                long timeGap = System.currentTimeMillis() - result.updateTime;
                AppLog.info(TAG, "----->timeGap: " + timeGap);
                // 本地信息超过一小时才从服务器刷新
                if (timeGap > 3600000L) {
                    fetchUserInfoFromServer(userId);
                } else {
                    AppLog.info(TAG, "----->no need refresh userInfo");
                }
            }

            @Override
            public void onNoResult(String userId) {
                AppLog.info(TAG, "----->onNoResult: " + userId);
                fetchUserInfoFromServer(userId);
            }
        });
    }

    /**
     * fetch user info from server
     */
    private void fetchUserInfoFromServer(String userId) {
        // A server result is handled like a database hit but without the age check; no result
        // leaves the screen as it is.
        requestUtils.requestContactUserInfo(userId, new ContactInfoCallback() {
            @Override
            public void onGetDBUserInfo(ContactUserInfo result) {
                UserInfo info = new UserInfo(result.userId, result.nickName,
                        Uri.parse(result.portrait));
                RongIM.getInstance().refreshUserInfoCache(info);
                userInfo = result;
                refreshUserInfo();
            }

            @Override
            public void onNoResult(String userId) {

            }
        });
    }

    /**
     * Blacklist removal happens at once, while adding to the blacklist and clearing history first
     * go through a confirm dialog.
     */
    @OnClick({R.id.user_info_container, R.id.black_list_container, R.id.clear_msg_history})
    void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.user_info_container:
                if (userInfo != null) {
                    PageNavigator.getInstance().openHomePageByUserId(mContext,
                            userInfo.userId);
                }
                break;
            case R.id.clear_msg_history:
                confirmClearHistory();
                break;
            case R.id.black_list_container:
                if (isInBlackList) {
                    removeFromBlacklist3();
                } else {
                    confirmAddToBlackList();
                }
                break;
        }
    }

    private void confirmClearHistory() {
        DialogParams.Builder builder = new DialogParams.Builder(
                getString(R.string.confirm_clear_history));
        DialogButtonListener listener = new DialogButtonListener() {
            @Override
            public boolean onConfirm() {
                // clearHistory runs only from the dialog's confirm button.
                clearHistory();
                return true;
            }
        };
        builder.setConfirmListener(listener);
        showInfoDialog(builder.build());
    }

    /**
     * 删除与对方的历史消息
     */
    private void clearHistory() {
        AppLog.info(TAG, "----->clearHistory");
        // Clears the private conversation with targetUserId. The success toast is shown whatever
        // Boolean the callback carries; that value is only logged.
        ConversationTools.clearMessages2(mContext, Conversation.ConversationType.PRIVATE,
                targetUserId, new RongIMClient.ResultCallback() {
                    @Override
                    public void onError(RongIMClient.ErrorCode p0) {
                        AppLog.error(TAG, "----->onError clearHistory: " + p0);
                        ToastUtils.showToast(mContext, R.string.clear_history_failed);
                    }

                    @Override
                    public void onSuccess(Object p0) {
                        Boolean result = (Boolean) p0;
                        AppLog.info(TAG, "----->onSuccess clearHistory: " + result);
                        ToastUtils.showToast(mContext, R.string.clear_history_success);
                    }
                });
    }

    private void confirmAddToBlackList() {
        DialogParams.Builder builder = new DialogParams.Builder(
                getString(R.string.confirm_add_to_black_list));
        DialogButtonListener listener = new DialogButtonListener() {
            @Override
            public boolean onConfirm() {
                // addToBlacklist3 runs only after the user confirms.
                addToBlacklist3();
                return true;
            }
        };
        builder.setConfirmListener(listener);
        showInfoDialog(builder.build());
    }

    /**
     * The label names what the next tap does: remove when the contact is blacklisted, add
     * otherwise.
     */
    private void updateBlackListText() {
        if (isInBlackList) {
            mBlackListTextView.setText(R.string.move_out_black_list);
        } else {
            mBlackListTextView.setText(R.string.add_to_black_list);
        }
    }

    /**
     * Checked means do not disturb, matching how queryNotifyStatus sets the switch. The value
     * passed for the private conversation with targetUserId equals isChecked.
     */
    private CompoundButton.OnCheckedChangeListener notifyListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            if (isChecked) {
                ConversationTools.setNotification(mContext, Conversation.ConversationType.PRIVATE,
                        targetUserId, true);
            } else {
                ConversationTools.setNotification(mContext, Conversation.ConversationType.PRIVATE,
                        targetUserId, false);
            }
        }
    };

    /**
     * On success it sets isInBlackList from the status, updates the label and emits true to the
     * zip. On error it only logs, so isInBlackList keeps its false default and a later tap offers
     * adding.
     */
    private void queryBlacklistStatus(final ObservableEmitter<? super Boolean> e) {
        RongIM.getInstance().getBlacklistStatus(targetUserId, new RongIMClient.ResultCallback() {
            @Override
            public void onError(RongIMClient.ErrorCode p0) {
                AppLog.error(TAG, "----->onError getBlacklistStatus: " + p0);
            }

            @Override
            public void onSuccess(Object p0) {
                RongIMClient.BlacklistStatus status = (RongIMClient.BlacklistStatus) p0;
                isInBlackList = (status == RongIMClient.BlacklistStatus.IN_BLACK_LIST);
                AppLog.info(TAG, "----->onSuccess getBlacklistStatus: " + isInBlackList);
                updateBlackListText();
                e.onNext(true);
            }
        });
    }

    /**
     * isInBlackList and the label change only after the IM server confirms; an error leaves both
     * as they were.
     */
    private void addToBlacklist3() {
        RongIM.getInstance().addToBlacklist(targetUserId, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                AppLog.info(TAG, "----->onSuccess addToBlackList: " + targetUserId);
                isInBlackList = true;
                updateBlackListText();
            }

            @Override
            public void onError(RongIMClient.ErrorCode p0) {
                AppLog.error(TAG, "----->onError addToBlackList: " + p0);
            }
        });
    }

    /**
     * As with adding, the flag and label flip only in onSuccess; an error only logs.
     */
    private void removeFromBlacklist3() {
        RongIM.getInstance().removeFromBlacklist(targetUserId, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                AppLog.info(TAG, "----->onSuccess removeFromBlacklist: " + targetUserId);
                isInBlackList = false;
                updateBlackListText();
            }

            @Override
            public void onError(RongIMClient.ErrorCode p0) {
                AppLog.error(TAG, "----->onError removeFromBlacklist: " + p0);
            }
        });
    }

    /**
     * Sets the switch from the conversation status: DO_NOT_DISTURB checks it and any other status
     * unchecks it. It then emits true to the zip.
     */
    private void queryNotifyStatus(final ObservableEmitter<? super Boolean> e) {
        ConversationTools.getNotificationStatus(mContext, Conversation.ConversationType.PRIVATE,
                targetUserId, new RongIMClient.ResultCallback() {

                    @Override
                    public void onError(RongIMClient.ErrorCode p0) {
                        AppLog.error(TAG, "----->onError getNotifyStatus: " + p0);
                        // The disposal check keeps an error from being signalled after onDestroy
                        // has disposed the subscription; RxJava 2 would otherwise pass it to its
                        // global error handler.
                        if (!e.isDisposed()) {
                            e.onError(new Exception("getNotifyStatus: " + p0));
                        }
                    }

                    @Override
                    public void onSuccess(Object p0) {
                        Conversation.ConversationNotificationStatus status =
                                (Conversation.ConversationNotificationStatus) p0;
                        AppLog.info(TAG, "----->onSuccess getNotifyStatus: " + status);
                        if (status == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB) {
                            mSwitchNotDisturb.setCheckedImmediately(true);
                        } else {
                            mSwitchNotDisturb.setCheckedImmediately(false);
                        }
                        e.onNext(true);
                    }
                });
    }

    /**
     * The toolbar's home button closes the screen; other items go to the base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the combined status subscription when the screen is destroyed.
        DisposableUtils.dispose(disposable);
    }

}
