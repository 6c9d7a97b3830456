/*
 * Attaches the profile screen's toolbar title, tab layout and view pager by resource ID, casting
 * each to its field type and stopping with an error if any is missing; unbind nulls all three.
 */
package com.quarovo.student.ui.profile.teacher;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.quarovo.student.R;

public class TeacherProfileActivity$$ViewBinder<T extends TeacherProfileActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'");
    target.mToolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'mToolbarTitle'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tabLayout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
  }

  /**
   * Called from onDestroy so the finished activity releases its views.
   */
  @Override public void unbind(T target) {
    target.mToolbarTitle = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
