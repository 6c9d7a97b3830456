/*
 * Connects WorksCollectionFragment to its inflated layout. The constructor finds the
 * ContextMenuRecyclerView and the swipe layout by id and assigns them to the fragment, failing if
 * either is missing or of another type. unbind nulls both fields and the target, so calling it
 * twice throws.
 */
package com.quarovo.student.ui.mine.mycollection;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovo.student.R;
import com.quarovo.student.custom.ContextMenuRecyclerView;
import com.quarovo.student.custom.MySwipeRefreshLayout;

public class WorksCollectionFragment_ViewBinding implements Unbinder {
    private WorksCollectionFragment target;

    public WorksCollectionFragment_ViewBinding(WorksCollectionFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", ContextMenuRecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'", MySwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        WorksCollectionFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first is what makes a repeat unbind fail.
        this.target = null;

        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
    }
}
