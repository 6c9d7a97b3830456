/*
 * Attaches the list activity's views: bind finds three required views in the source by numeric id,
 * casts each one to its field's type and stores it on the target activity. unbind sets the same
 * three fields back to null, so the activity no longer holds those views.
 */
package com.quarovo.student.ui.teacher.teach;

import android.view.View;

import butterknife.ButterKnife;

public class MyTeachCourseActivity$$ViewBinder<T extends MyTeachCourseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mToolbarTitle = finder.castView((View) finder.findRequiredView(source, 2131690322, "field 'mToolbarTitle'"), 2131690322, "field 'mToolbarTitle'");
    target.mWorksRecyclerView = finder.castView((View) finder.findRequiredView(source, 2131689765, "field 'mWorksRecyclerView'"), 2131689765, "field 'mWorksRecyclerView'");
    target.mSwipeRefreshLayout = finder.castView((View) finder.findRequiredView(source, 2131689689, "field 'mSwipeRefreshLayout'"), 2131689689, "field 'mSwipeRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mToolbarTitle = null;
    target.mWorksRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
