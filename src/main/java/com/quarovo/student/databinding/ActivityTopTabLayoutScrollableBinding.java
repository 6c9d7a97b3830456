/*
 * View binding typed to an AndroidX CoordinatorLayout root: getRoot meets the ViewBinding contract
 * by returning whatever the typed getter getRootLayout returns.
 */
package com.quarovo.student.databinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityTopTabLayoutScrollableBinding implements ViewBinding {
  private CoordinatorLayout rootLayout;

  @Override
  public View getRoot() {
    return getRootLayout();
  }

  public CoordinatorLayout getRootLayout() {
    return rootLayout;
  }
}
