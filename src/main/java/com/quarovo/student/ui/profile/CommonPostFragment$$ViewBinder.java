/*
 * Finds CommonPostFragment's list and refresh views in the bound hierarchy, casts each to its
 * field's type and assigns it. unbind sets both fields back to null when the fragment releases its
 * view.
 */
package com.quarovo.student.ui.profile;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class CommonPostFragment$$ViewBinder<T extends CommonPostFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689688, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, 2131689688, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, 2131689689, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, 2131689689, "field 'mSwipeRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    // Clearing both fields releases the fragment's hold on the destroyed view tree.
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
