package com.quarovo.student.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarovo.student.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View actionNextView;

  private View userAgreementView;

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    target.mToolBarTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'mToolBarTitle'", TextView.class);
    target.mPhoneNumEditText = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'mPhoneNumEditText'", EditText.class);
    target.mPasswordEditText = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPasswordEditText'", EditText.class);
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    };
    actionNextView = Utils.findRequiredView(source, R.id.action_next, "method 'onClick'");
    actionNextView.setOnClickListener(listener);
    userAgreementView = Utils.findRequiredView(source, R.id.user_agreement_tv, "method 'onClick'");
    userAgreementView.setOnClickListener(listener);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBarTitle = null;
    target.mPhoneNumEditText = null;
    target.mPasswordEditText = null;

    actionNextView.setOnClickListener(null);
    actionNextView = null;
    userAgreementView.setOnClickListener(null);
    userAgreementView = null;
  }
}
