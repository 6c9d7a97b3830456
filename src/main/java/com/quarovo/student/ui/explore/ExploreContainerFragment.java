/*
 * Hosts the explore tabs: a ViewPager with two pages, an ExploreAllFragment and then a
 * CommonPostListFragment, tied to a two-title MagicIndicator tab bar. initPager runs inside
 * onCreateView once views are bound, and onViewCreated schedules the add-user guide 500 ms later.
 * reload and getTransitionView find the current page's fragment and forward to it when it
 * implements Reloadable or ViewFactory. Toolbar menu clicks open the message and add-user pages.
 */
package com.quarovo.student.ui.explore;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quarovo.student.R;
import com.quarovo.student.base.BaseMainFragment;
import com.quarovo.student.base.Reloadable;
import com.quarovo.student.base.ViewFactory;
import com.quarovo.student.custom.CustomMenuItemView;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.GuideUtils;
import com.quarovo.student.utils.IndicatorUtil;
import com.quarovo.student.utils.PageNavigator;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 发现主页
 */
public class ExploreContainerFragment extends BaseMainFragment implements Reloadable {
    @BindView(R.id.tab_layout)
    MagicIndicator mTabLayout;
    @BindView(R.id.menu_add_user)
    CustomMenuItemView mAddUserItem;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    private ExplorePagerAdapter pagerAdapter;

    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_post_container, container, false);
        unbinder = ButterKnife.bind(this, view);

        // initPager needs the bound mViewPager and mTabLayout, so it runs after bind.
        initPager();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The timer emits once on the main thread, so the guide code can touch views.
        try {
            // 延迟500ms后在主线程显示添加用户引导
            Observable.timer(500L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe((Consumer<Long>) v -> showAddUserHint(v));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showAddUserHint(Long v) throws Exception {
        // The guide shows only if the fragment is still visible and attached when the delay ends.
        if (isVisible() && !isDetached()) {
            GuideUtils.instance.showAddUserGuide(mContext, mAddUserItem);
        }
    }

    private void initPager() {
        AppLog.info(TAG, "----->init ExploreContainerFragment");
        pagerAdapter = new ExplorePagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        // With two pages, a limit of 1 keeps both page fragments alive while switching.
        mViewPager.setOffscreenPageLimit(1);
        initIndicator();
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // This count must match the pager's two pages. Index 0 and index 1 give titles and
                // fragments in the same order.
                return 2;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int itemIndex) {
                String title = itemIndex == 0 ? "精选" : "广场";
                SimplePagerTitleView simplePagerTitleView = IndicatorUtil.instance.createScaleTransitionPagerTitleViewForWhiteBg(mContext);
                int padding = UIUtil.dip2px(context, 8);
                simplePagerTitleView.setPadding(padding, 0, padding, 0);
                simplePagerTitleView.setText(title);
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.toolbar_title_size));
                // Tapping a title moves the pager, and ViewPagerHelper.bind below keeps the
                // indicator in step with swipes.
                simplePagerTitleView.setOnClickListener(v -> {
                    selectPage(itemIndex, v);
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return IndicatorUtil.instance.createLineIndicator(mContext);
            }
        });
        mTabLayout.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mTabLayout, mViewPager);
    }

    private void selectPage(int itemIndex, View v) {
        mViewPager.setCurrentItem(itemIndex);
    }

    public View getTransitionView(int position, int id) {
        AppLog.info(TAG, "----->prepareTransitions");
        // An id of -1 means no transition view is wanted.
        if (id == -1) {
            return null;
        }
        // FragmentStatePagerAdapter.instantiateItem returns the already created fragment for a
        // position when one exists, so this gets the current page instead of a new one.
        Fragment fragment = (Fragment) pagerAdapter.instantiateItem(mViewPager, mViewPager.getCurrentItem());
        if (fragment != null && fragment instanceof ViewFactory) {
            AppLog.info(TAG, "----->fragment: " + fragment);
            return ((ViewFactory) fragment).createView(position, id);
        }
        return null;
    }

    @OnClick({R.id.menu_notification, R.id.menu_add_user})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.menu_notification:
                PageNavigator.getInstance().openMsgScroll(mContext);
                break;

            case R.id.menu_add_user:
                PageNavigator.getInstance().openAddUser(mContext);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onReload() {
        AppLog.info(TAG, "----->onTabShow");
    }

    @Override
    public void onRetry() {
        AppLog.info(TAG, "----->onTabHide");
    }

    @Override
    public void reload() {
        AppLog.info(TAG, "----->onScrollTop");
        // Only the visible page is reloaded, and only if its fragment implements Reloadable.
        Fragment fragment = (Fragment) pagerAdapter.instantiateItem(mViewPager, mViewPager.getCurrentItem());
        if (fragment != null && fragment instanceof Reloadable) {
            ((Reloadable) fragment).reload();
        }
    }

    private class ExplorePagerAdapter extends FragmentStatePagerAdapter {

        public ExplorePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            AppLog.info(TAG, "----->getItem: " + position);
            switch (position) {
                case 0:
                    return new ExploreAllFragment();
                case 1:
                    return CommonPostListFragment.newInstance(3, null);
                default:
                    // Positions above 1 do not come up while getCount returns 2.
                    throw new IllegalArgumentException("unknown position: " + position);
            }
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes each notifyDataSetChanged drop and recreate both pages.
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return 2;
        }


    }
}
