/*
 * Implements ViewBinding by returning its stored FrameLayout root from getRoot with that type.
 */
package com.quarovo.student.databinding;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class ActivityNewsDetailBinding implements ViewBinding {
  private FrameLayout rootView;

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}
