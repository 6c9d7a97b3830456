/*
 * Binds the activity's toolbar title TextView from the given view, and clears it again on unbind,
 * which throws if called a second time.
 */
package com.quarovo.student.ui.works;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovo.student.R;

public class WorksRecommendListActivity_ViewBinding implements Unbinder {
  private WorksRecommendListActivity target;

  public WorksRecommendListActivity_ViewBinding(WorksRecommendListActivity target, View source) {
    this.target = target;

    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'mToolbarTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    WorksRecommendListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
  }
}
