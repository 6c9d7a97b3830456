/*
 * Wires the post-publishing screen. bind looks up the toolbar title, the description input and the
 * selected-images grid in the source and assigns them to the target's fields. unbind sets all
 * three back to null, so the target stops referencing the views after teardown.
 */
package com.quarovo.student.ui.explore;

import butterknife.ButterKnife;

import com.quarovo.student.R;

public class PublicPostActivity$$ViewBinder<T extends com.quarovo.student.ui.explore.PublicPostActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
	target.mToolbarTitle = finder.castView(finder.findRequiredView(
		source, R.id.toolbar_title, "field 'mToolbarTitle'"), R.id.toolbar_title, "field 'mToolbarTitle'");

	target.mDescEditText = finder.castView(finder.findRequiredView(
		source, R.id.input_desc, "field 'mDescEditText'"), R.id.input_desc, "field 'mDescEditText'");

	target.mSelectedRecyclerView = finder.castView(finder.findRequiredView(
		source, R.id.selected_images_recyclerview, "field 'mSelectedRecyclerView'"), R.id.selected_images_recyclerview, "field 'mSelectedRecyclerView'");

  }

  @Override public void unbind(T target) {
	target.mToolbarTitle = null;
    target.mDescEditText = null;
    target.mSelectedRecyclerView = null;
  }
}
