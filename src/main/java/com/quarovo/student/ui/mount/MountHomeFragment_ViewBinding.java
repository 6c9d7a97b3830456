/*
 * Binds MountHomeFragment's swipe-refresh layout and RecyclerView from the fragment's source view;
 * unbind nulls both fields and the target, and a second unbind throws IllegalStateException.
 */
package com.quarovo.student.ui.mount;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovo.student.R;
import com.quarovo.student.custom.MySwipeRefreshLayout;

public class MountHomeFragment_ViewBinding implements Unbinder {
  private MountHomeFragment target;

  public MountHomeFragment_ViewBinding(MountHomeFragment target, View source) {
    this.target = target;

    // The view is cast to the project's MySwipeRefreshLayout, so the swipe_refresh view in the
    // layout must be of that class or binding throws.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'", MySwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MountHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
