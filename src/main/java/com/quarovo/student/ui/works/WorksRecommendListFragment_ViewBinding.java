/*
 * Fills the two annotated view fields of WorksRecommendListFragment from its root view and clears
 * them again on unbind. findRequiredViewAsType throws, naming the field, when an id is missing or
 * its view has a different type.
 */
package com.quarovo.student.ui.works;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovo.student.R;
import com.quarovo.student.custom.MySwipeRefreshLayout;

public class WorksRecommendListFragment_ViewBinding implements Unbinder {
  private WorksRecommendListFragment target;

  public WorksRecommendListFragment_ViewBinding(WorksRecommendListFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'", MySwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    WorksRecommendListFragment target = this.target;
    // The first unbind nulls target, so a second call throws; each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
