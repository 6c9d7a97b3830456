/*
 * Looks up the works list's title text, recycler view and swipe-refresh layout in the inflated
 * layout and assigns them to the activity's fields, casting each view to its field's type.
 * findRequiredView throws if an id is missing, and the description string names the field in that
 * error. unbind clears the same three fields.
 */
package com.quarovo.student.ui.teacher.works;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.quarovo.student.R;

public class MyWorksListActivity$$ViewBinder<T extends MyWorksListActivity> implements ViewBinder<T> {
  @Override
  public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mToolbarTitle, "field 'mToolbarTitle'");
    target.mToolbarTitle = finder.castView(view, R.id.mToolbarTitle, "field 'mToolbarTitle'");

    view = finder.findRequiredView(source, R.id.mWorksRecyclerView, "field 'mWorksRecyclerView'");
    target.mWorksRecyclerView = finder.castView(view, R.id.mWorksRecyclerView, "field 'mWorksRecyclerView'");

    view = finder.findRequiredView(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mToolbarTitle = null;
    target.mWorksRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
