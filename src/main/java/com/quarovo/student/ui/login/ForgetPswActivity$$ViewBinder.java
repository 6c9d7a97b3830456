/*
 * Puts the forget-password screen's views into the activity's fields by resource id. It also sends
 * clicks on the get-code, show-password and reset buttons to the activity's single onClick method.
 * bind must run before the activity touches those fields, and unbind clears them again.
 */
package com.quarovo.student.ui.login;

import android.view.View;

import butterknife.ButterKnife;

import com.quarovo.student.R;

public class ForgetPswActivity$$ViewBinder<T extends com.quarovo.student.ui.login.ForgetPswActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the field in the quoted text, if the layout lacks this id;
    // the screen therefore cannot start with a missing view.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolBarTitle'");
    // The fields are written directly, so the activity must declare them non-private.
    target.mToolBarTitle = finder.castView(view, R.id.toolbar_title, "field 'mToolBarTitle'");
    view = finder.findRequiredView(source, R.id.input_username, "field 'mPhoneNumEditText'");
    target.mPhoneNumEditText = finder.castView(view, R.id.input_username, "field 'mPhoneNumEditText'");
    view = finder.findRequiredView(source, R.id.input_auth_code, "field 'mAuthCodeEditText'");
    target.mAuthCodeEditText = finder.castView(view, R.id.input_auth_code, "field 'mAuthCodeEditText'");
    view = finder.findRequiredView(source, R.id.input_set_password, "field 'mSetPswEditText'");
    target.mSetPswEditText = finder.castView(view, R.id.input_set_password, "field 'mSetPswEditText'");
    view = finder.findRequiredView(source, R.id.btn_get_auth_code, "field 'mBtnGetAuthCode' and method 'onClick'");
    target.mBtnGetAuthCode = finder.castView(view, R.id.btn_get_auth_code, "field 'mBtnGetAuthCode'");
    // The debouncing listener drops a tap that comes before the previous click has been handled,
    // so a double tap does not run onClick twice.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.psw_see_btn, "field 'mPswSeeBtn' and method 'onClick'");
    target.mPswSeeBtn = finder.castView(view, R.id.psw_see_btn, "field 'mPswSeeBtn'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_reset, "field 'mBtnReset' and method 'onClick'");
    target.mBtnReset = finder.castView(view, R.id.btn_reset, "field 'mBtnReset'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields are cleared here; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.mToolBarTitle = null;
    target.mPhoneNumEditText = null;
    target.mAuthCodeEditText = null;
    target.mSetPswEditText = null;
    target.mBtnGetAuthCode = null;
    target.mPswSeeBtn = null;
    target.mBtnReset = null;
  }
}
