/*
 * Finds MySubmitAuctionFragment's recycler view and swipe layout in the inflated view by id and
 * assigns them to its fields; the lookup fails if either view is missing or has the wrong type.
 * unbind later sets both fields to null.
 */
package com.quarovo.student.ui.auction;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovo.student.R;
import com.quarovo.student.custom.MySwipeRefreshLayout;

public class MySubmitAuctionFragment_ViewBinding implements Unbinder {
  private MySubmitAuctionFragment target;

  public MySubmitAuctionFragment_ViewBinding(MySubmitAuctionFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'", MySwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MySubmitAuctionFragment target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
