/*
 * Holds a single ImageView as this binding's root, and getRoot returns the stored rootView field
 * unchanged.
 */
package com.quarovo.student.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemGuideBinding implements ViewBinding {
  @NonNull
  private ImageView rootView;

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

}
