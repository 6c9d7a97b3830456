/*
 * Exposes a plain View as this binding's root, and getRoot returns the stored rootView field
 * unchanged.
 */
package com.quarovo.student.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemExploreShortVideoBinding implements ViewBinding {
  @NonNull
  private View rootView;

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
