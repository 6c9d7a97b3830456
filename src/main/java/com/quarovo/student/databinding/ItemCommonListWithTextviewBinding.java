/*
 * Holds a TextView as the root of this view binding, and getRoot returns that stored rootView
 * field directly.
 */
package com.quarovo.student.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemCommonListWithTextviewBinding implements ViewBinding {
  @NonNull
  private TextView rootView;

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

}
