/*
 * Implements ViewBinding so that getRoot hands back the FrameLayout held in the rootView field.
 */
package com.quarovo.student.databinding;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class FragmentWordHomeBinding implements ViewBinding {
  private FrameLayout rootView;

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}
