/*
 * Sets and clears WXEntryActivity's toolbar title field. The constructor assigns the required
 * TextView found in source, which throws if it is absent or of another type, and unbind sets the
 * field to null. Unbinding twice throws.
 */
package com.quarovo.student.wxapi;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovo.student.R;

public class WXEntryActivity_ViewBinding implements Unbinder {
  private WXEntryActivity target;

  public WXEntryActivity_ViewBinding(WXEntryActivity target, View source) {
    this.target = target;

    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'mToolbarTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    WXEntryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
  }
}
