/*
 * Fills ExploreAllFragment's two view fields from the inflated layout and fails if either id is
 * missing or of the wrong type. unbind clears both fields again.
 */
package com.quarovo.student.ui.explore;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovo.student.R;
import com.quarovo.student.custom.MySwipeRefreshLayout;

public class ExploreAllFragment_ViewBinding implements Unbinder {
    private ExploreAllFragment target;

    public ExploreAllFragment_ViewBinding(ExploreAllFragment target, View source) {
        this.target = target;

        target.mPostRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mPostRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'", MySwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ExploreAllFragment target = this.target;
        // A second unbind throws, since target is already null after the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPostRecyclerView = null;
        target.mSwipeRefreshLayout = null;
    }
}
