/*
 * Exposes an androidx ConstraintLayout as the root view of this view binding, and getRoot returns
 * the stored rootView field.
 */
package com.quarovo.student.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemDynamicWordFlowBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
