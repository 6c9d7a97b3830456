/*
 * Looks up every view an UploadExerciseActivity needs by resource id and stores it in the matching
 * field. Each view is cast to the field's widget type, except the two plain View fields. Three of
 * the views also get a click listener that forwards to the activity's onClick. bind must run
 * before any of these fields is read, and unbind later sets all ten fields back to null.
 */
package com.quarovo.student.ui.student;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class UploadExerciseActivity$$ViewBinder<T extends com.quarovo.student.ui.student.UploadExerciseActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with its quoted description if the view is absent from
   * source, so a layout lacking any of these ids stops binding at that view.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131690322, "field 'mToolbarTitle'");
    target.mToolbarTitle = finder.castView(view, 2131690322, "field 'mToolbarTitle'");
    view = finder.findRequiredView(source, 2131689608, "field 'mTitleEditText'");
    target.mTitleEditText = finder.castView(view, 2131689608, "field 'mTitleEditText'");
    view = finder.findRequiredView(source, 2131689609, "field 'mDescEditText'");
    target.mDescEditText = finder.castView(view, 2131689609, "field 'mDescEditText'");
    view = finder.findRequiredView(source, 2131689610, "field 'mPicContainerView'");
    target.mPicContainerView = finder.castView(view, 2131689610, "field 'mPicContainerView'");
    view = finder.findRequiredView(source, 2131689611, "field 'mSelectPicView'");
    // mSelectPicView and mPicView are declared as plain View, so they are assigned without a cast.
    target.mSelectPicView = view;
    view = finder.findRequiredView(source, 2131689613, "field 'mPicView'");
    target.mPicView = view;
    // The description names both the field and the click method, so a missing view is reported
    // against both bindings.
    view = finder.findRequiredView(source, 2131689612, "field 'mSelectBtn' and method 'onClick'");
    target.mSelectBtn = finder.castView(view, 2131689612, "field 'mSelectBtn'");
    // The debouncing listener drops clicks that arrive in quick succession, and each accepted
    // click is passed unchanged to target.onClick, which switches on the view id.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, 2131689897, "field 'mExerciseImgView' and method 'onClick'");
    target.mExerciseImgView = finder.castView(view, 2131689897, "field 'mExerciseImgView'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, 2131689615, "field 'mDeleteBtn' and method 'onClick'");
    target.mDeleteBtn = finder.castView(view, 2131689615, "field 'mDeleteBtn'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, 2131689896, "field 'mCourseTitle'");
    target.mCourseTitle = finder.castView(view, 2131689896, "field 'mCourseTitle'");
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay attached to the
   * views themselves.
   */
  @Override public void unbind(T target) {
    target.mToolbarTitle = null;
    target.mTitleEditText = null;
    target.mDescEditText = null;
    target.mPicContainerView = null;
    target.mSelectPicView = null;
    target.mPicView = null;
    target.mSelectBtn = null;
    target.mExerciseImgView = null;
    target.mDeleteBtn = null;
    target.mCourseTitle = null;
  }
}
