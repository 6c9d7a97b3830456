/*
 * Wraps a LinearLayout root as a ViewBinding: the static bind method rejects a null view, casts
 * the view and stores it in the final field, and getRoot later returns that view.
 */
package com.quarovo.student.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutCommonCropBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  private LayoutCommonCropBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonCropBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException when the given view is not a LinearLayout.
    return new LayoutCommonCropBinding((LinearLayout) rootView);
  }
}
