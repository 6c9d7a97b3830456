/*
 * Wires the activity's toolbar title and draft list fields to views found in the given source, and
 * clears both fields on unbind. findRequiredView fails for an absent view and castView for a view
 * of the wrong type, and the quoted field name goes into that failure message.
 */
package com.quarovo.student.ui.mine.coursedraft;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class MyCourseDraftActivity$$ViewBinder<T extends MyCourseDraftActivity> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, 2131690322, "field \'mToolbarTitle\'");
        target.mToolbarTitle = (TextView) finder.castView(view, 2131690322, "field \'mToolbarTitle\'");
        view = (View) finder.findRequiredView(source, 2131689760, "field \'mDraftRecyclerView\'");
        target.mDraftRecyclerView = (RecyclerView) finder.castView(view, 2131689760, "field \'mDraftRecyclerView\'");
    }

    @Override
    public void unbind(T target) {
        target.mToolbarTitle = null;
        target.mDraftRecyclerView = null;
    }
}
