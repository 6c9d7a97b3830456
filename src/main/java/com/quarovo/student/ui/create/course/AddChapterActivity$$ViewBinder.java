/*
 * Connects AddChapterActivity's annotated fields to views found in the given source, attaches
 * click listeners to four of those views, and clears the fields again in unbind. bind must run
 * before the activity reads any of these fields. After unbind they are null. Each listener is
 * built with this binder and the target.
 */
package com.quarovo.student.ui.create.course;

import android.view.View;

public class AddChapterActivity$$ViewBinder<T extends AddChapterActivity> implements butterknife.ButterKnife.ViewBinder<T> {

  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {

    // findRequiredView fails with an error naming the field when the id is absent, and castView
    // fails when the view is not of the field's type, so a layout mismatch shows up here rather
    // than at first use.
    target.mToolbarTitle = finder.castView((View) finder.findRequiredView(source, 2131690322, "field 'mToolbarTitle'"), 2131690322, "field 'mToolbarTitle'");

    target.mTitleEditText = finder.castView((View) finder.findRequiredView(source, 2131689608, "field 'mTitleEditText'"), 2131689608, "field 'mTitleEditText'");

    target.mDescEditText = finder.castView((View) finder.findRequiredView(source, 2131689609, "field 'mDescEditText'"), 2131689609, "field 'mDescEditText'");

    target.mSelectPicView = (View) finder.findRequiredView(source, 2131689611, "field 'mSelectPicView'");

    target.mPicView = (View) finder.findRequiredView(source, 2131689613, "field 'mPicView'");

    View view;
    // One lookup serves both the field and its click listener, which is why the description names
    // both.
    view = finder.findRequiredView(source, 2131689614, "field 'mChapterImageView' and method 'onClick'");

    target.mChapterImageView = finder.castView(view, 2131689614, "field 'mChapterImageView'");
    view.setOnClickListener(new ChapterImageClickListener(this, target));

    target.mAudioStatusView = finder.castView((View) finder.findRequiredView(source, 2131689619, "field 'mAudioStatusView'"), 2131689619, "field 'mAudioStatusView'");

    view = finder.findRequiredView(source, 2131689612, "method 'onClick'");
    view.setOnClickListener(new SelectPicClickListener(this, target));

    view = finder.findRequiredView(source, 2131689615, "method 'onClick'");
    view.setOnClickListener(new RemovePicClickListener(this, target));

    view = finder.findRequiredView(source, 2131689616, "method 'onClick'");
    view.setOnClickListener(new AudioRecordClickListener(this, target));
  }

  /**
   * Only the field references are nulled; listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.mToolbarTitle = null;
    target.mTitleEditText = null;
    target.mDescEditText = null;
    target.mSelectPicView = null;
    target.mPicView = null;
    target.mChapterImageView = null;
    target.mAudioStatusView = null;
  }
}
