/*
 * Connects MySubmitAuctionActivity's toolbar title, auction list and refresh control to its
 * fields. bind finds each id in source, failing with the quoted field description if it is
 * missing, and casts the view to the field's type. unbind sets the same three fields back to null.
 */
package com.quarovo.student.ui.teacher.auction;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.quarovo.student.R;

public class MySubmitAuctionActivity$$ViewBinder<T extends MySubmitAuctionActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'");
    target.mToolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'mToolbarTitle'");
    view = finder.findRequiredView(source, R.id.auction_recycler_view, "field 'mAuctionRecyclerView'");
    target.mAuctionRecyclerView = finder.castView(view, R.id.auction_recycler_view, "field 'mAuctionRecyclerView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mToolbarTitle = null;
    target.mAuctionRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
