/*
 * Links MemberPriceActivity's toolbar title and recycler view fields to their views in a given
 * source view, and clears both fields again on unbind.
 */
package com.quarovo.student.ui.mine.membership;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovo.student.R;
import com.quarovo.student.custom.ContextMenuRecyclerView;

public class MemberPriceActivity_ViewBinding implements Unbinder {
  private MemberPriceActivity target;

  public MemberPriceActivity_ViewBinding(MemberPriceActivity target, View source) {
    this.target = target;

    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'mToolbarTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", ContextMenuRecyclerView.class);
  }

  @Override
  public void unbind() {
    MemberPriceActivity target = this.target;
    // unbind may run only once. A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mRecyclerView = null;
  }
}
