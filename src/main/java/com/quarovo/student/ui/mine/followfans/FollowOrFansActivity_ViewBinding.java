/*
 * Assigns the title, list and refresh views to the activity's fields by id, and throws if any view
 * is missing or has the wrong type. No click handlers are bound, so unbind only nulls those
 * fields. unbind throws if it is called again after the bindings are cleared.
 */
package com.quarovo.student.ui.mine.followfans;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovo.student.R;
import com.quarovo.student.custom.MySwipeRefreshLayout;

/**
 * 关注或粉丝
 */
public class FollowOrFansActivity_ViewBinding implements Unbinder {
    private FollowOrFansActivity target;

    /**
     * All three views are required, so the activity can use its fields without null checks once
     * binding succeeds.
     */
    public FollowOrFansActivity_ViewBinding(FollowOrFansActivity target, View source) {
        this.target = target;

        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'mToolbarTitle'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'", MySwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        FollowOrFansActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes a second unbind call fail the check above
        // instead of running twice.
        this.target = null;

        target.mToolbarTitle = null;
        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
    }
}
