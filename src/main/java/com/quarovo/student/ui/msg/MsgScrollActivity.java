package com.quarovo.student.ui.msg;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.quarovo.student.BroadcastHelper;
import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.base.ReloadCallback;
import com.quarovo.student.network.utils.CommonRequestUtils;
import com.quarovo.student.ui.im.MsgChatFragment;

/**
 * 消息: the notifications, the followed users' dynamics and the chats, one page each.
 */
public class MsgScrollActivity extends BaseActivity {

    private static final String[] TAB_TITLES = {"通知", "动态", "聊天"};

    private ViewPager mViewPager;
    private Fragment[] mFragments = new Fragment[TAB_TITLES.length];
    private int mCurrentTab;

    /**
     * 未读数更新后刷新通知页的标签
     */
    private BroadcastReceiver mMsgReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mFragments[0] instanceof MsgNotificationFragment && mFragments[0].getView() != null) {
                ((MsgNotificationFragment) mFragments[0]).refreshUnreadTags();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_tab_layout_scrollable);
        initToolbar(R.id.toolbar);
        ((TextView) findViewById(R.id.tool_bar_title)).setText("消息");

        mViewPager = findViewById(R.id.view_pager);
        mViewPager.setOffscreenPageLimit(TAB_TITLES.length - 1);
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return new MsgNotificationFragment();
                    case 1:
                        return new MsgDynamicFragment();
                    default:
                        return new MsgChatFragment();
                }
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                mFragments[position] = fragment;
                return fragment;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TAB_TITLES[position];
            }

            @Override
            public int getCount() {
                return TAB_TITLES.length;
            }
        });
        // onRetry tells the page it was left, onReload that it is shown.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mFragments[mCurrentTab] instanceof ReloadCallback) {
                    ((ReloadCallback) mFragments[mCurrentTab]).onRetry();
                }
                mCurrentTab = position;
                if (mFragments[position] instanceof ReloadCallback) {
                    ((ReloadCallback) mFragments[position]).onReload();
                }
            }
        });
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setupWithViewPager(mViewPager);
        BroadcastHelper.getInstance(mContext).registerLocalReceiver(mMsgReceiver,
                "com.quarovo.student.ACTION_HAS_UPDATE_MSG");
    }

    @Override
    protected void onResume() {
        super.onResume();
        new CommonRequestUtils(mContext).requestMsgUnreadCount();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        BroadcastHelper.getInstance(mContext).unregisterLocalReceiver(mMsgReceiver);
        super.onDestroy();
    }
}
