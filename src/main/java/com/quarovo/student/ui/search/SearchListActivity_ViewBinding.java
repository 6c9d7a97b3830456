/*
 * Looks up SearchListActivity's toolbar title and result list in a root view, failing when either
 * id is missing; unbind nulls both fields once, and a second call throws IllegalStateException.
 */
package com.quarovo.student.ui.search;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovo.student.R;

public class SearchListActivity_ViewBinding implements Unbinder {
  private SearchListActivity target;

  public SearchListActivity_ViewBinding(SearchListActivity target, View source) {
    this.target = target;

    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'mToolbarTitle'", TextView.class);
    // The list is bound under the search_list_sv id, which must match the layout.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_list_sv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mRecyclerView = null;
  }
}
