/*
 * Assigns the fragment's works recycler view and swipe-refresh layout from their ids, each
 * required and cast to its field type, and nulls both on unbind. Both ids must lie inside the view
 * passed as source.
 */
package com.quarovo.student.ui.student.teacherhome;

import android.view.View;

import butterknife.ButterKnife;

import com.quarovo.student.R;

public class TeacherWorksFragment$$ViewBinder<T extends TeacherWorksFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.works_recyclerview, "field 'mWorksRecyclerView'");
    target.mWorksRecyclerView = finder.castView(view, R.id.works_recyclerview, "field 'mWorksRecyclerView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mWorksRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
