/*
 * Connects CreateCourseActivity's view fields and click handling to the views of an inflated
 * layout. bind looks up each required view by resource id in the given source, casts it where the
 * field needs a narrower type and stores it on the target. It also attaches a listener object,
 * built from this binder and the target, to each of four clickable views. unbind clears the same
 * seven fields.
 */
package com.quarovo.student.ui.create.course;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.quarovo.student.R;

public class CreateCourseActivity$$ViewBinder<T extends CreateCourseActivity> implements ViewBinder<T> {

    @Override
    public void bind(Finder finder, final T target, Object source) {
        View view;
        // ButterKnife's findRequiredView throws when the id is absent from the layout, and the
        // description string names the field in that error.
        view = (View) finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'");
        target.mToolbarTitle = (TextView) finder.castView(view, R.id.toolbar_title, "field 'mToolbarTitle'");
        view = (View) finder.findRequiredView(source, R.id.edit_title, "field 'mTitleEditText'");
        target.mTitleEditText = (EditText) finder.castView(view, R.id.edit_title, "field 'mTitleEditText'");
        view = (View) finder.findRequiredView(source, R.id.edit_desc, "field 'mDescEditText'");
        target.mDescEditText = (EditText) finder.castView(view, R.id.edit_desc, "field 'mDescEditText'");
        view = (View) finder.findRequiredView(source, R.id.pic_container, "field 'mPicContainerView'");
        target.mPicContainerView = (FrameLayout) finder.castView(view, R.id.pic_container, "field 'mPicContainerView'");
        view = (View) finder.findRequiredView(source, R.id.select_pic_layout, "field 'mSelectPicView'");
        // mSelectPicView and mPicView are declared as plain View, so no cast is needed.
        target.mSelectPicView = view;
        view = (View) finder.findRequiredView(source, R.id.pic_view, "field 'mPicView'");
        target.mPicView = view;
        // The cover view both fills a field and takes a click listener, so its description names
        // both.
        view = (View) finder.findRequiredView(source, R.id.cover, "field 'mCourseImageView' and method 'onClick'");
        target.mCourseImageView = (ImageView) finder.castView(view, R.id.cover, "field 'mCourseImageView'");
        ((View) view).setOnClickListener(new CoverClickListener(this, target));
        view = (View) finder.findRequiredView(source, R.id.select_pic, "method 'onClick'");
        ((View) view).setOnClickListener(new PickClickListener(this, target));
        view = (View) finder.findRequiredView(source, R.id.reset_pic, "method 'onClick'");
        ((View) view).setOnClickListener(new ResetClickListener(this, target));
        view = (View) finder.findRequiredView(source, R.id.next, "method 'onClick'");
        ((View) view).setOnClickListener(new SubmitClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared; the click listeners stay attached to the views.
        target.mToolbarTitle = null;
        target.mTitleEditText = null;
        target.mDescEditText = null;
        target.mPicContainerView = null;
        target.mSelectPicView = null;
        target.mPicView = null;
        target.mCourseImageView = null;
    }
}
