/*
 * Exposes a LinearLayout as the root view of this view binding, and getRoot returns the stored
 * rootView field.
 */
package com.quarovo.student.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemDynamicCommonTopBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}
