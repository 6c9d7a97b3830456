package com.quarovo.student.ui.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovo.student.R;
import com.quarovo.student.custom.MySwipeRefreshLayout;

public class NewHomeFragment_ViewBinding implements Unbinder {
  private NewHomeFragment target;

  public NewHomeFragment_ViewBinding(NewHomeFragment target, View source) {
    this.target = target;

    target.mTooltipView = Utils.findRequiredViewAsType(source, R.id.tooltip_view, "field 'mTooltipView'", View.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'", MySwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    NewHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTooltipView = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
