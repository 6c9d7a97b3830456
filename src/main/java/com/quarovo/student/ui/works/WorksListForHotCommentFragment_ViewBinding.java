/*
 * Binds WorksListForHotCommentFragment's recycler view and swipe-refresh fields to views found by
 * id in its inflated view. unbind nulls both. The lookup fails if either view is missing or has
 * another type.
 */
package com.quarovo.student.ui.works;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovo.student.R;
import com.quarovo.student.custom.MySwipeRefreshLayout;

public class WorksListForHotCommentFragment_ViewBinding implements Unbinder {
  private WorksListForHotCommentFragment target;

  public WorksListForHotCommentFragment_ViewBinding(WorksListForHotCommentFragment target,
      View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'", MySwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    WorksListForHotCommentFragment target = this.target;
    // A second unbind throws, because the first one already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
