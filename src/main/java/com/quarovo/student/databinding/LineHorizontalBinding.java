/*
 * Wraps any View as a ViewBinding: bind throws NullPointerException for a null view and otherwise
 * stores it unchanged, and getRoot returns that view.
 */
package com.quarovo.student.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LineHorizontalBinding implements ViewBinding {

  @NonNull
  private final View rootView;

  private LineHorizontalBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * No cast is made here, so bind accepts any View subclass as the root.
   */
  @NonNull
  public static LineHorizontalBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LineHorizontalBinding(rootView);
  }
}
