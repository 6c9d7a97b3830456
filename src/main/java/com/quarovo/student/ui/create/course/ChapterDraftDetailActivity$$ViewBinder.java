/*
 * Connects ChapterDraftDetailActivity's annotated fields to views in the given source, attaches
 * click listeners to the previous, next and audio views, and nulls all six fields on unbind. bind
 * has to run before the activity reads any of these fields.
 */
package com.quarovo.student.ui.create.course;

import android.view.View;

public class ChapterDraftDetailActivity$$ViewBinder<T extends ChapterDraftDetailActivity> implements butterknife.ButterKnife.ViewBinder<T> {

  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {

    target.mToolbarTitle = finder.castView((View) finder.findRequiredView(source, 2131690322, "field 'mToolbarTitle'"), 2131690322, "field 'mToolbarTitle'");

    target.mDescriptionView = finder.castView((View) finder.findRequiredView(source, 2131689670, "field 'mDescriptionView'"), 2131689670, "field 'mDescriptionView'");

    target.mImageView = finder.castView((View) finder.findRequiredView(source, 2131689671, "field 'mImageView'"), 2131689671, "field 'mImageView'");

    View view;
    // The same view is stored in the field and given a listener built from this binder and the
    // target; the next and audio views follow this pattern.
    view = finder.findRequiredView(source, 2131689674, "field 'mPreIv' and method 'onClick'");

    target.mPreIv = finder.castView(view, 2131689674, "field 'mPreIv'");
    view.setOnClickListener(new PreChapterClickListener(this, target));

    view = finder.findRequiredView(source, 2131689675, "field 'mNextIv' and method 'onClick'");

    target.mNextIv = finder.castView(view, 2131689675, "field 'mNextIv'");
    view.setOnClickListener(new NextChapterClickListener(this, target));

    view = finder.findRequiredView(source, 2131689672, "field 'mAudioIv' and method 'onClick'");

    target.mAudioIv = finder.castView(view, 2131689672, "field 'mAudioIv'");
    view.setOnClickListener(new AudioPlayClickListener(this, target));
  }

  /**
   * Listeners set in bind are not removed here; only the field references are cleared.
   */
  @Override public void unbind(T target) {
    target.mToolbarTitle = null;
    target.mDescriptionView = null;
    target.mImageView = null;
    target.mPreIv = null;
    target.mNextIv = null;
    target.mAudioIv = null;
  }
}
