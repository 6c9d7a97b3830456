/*
 * Implements ViewBinding for a layout rooted at a LinearLayout; getRoot simply returns the
 * rootLayout field as stored.
 */
package com.quarovo.student.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityWordRankBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootLayout;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }
}
