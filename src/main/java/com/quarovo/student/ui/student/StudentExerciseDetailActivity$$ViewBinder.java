/*
 * Binds the activity's views from a source by numeric resource id. It fills the comment list and
 * exercise image fields and puts a click listener on the back control. findRequiredView fails with
 * the given description if a view is absent, and unbind clears the two view fields.
 */
package com.quarovo.student.ui.student;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;

public class StudentExerciseDetailActivity$$ViewBinder<T extends StudentExerciseDetailActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689677, "field 'mCommentRecyclerView'");
    target.mCommentRecyclerView = finder.castView(view, 2131689677, "field 'mCommentRecyclerView'");
    view = finder.findRequiredView(source, 2131689676, "field 'mExerciseImgView'");
    target.mExerciseImgView = finder.castView(view, 2131689676, "field 'mExerciseImgView'");
    view = finder.findRequiredView(source, 2131689687, "method 'onClick'");
    // The listener is given both this binder and the target activity.
    view.setOnClickListener(new BackClickListener(this, target));
  }

  @Override
  public void unbind(T target) {
    target.mCommentRecyclerView = null;
    // Only the fields are cleared here; the click listener stays set on the back view.
    target.mExerciseImgView = null;
  }
}
