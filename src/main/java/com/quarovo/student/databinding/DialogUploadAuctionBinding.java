/*
 * Implements ViewBinding for a RelativeLayout-rooted dialog layout; getRoot hands back the
 * rootLayout field directly with no lookup.
 */
package com.quarovo.student.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogUploadAuctionBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootLayout;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }
}
