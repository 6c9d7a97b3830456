/*
 * Implements ViewBinding so that getRoot hands back the TextView held in rootView.
 */
package com.quarovo.student.databinding;

import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ItemCategoryLabelBinding implements ViewBinding {
  private TextView rootView;

  @Override
  public TextView getRoot() {
    return rootView;
  }
}
