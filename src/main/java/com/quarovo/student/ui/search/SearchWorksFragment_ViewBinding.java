/*
 * Adds the dropdown menu to the base search fragment's bindings: the superclass constructor binds
 * its views first, then this class binds mDropDownMenu.
 */
package com.quarovo.student.ui.search;

import android.view.View;

import butterknife.internal.Utils;

import com.quarovo.student.R;
import com.yyydjk.library.DropDownMenu;

public final class SearchWorksFragment_ViewBinding extends BaseSearchFragment_ViewBinding {
  private SearchWorksFragment target;

  public SearchWorksFragment_ViewBinding(SearchWorksFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mDropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropdown_menu, "field 'mDropDownMenu'", DropDownMenu.class);
  }

  @Override
  public void unbind() {
    SearchWorksFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This field is cleared before super.unbind; a repeated call throws above and never reaches
    // the superclass.
    target.mDropDownMenu = null;

    super.unbind();
  }
}
