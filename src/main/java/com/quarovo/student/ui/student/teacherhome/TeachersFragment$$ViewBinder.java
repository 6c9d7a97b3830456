/*
 * Fills TeachersFragment's view fields from a view source and clears them again. bind finds each
 * required id, casts it to the field's type, and gives the two post buttons listener objects that
 * hold this binder and the target. unbind nulls only the four view fields and leaves those
 * listeners in place.
 */
package com.quarovo.student.ui.student.teacherhome;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.quarovo.student.R;

public class TeachersFragment$$ViewBinder<T extends TeachersFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this quoted description if the id is missing from source.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.guide_location_btn, "field 'mGuideLocationBtn'");
    // No cast is needed because the field is a plain View.
    target.mGuideLocationBtn = view;
    view = finder.findRequiredView(source, R.id.float_menu, "field 'mMenuPost'");
    target.mMenuPost = finder.castView(view, R.id.float_menu, "field 'mMenuPost'");
    view = finder.findRequiredView(source, R.id.post_show, "method 'onClick'");
    view.setOnClickListener(
      new FirstButtonClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.post_question, "method 'onClick'");
    view.setOnClickListener(
      new SecondButtonClickListener(this, target)
    );
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mGuideLocationBtn = null;
    target.mMenuPost = null;
  }
}
