/*
 * Shows a ranking screen with three tabs, for day, week and month, where each tab is a
 * WorksRankListFragment created with time type 1, 2 or 3. onCreate inflates the layout and binds
 * views with ButterKnife, then initViews wires the pager adapter, tab layout and page listener. It
 * then jumps to the tab named by the "selection" intent extra. currentPage tracks the selected
 * tab.
 */
package com.quarovo.student.ui.works;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.utils.Logger;

/**
 * 排行榜
 */
public class WorksRankActivity extends BaseActivity {

  @BindView(R.id.app_bar_layout) AppBarLayout mAppBarLayout;
  @BindView(R.id.tab_layout) TabLayout mTabLayout;
  @BindView(R.id.tool_bar_title) TextView mToolbarTitle;
  @BindView(R.id.view_pager) ViewPager mViewPager;

  private WorksRankListFragment dayFragment;
  private WorksRankListFragment weekFragment;
  private WorksRankListFragment monthFragment;

  /**
   * Index of the selected tab, from 0 to 2; it is seeded from the intent and then updated by
   * onPageSelected.
   */
  private int currentPage;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_top_tab_layout_scrollable);
    ButterKnife.bind(this);

    initViews();
  }

  private void initViews() {
    initToolbar(R.id.toolbar);
    mToolbarTitle.setText(R.string.works_rank_title);

    TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
    // With three pages, a limit of 2 keeps every page alive: from page 0, pages 1 and 2 are both
    // within two steps, so switching tabs does not destroy a list and reload it.
    mViewPager.setOffscreenPageLimit(2);
    mViewPager.setAdapter(adapter);
    mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override public void onPageSelected(int position) {
        Logger.info(TAG, "----->onPageSelected: " + position);
        currentPage = position;
      }

      @Override public void onPageScrollStateChanged(int state) {

      }
    });
    // This must follow setAdapter, so the tabs take their labels from getPageTitle.
    mTabLayout.setupWithViewPager(mViewPager);

    // A missing extra gives 0, the day tab; the value is used as a page index, so it is expected
    // to be 0, 1 or 2.
    currentPage = getIntent().getIntExtra("selection", 0);
    mViewPager.setCurrentItem(currentPage);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();

    // The toolbar's home arrow closes the screen.
    if (id == android.R.id.home) {
      finish();

      return true;
    }

    return super.onOptionsItemSelected(item);
  }

  private class TabPagerAdapter extends FragmentPagerAdapter {

    public TabPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    /**
     * FragmentPagerAdapter calls this only when its FragmentManager holds no fragment for the
     * position. Positions map to time types 1, 2 and 3, and any position other than 0 or 1 falls
     * through to the month list.
     */
    @Override public Fragment getItem(int position) {
      if (position == 0) {
        dayFragment = WorksRankListFragment.newInstance(1);
        return dayFragment;
      }

      if (position == 1) {
        weekFragment = WorksRankListFragment.newInstance(2);
        return weekFragment;
      }

      monthFragment = WorksRankListFragment.newInstance(3);
      return monthFragment;
    }

    @Override public CharSequence getPageTitle(int position) {
      if (position == 0) {
        return getString(R.string.works_tab_day);
      }

      if (position == 1) {
        return getString(R.string.works_tab_week);
      }

      return getString(R.string.works_tab_month);
    }

    @Override public int getCount() {
      // This count must agree with the branches in getItem and getPageTitle.
      return 3;
    }
  }
}
