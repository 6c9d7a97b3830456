/*
 * Exposes the app's custom StoreGoodsSquareView as the root view of this view binding, and getRoot
 * returns the stored rootView field.
 */
package com.quarovo.student.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.quarovo.student.custom.store.StoreGoodsSquareView;

public final class ItemGoodsSquareBinding implements ViewBinding {
  @NonNull
  private StoreGoodsSquareView rootView;

  @Override
  @NonNull
  public StoreGoodsSquareView getRoot() {
    return rootView;
  }

}
