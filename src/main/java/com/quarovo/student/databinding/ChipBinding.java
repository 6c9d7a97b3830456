/*
 * ViewBinding whose root is the custom Chip view; getRoot returns the rootChip field as held.
 */
package com.quarovo.student.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.quarovo.student.custom.chip.Chip;

public final class ChipBinding implements ViewBinding {
  @NonNull
  private Chip rootChip;

  @Override
  @NonNull
  public Chip getRoot() {
    return rootChip;
  }
}
