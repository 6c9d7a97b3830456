package com.quarovo.student.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarovo.student.R;

public class ResetPswActivity_ViewBinding implements Unbinder {
  private ResetPswActivity target;

  private View actionConfirmView;

  public ResetPswActivity_ViewBinding(final ResetPswActivity target, View source) {
    this.target = target;

    target.mToolBarTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'mToolBarTitle'", TextView.class);
    target.mPasswordEditText = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPasswordEditText'", EditText.class);
    actionConfirmView = Utils.findRequiredView(source, R.id.action_confirm, "method 'onClick'");
    actionConfirmView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ResetPswActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBarTitle = null;
    target.mPasswordEditText = null;

    actionConfirmView.setOnClickListener(null);
    actionConfirmView = null;
  }
}
