/*
 * Binds WorksListForHotCommentActivity's toolbar title field to the TextView with id
 * tool_bar_title, and nulls it again in unbind.
 */
package com.quarovo.student.ui.works;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovo.student.R;

public class WorksListForHotCommentActivity_ViewBinding implements Unbinder {
  private WorksListForHotCommentActivity target;

  public WorksListForHotCommentActivity_ViewBinding(WorksListForHotCommentActivity target,
      View source) {
    this.target = target;

    target.mToolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'mToolbarTitleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    WorksListForHotCommentActivity target = this.target;
    // Once target has been cleared, any later unbind throws rather than running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitleTv = null;
  }
}
