/*
 * Looks up the four views ContactActivity needs by id in the given source view and assigns them to
 * its fields. findRequiredViewAsType requires each view to exist with the given type, and the
 * quoted field name is used in its error.
 */
package com.quarovo.student.ui.im;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovo.student.R;
import com.quarovo.student.custom.MySideBar;

public class ContactActivity_ViewBinding implements Unbinder {
  private ContactActivity target;

  public ContactActivity_ViewBinding(ContactActivity target, View source) {
    this.target = target;

    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'mToolbarTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSideBar = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'mSideBar'", MySideBar.class);
    target.mBigTagView = Utils.findRequiredViewAsType(source, R.id.group_big_tag, "field 'mBigTagView'", TextView.class);
  }

  @Override
  public void unbind() {
    ContactActivity target = this.target;
    // unbind works once: it clears the target reference and the four fields, and a second call
    // throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mRecyclerView = null;
    target.mSideBar = null;
    target.mBigTagView = null;
  }
}
