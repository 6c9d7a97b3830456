/*
 * Shows teachers grouped by category as swipeable tabs, with one CategoryTeacherFragment page per
 * cached category and a MagicIndicator tab strip bound to the pager. setupViews reads the cached
 * categories and closes the screen if there are none. It then sets the pager adapter, builds the
 * indicator, and jumps to the tab index passed in the launching intent under "index". The
 * categories list is shared by the pager adapter and the navigator adapter, so both report the
 * same tab count and order. The options menu adds a search entry and handles the toolbar's home
 * button.
 */
package com.quarovo.student.ui.teacher.category;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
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
import com.quarovo.student.model.ClassifyInfo;
import com.quarovo.student.utils.ClassifyManager;
import com.quarovo.student.utils.IndicatorUtil;
import com.quarovo.student.utils.Logger;
import com.quarovo.student.utils.PageNavigator;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class CategoryTeacherActivity extends BaseActivity {
    @BindView(R.id.tool_bar_title)
    TextView mToolbarTitle;
    @BindView(R.id.tab_layout)
    MagicIndicator mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    private List<ClassifyInfo> categories = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_tab_layout);
        // Binding must follow setContentView, since the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        setupViews();
    }

    private void setupViews() {
        initToolbar(R.id.toolbar);

        mToolbarTitle.setText(getString(R.string.category_teacher_title));

        categories = ClassifyManager.getCachedClassifies(mContext);
        // With no cached categories there are no tabs to show, so the screen logs, closes and
        // returns before any adapter touches the list.
        if (categories == null || categories.size() < 1) {
            Logger.error(TAG, "----->mCategoryList null");
            finish();
            return;
        }

        // Defaults to the first tab; ViewPager clamps an out-of-range index to the last page.
        int tabIndex = getIntent().getIntExtra("index", 0);
        Logger.info(TAG, "----->tabIndex: " + tabIndex);

        CategoryPagerAdapter pagerAdapter = new
                CategoryPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        // A limit of size minus one keeps every category page alive, so swiping never destroys a
        // loaded list. With four categories the limit is 3.
        mViewPager.setOffscreenPageLimit(categories.size() - 1);

        // The indicator is bound before setCurrentItem so the tab strip hears the jump to tabIndex
        // through the pager's change listener.
        setupIndicator();

        mViewPager.setCurrentItem(tabIndex);
    }

    private void setupIndicator() {
        final CommonNavigator commonNavigator = new CommonNavigator(mContext);
        // Six or fewer tabs use adjust mode and share the width; more tabs keep their natural
        // width and scroll.
        if (categories.size() <= 6) {
            commonNavigator.setAdjustMode(true);
        }
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return categories.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView titleView = IndicatorUtil.instance
                        .createColorTransitionPagerTitleViewForWhiteBg(mContext);
                titleView.setText(categories.get(index).name);
                // Tapping a title moves the pager, and ViewPagerHelper then moves the indicator to
                // match.
                titleView.setOnClickListener(v -> onTabClick(index, v));
                return titleView;
            }

            private void onTabClick(int index, View view) {
                mViewPager.setCurrentItem(index);
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = IndicatorUtil.instance
                        .createHomeLineIndicator(mContext);
                indicator.setColors(mContext.getResources().getColor(R.color.base_selected_color));
                return indicator;
            }
        });
        mTabLayout.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mTabLayout, mViewPager);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The toolbar's up button closes this screen.
        if (itemId == android.R.id.home) {
            finish();
            return true;
        } else if (itemId == R.id.menu_search) {
            PageNavigator.getInstance().openSearch(mContext);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    private class CategoryPagerAdapter extends FragmentPagerAdapter {

        CategoryPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Reads the shared categories list, so the page count always matches the tab count.
            return categories.size();
        }

        @Override
        public Fragment getItem(int position) {
            Logger.info(TAG, "----->getItem: " + position);
            // Each page receives its category id, which the fragment reads back from its
            // arguments.
            return CategoryTeacherFragment.newInstance(categories.get(position).id);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE marks every page as moved, so a data-set change makes the pager
            // rebuild all pages instead of reusing them.
            return POSITION_NONE;
        }
    }
}
