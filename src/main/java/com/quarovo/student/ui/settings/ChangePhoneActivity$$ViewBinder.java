/*
 * Generated binder for the change-phone screen. It fills the same title, phone, code and get-code
 * fields as the bind-phone binder, using the same ids, plus a confirm button. Clicks on the
 * get-code and confirm buttons go to the activity's onClick, and unbind clears all five fields.
 */
package com.quarovo.student.ui.settings;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.quarovo.student.R;

public class ChangePhoneActivity$$ViewBinder<T extends ChangePhoneActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolBarTitle'");
    target.mToolBarTitle = finder.castView(view, R.id.toolbar_title, "field 'mToolBarTitle'");
    view = finder.findRequiredView(source, R.id.bind_phone_activity_phone_edit, "field 'mPhoneNumEditText'");
    target.mPhoneNumEditText = finder.castView(view, R.id.bind_phone_activity_phone_edit, "field 'mPhoneNumEditText'");
    view = finder.findRequiredView(source, R.id.bind_phone_activity_auth_edit, "field 'mAuthCodeEditText'");
    target.mAuthCodeEditText = finder.castView(view, R.id.bind_phone_activity_auth_edit, "field 'mAuthCodeEditText'");
    view = finder.findRequiredView(source, R.id.bind_phone_activity_auth_btn, "field 'mBtnGetAuthCode' and method 'onClick'");
    target.mBtnGetAuthCode = finder.castView(view, R.id.bind_phone_activity_auth_btn, "field 'mBtnGetAuthCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The confirm button is the only view here with its own id; the other four reuse the
    // bind-phone ids, so this layout must define them too.
    view = finder.findRequiredView(source, R.id.change_phone_activity_btn, "field 'mBtnConfirm' and method 'onClick'");
    target.mBtnConfirm = finder.castView(view, R.id.change_phone_activity_btn, "field 'mBtnConfirm'");
    // The debounced listener forwards to onClick, which dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Click listeners stay on the views; only the field references are dropped.
   */
  @Override public void unbind(T target) {
    target.mToolBarTitle = null;
    target.mPhoneNumEditText = null;
    target.mAuthCodeEditText = null;
    target.mBtnGetAuthCode = null;
    target.mBtnConfirm = null;
  }
}
