/*
 * Wires the explore screen's views. bind stores the tab layout, pager and add button in the
 * target, and unbind nulls those three fields.
 */
package com.quarovo.student.ui.explore;

import android.view.View;

import butterknife.ButterKnife;

import com.quarovo.student.R;

public class ExploreFragment$$ViewBinder<T extends com.quarovo.student.ui.explore.ExploreFragment> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
	target.mTabLayout = finder.castView(finder.findRequiredView(
		source, R.id.tab_layout, "field 'mTabLayout'"), R.id.tab_layout, "field 'mTabLayout'");

	target.mViewPager = finder.castView(finder.findRequiredView(
		source, R.id.viewpager, "field 'mViewPager'"), R.id.viewpager, "field 'mViewPager'");

	// One lookup serves both the field and the click handler, so the button must exist in the
	// layout for either to work.
	View view = finder.findRequiredView(source, R.id.add_post_btn, "field 'mAddBtn' and method 'onClick'");

	target.mAddBtn = finder.castView(view, R.id.add_post_btn, "field 'mAddBtn'");

	// The debouncing listener drops clicks that arrive in quick succession, so a double tap
	// reaches onClick once.
	view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
	  public void doClick(android.view.View p0) {
		target.onClick(p0);
	  }
	});
  }

  @Override public void unbind(T target) {
	target.mTabLayout = null;
    target.mViewPager = null;
    target.mAddBtn = null;
  }
}
