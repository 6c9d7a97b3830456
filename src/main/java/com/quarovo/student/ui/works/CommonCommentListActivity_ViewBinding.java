/*
 * Connects CommonCommentListActivity to its layout: the constructor looks up four required views
 * into the activity's fields and sends clicks on the comment hint view to onClick, and unbind
 * clears those fields and the listener.
 */
package com.quarovo.student.ui.works;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarovo.student.R;
import com.quarovo.student.custom.MySwipeRefreshLayout;

public class CommonCommentListActivity_ViewBinding implements Unbinder {
  private CommonCommentListActivity target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View hintView;

  public CommonCommentListActivity_ViewBinding(final CommonCommentListActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the view is missing from the layout or has a different type.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'", MySwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'mToolbarTitle'", TextView.class);
    target.mTopIv = Utils.findRequiredViewAsType(source, R.id.common_comment_top_img, "field 'mTopIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.common_comment_hint_tv, "method 'onClick'");
    hintView = view;
    // Debouncing drops a second click that arrives before the first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommonCommentListActivity target = this.target;
    // A second unbind call throws because the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mToolbarTitle = null;
    target.mTopIv = null;

    hintView.setOnClickListener(null);
    hintView = null;
  }
}
