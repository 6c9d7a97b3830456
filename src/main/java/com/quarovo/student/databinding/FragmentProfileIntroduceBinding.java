/*
 * Exposes a NestedScrollView root as a view binding: getRoot returns the field typed as View, and
 * getRootLayout returns it with its own type.
 */
package com.quarovo.student.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

public final class FragmentProfileIntroduceBinding implements ViewBinding {
  @NonNull
  private NestedScrollView rootLayout;

  @NonNull
  @Override
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public NestedScrollView getRootLayout() {
    return rootLayout;
  }
}
