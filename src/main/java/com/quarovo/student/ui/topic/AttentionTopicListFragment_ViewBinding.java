/*
 * Fills AttentionTopicListFragment's refresh layout and recycler view fields from the inflated
 * view and clears both in unbind. The fragment creates it through ButterKnife.bind in
 * createContentView and calls unbind in onDestroyView.
 */
package com.quarovo.student.ui.topic;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovo.student.R;
import com.quarovo.student.custom.MySwipeRefreshLayout;

public class AttentionTopicListFragment_ViewBinding implements Unbinder {
  private AttentionTopicListFragment target;

  public AttentionTopicListFragment_ViewBinding(AttentionTopicListFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view has a different type.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mRefreshLayout'", MySwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AttentionTopicListFragment target = this.target;
    // Unbinding twice fails here, since the first call nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
