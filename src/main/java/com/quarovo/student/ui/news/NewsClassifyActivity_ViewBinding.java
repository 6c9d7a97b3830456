/*
 * Points NewsClassifyActivity's toolbar title, list and refresh-layout fields at views under a
 * given root, and clears them on unbind. The constructor does every lookup at once, so a missing
 * id or a wrong view type fails at bind time. Each binding can be unbound only once.
 */
package com.quarovo.student.ui.news;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovo.student.R;
import com.quarovo.student.custom.MySwipeRefreshLayout;

public class NewsClassifyActivity_ViewBinding implements Unbinder {
    private NewsClassifyActivity mTarget;

    public NewsClassifyActivity_ViewBinding(NewsClassifyActivity target, View source) {
        this.mTarget = target;

        // Each lookup is required. It throws when the id is absent or the view has another type,
        // and the message names the field.
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'mToolbarTitle'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'", MySwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        NewsClassifyActivity target = this.mTarget;
        // A second unbind throws instead of quietly doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing mTarget first makes any later unbind fail the null check.
        this.mTarget = null;

        target.mToolbarTitle = null;
        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
    }
}
