/*
 * Assigns the activity's toolbar title, course list and swipe refresh fields from views looked up
 * in the source, and nulls all three on unbind. Each lookup goes through findRequiredView and then
 * castView, so a missing view or one of the wrong type stops binding with an error that names the
 * field. The swipe layout is cast to the project's MySwipeRefreshLayout rather than to the base
 * class.
 */
package com.quarovo.student.ui.mine.mycourse;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.quarovo.student.custom.MySwipeRefreshLayout;

public class MyCourseActivity$$ViewBinder<T extends MyCourseActivity> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, 2131690322, "field \'mToolbarTitle\'");
        target.mToolbarTitle = (TextView) finder.castView(view, 2131690322, "field \'mToolbarTitle\'");
        view = (View) finder.findRequiredView(source, 2131689703, "field \'mCourseRecyclerView\'");
        target.mCourseRecyclerView = (RecyclerView) finder.castView(view, 2131689703, "field \'mCourseRecyclerView\'");
        view = (View) finder.findRequiredView(source, 2131689689, "field \'mSwipeRefreshLayout\'");
        target.mSwipeRefreshLayout = (MySwipeRefreshLayout) finder.castView(view, 2131689689, "field \'mSwipeRefreshLayout\'");
    }

    @Override
    public void unbind(T target) {
        target.mToolbarTitle = null;
        target.mCourseRecyclerView = null;
        target.mSwipeRefreshLayout = null;
    }
}
