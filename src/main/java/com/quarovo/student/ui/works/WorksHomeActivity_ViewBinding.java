/*
 * Binds WorksHomeActivity's toolbar title field to its view by resource id and nulls it in unbind.
 * The lookup fails if the view is missing or is not a TextView. A second unbind throws, because
 * the target is already cleared.
 */
package com.quarovo.student.ui.works;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovo.student.R;

public class WorksHomeActivity_ViewBinding implements Unbinder {
  private WorksHomeActivity target;

  public WorksHomeActivity_ViewBinding(WorksHomeActivity target, View source) {
    this.target = target;

    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'mToolbarTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    WorksHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
  }
}
