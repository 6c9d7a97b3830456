/*
 * Implements ViewBinding for a FrameLayout-rooted layout; getRoot returns the rootView field,
 * which is all it holds.
 */
package com.quarovo.student.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutWorksFilterBinding implements ViewBinding {

  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

}
