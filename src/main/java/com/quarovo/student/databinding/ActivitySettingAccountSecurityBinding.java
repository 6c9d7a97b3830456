/*
 * View binding typed to a LinearLayout root: getRoot meets the ViewBinding contract by returning
 * whatever the typed getter getRootLayout returns.
 */
package com.quarovo.student.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class ActivitySettingAccountSecurityBinding implements ViewBinding {
  private LinearLayout rootLayout;

  @Override
  public View getRoot() {
    return getRootLayout();
  }

  public LinearLayout getRootLayout() {
    return rootLayout;
  }
}
