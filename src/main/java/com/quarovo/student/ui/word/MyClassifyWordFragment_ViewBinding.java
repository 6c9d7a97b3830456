/*
 * Binds the recycler view and the custom swipe-refresh layout into MyClassifyWordFragment and
 * clears both on unbind. A lookup fails, naming the field, if its view is missing or has the wrong
 * type. unbind throws on a second call because the first call clears the target.
 */
package com.quarovo.student.ui.word;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovo.student.R;
import com.quarovo.student.custom.MySwipeRefreshLayout;

public class MyClassifyWordFragment_ViewBinding implements Unbinder {
    private MyClassifyWordFragment target;

    public MyClassifyWordFragment_ViewBinding(MyClassifyWordFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        // The view with the swipe_refresh id must be a MySwipeRefreshLayout, not just a plain
        // SwipeRefreshLayout, or the type check fails.
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'", MySwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MyClassifyWordFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
    }
}
