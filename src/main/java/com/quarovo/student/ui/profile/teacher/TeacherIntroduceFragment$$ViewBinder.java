/*
 * Wires the teacher introduction fragment to its layout. It fetches each view by resource ID,
 * casts it to the field's declared type and stores it, and attaches click handlers that forward to
 * the fragment's onClick. The portrait and guide button are both stored and clickable, while three
 * row containers only get a click handler and no field. Unbind nulls every stored view field but
 * leaves the click listeners on the views.
 */
package com.quarovo.student.ui.profile.teacher;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.quarovo.student.R;

public class TeacherIntroduceFragment$$ViewBinder<T extends TeacherIntroduceFragment> implements ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, so a missing ID stops binding with an error naming
   * the field or method it was for.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fti_portrait_iv, "field 'mPortraitView' and method 'onClick'");
    target.mPortraitView = finder.castView(view, R.id.fti_portrait_iv, "field 'mPortraitView'");
    // The debouncing wrapper ignores further clicks until a posted re-enable runs on the main
    // thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.fti_name_tv, "field 'mNameView'");
    target.mNameView = finder.castView(view, R.id.fti_name_tv, "field 'mNameView'");
    view = finder.findRequiredView(source, R.id.fti_gender_iv, "field 'mGenderView'");
    target.mGenderView = finder.castView(view, R.id.fti_gender_iv, "field 'mGenderView'");
    view = finder.findRequiredView(source, R.id.fti_apprentice_btn, "field 'mApprenticeBtn'");
    target.mApprenticeBtn = finder.castView(view, R.id.fti_apprentice_btn, "field 'mApprenticeBtn'");
    // Like the portrait, this ID is both a stored field and a click target.
    view = finder.findRequiredView(source, R.id.fti_guide_location_btn, "field 'mGuideLocationBtn' and method 'onClick'");
    // Stored without castView because the field is declared as plain View.
    target.mGuideLocationBtn = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.fti_follow_btn, "field 'mFollowBtn'");
    target.mFollowBtn = finder.castView(view, R.id.fti_follow_btn, "field 'mFollowBtn'");
    view = finder.findRequiredView(source, R.id.fti_student_cnt_tv, "field 'mStudentCntView'");
    target.mStudentCntView = finder.castView(view, R.id.fti_student_cnt_tv, "field 'mStudentCntView'");
    view = finder.findRequiredView(source, R.id.fti_follow_cnt_tv, "field 'mFollowCntView'");
    target.mFollowCntView = finder.castView(view, R.id.fti_follow_cnt_tv, "field 'mFollowCntView'");
    view = finder.findRequiredView(source, R.id.fti_fans_cnt_tv, "field 'mFansCntView'");
    target.mFansCntView = finder.castView(view, R.id.fti_fans_cnt_tv, "field 'mFansCntView'");
    view = finder.findRequiredView(source, R.id.fti_city_tv, "field 'mCityView'");
    target.mCityView = finder.castView(view, R.id.fti_city_tv, "field 'mCityView'");
    view = finder.findRequiredView(source, R.id.fti_category_tv, "field 'mCategoryView'");
    target.mCategoryView = finder.castView(view, R.id.fti_category_tv, "field 'mCategoryView'");
    view = finder.findRequiredView(source, R.id.fti_introduce_tv, "field 'mIntroduceView'");
    target.mIntroduceView = finder.castView(view, R.id.fti_introduce_tv, "field 'mIntroduceView'");
    view = finder.findRequiredView(source, R.id.fti_achievement_tv, "field 'mAchievementView'");
    target.mAchievementView = finder.castView(view, R.id.fti_achievement_tv, "field 'mAchievementView'");
    // The three containers below have no field, only a click handler routed to the same onClick,
    // which tells them apart by view ID.
    view = finder.findRequiredView(source, R.id.fti_move_right_action_ll, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.fti_send_message_ll, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.fti_view_profile_ll, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls the thirteen stored views so the fragment holds no detached views after its view is
   * destroyed.
   */
  @Override public void unbind(T target) {
    target.mPortraitView = null;
    target.mNameView = null;
    target.mGenderView = null;
    target.mApprenticeBtn = null;
    target.mGuideLocationBtn = null;
    target.mFollowBtn = null;
    target.mStudentCntView = null;
    target.mFollowCntView = null;
    target.mFansCntView = null;
    target.mCityView = null;
    target.mCategoryView = null;
    target.mIntroduceView = null;
    target.mAchievementView = null;
  }
}
