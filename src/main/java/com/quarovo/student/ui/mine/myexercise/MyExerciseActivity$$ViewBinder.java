/*
 * Finds the toolbar title and list views that MyExerciseActivity needs in the given source and
 * assigns them to its fields. unbind sets both fields back to null so the screen no longer holds
 * the views.
 */
package com.quarovo.student.ui.mine.myexercise;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.quarovo.student.R;

/**
 * ButterKnife ViewBinder
 */
public class MyExerciseActivity$$ViewBinder<T extends MyExerciseActivity> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is absent, so the
        // layout must contain both ids.
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'");
        target.mToolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'mToolbarTitle'");
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.mToolbarTitle = null;
        target.mRecyclerView = null;
    }
}
