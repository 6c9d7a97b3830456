/*
 * Connects an ExerciseListFragment's list and swipe-refresh fields to views found by id in the
 * given source, and sets both fields back to null on unbind.
 */
package com.quarovo.student.ui.profile.student;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.quarovo.student.custom.MySwipeRefreshLayout;
import com.quarovo.student.R;

public class ExerciseListFragment$$ViewBinder<T extends ExerciseListFragment> implements ViewBinder<T> {
    /**
     * findRequiredView throws when an id has no view, and castView checks the view against the
     * field's type, so a field is assigned only after both steps succeed.
     */
    @Override public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'");
        target.mSwipeRefreshLayout = finder.castView(view, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    }

    /**
     * Drops both references so the fragment keeps no views once this runs.
     */
    @Override public void unbind(T target) {
        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
    }
}
