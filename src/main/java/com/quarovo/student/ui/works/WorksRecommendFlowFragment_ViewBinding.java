/*
 * Looks up the fragment's recycler view and swipe-refresh layout in the inflated view and stores
 * them in its fields; unbind sets them back to null.
 */
package com.quarovo.student.ui.works;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovo.student.R;
import com.quarovo.student.custom.MySwipeRefreshLayout;

public class WorksRecommendFlowFragment_ViewBinding implements Unbinder {
  private WorksRecommendFlowFragment target;

  public WorksRecommendFlowFragment_ViewBinding(WorksRecommendFlowFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'", MySwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    WorksRecommendFlowFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
