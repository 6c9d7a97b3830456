/*
 * Exposes a single Button as the whole root view of this binding, and getRoot returns the stored
 * rootView field.
 */
package com.quarovo.student.databinding;

import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemHomeRecommendBottomBtnBinding implements ViewBinding {
  @NonNull
  private Button rootView;

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

}
