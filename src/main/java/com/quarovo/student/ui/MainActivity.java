package com.quarovo.student.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.king.zxing.CameraScan;
import com.quarovo.student.App;
import com.quarovo.student.BroadcastHelper;
import com.quarovo.student.R;
import com.quarovo.student.UserManager;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.base.BaseMainFragment;
import com.quarovo.student.base.ReloadCallback;
import com.quarovo.student.base.Reloadable;
import com.quarovo.student.base.ScrollTopListener;
import com.quarovo.student.base.UnreadCountListener;
import com.quarovo.student.base.dialog.DialogButtonListener;
import com.quarovo.student.base.dialog.DialogParams;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.base.ResponseListener;
import com.quarovo.student.network.gsonbean.params.GetIMTokenParams;
import com.quarovo.student.network.gsonbean.result.IMTokenResult;
import com.quarovo.student.network.gsonbean.result.PushResult;
import com.quarovo.student.network.utils.CommonRequestUtils;
import com.quarovo.student.ui.explore.ExploreContainerFragment;
import com.quarovo.student.ui.explore.ShortVideoListFragment;
import com.quarovo.student.ui.home.NewHomeFragment;
import com.quarovo.student.ui.mine.MineEventListener;
import com.quarovo.student.ui.mine.MineFragment;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.LoginUtils;
import com.quarovo.student.utils.PageNavigator;
import com.quarovo.student.utils.QrCodeRouter;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

/**
 * 主页：底部标签切换首页、发现、视频、我的，中间为发布按钮
 */
public class MainActivity extends BaseActivity implements MineEventListener {

    private static final String[] TAB_TITLES = {"首页", "发现", "视频", "我的"};
    private static final int TAB_MINE = 3;

    private ViewPager mViewPager;
    private TextView[] mTabViews = new TextView[TAB_TITLES.length];
    private View mMineUnreadTag;
    /**
     * Filled as the pager instantiates each page, so restored fragments are used as well.
     */
    private Fragment[] mFragments = new Fragment[TAB_TITLES.length];
    private int mCurrentTab;
    private int mUnreadMsgCount;
    private CommonRequestUtils requestUtils;

    /**
     * 有新消息时刷新未读数
     */
    private BroadcastReceiver mMsgReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshUnreadCount();
        }
    };

    /**
     * 账号在其他设备登录
     */
    private BroadcastReceiver mConflictReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showConflictDialog();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        requestUtils = new CommonRequestUtils(mContext);
        initTabs();
        registerReceivers();
        connectIM();

        // 从推送启动时打开推送的页面
        PushResult push = getIntent().getParcelableExtra("push_data");
        if (push != null) {
            PageNavigator.getInstance().openPushResult(this, push, true);
        }
    }

    private void initTabs() {
        mViewPager = findViewById(R.id.main_view_pager);
        mViewPager.setOffscreenPageLimit(TAB_TITLES.length - 1);
        mViewPager.setAdapter(new MainPagerAdapter());
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onTabChanged(position);
            }
        });

        LinearLayout tabContainer = findViewById(R.id.main_tab_container);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        for (int i = 0; i < TAB_TITLES.length; i++) {
            // 发布按钮在中间
            if (i == 2) {
                View addView = inflater.inflate(R.layout.main_tab_item_add, tabContainer, false);
                addView.setOnClickListener(v -> PageNavigator.getInstance().openPublishVideo(this));
                tabContainer.addView(addView, new LinearLayout.LayoutParams(0,
                        ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            View tabView = inflater.inflate(R.layout.main_tab_item, tabContainer, false);
            mTabViews[i] = tabView.findViewById(R.id.main_tab_title);
            mTabViews[i].setText(TAB_TITLES[i]);
            if (i == TAB_MINE) {
                mMineUnreadTag = tabView.findViewById(R.id.main_tab_red_tag);
            }
            final int position = i;
            tabView.setOnClickListener(v -> onTabClick(position));
            tabContainer.addView(tabView, new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        updateTabState(0);
    }

    /**
     * Tapping the shown tab again scrolls its page to the top.
     */
    private void onTabClick(int position) {
        if (position != mCurrentTab) {
            mViewPager.setCurrentItem(position, false);
            return;
        }
        Fragment fragment = mFragments[position];
        if (fragment instanceof Reloadable) {
            ((Reloadable) fragment).reload();
        } else if (fragment instanceof ScrollTopListener) {
            ((ScrollTopListener) fragment).onScrollTop();
        }
    }

    /**
     * onRetry tells the page it was left, onReload that it is shown.
     */
    private void onTabChanged(int position) {
        AppLog.info(TAG, "----->onTabChanged: " + position);
        if (mFragments[mCurrentTab] instanceof ReloadCallback) {
            ((ReloadCallback) mFragments[mCurrentTab]).onRetry();
        }
        updateTabState(position);
        if (mFragments[position] instanceof ReloadCallback) {
            ((ReloadCallback) mFragments[position]).onReload();
        }
    }

    private void updateTabState(int position) {
        mCurrentTab = position;
        for (int i = 0; i < mTabViews.length; i++) {
            mTabViews[i].setSelected(i == position);
            mTabViews[i].setTextColor(getResources().getColor(i == position
                    ? R.color.base_selected_color : R.color.base_unselected_color));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshUnreadCount();
        if (App.getInstance().getServiceManager().isLoggedIn()) {
            requestUtils.requestMsgUnreadCount();
        }
    }

    /**
     * Passes the number of unread messages to the pages that show it on their notification menu.
     */
    private void refreshUnreadCount() {
        UserManager sm = App.getInstance().getServiceManager();
        mUnreadMsgCount = sm.getSysMsgCount() + sm.getApplyMsgCount() + sm.getTeacherMsgCount()
                + sm.getAuctionMsgCount() + sm.getCommentMsgCount() + sm.getLikeMsgCount();
        AppLog.info(TAG, "----->refreshUnreadCount: " + mUnreadMsgCount);
        for (Fragment fragment : mFragments) {
            if (fragment instanceof BaseMainFragment) {
                ((BaseMainFragment) fragment).setLastUnreadMsgCount(mUnreadMsgCount);
            }
            if (fragment instanceof UnreadCountListener) {
                ((UnreadCountListener) fragment).onUnreadCountChanged(mUnreadMsgCount);
            }
        }
    }

    @Override
    public void onShowUnreadTag() {
        mMineUnreadTag.setVisibility(View.VISIBLE);
    }

    @Override
    public void onHideUnreadTag() {
        mMineUnreadTag.setVisibility(View.GONE);
    }

    private void registerReceivers() {
        BroadcastHelper.getInstance(mContext).registerLocalReceiver(mMsgReceiver,
                "com.quarovo.student.ACTION_HAS_UPDATE_MSG");
        // The conflict is sent as a global broadcast by IMContextListener.
        IntentFilter filter = new IntentFilter("com.quarovo.student.ACTION_CONFLICT");
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(mConflictReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mConflictReceiver, filter);
        }
    }

    private void showConflictDialog() {
        DialogParams.Builder builder = new DialogParams.Builder("你的账号已在其他设备登录，请重新登录");
        builder.setCancelable(false);
        builder.setShowNegative(false);
        builder.setConfirmListener(new DialogButtonListener() {
            @Override
            public boolean onConfirm() {
                new LoginUtils(mContext).logoutAndDisableAutoLogin();
                PageNavigator.getInstance().openLoginClearTask(getApplicationContext());
                return true;
            }
        });
        showInfoDialog(builder.build());
    }

    /**
     * 登录后获取融云token并连接
     */
    private void connectIM() {
        if (!App.getInstance().getServiceManager().isLoggedIn()) {
            return;
        }
        GetIMTokenParams params = new GetIMTokenParams(getRequestTag());
        new CommonRequest<IMTokenResult>(mContext).requestWithCache(params, IMTokenResult.class,
                new ResponseListener<IMTokenResult>() {
            @Override
            public void onSuccess(IMTokenResult result) {
                if (result != null && result.status == 1 && !TextUtils.isEmpty(result.token)) {
                    RongIM.connect(result.token, new RongIMClient.ConnectCallback() {
                        @Override
                        public void onTokenIncorrect() {
                            AppLog.error(TAG, "----->RongIM onTokenIncorrect");
                        }

                        @Override
                        public void onSuccess(String userId) {
                            AppLog.info(TAG, "----->RongIM connected: " + userId);
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {
                            AppLog.error(TAG, "----->RongIM connect onError: " + errorCode);
                        }
                    });
                }
            }

            @Override
            public void onError(int code) {
                AppLog.error(TAG, "----->getIMToken onError: " + code);
            }
        });
    }

    /**
     * 我的页面扫描二维码的结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 60001 && resultCode == RESULT_OK && data != null) {
            String result = CameraScan.parseScanResult(data);
            AppLog.info(TAG, "----->scan result: " + result);
            if (!TextUtils.isEmpty(result)) {
                QrCodeRouter.route(this, result);
            }
        }
    }

    @Override
    protected void onDestroy() {
        BroadcastHelper.getInstance(mContext).unregisterLocalReceiver(mMsgReceiver);
        unregisterReceiver(mConflictReceiver);
        super.onDestroy();
    }

    private class MainPagerAdapter extends FragmentPagerAdapter {

        MainPagerAdapter() {
            super(getSupportFragmentManager());
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new NewHomeFragment();
                case 1:
                    return new ExploreContainerFragment();
                case 2:
                    return new ShortVideoListFragment();
                default:
                    return new MineFragment();
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            mFragments[position] = fragment;
            // 页面创建视图前设置未读数
            if (fragment instanceof BaseMainFragment) {
                ((BaseMainFragment) fragment).setLastUnreadMsgCount(mUnreadMsgCount);
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return TAB_TITLES.length;
        }
    }
}
