/*
 * Implements ViewBinding with a plain View root; getRoot returns the rootView field, its only
 * state.
 */
package com.quarovo.student.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutCommonBottomCommentBarBinding implements ViewBinding {

  @NonNull
  private View rootView;

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
