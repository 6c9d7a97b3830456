/*
 * Exposes a FrameLayout root as a view binding: getRoot returns the field typed as View, and
 * getRootLayout returns it as FrameLayout.
 */
package com.quarovo.student.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentWebViewBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootLayout;

  @NonNull
  @Override
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootLayout;
  }
}
