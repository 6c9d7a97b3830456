/*
 * Finds the title and description views that PaySuccessFragment needs in the given source and
 * assigns them to its fields. It also sends taps on the finish view to the fragment's onClick.
 * unbind clears the two fields. The finish view is never stored, so it has no field to clear.
 */
package com.quarovo.student.ui.mine.payment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.quarovo.student.R;

/**
 * ButterKnife ViewBinder
 */

public class PaySuccessFragment$$ViewBinder<T extends PaySuccessFragment> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.mTitleView, "field 'mTitleView'");
        target.mTitleView = finder.castView(view, R.id.mTitleView, "field 'mTitleView'");
        view = finder.findRequiredView(source, R.id.mDescView, "field 'mDescView'");
        target.mDescView = finder.castView(view, R.id.mDescView, "field 'mDescView'");
        view = finder.findRequiredView(source, R.id.mFinishView, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            // Wrapped in DebouncingOnClickListener, so quick repeated taps reach target.onClick
            // only once.
            @Override
            public void doClick(android.view.View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mTitleView = null;
        target.mDescView = null;
    }
}
