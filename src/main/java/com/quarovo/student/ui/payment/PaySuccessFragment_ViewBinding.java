/*
 * Connects PaySuccessFragment's title, description and confirm button to the inflated view, and
 * undoes those links on unbind. The constructor fills the fields and sets the click handler;
 * unbind clears them and may run once only.
 */
package com.quarovo.student.ui.payment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarovo.student.R;

public class PaySuccessFragment_ViewBinding implements Unbinder {
  private PaySuccessFragment target;

  private View confirmButtonView;

  public PaySuccessFragment_ViewBinding(final PaySuccessFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is missing or has the wrong
    // type.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TextView.class);
    target.mDescView = Utils.findRequiredViewAsType(source, R.id.description, "field 'mDescView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirm_btn, "method 'onClick'");
    confirmButtonView = view;
    // The debouncing listener ignores a second tap that arrives before the first is processed, so
    // the activity is not finished twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PaySuccessFragment target = this.target;
    // Nulling target on the first call makes any repeated unbind fail fast here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mDescView = null;

    // The click listener is removed so the released view no longer holds a reference to the
    // fragment.
    confirmButtonView.setOnClickListener(null);
    confirmButtonView = null;
  }
}
