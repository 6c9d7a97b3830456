/*
 * Connects SearchForContactActivity's views and click handlers to a root view: it looks up the
 * search field, clear button and result list, and routes clicks on the clear and search buttons to
 * the activity's onClick through debouncing listeners. unbind reverses this exactly once, nulling
 * the activity's view fields and detaching both listeners; a second call throws
 * IllegalStateException.
 */
package com.quarovo.student.ui.search;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarovo.student.R;

public class SearchForContactActivity_ViewBinding implements Unbinder {
  private SearchForContactActivity target;

  /**
   * Kept only so unbind can detach the search button's listener; the activity has no field for
   * this view.
   */
  private View searchBtnView;

  private View clearBtnView;

  public SearchForContactActivity_ViewBinding(final SearchForContactActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails when the id is missing from source, and the quoted text names the
    // field or method in that failure.
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.tool_bar_search_et, "field 'mSearchEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tool_bar_search_clear, "field 'mClearBtn' and method 'onClick'");
    target.mClearBtn = view;
    clearBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tool_bar_search_btn, "method 'onClick'");
    searchBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SearchForContactActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind hit the IllegalStateException above.
    this.target = null;

    target.mSearchEt = null;
    target.mClearBtn = null;
    target.mRecyclerView = null;

    clearBtnView.setOnClickListener(null);
    clearBtnView = null;
    searchBtnView.setOnClickListener(null);
    searchBtnView = null;
  }
}
