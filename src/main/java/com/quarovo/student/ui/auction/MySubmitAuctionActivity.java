package com.quarovo.student.ui.auction;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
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
 * 我的拍卖申请: 每个tab是一种类型(0审核中, 1拍卖中, 2已结束)的MySubmitAuctionFragment
 */
public class MySubmitAuctionActivity extends BaseActivity {

    private static final String[] TAB_TITLES = {"审核中", "拍卖中", "已结束"};

    @BindView(R.id.tool_bar_title) TextView mToolbarTitle;
    @BindView(R.id.tab_layout) MagicIndicator mTabLayout;
    @BindView(R.id.view_pager) ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_tab_layout);
        ButterKnife.bind(this);

        initToolbar(R.id.toolbar);
        mToolbarTitle.setText("我的拍卖");
        mViewPager.setAdapter(new AuctionPagerAdapter(getSupportFragmentManager()));
        mViewPager.setOffscreenPageLimit(TAB_TITLES.length - 1);
        setupIndicator();
    }

    private void setupIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return TAB_TITLES.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = IndicatorUtil.instance.createColorTransitionPagerTitleViewForWhiteBg(mContext);
                titleView.setText(TAB_TITLES[index]);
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

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private class AuctionPagerAdapter extends FragmentPagerAdapter {
        AuctionPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return MySubmitAuctionFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            return TAB_TITLES.length;
        }
    }
}
