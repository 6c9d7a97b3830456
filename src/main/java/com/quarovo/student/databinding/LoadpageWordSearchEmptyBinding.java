/*
 * Implements ViewBinding for a LinearLayout-rooted layout; getRoot returns rootView, which is all
 * it holds.
 */
package com.quarovo.student.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LoadpageWordSearchEmptyBinding implements ViewBinding {

  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}
