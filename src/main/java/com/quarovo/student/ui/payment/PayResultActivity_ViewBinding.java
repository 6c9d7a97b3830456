/*
 * Connects PayResultActivity's toolbar title field to its view, and clears that field on unbind.
 */
package com.quarovo.student.ui.payment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovo.student.R;

public class PayResultActivity_ViewBinding implements Unbinder {
  private PayResultActivity target;

  public PayResultActivity_ViewBinding(PayResultActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException if tool_bar_title is missing or is not a TextView.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'mToolbarTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    PayResultActivity target = this.target;
    // A second unbind throws, because target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
  }
}
