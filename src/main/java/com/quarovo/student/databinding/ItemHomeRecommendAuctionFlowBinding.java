/*
 * Holds an androidx ConstraintLayout as the root view of this view binding, and the ViewBinding
 * getRoot method returns the stored rootView field.
 */
package com.quarovo.student.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemHomeRecommendAuctionFlowBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
