/*
 * Finds the toolbar title, tab strip and pager of a StudentProfileActivity by id, checks each
 * against its field's type and stores it. A missing id makes findRequiredView throw. unbind sets
 * all three fields back to null.
 */
package com.quarovo.student.ui.profile.student;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.quarovo.student.R;

public class StudentProfileActivity$$ViewBinder<T extends StudentProfileActivity> implements ViewBinder<T> {
    @Override public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.mToolbarTitle, "field 'mToolbarTitle'");
        target.mToolbarTitle = finder.castView(view, R.id.mToolbarTitle, "field 'mToolbarTitle'");
        view = finder.findRequiredView(source, R.id.mTabLayout, "field 'mTabLayout'");
        target.mTabLayout = finder.castView(view, R.id.mTabLayout, "field 'mTabLayout'");
        view = finder.findRequiredView(source, R.id.mViewPager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.mViewPager, "field 'mViewPager'");
    }

    /**
     * Reached through ButterKnife.unbind in the activity's onDestroy, before that method calls its
     * super.
     */
    @Override public void unbind(T target) {
        target.mToolbarTitle = null;
        target.mTabLayout = null;
        target.mViewPager = null;
    }
}
