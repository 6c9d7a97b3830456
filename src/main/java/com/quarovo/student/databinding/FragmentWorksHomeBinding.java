/*
 * Implements ViewBinding so that getRoot hands back the DrawerLayout held in the rootView field.
 */
package com.quarovo.student.databinding;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentWorksHomeBinding implements ViewBinding {
  private DrawerLayout rootView;

  @Override
  public DrawerLayout getRoot() {
    return rootView;
  }
}
