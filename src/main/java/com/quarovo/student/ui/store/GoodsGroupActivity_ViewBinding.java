/*
 * Connects the three annotated view fields of GoodsGroupActivity to the views with matching ids in
 * the given root, and clears them again on unbind; ButterKnife.bind in the activity creates this
 * binder.
 */
package com.quarovo.student.ui.store;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovo.student.R;
import com.quarovo.student.custom.MySwipeRefreshLayout;

public class GoodsGroupActivity_ViewBinding implements Unbinder {
  private GoodsGroupActivity target;

  public GoodsGroupActivity_ViewBinding(GoodsGroupActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view has another
    // type, so a layout without these ids fails at bind time.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'mToolbarTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'", MySwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    GoodsGroupActivity target = this.target;
    // A second unbind throws, because the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
