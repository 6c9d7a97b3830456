/*
 * Hosts five order-status tabs, each an AllBuyOrderListFragment, in a ViewPager tied to a
 * MagicIndicator tab strip. It also runs a one-second ticker: startCountdown stores the given
 * elapsed and countdown values and restarts RefreshTimer. Each tick adds one to mElapsedSeconds.
 * While setTimerEnabled(true) is in effect, each tick also asks the first two tab fragments to
 * refresh their adapters. Fragments can read the values back through the two getters, and
 * onDestroy cancels the ticker.
 */
package com.quarovo.student.ui.order;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MenuItem;
import android.view.View;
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

public class AllBuyOrderListActivity extends BaseActivity {

    @BindView(R.id.tool_bar_title)
    TextView mToolbarTitle;
    @BindView(R.id.tab_layout)
    MagicIndicator mTabLayout;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    private AllBuyOrderListFragment mAllOrdersFragment;
    /**
     * Only the positions 0 and 1 fragments are kept, as they are the ones the ticker refreshes.
     */
    private AllBuyOrderListFragment mPayingFragment;

    private RefreshTimer mCountDownTimer;
    private long mElapsedSeconds = 0;
    /**
     * Default of 600 until startCountdown replaces it.
     */
    private long mCountdownSeconds = 600L;
    /**
     * startCountdown resets this to false, so after a restart ticks only count until
     * setTimerEnabled(true) is called again.
     */
    private boolean mTimerEnabled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_tab_layout);
        ButterKnife.bind(this);
        setupViews();
    }

    private void setupViews() {
        initToolbar(R.id.toolbar);
        mToolbarTitle.setText(getString(R.string.my_order_title));

        OrderPagerAdapter adapter = new OrderPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        // A limit of count - 1, here 4, keeps all five pages alive at once, so switching tabs does
        // not drop the two fragments the ticker refreshes.
        mViewPager.setOffscreenPageLimit(adapter.getCount() - 1);
        setupIndicator();
    }

    public void startCountdown(long elapsedSeconds, long countdownSeconds) {
        mTimerEnabled = false;
        mElapsedSeconds = elapsedSeconds;
        mCountdownSeconds = countdownSeconds;
        // Cancelling the old timer first keeps a single ticker running, so mElapsedSeconds grows
        // by one per second, not more.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mCountDownTimer = new RefreshTimer();
        mCountDownTimer.start();
    }

    public void setTimerEnabled(boolean enabled) {
        mTimerEnabled = enabled;
    }

    public long getElapsedSeconds() {
        return mElapsedSeconds;
    }

    public long getCountdownSeconds() {
        return mCountdownSeconds;
    }

    class RefreshTimer extends CountDownTimer {
        public RefreshTimer() {
            // Integer.MAX_VALUE ms, about 24.8 days, with a 1000 ms interval makes the timer tick
            // every second, so it never finishes in practice.
            super(Integer.MAX_VALUE, 1000);
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Counting goes on even while refresh is disabled, so the getter stays current.
            mElapsedSeconds++;
            if (mTimerEnabled) {
                if (mAllOrdersFragment != null) {
                    mAllOrdersFragment.notifyAdapterChanged();
                }
                if (mPayingFragment != null) {
                    mPayingFragment.notifyAdapterChanged();
                }
            }
        }
    }

    private void setupIndicator() {

        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        // Adjust mode spreads the five titles evenly across the strip instead of letting it
        // scroll.
        commonNavigator.setAdjustMode(true);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Must equal OrderPagerAdapter.getCount so every title has a page.
                return 5;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = IndicatorUtil.instance.createColorTransitionPagerTitleViewForWhiteBg(mContext);
                simplePagerTitleView.setText(getStatusTitle(index));
                // Title clicks move the pager; ViewPagerHelper.bind below makes the strip follow
                // the pager's own scrolls.
                simplePagerTitleView.setOnClickListener(v -> selectPage(index, v));
                return simplePagerTitleView;
            }

            private void selectPage(int index, View v) {
                mViewPager.setCurrentItem(index);
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator pagerIndicator = IndicatorUtil.instance.createHomeLineIndicator(mContext);
                pagerIndicator.setColors(mContext.getResources().getColor(R.color.base_selected_color));
                return pagerIndicator;
            }
        });

        mTabLayout.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mTabLayout, mViewPager);
    }

    /**
     * Indexes follow the pager's order; 4 and anything above fall to the done title.
     */
    private String getStatusTitle(int index) {
        if (index == 0) {
            return getString(R.string.status_all);
        } else if (index == 1) {
            return getString(R.string.status_wait_pay);
        } else if (index == 2) {
            return getString(R.string.status_wait_shipment);
        } else if (index == 3) {
            return getString(R.string.status_wait_sign);
        } else {
            return getString(R.string.status_done);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    private class OrderPagerAdapter extends FragmentPagerAdapter {
        public OrderPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            AppLog.info(AllBuyOrderListActivity.this.TAG, "----->getItem: " + position);
            if (position == 0) {
                mAllOrdersFragment = AllBuyOrderListFragment.newInstance(-1);
                return mAllOrdersFragment;
            } else if (position == 1) {
                mPayingFragment = AllBuyOrderListFragment.newInstance(0);
                return mPayingFragment;
            } else if (position == 2) {
                return AllBuyOrderListFragment.newInstance(1);
            } else if (position == 3) {
                return AllBuyOrderListFragment.newInstance(2);
            } else {
                return AllBuyOrderListFragment.newInstance(3);
            }
        }

        @Override
        public int getCount() {
            return 5;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without cancel the ticker keeps firing and calling the fragments after the activity is
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }
}
