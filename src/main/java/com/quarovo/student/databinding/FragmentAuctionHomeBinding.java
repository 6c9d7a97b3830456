/*
 * Exposes a MySwipeRefreshLayout root as a view binding: getRoot returns the field typed as View,
 * and getRootLayout returns it with its own type.
 */
package com.quarovo.student.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.quarovo.student.custom.MySwipeRefreshLayout;

public final class FragmentAuctionHomeBinding implements ViewBinding {
  @NonNull
  private MySwipeRefreshLayout rootLayout;

  @NonNull
  @Override
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public MySwipeRefreshLayout getRootLayout() {
    return rootLayout;
  }
}
