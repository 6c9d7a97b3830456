/*
 * Binds the upload page's title, two text inputs, picture container, picker and preview panels,
 * three image buttons and category list to the activity's fields. The select, image and delete
 * views also get click listeners that forward to the activity's single onClick, which switches on
 * the view id. findRequiredView throws when an id is missing from the layout, and unbind nulls the
 * ten fields.
 */
package com.quarovo.student.ui.teacher.works;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.quarovo.student.R;

public class UploadWorksActivity$$ViewBinder<T extends UploadWorksActivity> implements ViewBinder<T> {
  @Override
  public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mToolbarTitle, "field 'mToolbarTitle'");
    target.mToolbarTitle = finder.castView(view, R.id.mToolbarTitle, "field 'mToolbarTitle'");

    view = finder.findRequiredView(source, R.id.mTitleEditText, "field 'mTitleEditText'");
    target.mTitleEditText = finder.castView(view, R.id.mTitleEditText, "field 'mTitleEditText'");

    view = finder.findRequiredView(source, R.id.mDescEditText, "field 'mDescEditText'");
    target.mDescEditText = finder.castView(view, R.id.mDescEditText, "field 'mDescEditText'");

    view = finder.findRequiredView(source, R.id.mPicContainerView, "field 'mPicContainerView'");
    target.mPicContainerView = finder.castView(view, R.id.mPicContainerView, "field 'mPicContainerView'");

    // mSelectPicView and mPicView are declared as plain View, so the found view is assigned
    // without a cast.
    target.mSelectPicView = finder.findRequiredView(source, R.id.mSelectPicView, "field 'mSelectPicView'");

    target.mPicView = finder.findRequiredView(source, R.id.mPicView, "field 'mPicView'");

    // The description names both the field and onClick, so the error for a missing view reports
    // both bindings.
    view = finder.findRequiredView(source, R.id.mSelectBtn, "field 'mSelectBtn' and method 'onClick'");
    target.mSelectBtn = finder.castView(view, R.id.mSelectBtn, "field 'mSelectBtn'");
    // Butterknife's debouncing listener ignores clicks that arrive while a previous one is still
    // being handled, so quick repeated taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });

    view = finder.findRequiredView(source, R.id.mWorksImage, "field 'mWorksImage' and method 'onClick'");
    target.mWorksImage = finder.castView(view, R.id.mWorksImage, "field 'mWorksImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });

    view = finder.findRequiredView(source, R.id.mDeleteBtn, "field 'mDeleteBtn' and method 'onClick'");
    target.mDeleteBtn = finder.castView(view, R.id.mDeleteBtn, "field 'mDeleteBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });

    view = finder.findRequiredView(source, R.id.mCategoryRecyclerView, "field 'mCategoryRecyclerView'");
    target.mCategoryRecyclerView = finder.castView(view, R.id.mCategoryRecyclerView, "field 'mCategoryRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay set on the views.
    target.mToolbarTitle = null;
    target.mTitleEditText = null;
    target.mDescEditText = null;
    target.mPicContainerView = null;
    target.mSelectPicView = null;
    target.mPicView = null;
    target.mSelectBtn = null;
    target.mWorksImage = null;
    target.mDeleteBtn = null;
    target.mCategoryRecyclerView = null;
  }
}
