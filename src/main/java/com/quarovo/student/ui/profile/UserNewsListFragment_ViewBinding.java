/*
 * Looks up recycler_view in the fragment's layout and assigns it to mRecyclerView, failing if it
 * is absent or of another type; unbind clears the field and forgets the target, and a second
 * unbind throws.
 */
package com.quarovo.student.ui.profile;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovo.student.R;

public class UserNewsListFragment_ViewBinding implements Unbinder {

    private UserNewsListFragment target;

    public UserNewsListFragment_ViewBinding(UserNewsListFragment target, View view) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        UserNewsListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
