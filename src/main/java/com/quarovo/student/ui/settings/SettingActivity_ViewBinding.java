/*
 * Wires SettingActivity to its layout: the constructor looks up each view by id, stores it in the
 * activity's fields, and attaches click listeners that all call the activity's onClick. The six
 * clickable views are also kept in this object's own fields so that unbind can detach their
 * listeners. unbind then clears the activity's fields and these references, and it may only be
 * called once.
 */
package com.quarovo.student.ui.settings;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarovo.student.R;
import com.quarovo.student.custom.switchbutton.SwitchButton;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value means the bindings are already
   * cleared.
   */
  private SettingActivity target;

  /**
   * Each of these six fields holds one view that received a click listener, so unbind can remove
   * that listener later.
   */
  private View view2131363688;

  private View view2131363680;

  private View view2131363683;

  private View view2131363679;

  private View view2131363685;

  private View view2131363687;

  /**
   * Each lookup fails if the id is missing from source, and the quoted text names the field or
   * method in the error.
   */
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'mToolbarTitle'", TextView.class);
    target.mCacheTv = Utils.findRequiredViewAsType(source, R.id.setting_item_clear_cache_tv, "field 'mCacheTv'", TextView.class);
    target.mAppVersionTv = Utils.findRequiredViewAsType(source, R.id.setting_item_app_version_tv, "field 'mAppVersionTv'", TextView.class);
    // The logout button is both a bound field and a click target, so it is found once as a plain
    // View, cast to Button for the field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.setting_logout, "field 'mLogoutBtn' and method 'onClick'");
    target.mLogoutBtn = Utils.castView(view, R.id.setting_logout, "field 'mLogoutBtn'", Button.class);
    view2131363687 = view;
    // The library's debouncing listener delivers a burst of taps as a single call. Every listener
    // here forwards to the same onClick, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The version row is bound as a field but gets no listener here; its clicks go through the
    // activity's own throttled subscription.
    target.mAppVersionView = Utils.findRequiredView(source, R.id.setting_item_app_version, "field 'mAppVersionView'");
    target.mNewVersionTagView = Utils.findRequiredView(source, R.id.new_version_tag_view, "field 'mNewVersionTagView'");
    target.mPushNotificationSb = Utils.findRequiredViewAsType(source, R.id.setting_item_push_notification, "field 'mPushNotificationSb'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.setting_item_account_security, "method 'onClick'");
    view2131363683 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_item_clear_cache, "method 'onClick'");
    view2131363679 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_item_about_us, "method 'onClick'");
    view2131363685 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_item_manager_black_list, "method 'onClick'");
    view2131363688 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_item_to_score, "method 'onClick'");
    view2131363680 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mCacheTv = null;
    target.mAppVersionTv = null;
    target.mLogoutBtn = null;
    target.mAppVersionView = null;
    target.mNewVersionTagView = null;
    target.mPushNotificationSb = null;

    // Removing the listeners means the views no longer hold the anonymous classes, which reference
    // the activity.
    view2131363687.setOnClickListener(null);
    view2131363687 = null;
    view2131363683.setOnClickListener(null);
    view2131363683 = null;
    view2131363679.setOnClickListener(null);
    view2131363679 = null;
    view2131363685.setOnClickListener(null);
    view2131363685 = null;
    view2131363688.setOnClickListener(null);
    view2131363688 = null;
    view2131363680.setOnClickListener(null);
    view2131363680 = null;
  }
}
