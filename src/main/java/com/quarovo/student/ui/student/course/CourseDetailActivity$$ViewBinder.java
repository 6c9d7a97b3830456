/*
 * Binds the course screen's toolbar title and recycler view fields to their views by id, failing
 * through the finder if either id is absent from the source. unbind nulls both fields so the
 * activity stops holding those views.
 */
package com.quarovo.student.ui.student.course;

import android.view.View;

import butterknife.ButterKnife;

import com.quarovo.student.R;

public class CourseDetailActivity$$ViewBinder<T extends CourseDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'");
    target.mToolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'mToolbarTitle'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerview, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.mToolbarTitle = null;
    target.mRecyclerView = null;
  }
}
