/*
 * Hosts the shop order list as five swipeable tabs, each a GoodsOrderListFragment filtered by one
 * order status. Whenever a fragment loads orders, it passes the server's time and payment timeout
 * to startCountDown. That call restarts a one-second RefreshTimer, and the activity keeps the
 * running clock in elapsed, exposed through getElapsed and getTimeoutPay. While needRefresh is
 * set, every tick asks the all and awaiting-payment fragments to redraw their rows. The pager
 * adapter keeps references to those two fragments so the timer can reach them.
 */
package com.quarovo.student.ui.store;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.IndicatorUtil;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 商城购买列表页面
 *
 */
public class GoodsOrderListActivity extends BaseActivity {

    // Timer
    private RefreshTimer timer;
    // 是否需要刷新
    private boolean needRefresh;
    // 服务器当前时间
    private long elapsed = 0;
    // 超时时间
    private long timeoutPay = 10 * 60;

    @BindView(R.id.tool_bar_title)
    TextView mToolbarTitle;
    @BindView(R.id.tab_layout)
    MagicIndicator mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    // 全部订单Fragment
    private GoodsOrderListFragment allOrdersFragment;
    // 待付款Fragment
    private GoodsOrderListFragment waitPayFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_tab_layout);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        initToolbar(R.id.toolbar);
        mToolbarTitle.setText(getString(R.string.my_order_title));

        final OrderPagerAdapter pagerAdapter = new OrderPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        // Keeps the other four pages alive (count 5 minus 1), so a tab's fragment and its loaded
        // list survive switching away, and the references held for tabs 0 and 1 stay attached.
        mViewPager.setOffscreenPageLimit(pagerAdapter.getCount()-1);
        
        initTabs();
        ViewPagerHelper.bind(mTabLayout, mViewPager);
    }

    /**
     * Cancels any running timer before creating a new one, so only one clock ticks at a time. It
     * also clears needRefresh, so redraws stop until setNeedRefresh(true) turns them back on. Each
     * call resets elapsed, so the latest response always wins.
     */
    public void startCountDown(long elapsed, long timeoutPay) {
        needRefresh = false;
        this.elapsed = elapsed;
        this.timeoutPay = timeoutPay;

        if(timer != null){
            timer.cancel();
        }

        timer = new RefreshTimer();
        timer.start();
    }

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    /**
     * Holds the server time from the last startCountDown plus one for each tick since then; it
     * stays 0 until that first call.
     */
    public long getElapsed() {
        return elapsed;
    }

    /**
     * Defaults to 600 (10 × 60) until startCountDown supplies the server's value.
     */
    public long getTimeoutPay() {
        return timeoutPay;
    }

    private void initTabs() {
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        // In adjust mode the titles share the bar's width instead of scrolling.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Must match OrderPagerAdapter.getCount, since each title index maps to the pager
                // page with the same index.
                return 5;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = IndicatorUtil.instance.createColorTransitionPagerTitleViewForWhiteBg(mContext);
                simplePagerTitleView.setText(getTabTitle(index));
                simplePagerTitleView.setOnClickListener(view -> mViewPager.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = IndicatorUtil.instance.createHomeLineIndicator(mContext);
                indicator.setColors(mContext.getResources().getColor(R.color.base_selected_color));
                return indicator;
            }
        });

        mTabLayout.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mTabLayout, mViewPager);
    }

    /**
     * Indexes 0 to 3 get their own status string; any other index, which here can only be 4, falls
     * through to the done title.
     */
    private String getTabTitle(int position) {
        if(position == 0) {
            return getString(R.string.status_all);
        } else if(position == 1){
            return getString(R.string.status_wait_pay);
        } else if(position == 2){
            return getString(R.string.status_wait_shipment);
        } else if(position == 3){
            return getString(R.string.status_wait_sign);
        } else {
            return getString(R.string.status_done);
        }

    }

    /**
     * Integer.MAX_VALUE milliseconds is about 24.8 days, so in practice the timer runs until
     * cancelled, ticking once a second.
     */
    class RefreshTimer extends CountDownTimer {

        public RefreshTimer(){
            super(Integer.MAX_VALUE, 1000);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Advances the shared clock by one each second, whether or not a refresh is pending.
            elapsed ++;

            // Only the all and awaiting-payment tabs are redrawn, since only they are held by the
            // activity; refreshList itself skips a fragment that is not visible to the user.
            if(needRefresh) {
                if (allOrdersFragment != null) {
                    allOrdersFragment.refreshList();
                }
                if (waitPayFragment != null) {
                    waitPayFragment.refreshList();
                }
            }
        }

        @Override
        public void onFinish() {

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow simply closes the page.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * FragmentPagerAdapter calls getItem only when the FragmentManager holds no fragment for a
     * position, so the two tracked fields are also set in instantiateItem.
     */
    private class OrderPagerAdapter extends FragmentPagerAdapter {

        OrderPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            AppLog.info(TAG, "----->getItem: " + position);
            // Each tab passes status code tab index minus one: -1 all, 0 awaiting payment, 1
            // awaiting shipment, 2 awaiting signing, 3 done.
            if(position == 0){
                // 全部
                allOrdersFragment = GoodsOrderListFragment.newInstance(-1);
                return allOrdersFragment;
            } else if(position == 1){
                // 待付款
                waitPayFragment = GoodsOrderListFragment.newInstance(0);
                return waitPayFragment;
            } else if(position == 2){
                // 待发货
                return GoodsOrderListFragment.newInstance(1);
            } else if(position == 3){
                // 待签收
                return GoodsOrderListFragment.newInstance(2);
            } else {
                // 已完成
                return GoodsOrderListFragment.newInstance(3);
            }
        }

        @Override
        public int getCount() {
            return 5;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            // After the activity is recreated, the FragmentManager restores fragments without
            // calling getItem; catching them here keeps allOrdersFragment and waitPayFragment
            // pointing at the live instances.
            if (position == 0) {
                allOrdersFragment = (GoodsOrderListFragment) item;
            } else if (position == 1) {
                waitPayFragment = (GoodsOrderListFragment) item;
            }
            return item;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as changed whenever
            // notifyDataSetChanged runs on this adapter.
            return POSITION_NONE;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ticks so the timer no longer calls into the fragments after the activity is
        // gone.
        if(timer != null){
            timer.cancel();
        }
    }

}
