/*
 * Implements ViewBinding with a plain View root returned unchanged by getRoot; no child views are
 * bound here.
 */
package com.quarovo.student.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemTransmitOtherBinding implements ViewBinding {
  @NonNull
  private View rootView;

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
