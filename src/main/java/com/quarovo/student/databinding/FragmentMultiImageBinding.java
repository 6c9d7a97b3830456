/*
 * Exposes a RelativeLayout root as a view binding: getRoot returns the field typed as View, and
 * getRootLayout returns it as RelativeLayout.
 */
package com.quarovo.student.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentMultiImageBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootLayout;

  @NonNull
  @Override
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootLayout;
  }
}
