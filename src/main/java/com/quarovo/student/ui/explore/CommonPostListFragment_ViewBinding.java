/*
 * Fills CommonPostListFragment's list and swipe-refresh fields from the inflated layout, throwing
 * if a required view is missing or of the wrong type. unbind sets them back to null and can run
 * only once.
 */
package com.quarovo.student.ui.explore;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovo.student.R;
import com.quarovo.student.custom.MySwipeRefreshLayout;

public class CommonPostListFragment_ViewBinding implements Unbinder {
  private CommonPostListFragment target;

  public CommonPostListFragment_ViewBinding(CommonPostListFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'", MySwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CommonPostListFragment target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
