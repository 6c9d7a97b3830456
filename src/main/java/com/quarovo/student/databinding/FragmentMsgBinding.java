/*
 * Exposes a LinearLayout root as a view binding: getRoot returns the field typed as View, and
 * getRootLayout returns it as LinearLayout.
 */
package com.quarovo.student.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentMsgBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootLayout;

  @NonNull
  @Override
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }
}
