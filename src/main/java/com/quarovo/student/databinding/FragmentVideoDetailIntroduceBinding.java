/*
 * Exposes a ScrollView root as a view binding: getRoot returns the field typed as View, and
 * getRootLayout returns it as ScrollView.
 */
package com.quarovo.student.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentVideoDetailIntroduceBinding implements ViewBinding {
  @NonNull
  private ScrollView rootLayout;

  @NonNull
  @Override
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public ScrollView getRootLayout() {
    return rootLayout;
  }
}
