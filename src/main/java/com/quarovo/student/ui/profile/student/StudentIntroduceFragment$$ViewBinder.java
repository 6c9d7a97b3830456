/*
 * Connects nine view fields of a StudentIntroduceFragment to views found by id. It also routes
 * clicks on the portrait and on the teacher, follow and fans layouts to the fragment's onClick.
 * Each lookup uses findRequiredView, so a missing id stops binding with an exception, and each
 * cast checks the field's type. Unbind clears only the fields; the click listeners stay set on
 * their views.
 */
package com.quarovo.student.ui.profile.student;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quarovo.student.R;

public class StudentIntroduceFragment$$ViewBinder<T extends StudentIntroduceFragment> implements ViewBinder<T> {
    @Override public void bind(final Finder finder, final T target, Object source) {
        View view;
        // The portrait is both a field and a click target, so the same lookup is cast into the
        // field and then given a listener.
        view = finder.findRequiredView(source, R.id.mPortraitView, "field 'mPortraitView' and method 'onClick'");
        target.mPortraitView = finder.castView(view, R.id.mPortraitView, "field 'mPortraitView'");
        // DebouncingOnClickListener drops repeat clicks that arrive before its reset is posted
        // back, so a quick double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // From here through mIntroduceView, each view is only stored. bindUserInfo later fills
        // these views from the loaded profile.
        view = finder.findRequiredView(source, R.id.mNameView, "field 'mNameView'");
        target.mNameView = finder.castView(view, R.id.mNameView, "field 'mNameView'");
        view = finder.findRequiredView(source, R.id.mGenderView, "field 'mGenderView'");
        target.mGenderView = finder.castView(view, R.id.mGenderView, "field 'mGenderView'");
        view = finder.findRequiredView(source, R.id.mBtnFollow, "field 'mBtnFollow'");
        target.mBtnFollow = finder.castView(view, R.id.mBtnFollow, "field 'mBtnFollow'");
        view = finder.findRequiredView(source, R.id.mTeacherCntView, "field 'mTeacherCntView'");
        target.mTeacherCntView = finder.castView(view, R.id.mTeacherCntView, "field 'mTeacherCntView'");
        view = finder.findRequiredView(source, R.id.mFollowCntView, "field 'mFollowCntView'");
        target.mFollowCntView = finder.castView(view, R.id.mFollowCntView, "field 'mFollowCntView'");
        view = finder.findRequiredView(source, R.id.mFansCntView, "field 'mFansCntView'");
        target.mFansCntView = finder.castView(view, R.id.mFansCntView, "field 'mFansCntView'");
        view = finder.findRequiredView(source, R.id.mCityView, "field 'mCityView'");
        target.mCityView = finder.castView(view, R.id.mCityView, "field 'mCityView'");
        view = finder.findRequiredView(source, R.id.mIntroduceView, "field 'mIntroduceView'");
        target.mIntroduceView = finder.castView(view, R.id.mIntroduceView, "field 'mIntroduceView'");
        // The three layouts are click targets only and have no field, so nothing is stored for
        // them and unbind has nothing of theirs to clear.
        view = finder.findRequiredView(source, R.id.mTeacherLayout, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.mFollowLayout, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.mFansLayout, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override public void unbind(T target) {
        target.mPortraitView = null;
        target.mNameView = null;
        target.mGenderView = null;
        target.mBtnFollow = null;
        target.mTeacherCntView = null;
        target.mFollowCntView = null;
        target.mFansCntView = null;
        target.mCityView = null;
        target.mIntroduceView = null;
    }
}
