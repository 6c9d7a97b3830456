/*
 * Implements ViewBinding by returning its RelativeLayout root field from getRoot as that type.
 */
package com.quarovo.student.databinding;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class ActivityMainBinding implements ViewBinding {
  private RelativeLayout rootView;

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
