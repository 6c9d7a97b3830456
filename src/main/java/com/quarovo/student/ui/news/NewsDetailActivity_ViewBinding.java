/*
 * Points NewsDetailActivity's progress bar, list and bottom bar fields at views under a given
 * root, and clears them on unbind. All three lookups happen in the constructor, so a missing id or
 * wrong type fails at bind time. Unbinding twice throws.
 */
package com.quarovo.student.ui.news;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovo.student.R;
import com.quarovo.student.custom.CommonBottomHandleBarView;

public class NewsDetailActivity_ViewBinding implements Unbinder {
    private NewsDetailActivity mTarget;

    public NewsDetailActivity_ViewBinding(NewsDetailActivity target, View source) {
        this.mTarget = target;

        // Required lookups throw, naming the field, when the id is missing or the view is not of
        // the given class.
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.webview_progress_bar, "field 'mProgressBar'", ProgressBar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mBottomBarView = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'mBottomBarView'", CommonBottomHandleBarView.class);
    }

    @Override
    public void unbind() {
        NewsDetailActivity target = this.mTarget;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing mTarget first makes a repeated unbind fail the null check.
        this.mTarget = null;

        target.mProgressBar = null;
        target.mRecyclerView = null;
        target.mBottomBarView = null;
    }
}
