/*
 * Connects LoginActivity's views to its fields and click handling. The constructor looks up each
 * view by id in source, casts it into the matching field of target, and attaches a debouncing
 * click listener that forwards to target.onClick. Seven clickable views are also kept in private
 * fields so unbind can detach their listeners; three of them (login_qq, login_wechat, have_a_look)
 * have no target field at all. unbind may succeed only once: it clears the target's seven fields,
 * then every listener and stored view.
 */
package com.quarovo.student.ui.login;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarovo.student.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null value marks the bindings as cleared.
   */
  private LoginActivity target;

  /**
   * Each view* field keeps a clicked view only so unbind can remove its listener later.
   */
  private View viewPswSeeSwitch;

  private View viewFastRegister;

  private View viewForgotPassword;

  private View viewLoginBtn;

  private View viewLoginQq;

  private View viewLoginWechat;

  private View viewHaveALook;

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is of another
    // type, so a layout change fails here at bind time rather than later.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'mToolbarTitle'", TextView.class);
    target.mAccountEditText = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'mAccountEditText'", AutoCompleteTextView.class);
    target.mPasswordEditText = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPasswordEditText'", EditText.class);
    // The description names both the field and the method, so a failed lookup reports what needed
    // the view.
    view = Utils.findRequiredView(source, R.id.psw_see_switch, "field 'mPswSeeBtn' and method 'onClick'");
    target.mPswSeeBtn = Utils.castView(view, R.id.psw_see_switch, "field 'mPswSeeBtn'", ImageView.class);
    viewPswSeeSwitch = view;
    // Every listener here calls the same onClick and passes the clicked view v through unchanged;
    // debouncing drops repeat clicks that arrive before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fast_register, "field 'mRegisterBtn' and method 'onClick'");
    target.mRegisterBtn = Utils.castView(view, R.id.fast_register, "field 'mRegisterBtn'", TextView.class);
    viewFastRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.forgot_password, "field 'mForgotPswBtn' and method 'onClick'");
    target.mForgotPswBtn = Utils.castView(view, R.id.forgot_password, "field 'mForgotPswBtn'", TextView.class);
    viewForgotPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'mBtnLogin' and method 'onClick'");
    target.mBtnLogin = Utils.castView(view, R.id.login_btn, "field 'mBtnLogin'", Button.class);
    viewLoginBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // login_qq is needed only for its click, so no target field is set; viewLoginQq is the only
    // reference unbind has to it.
    view = Utils.findRequiredView(source, R.id.login_qq, "method 'onClick'");
    viewLoginQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_wechat, "method 'onClick'");
    viewLoginWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.have_a_look, "method 'onClick'");
    viewHaveALook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind call fails here instead of reaching the view fields, which are already null
    // by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views so the guard above trips on any later call.
    this.target = null;

    target.mToolbarTitle = null;
    target.mAccountEditText = null;
    target.mPasswordEditText = null;
    target.mPswSeeBtn = null;
    target.mRegisterBtn = null;
    target.mForgotPswBtn = null;
    target.mBtnLogin = null;

    // Removing each listener stops the view from holding the anonymous listener, which captures
    // target.
    viewPswSeeSwitch.setOnClickListener(null);
    viewPswSeeSwitch = null;
    viewFastRegister.setOnClickListener(null);
    viewFastRegister = null;
    viewForgotPassword.setOnClickListener(null);
    viewForgotPassword = null;
    viewLoginBtn.setOnClickListener(null);
    viewLoginBtn = null;
    viewLoginQq.setOnClickListener(null);
    viewLoginQq = null;
    viewLoginWechat.setOnClickListener(null);
    viewLoginWechat = null;
    viewHaveALook.setOnClickListener(null);
    viewHaveALook = null;
  }
}
