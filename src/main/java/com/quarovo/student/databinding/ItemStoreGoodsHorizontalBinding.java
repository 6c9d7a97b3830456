/*
 * Implements ViewBinding whose root is the app's StoreGoodsHorizontalView; getRoot returns that
 * custom view directly, and no separate child views are bound.
 */
package com.quarovo.student.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.quarovo.student.custom.store.StoreGoodsHorizontalView;

public final class ItemStoreGoodsHorizontalBinding implements ViewBinding {
  @NonNull
  private StoreGoodsHorizontalView rootView;

  @Override
  @NonNull
  public StoreGoodsHorizontalView getRoot() {
    return rootView;
  }
}
