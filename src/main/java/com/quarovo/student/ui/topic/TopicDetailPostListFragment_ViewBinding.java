/*
 * Looks up the recycler view and the swipe refresh layout in the inflated view and stores them in
 * the fragment's fields; unbind clears both fields. findRequiredViewAsType throws if either view
 * is missing or has a different type.
 */
package com.quarovo.student.ui.topic;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovo.student.R;
import com.quarovo.student.custom.MySwipeRefreshLayout;

public class TopicDetailPostListFragment_ViewBinding implements Unbinder {
  private TopicDetailPostListFragment target;

  public TopicDetailPostListFragment_ViewBinding(TopicDetailPostListFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'", MySwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TopicDetailPostListFragment target = this.target;
    // target is set to null after the first unbind, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
