/*
 * Connects EditCourseActivity's toolbar title, chapter list and add-chapter button to the views of
 * an inflated layout by required id lookups and casts. The add-chapter button also gets a listener
 * built from this binder and the target, and unbind clears the three fields.
 */
package com.quarovo.student.ui.create.course;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.quarovo.student.R;

public class EditCourseActivity$$ViewBinder<T extends EditCourseActivity> implements ViewBinder<T> {

    @Override
    public void bind(Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'");
        target.mToolbarTitle = (TextView) finder.castView(view, R.id.toolbar_title, "field 'mToolbarTitle'");
        view = (View) finder.findRequiredView(source, R.id.chapter, "field 'mChapterRecyclerView'");
        target.mChapterRecyclerView = (RecyclerView) finder.castView(view, R.id.chapter, "field 'mChapterRecyclerView'");
        // The add-chapter view both fills a field and takes a click listener, so its description
        // names both.
        view = (View) finder.findRequiredView(source, R.id.add_chapter, "field 'mAddChapterBtn' and method 'onClick'");
        target.mAddChapterBtn = (Button) finder.castView(view, R.id.add_chapter, "field 'mAddChapterBtn'");
        ((View) view).setOnClickListener(new AddChapterClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        target.mToolbarTitle = null;
        target.mChapterRecyclerView = null;
        target.mAddChapterBtn = null;
    }
}
