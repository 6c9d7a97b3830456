/*
 * Implements ViewBinding so that getRoot hands back the RelativeLayout held in rootView.
 */
package com.quarovo.student.databinding;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class ItemAuctionBinding implements ViewBinding {
  private RelativeLayout rootView;

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
