/*
 * Connects VideoCollectionFragment to its inflated layout. The constructor looks up the list and
 * the swipe layout by id and stores them in the fragment's fields, failing if either is missing or
 * of another type. unbind clears both fields and the target, and a second unbind throws.
 */
package com.quarovo.student.ui.mine.mycollection;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovo.student.R;
import com.quarovo.student.custom.MySwipeRefreshLayout;

public class VideoCollectionFragment_ViewBinding implements Unbinder {
    private VideoCollectionFragment target;

    public VideoCollectionFragment_ViewBinding(VideoCollectionFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'", MySwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        VideoCollectionFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the target first is what makes any later unbind fail fast.
        this.target = null;

        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
    }
}
