package com.quarovo.student.ui.works;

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
 * 我的作品订单: five tabs of WorksOrderListFragment (-1 all, then status 0 to 3), as buyer or as
 * seller. The server time from the first page ticks on each second, so the pay countdown moves.
 */
public class MyWorksOrderActivity extends BaseActivity {

    @BindView(R.id.tool_bar_title) TextView mToolbarTitle;
    @BindView(R.id.tab_layout) MagicIndicator mTabLayout;
    @BindView(R.id.view_pager) ViewPager mViewPager;

    private final WorksOrderListFragment[] fragments = new WorksOrderListFragment[5];
    private boolean isSeller;
    private long serverTime;
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_tab_layout);
        ButterKnife.bind(this);
        isSeller = getIntent().getBooleanExtra("is_seller", false);

        initToolbar(R.id.toolbar);
        mToolbarTitle.setText(R.string.my_order_title);
        mViewPager.setAdapter(new OrderPagerAdapter(getSupportFragmentManager()));
        mViewPager.setOffscreenPageLimit(4);
        setupIndicator();
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(Integer.MAX_VALUE, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                MyWorksOrderActivity.this.serverTime++;
                for (WorksOrderListFragment fragment : fragments) {
                    if (fragment != null) {
                        fragment.notifyAdapterIfVisible();
                    }
                }
            }

            @Override
            public void onFinish() {
            }
        };
        timer.start();
    }

    public long getServerTime() {
        return serverTime;
    }

    private void setupIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return 5;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = IndicatorUtil.instance.createColorTransitionPagerTitleViewForWhiteBg(mContext);
                titleView.setText(getStatusTitle(index));
                titleView.setOnClickListener(v -> mViewPager.setCurrentItem(index));
                return titleView;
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

    private String getStatusTitle(int index) {
        int[] titles = {R.string.status_all, R.string.status_wait_pay, R.string.status_wait_shipment,
                R.string.status_wait_sign, R.string.status_done};
        return getString(titles[index]);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private class OrderPagerAdapter extends FragmentPagerAdapter {
        OrderPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            fragments[position] = WorksOrderListFragment.newInstance(position - 1, isSeller);
            return fragments[position];
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            fragments[position] = (WorksOrderListFragment) item;
            return item;
        }

        @Override
        public int getCount() {
            return 5;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }
}
