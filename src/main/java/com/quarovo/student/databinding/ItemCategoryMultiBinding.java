/*
 * Implements ViewBinding so that getRoot hands back the ConstraintLayout kept in its private
 * rootView field.
 */
package com.quarovo.student.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemCategoryMultiBinding implements ViewBinding {
  private ConstraintLayout rootView;

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
