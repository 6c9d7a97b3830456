/*
 * Attaches the course list fragment's recycler view and swipe-refresh layout by resource ID,
 * stopping with an error through the finder if either is missing from the layout, and drops both
 * references on unbind.
 */
package com.quarovo.student.ui.profile.teacher;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.quarovo.student.R;

public class CourseListFragment$$ViewBinder<T extends CourseListFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pts_recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.pts_recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.pts_swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.pts_swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
  }

  /**
   * Run when the fragment's views are destroyed, so the fragment stops holding detached views.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
