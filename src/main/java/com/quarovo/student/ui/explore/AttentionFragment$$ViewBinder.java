/*
 * Wires the attention fragment's views. bind looks up the recycler view and swipe-refresh layout
 * in the inflated source and stores them in the target. unbind clears both fields.
 */
package com.quarovo.student.ui.explore;

import butterknife.ButterKnife;

import com.quarovo.student.R;

public class AttentionFragment$$ViewBinder<T extends com.quarovo.student.ui.explore.AttentionFragment> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
	// findRequiredView fails with an error naming the field when the id is missing from the
	// layout.
	target.mRecyclerView = finder.castView(finder.findRequiredView(
		source, R.id.att_recycler_view, "field 'mRecyclerView'"), R.id.att_recycler_view, "field 'mRecyclerView'");

	target.mSwipeRefreshLayout = finder.castView(finder.findRequiredView(
		source, R.id.myswiperefreshlayout, "field 'mSwipeRefreshLayout'"), R.id.myswiperefreshlayout, "field 'mSwipeRefreshLayout'");
  }

  @Override public void unbind(T target) {
	target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
