package com.quarovo.student.ui.mine.mycollection;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;

/**
 * 我的收藏: 作品和视频两页
 */
public class MyCollectionActivity extends BaseActivity {

    private static final String[] TAB_TITLES = {"作品", "视频"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_tab_layout_scrollable);
        initToolbar(R.id.toolbar);
        ((TextView) findViewById(R.id.tool_bar_title)).setText("我的收藏");

        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new CollectionPagerAdapter(getSupportFragmentManager()));
        ((TabLayout) findViewById(R.id.tab_layout)).setupWithViewPager(viewPager);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private static class CollectionPagerAdapter extends FragmentPagerAdapter {
        CollectionPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return position == 0 ? new WorksCollectionFragment() : new VideoCollectionFragment();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TAB_TITLES[position];
        }

        @Override
        public int getCount() {
            return TAB_TITLES.length;
        }
    }
}
