/*
 * Implements ViewBinding whose root is a single TextView, so getRoot returns that view itself and
 * no other views are bound.
 */
package com.quarovo.student.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemWorksForHotCommentBottomCommentBinding implements ViewBinding {
  @NonNull
  private TextView rootView;

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }
}
