/*
 * Binds the views of a ChapterDetailActivity by resource id into its fields, casting each to the
 * field's declared type. The image, previous, next and audio views also get a click listener that
 * forwards to the activity's onClick, where they are told apart by id. unbind sets the same eight
 * fields back to null, so bind must run before the activity reads them.
 */
package com.quarovo.student.ui.student.course;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.facebook.drawee.view.SimpleDraweeView;

public class ChapterDetailActivity$$ViewBinder<T extends com.quarovo.student.ui.student.course.ChapterDetailActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout missing any of these ids fails during binding with the
   * quoted field description.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131690322, "field 'mToolbarTitle'");
    target.mToolbarTitle = finder.castView(view, 2131690322, "field 'mToolbarTitle'");
    view = finder.findRequiredView(source, 2131689670, "field 'mDescriptionView'");
    target.mDescriptionView = finder.castView(view, 2131689670, "field 'mDescriptionView'");
    view = finder.findRequiredView(source, 2131689671, "field 'mImageView' and method 'onClick'");
    // castView turns the found view into the field's SimpleDraweeView type, failing with the
    // description if the type does not match.
    target.mImageView = finder.castView(view, 2131689671, "field 'mImageView'");
    // Rapid repeat clicks are dropped by the debouncing listener; accepted clicks reach
    // target.onClick with the clicked view.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, 2131689674, "field 'mPreIv' and method 'onClick'");
    target.mPreIv = finder.castView(view, 2131689674, "field 'mPreIv'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, 2131689675, "field 'mNextIv' and method 'onClick'");
    target.mNextIv = finder.castView(view, 2131689675, "field 'mNextIv'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, 2131689672, "field 'mAudioIv' and method 'onClick'");
    target.mAudioIv = finder.castView(view, 2131689672, "field 'mAudioIv'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // mProgressBar and mScrollView are bound without click handling; the activity only changes
    // their visibility and scroll position.
    view = finder.findRequiredView(source, 2131689673, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, 2131689673, "field 'mProgressBar'");
    view = finder.findRequiredView(source, 2131689669, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, 2131689669, "field 'mScrollView'");
  }

  /**
   * Only the field references are cleared; the listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.mToolbarTitle = null;
    target.mDescriptionView = null;
    target.mImageView = null;
    target.mPreIv = null;
    target.mNextIv = null;
    target.mAudioIv = null;
    target.mProgressBar = null;
    target.mScrollView = null;
  }
}
