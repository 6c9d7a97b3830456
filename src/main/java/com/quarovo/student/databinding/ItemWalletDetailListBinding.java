/*
 * Implements ViewBinding for a LinearLayout root; getRoot returns the stored rootView, and the
 * class holds no child references.
 */
package com.quarovo.student.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemWalletDetailListBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
