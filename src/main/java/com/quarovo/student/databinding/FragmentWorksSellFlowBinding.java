/*
 * Implements ViewBinding so that getRoot hands back the DropDownMenu view held in the rootView
 * field.
 */
package com.quarovo.student.databinding;

import androidx.viewbinding.ViewBinding;

import com.yyydjk.library.DropDownMenu;

public final class FragmentWorksSellFlowBinding implements ViewBinding {
  private DropDownMenu rootView;

  @Override
  public DropDownMenu getRoot() {
    return rootView;
  }
}
