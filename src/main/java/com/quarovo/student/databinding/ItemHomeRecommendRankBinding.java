/*
 * Holds an androidx CardView as this binding's root view, and getRoot returns that stored rootView
 * field directly.
 */
package com.quarovo.student.databinding;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class ItemHomeRecommendRankBinding implements ViewBinding {
  @NonNull
  private CardView rootView;

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

}
