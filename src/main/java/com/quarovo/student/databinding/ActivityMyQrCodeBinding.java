/*
 * Satisfies ViewBinding by returning its LinearLayout root field from getRoot as that type.
 */
package com.quarovo.student.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class ActivityMyQrCodeBinding implements ViewBinding {
  private LinearLayout rootView;

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
