/*
 * View binding typed to a FrameLayout root: getRoot meets the ViewBinding contract by returning
 * whatever the typed getter getRootLayout returns.
 */
package com.quarovo.student.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class ActivityTopicDetailBinding implements ViewBinding {
  private FrameLayout rootLayout;

  @Override
  public View getRoot() {
    return getRootLayout();
  }

  public FrameLayout getRootLayout() {
    return rootLayout;
  }
}
