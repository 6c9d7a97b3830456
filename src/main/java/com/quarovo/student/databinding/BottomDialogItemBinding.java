/*
 * Implements ViewBinding for a LinearLayout-rooted item layout, exposing only that root through
 * getRoot and rootLayout.
 */
package com.quarovo.student.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class BottomDialogItemBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootLayout;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }
}
