package com.quarovo.student.ui.word;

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
import com.quarovo.student.utils.WordTypeFormatter;

/**
 * 我的字: one tab per font type (1 zhuan to 5 cao) of the words I uploaded, then the words I
 * collected.
 */
public class MyWordActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_tab_layout_scrollable);
        initToolbar(R.id.toolbar);
        ((TextView) findViewById(R.id.tool_bar_title)).setText(R.string.profile_tab_word);

        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setOffscreenPageLimit(5);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position < 5 ? MyClassifyWordFragment.newInstance(position + 1) : new MyCollectWordFragment();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position < 5 ? new WordTypeFormatter().getWordTypeName(mContext, position + 1)
                        : getString(R.string.my_word_tab_collect_title);
            }

            @Override
            public int getCount() {
                return 6;
            }
        });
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
}
