/*
 * Binds WorksFlowFragment's list and swipe-refresh fields to views found by id in the fragment's
 * inflated view, and nulls them again in unbind. A lookup fails if either view is missing or has
 * another type.
 */
package com.quarovo.student.ui.works;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovo.student.R;
import com.quarovo.student.custom.MySwipeRefreshLayout;

public class WorksFlowFragment_ViewBinding implements Unbinder {
  private WorksFlowFragment target;

  public WorksFlowFragment_ViewBinding(WorksFlowFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'", MySwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    WorksFlowFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
