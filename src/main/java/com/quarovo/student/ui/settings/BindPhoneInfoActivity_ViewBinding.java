/*
 * Connects BindPhoneInfoActivity's annotated fields to views in its layout and routes taps on the
 * bind button to the activity's onClick; unbind reverses both. The constructor fails through Utils
 * if a required view is absent or has the wrong type.
 */
package com.quarovo.student.ui.settings;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarovo.student.R;

public class BindPhoneInfoActivity_ViewBinding implements Unbinder {
  private BindPhoneInfoActivity target;

  private View actionBindPhoneView;

  public BindPhoneInfoActivity_ViewBinding(final BindPhoneInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'mToolbarTitle'", TextView.class);
    target.mBindStatusIcon = Utils.findRequiredViewAsType(source, R.id.bind_status_icon, "field 'mBindStatusIcon'", ImageView.class);
    target.mBindNumView = Utils.findRequiredViewAsType(source, R.id.bind_phone_number, "field 'mBindNumView'", TextView.class);
    // The button is fetched once as a plain View so the same reference can be cast into
    // mChangePhoneBtn, kept for unbind and given the click listener.
    view = Utils.findRequiredView(source, R.id.action_bind_phone, "field 'mChangePhoneBtn' and method 'onClick'");
    target.mChangePhoneBtn = Utils.castView(view, R.id.action_bind_phone, "field 'mChangePhoneBtn'", Button.class);
    actionBindPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    BindPhoneInfoActivity target = this.target;
    // A second unbind call throws, since target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mBindStatusIcon = null;
    target.mBindNumView = null;
    target.mChangePhoneBtn = null;

    actionBindPhoneView.setOnClickListener(null);
    actionBindPhoneView = null;
  }
}
