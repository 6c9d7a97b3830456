/*
 * Binds MountHomeActivity's toolbar title TextView from source into mToolbarTitleTv; unbind clears
 * that field and throws IllegalStateException if called again after clearing.
 */
package com.quarovo.student.ui.mount;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovo.student.R;

public class MountHomeActivity_ViewBinding implements Unbinder {
  private MountHomeActivity target;

  public MountHomeActivity_ViewBinding(MountHomeActivity target, View source) {
    this.target = target;

    target.mToolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'mToolbarTitleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    MountHomeActivity target = this.target;
    // The guard limits unbind to a single successful call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitleTv = null;
  }
}
