/*
 * Generated binder that finds the fragment's recycler view and refresh layout in the inflated view
 * and stores them in the target's fields. Unbind clears both fields again.
 */
package com.quarovo.student.ui.profile.teacher;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.quarovo.student.R;

public class WorksListFragment$$ViewBinder<T extends WorksListFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.work_list_recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.work_list_recyclerview, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.work_list_refresh_layout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.work_list_refresh_layout, "field 'mSwipeRefreshLayout'");
  }

  /**
   * Nulling the fields lets the fragment drop its view references once its view is destroyed.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
