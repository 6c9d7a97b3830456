/*
 * Implements ViewBinding for a RelativeLayout-rooted layout; getRoot returns rootView, and no
 * children are exposed.
 */
package com.quarovo.student.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PortraitLargeLayoutBinding implements ViewBinding {

  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

}
