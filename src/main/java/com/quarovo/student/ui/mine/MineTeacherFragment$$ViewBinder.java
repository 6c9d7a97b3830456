/*
 * Wires the views of a MineTeacherFragment layout to the fragment's fields and click handler, and
 * clears those fields again. bind looks up each id in source through the finder. Eight views are
 * stored in fields of the target, and eighteen get a click listener that forwards to the single
 * target.onClick, which then switches on the view id. unbind only nulls the eight fields, so the
 * fragment's view fields stay null until bind runs again.
 */
package com.quarovo.student.ui.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.quarovo.student.R;

public class MineTeacherFragment$$ViewBinder<T extends MineTeacherFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: if an id is missing from source, findRequiredView fails with an
   * error that names the quoted field or method, so each id used here must exist in the inflated
   * layout. The view local is reused for every lookup, so each listener has to be attached right
   * after its own lookup and before view is reassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name_view, "field 'mNameView'");
    // castView casts the found view to the field's declared type. A layout element of the wrong
    // type fails here instead of at its first use.
    target.mNameView = finder.castView(view, R.id.name_view, "field 'mNameView'");
    // The portrait is both stored in a field and clickable, so one lookup serves the field and the
    // listener.
    view = finder.findRequiredView(source, R.id.portrait, "field 'mPortrait' and method 'onClick'");
    target.mPortrait = finder.castView(view, R.id.portrait, "field 'mPortrait'");
    // DebouncingOnClickListener ignores clicks that follow the first one until the main thread
    // re-enables it, so a fast double tap reaches target.onClick only once; doClick is its
    // callback.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.student_count_tv, "field 'mStdCntTv'");
    target.mStdCntTv = finder.castView(view, R.id.student_count_tv, "field 'mStdCntTv'");
    view = finder.findRequiredView(source, R.id.follow_count_tv, "field 'mFollowCntTv'");
    target.mFollowCntTv = finder.castView(view, R.id.follow_count_tv, "field 'mFollowCntTv'");
    view = finder.findRequiredView(source, R.id.fans_count_tv, "field 'mFansCntTv'");
    target.mFansCntTv = finder.castView(view, R.id.fans_count_tv, "field 'mFansCntTv'");
    view = finder.findRequiredView(source, R.id.guide_teach_location_btn, "field 'mGuideTeachLocationBtn'");
    // The guide marker fields are declared as plain View, so the found view is assigned directly
    // with no cast.
    target.mGuideTeachLocationBtn = view;
    view = finder.findRequiredView(source, R.id.guide_student_location_btn, "field 'mGuideStudentLocationBtn'");
    target.mGuideStudentLocationBtn = view;
    view = finder.findRequiredView(source, R.id.share_view, "field 'mShareView' and method 'onClick'");
    target.mShareView = view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    // From here on the ids have no field and only get a listener; the found view is not kept once
    // its listener is set.
    view = finder.findRequiredView(source, R.id.teacher, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.student, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.student_course, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.student_order, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.student_wallet, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    // The guide shadow buttons go through the same onClick, which uses the fragment's guide state
    // to decide whether a tap advances the guide or navigates.
    view = finder.findRequiredView(source, R.id.guide_shadow_teach_btn, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.student_settings, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.fans, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.follow, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.teach_course, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.teach_order, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.teach_income, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.guide_shadow_student_btn, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.teach_settings_tv, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.teach_help_tv, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.teach_feedback_tv, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
  }

  /**
   * Clears the eight field references, so the target no longer points at the views.
   */
  @Override public void unbind(T target) {
    target.mNameView = null;
    target.mPortrait = null;
    target.mStdCntTv = null;
    target.mFollowCntTv = null;
    target.mFansCntTv = null;
    target.mGuideTeachLocationBtn = null;
    target.mGuideStudentLocationBtn = null;
    target.mShareView = null;
  }
}
