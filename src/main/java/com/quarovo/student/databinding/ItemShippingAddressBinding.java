/*
 * Implements ViewBinding with a RelativeLayout root exposed by getRoot; the class has no child
 * view fields or factory methods.
 */
package com.quarovo.student.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemShippingAddressBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
