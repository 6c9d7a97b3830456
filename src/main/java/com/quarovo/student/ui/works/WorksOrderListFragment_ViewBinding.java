/*
 * Looks up the fragment's two list views in the inflated layout by id, assigns them to its fields,
 * and clears them again on unbind.
 */
package com.quarovo.student.ui.works;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovo.student.R;
import com.quarovo.student.custom.MySwipeRefreshLayout;

public class WorksOrderListFragment_ViewBinding implements Unbinder {
  private WorksOrderListFragment target;

  public WorksOrderListFragment_ViewBinding(WorksOrderListFragment target, View source) {
    this.target = target;

    // Throws if either id is absent or its view has another type, naming the field in the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'", MySwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    WorksOrderListFragment target = this.target;
    // A second unbind fails at once, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
