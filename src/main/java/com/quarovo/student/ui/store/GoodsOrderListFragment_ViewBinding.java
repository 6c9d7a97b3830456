/*
 * Binds the fragment's recycler view and swipe-refresh layout from its inflated view, and nulls
 * them on unbind.
 */
package com.quarovo.student.ui.store;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovo.student.R;
import com.quarovo.student.custom.MySwipeRefreshLayout;

public class GoodsOrderListFragment_ViewBinding implements Unbinder {

  private GoodsOrderListFragment target;

  public GoodsOrderListFragment_ViewBinding(GoodsOrderListFragment target, View source) {
    this.target = target;

    // Throws if either id is absent from the view or the view has another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'", MySwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    GoodsOrderListFragment target = this.target;
    // Guards against unbinding twice, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
