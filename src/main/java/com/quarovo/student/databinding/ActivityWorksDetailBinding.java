/*
 * ViewBinding whose root is a FrameLayout; getRoot returns the rootLayout field directly without
 * any lookup or wrapping.
 */
package com.quarovo.student.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityWorksDetailBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootLayout;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }
}
