/*
 * Implements ViewBinding for a layout rooted in a CardView; getRoot hands back the rootView field,
 * which is its only state.
 */
package com.quarovo.student.databinding;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class ItemWorksHomeSmallLatestWorksBinding implements ViewBinding {

  @NonNull
  private CardView rootView;

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

}
