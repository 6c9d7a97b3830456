/*
 * Exposes an androidx GridLayout as the root view of this view binding, and getRoot returns the
 * stored field.
 */
package com.quarovo.student.databinding;

import androidx.annotation.NonNull;
import androidx.gridlayout.widget.GridLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemHomeEntryBlockBinding implements ViewBinding {
  @NonNull
  private GridLayout rootView;

  @Override
  @NonNull
  public GridLayout getRoot() {
    return rootView;
  }

}
