/*
 * Implements ViewBinding with a FrameLayout root that getRoot hands back unchanged; no child views
 * are bound here.
 */
package com.quarovo.student.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemWalletDetailInfoBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
