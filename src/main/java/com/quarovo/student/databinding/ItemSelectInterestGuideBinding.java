/*
 * Implements ViewBinding with a ConstraintLayout root from androidx; getRoot returns that stored
 * root, and the binding keeps no references to child views.
 */
package com.quarovo.student.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemSelectInterestGuideBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
