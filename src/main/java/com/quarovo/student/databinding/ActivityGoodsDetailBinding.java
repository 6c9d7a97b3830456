/*
 * Implements ViewBinding by handing back its MySwipeRefreshLayout field from getRoot, typed as
 * that exact layout class.
 */
package com.quarovo.student.databinding;

import androidx.viewbinding.ViewBinding;

import com.quarovo.student.custom.MySwipeRefreshLayout;

public final class ActivityGoodsDetailBinding implements ViewBinding {
  private MySwipeRefreshLayout rootView;

  @Override
  public MySwipeRefreshLayout getRoot() {
    return rootView;
  }
}
