/*
 * Looks up the fragment's swipe-refresh layout and RecyclerView by id in the given root view,
 * assigns them to its fields, and clears those fields again on unbind.
 */
package com.quarovo.student.ui.auction;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovo.student.R;

public class AuctionListFragment_ViewBinding implements Unbinder {
  private AuctionListFragment target;

  public AuctionListFragment_ViewBinding(AuctionListFragment target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mAuctionRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mAuctionRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AuctionListFragment target = this.target;
    // A second unbind throws, because target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mAuctionRecyclerView = null;
  }
}
