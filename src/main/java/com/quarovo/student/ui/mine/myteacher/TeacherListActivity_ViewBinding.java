/*
 * Finds the three views that TeacherListActivity's bound fields need in the given root and assigns
 * them; Utils throws if an id is missing or the view has the wrong type. unbind clears those
 * fields again.
 */
package com.quarovo.student.ui.mine.myteacher;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovo.student.R;
import com.quarovo.student.custom.MySwipeRefreshLayout;

public class TeacherListActivity_ViewBinding implements Unbinder {
  private TeacherListActivity target;

  public TeacherListActivity_ViewBinding(TeacherListActivity target, View source) {
    this.target = target;

    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'mToolbarTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'", MySwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TeacherListActivity target = this.target;
    // unbind may run only once: the first call clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
