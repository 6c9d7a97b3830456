package com.quarovo.student.ui.works;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovo.student.R;

/**
 * Binds the toolbar title of LatestWorksTimeFlowActivity. The id is required.
 */
public class LatestWorksTimeFlowActivity_ViewBinding implements Unbinder {
  private LatestWorksTimeFlowActivity target;

  public LatestWorksTimeFlowActivity_ViewBinding(LatestWorksTimeFlowActivity target, View source) {
    this.target = target;

    target.mToolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'mToolbarTitleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    LatestWorksTimeFlowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
  }
}
