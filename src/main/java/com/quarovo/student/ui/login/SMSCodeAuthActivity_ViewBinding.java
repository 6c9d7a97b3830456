package com.quarovo.student.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarovo.student.R;

public class SMSCodeAuthActivity_ViewBinding implements Unbinder {
  private SMSCodeAuthActivity target;

  private View getAuthCodeView;

  private View actionDoneView;

  public SMSCodeAuthActivity_ViewBinding(final SMSCodeAuthActivity target, View source) {
    this.target = target;

    View view;
    target.mToolBarTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'mToolBarTitle'", TextView.class);
    target.mTipsView = Utils.findRequiredViewAsType(source, R.id.tips_view, "field 'mTipsView'", TextView.class);
    target.mAuthCodeEditText = Utils.findRequiredViewAsType(source, R.id.auth_code, "field 'mAuthCodeEditText'", EditText.class);
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    };
    view = Utils.findRequiredView(source, R.id.get_auth_code, "field 'mGetAuthCodeView' and method 'onClick'");
    target.mGetAuthCodeView = Utils.castView(view, R.id.get_auth_code, "field 'mGetAuthCodeView'", TextView.class);
    getAuthCodeView = view;
    view.setOnClickListener(listener);
    view = Utils.findRequiredView(source, R.id.action_done, "field 'mBtnDone' and method 'onClick'");
    target.mBtnDone = Utils.castView(view, R.id.action_done, "field 'mBtnDone'", Button.class);
    actionDoneView = view;
    view.setOnClickListener(listener);
  }

  @Override
  public void unbind() {
    SMSCodeAuthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBarTitle = null;
    target.mTipsView = null;
    target.mAuthCodeEditText = null;
    target.mGetAuthCodeView = null;
    target.mBtnDone = null;

    getAuthCodeView.setOnClickListener(null);
    getAuthCodeView = null;
    actionDoneView.setOnClickListener(null);
    actionDoneView = null;
  }
}
