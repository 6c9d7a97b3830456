/*
 * Binds the fragment's recycler_view to mRecyclerView and clears it again; the fragment keeps this
 * object as its Unbinder.
 */
package com.quarovo.student.ui.profile;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovo.student.R;

public class ProfileWorksGalleryFragment_ViewBinding implements Unbinder {

    private ProfileWorksGalleryFragment target;

    public ProfileWorksGalleryFragment_ViewBinding(ProfileWorksGalleryFragment target, View view) {
        this.target = target;

        // Throws when the layout lacks recycler_view or it is not a RecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ProfileWorksGalleryFragment target = this.target;
        // A second unbind throws, because the first one nulls the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
