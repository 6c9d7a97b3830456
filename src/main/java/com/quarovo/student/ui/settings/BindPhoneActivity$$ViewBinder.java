/*
 * Generated binder for the bind-phone screen. Bind looks up the title, both text fields and both
 * buttons by id and stores them on the activity. It routes clicks on the two buttons to the
 * activity's single onClick, which tells them apart by view id. Unbind clears the same fields.
 */
package com.quarovo.student.ui.settings;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.quarovo.student.R;

public class BindPhoneActivity$$ViewBinder<T extends BindPhoneActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the layout lacks the id, so a layout
    // that drops one of these views breaks binding when the screen starts.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolBarTitle'");
    target.mToolBarTitle = finder.castView(view, R.id.toolbar_title, "field 'mToolBarTitle'");
    view = finder.findRequiredView(source, R.id.bind_phone_activity_phone_edit, "field 'mPhoneNumEditText'");
    target.mPhoneNumEditText = finder.castView(view, R.id.bind_phone_activity_phone_edit, "field 'mPhoneNumEditText'");
    view = finder.findRequiredView(source, R.id.bind_phone_activity_auth_edit, "field 'mAuthCodeEditText'");
    target.mAuthCodeEditText = finder.castView(view, R.id.bind_phone_activity_auth_edit, "field 'mAuthCodeEditText'");
    view = finder.findRequiredView(source, R.id.bind_phone_activity_auth_btn, "field 'mBtnGetAuthCode' and method 'onClick'");
    target.mBtnGetAuthCode = finder.castView(view, R.id.bind_phone_activity_auth_btn, "field 'mBtnGetAuthCode'");
    // The debouncing listener collapses rapid repeat taps before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bind_phone_activity_btn, "field 'mBtnNext' and method 'onClick'");
    target.mBtnNext = finder.castView(view, R.id.bind_phone_activity_btn, "field 'mBtnNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.mToolBarTitle = null;
    target.mPhoneNumEditText = null;
    target.mAuthCodeEditText = null;
    target.mBtnGetAuthCode = null;
    target.mBtnNext = null;
  }
}
