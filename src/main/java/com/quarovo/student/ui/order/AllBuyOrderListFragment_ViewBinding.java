/*
 * Fills the fragment's two view fields from the inflated layout, failing if either id is missing
 * or has the wrong type, and clears them again on unbind. Nulling target first makes a second
 * unbind throw IllegalStateException instead of running twice.
 */
package com.quarovo.student.ui.order;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovo.student.R;
import com.quarovo.student.custom.MySwipeRefreshLayout;

public class AllBuyOrderListFragment_ViewBinding implements Unbinder {
  private AllBuyOrderListFragment target;

  public AllBuyOrderListFragment_ViewBinding(AllBuyOrderListFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'", MySwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AllBuyOrderListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
