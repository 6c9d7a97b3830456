/*
 * Finds the toolbar title TextView and stores it in the activity's field; unbind sets the field to
 * null and throws if called a second time.
 */
package com.quarovo.student.ui.topic;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovo.student.R;

public class TopicListActivity_ViewBinding implements Unbinder {
  private TopicListActivity target;

  public TopicListActivity_ViewBinding(TopicListActivity target, View source) {
    this.target = target;

    target.mToolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'mToolbarTitleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    TopicListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitleTv = null;
  }
}
