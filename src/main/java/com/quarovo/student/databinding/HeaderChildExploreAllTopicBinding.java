/*
 * Implements ViewBinding so that getRoot hands back the plain View held in rootView.
 */
package com.quarovo.student.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class HeaderChildExploreAllTopicBinding implements ViewBinding {
  private View rootView;

  @Override
  public View getRoot() {
    return rootView;
  }
}
