/*
 * Implements ViewBinding for a layout that is a single TextView; getRoot returns that rootView
 * field.
 */
package com.quarovo.student.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RedTagBinding implements ViewBinding {

  @NonNull
  private TextView rootView;

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

}
