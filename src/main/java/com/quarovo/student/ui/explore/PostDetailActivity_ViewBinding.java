package com.quarovo.student.ui.explore;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovo.student.R;
import com.quarovo.student.custom.CommonBottomHandleBarView;
import com.quarovo.student.custom.ContextMenuRecyclerView;
import com.quarovo.student.custom.MySwipeRefreshLayout;

public class PostDetailActivity_ViewBinding implements Unbinder {
  private PostDetailActivity target;

  public PostDetailActivity_ViewBinding(PostDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PostDetailActivity_ViewBinding(PostDetailActivity target, View source) {
    this.target = target;

    target.mBottomBarView = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'mBottomBarView'", CommonBottomHandleBarView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", ContextMenuRecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'", MySwipeRefreshLayout.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'mToolbarTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    PostDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBottomBarView = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mToolbarTitle = null;
  }
}
