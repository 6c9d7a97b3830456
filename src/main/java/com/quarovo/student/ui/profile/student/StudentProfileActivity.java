/*
 * Hosts a student's profile as tabs over a ViewPager. The target id comes from the "user_id"
 * extra, both at creation and when a new intent arrives. Each time, setupViews sets the toolbar
 * title and then either builds the pager and tabs or closes the screen if the id is empty. Once
 * the tabs exist, their titles get a font loaded from assets.
 */
package com.quarovo.student.ui.profile.student;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quarovo.common.utils.LogUtils;
import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;

public class StudentProfileActivity extends BaseActivity {

    String targetUserId;
    @Bind(R.id.mToolbarTitle)
    TextView mToolbarTitle;
    @Bind(R.id.mTabLayout)
    TabLayout mTabLayout;
    @Bind(R.id.mViewPager)
    ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_profile);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        targetUserId = intent.getStringExtra("user_id");
        LogUtils.debug(TAG, "----->mTargetUserId: "+targetUserId);

        setupViews();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused activity takes the new id and runs setup again, which replaces the pager
        // adapter.
        targetUserId = intent.getStringExtra("user_id");
        LogUtils.debug(TAG, "----->onNewIntent mTargetUserId: "+targetUserId);

        setupViews();
    }

    private void setupViews() {
        initToolbar(R.id.toolBar);
        mToolbarTitle.setText(getString(R.string.label_student));

        // A null or empty id closes the activity before any pager is built.
        if(TextUtils.isEmpty(targetUserId)) {
            LogUtils.warn(TAG, "----->mTargetUserId null");
            finish();
            return;
        }

        ProfilePagerAdapter mAdapter = new ProfilePagerAdapter(this, getSupportFragmentManager());
        mViewPager.setAdapter(mAdapter);
        // With a limit of 2, pages up to two positions away from the current one stay built while
        // swiping.
        mViewPager.setOffscreenPageLimit(2);
        mTabLayout.setupWithViewPager(mViewPager);
        //设置字体
        setTabTypeface();
    }

    /**
     * Walks the TabLayout's first child, treated as the strip holding one ViewGroup per tab, and
     * sets the font on every TextView found directly inside each tab. It must run after
     * setupWithViewPager so the tabs already exist.
     */
    private void setTabTypeface(){
        Typeface typeFace = Typeface.createFromAsset(getAssets(),"fonts/hanyidasongjian.ttf");
        ViewGroup vg = (ViewGroup)mTabLayout.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup)vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    ((TextView)tabViewChild).setTypeface(typeFace);
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's home button closes the screen, and the event is still passed on to the
            // superclass.
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }

}
