/*
 * Binds the three view fields of CommentOrLikeListActivity: the constructor finds each one by id
 * in the given root view, checks its type and assigns it, and unbind sets them back to null.
 */
package com.quarovo.student.ui.msg;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovo.student.R;
import com.quarovo.student.custom.ContextMenuRecyclerView;
import com.quarovo.student.custom.MySwipeRefreshLayout;

public class CommentOrLikeListActivity_ViewBinding implements Unbinder {
  private CommentOrLikeListActivity target;

  /**
   * Every lookup is required, so a layout that lacks one of these ids, or has the wrong view type
   * there, fails here rather than later.
   */
  public CommentOrLikeListActivity_ViewBinding(CommentOrLikeListActivity target, View source) {
    this.target = target;

    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'mToolbarTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", ContextMenuRecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'", MySwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CommentOrLikeListActivity target = this.target;
    // A second call throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
