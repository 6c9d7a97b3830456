/*
 * Wraps a LinearLayout root in a ViewBinding; bind is the only way to build one and stores the
 * given view after a null check.
 */
package com.quarovo.student.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ButtonWordUploadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  private ButtonWordUploadBinding(@NonNull LinearLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ButtonWordUploadBinding bind(@NonNull View rootView) {
    // The explicit check gives a named message, while a view that is not a LinearLayout fails at
    // the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ButtonWordUploadBinding((LinearLayout) rootView);
  }
}
