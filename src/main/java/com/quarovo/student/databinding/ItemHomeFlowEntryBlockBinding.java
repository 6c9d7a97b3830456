/*
 * Holds a FlexboxLayout as the root view of this view binding, and the ViewBinding getRoot method
 * returns the stored rootView field.
 */
package com.quarovo.student.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;

public final class ItemHomeFlowEntryBlockBinding implements ViewBinding {
  @NonNull
  private FlexboxLayout rootView;

  @Override
  @NonNull
  public FlexboxLayout getRoot() {
    return rootView;
  }

}
