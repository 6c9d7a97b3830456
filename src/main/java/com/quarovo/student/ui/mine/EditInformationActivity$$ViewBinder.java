/*
 * Puts the profile-editing screen's views into the activity's fields by resource id and sends
 * clicks on the portrait, gender row and city row to the activity's onClick. Two of the click
 * targets are never stored in fields. unbind clears the stored fields after use.
 */
package com.quarovo.student.ui.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.quarovo.student.R;

public class EditInformationActivity$$ViewBinder<T extends com.quarovo.student.ui.mine.EditInformationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'");
    target.mToolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'mToolbarTitle'");
    // The portrait view is both stored and clickable; its click starts image picking in the
    // activity.
    view = finder.findRequiredView(source, R.id.portrait, "field 'mViewPortrait' and method 'onClick'");
    target.mViewPortrait = finder.castView(view, R.id.portrait, "field 'mViewPortrait'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // A missing view throws, and the quoted text names the field in the error.
    view = finder.findRequiredView(source, R.id.user_name, "field 'mNameEt'");
    target.mNameEt = finder.castView(view, R.id.user_name, "field 'mNameEt'");
    view = finder.findRequiredView(source, R.id.gender, "field 'mGenderTv'");
    target.mGenderTv = finder.castView(view, R.id.gender, "field 'mGenderTv'");
    view = finder.findRequiredView(source, R.id.city, "field 'mCityTv'");
    target.mCityTv = finder.castView(view, R.id.city, "field 'mCityTv'");
    view = finder.findRequiredView(source, R.id.brief_introduction, "field 'mIntroduceEt'");
    target.mIntroduceEt = finder.castView(view, R.id.brief_introduction, "field 'mIntroduceEt'");
    // The gender row only needs a click listener, so no field is assigned and unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.gender_layout, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The city row is likewise click-only; its tap opens region selection in the activity.
    view = finder.findRequiredView(source, R.id.city_layout, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the six stored fields are cleared; the listeners on the views remain.
   */
  @Override public void unbind(T target) {
    target.mToolbarTitle = null;
    target.mViewPortrait = null;
    target.mNameEt = null;
    target.mGenderTv = null;
    target.mCityTv = null;
    target.mIntroduceEt = null;
  }
}
