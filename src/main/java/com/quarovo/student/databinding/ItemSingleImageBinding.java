/*
 * Implements ViewBinding whose root is a SquaredImageView from the app's imageselect package, so
 * getRoot returns that single view itself.
 */
package com.quarovo.student.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.quarovo.student.custom.imageselect.view.SquaredImageView;

public final class ItemSingleImageBinding implements ViewBinding {
  @NonNull
  private SquaredImageView rootView;

  @Override
  @NonNull
  public SquaredImageView getRoot() {
    return rootView;
  }
}
