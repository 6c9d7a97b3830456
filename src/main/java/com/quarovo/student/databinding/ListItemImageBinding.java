/*
 * Implements ViewBinding for a layout rooted in the app's SquareFrameLayout; getRoot returns the
 * rootView field and nothing more.
 */
package com.quarovo.student.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.quarovo.student.custom.imageselect.view.SquareFrameLayout;

public final class ListItemImageBinding implements ViewBinding {

  @NonNull
  private SquareFrameLayout rootView;

  @Override
  @NonNull
  public SquareFrameLayout getRoot() {
    return rootView;
  }

}
