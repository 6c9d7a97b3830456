/*
 * Sets AttentionTopicListActivity's toolbar title field from the given source view on construction
 * and clears it in unbind; the target is held only until then.
 */
package com.quarovo.student.ui.topic;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovo.student.R;

public class AttentionTopicListActivity_ViewBinding implements Unbinder {
  private AttentionTopicListActivity target;

  public AttentionTopicListActivity_ViewBinding(AttentionTopicListActivity target, View source) {
    this.target = target;

    // Throws if tool_bar_title is missing or is not a TextView.
    target.mToolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'mToolbarTitleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    AttentionTopicListActivity target = this.target;
    // A second unbind fails here because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitleTv = null;
  }
}
