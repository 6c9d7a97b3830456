/*
 * Hosts a teacher's profile as tabbed pages for the user ID in the launching intent. onCreate and
 * onNewIntent both store that ID and run setupViews. setupViews sets the toolbar and closes the
 * screen when the ID is empty. Otherwise it builds a fresh pager adapter, links the tabs to it and
 * applies a custom font to each tab's text.
 */
package com.quarovo.student.ui.profile.teacher;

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

/**
 * 教师主页
 */
public class TeacherProfileActivity extends BaseActivity {

	@Bind(R.id.toolbar_title)
	TextView mToolbarTitle;
	@Bind(R.id.tabLayout)
	TabLayout mTabLayout;
	@Bind(R.id.viewPager)
	ViewPager mViewPager;
	String targetUserId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_teacher_profile);
		ButterKnife.bind(this);
		targetUserId = getIntent().getStringExtra("user_id");
		LogUtils.debug(TAG, "----->mTargetUserId: " + targetUserId);
		setupViews();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		targetUserId = intent.getStringExtra("user_id");
		LogUtils.debug(TAG, "----->onNewIntent mTargetUserId: " + targetUserId);
		setupViews();
	}

	private void setupViews() {
		initToolbar(R.id.custom_toolbar);
		mToolbarTitle.setText(getString(R.string.title_profile));

		// An empty or null ID finishes the activity before any pager is built.
		if(TextUtils.isEmpty(targetUserId)) {
			LogUtils.error(TAG, "----->mTargetUserId null");
			finish();
			return;
		}
		ProfilePagerAdapter adapter = new ProfilePagerAdapter(this, getSupportFragmentManager());
		mViewPager.setAdapter(adapter);
		// Keeps up to three pages on each side of the current one alive, so switching tabs does
		// not recreate their fragments.
		mViewPager.setOffscreenPageLimit(3);
		mTabLayout.setupWithViewPager(mViewPager);
		applyTabTypeface();
	}

	/**
	 * 设置Tab字体
	 */
	private void applyTabTypeface(){
		Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/hanyidasongjian.ttf");
		// Expects the tab layout's first child to be a ViewGroup of tab views; each tab's direct
		// TextView children get the font.
		ViewGroup vg = (ViewGroup) mTabLayout.getChildAt(0);
		int tabsCount = vg.getChildCount();
		for (int j = 0; j < tabsCount; j++) {
			ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
			int tabChildsCount = vgTab.getChildCount();
			for (int i = 0; i < tabChildsCount; i++) {
				View tabViewChild = vgTab.getChildAt(i);
				if (tabViewChild instanceof TextView) {
					((TextView) tabViewChild).setTypeface(typeface);
				}
			}
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				// The toolbar's up arrow closes this screen.
				finish();
				break;
			default:
				break;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onDestroy() {
		// Drops the bound view fields before the base class's destroy steps run.
		ButterKnife.unbind(this);
		super.onDestroy();
	}

}
