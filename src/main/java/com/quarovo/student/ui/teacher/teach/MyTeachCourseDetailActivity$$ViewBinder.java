/*
 * Attaches the detail activity's views: bind finds each required view in the source by its numeric
 * id, casts it to the field's type and assigns it. Two of these views also get a
 * DebouncingOnClickListener that forwards the click to target.onClick, which tells them apart by
 * view id. unbind nulls all ten fields, but the click listeners set in bind stay on their views.
 */
package com.quarovo.student.ui.teacher.teach;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MyTeachCourseDetailActivity$$ViewBinder<T extends MyTeachCourseDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mToolbarTitle = finder.castView((View) finder.findRequiredView(source, 2131690322, "field 'mToolbarTitle'"), 2131690322, "field 'mToolbarTitle'");
    View view1;
    // The lookup message names both the field and the onClick method, so a missing view reports
    // both bindings that depend on it.
    view1 = finder.findRequiredView(source, 2131689769, "field 'mImageView' and method 'onClick'");
    target.mImageView = finder.castView(view1, 2131689769, "field 'mImageView'");
    // The debouncing listener ignores clicks that arrive right after one it has just handled, so a
    // rapid double tap reaches onClick only once.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mDescriptionView = finder.castView((View) finder.findRequiredView(source, 2131689770, "field 'mDescriptionView'"), 2131689770, "field 'mDescriptionView'");
    target.mStudyingCountView = finder.castView((View) finder.findRequiredView(source, 2131689771, "field 'mStudyingCountView'"), 2131689771, "field 'mStudyingCountView'");
    target.mExerciseCountView = finder.castView((View) finder.findRequiredView(source, 2131689772, "field 'mExerciseCountView'"), 2131689772, "field 'mExerciseCountView'");
    target.mChapterContainer = finder.castView((View) finder.findRequiredView(source, 2131689773, "field 'mChapterContainer'"), 2131689773, "field 'mChapterContainer'");
    View view2;
    view2 = finder.findRequiredView(source, 2131689774, "field 'mBtnSeeExercise' and method 'onClick'");
    target.mBtnSeeExercise = finder.castView(view2, 2131689774, "field 'mBtnSeeExercise'");
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTeacherImageView = finder.castView((View) finder.findRequiredView(source, 2131689766, "field 'mTeacherImageView'"), 2131689766, "field 'mTeacherImageView'");
    target.mTeacherNameView = finder.castView((View) finder.findRequiredView(source, 2131689767, "field 'mTeacherNameView'"), 2131689767, "field 'mTeacherNameView'");
    target.mTimeView = finder.castView((View) finder.findRequiredView(source, 2131689768, "field 'mTimeView'"), 2131689768, "field 'mTimeView'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here. The listeners attached in bind still reference the target
    // for as long as the views exist.
    target.mToolbarTitle = null;
    target.mImageView = null;
    target.mDescriptionView = null;
    target.mStudyingCountView = null;
    target.mExerciseCountView = null;
    target.mChapterContainer = null;
    target.mBtnSeeExercise = null;
    target.mTeacherImageView = null;
    target.mTeacherNameView = null;
    target.mTimeView = null;
  }
}
