/*
 * Looks up the swipe refresh layout and the recycler view in the inflated view and stores them in
 * the fragment's fields; unbind sets both fields to null.
 */
package com.quarovo.student.ui.topic;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovo.student.R;
import com.quarovo.student.custom.MySwipeRefreshLayout;

public class TopicListFragment_ViewBinding implements Unbinder {
  private TopicListFragment target;

  public TopicListFragment_ViewBinding(TopicListFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mRefreshLayout'", MySwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TopicListFragment target = this.target;
    // After the first unbind the target is null, so a repeated unbind throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
