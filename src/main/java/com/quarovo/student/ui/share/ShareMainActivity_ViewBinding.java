/*
 * Binds ShareMainActivity's mRecyclerView to the recycler_view view inside the given source,
 * failing if that view is missing or of another type. unbind clears the field and the stored
 * target, and a second unbind throws IllegalStateException.
 */
package com.quarovo.student.ui.share;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovo.student.R;

public class ShareMainActivity_ViewBinding implements Unbinder {

    private ShareMainActivity target;

    public ShareMainActivity_ViewBinding(ShareMainActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ShareMainActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecyclerView = null;
    }
}
