/*
 * Implements ViewBinding for a layout whose root is an Aztec RippleToggleButton; getRoot returns
 * that rootView field unchanged.
 */
package com.quarovo.student.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import org.wordpress.aztec.toolbar.RippleToggleButton;

public final class MediaToobarCameraButtonBinding implements ViewBinding {

  @NonNull
  private RippleToggleButton rootView;

  @Override
  @NonNull
  public RippleToggleButton getRoot() {
    return rootView;
  }

}
