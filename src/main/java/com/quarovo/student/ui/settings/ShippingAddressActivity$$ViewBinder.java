package com.quarovo.student.ui.settings;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Assigns the toolbar title and recycler view fields, and sends clicks on the add view to onClick.
 */
public class ShippingAddressActivity$$ViewBinder<T extends ShippingAddressActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131690322, "field 'mToolbarTitle'");
    target.mToolbarTitle = finder.castView(view, 2131690322, "field 'mToolbarTitle'");
    view = finder.findRequiredView(source, 2131689858, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, 2131689858, "field 'mRecyclerView'");
    // This view has a click method but no field, so unbind has nothing of it to clear.
    view = finder.findRequiredView(source, 2131689859, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.mToolbarTitle = null;
    target.mRecyclerView = null;
  }
}
