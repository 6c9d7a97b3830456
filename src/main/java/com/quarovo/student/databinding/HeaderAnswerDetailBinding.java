/*
 * Implements ViewBinding so that getRoot hands back the LinearLayout stored in rootView.
 */
package com.quarovo.student.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class HeaderAnswerDetailBinding implements ViewBinding {
  private LinearLayout rootView;

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
