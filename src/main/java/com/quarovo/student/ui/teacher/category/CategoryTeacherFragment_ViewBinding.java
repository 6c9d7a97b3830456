/*
 * Fills CategoryTeacherFragment's annotated list and refresh views from its inflated layout and
 * clears them again. The constructor looks up each view by id in source and casts it, failing if
 * the view is absent or of the wrong type. unbind may run once per binding.
 */
package com.quarovo.student.ui.teacher.category;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovo.student.R;
import com.quarovo.student.custom.MySwipeRefreshLayout;

public class CategoryTeacherFragment_ViewBinding implements Unbinder {
    private CategoryTeacherFragment target;

    public CategoryTeacherFragment_ViewBinding(CategoryTeacherFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'", MySwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        CategoryTeacherFragment target = this.target;
        // A second unbind throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        // Clearing the fields drops the fragment's references to its destroyed views.
        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
    }
}
