/*
 * Binds NewsListActivity's single toolbar title field and clears it again. The lookup throws if
 * the id is missing or is not a TextView.
 */
package com.quarovo.student.ui.news;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovo.student.R;

public class NewsListActivity_ViewBinding implements Unbinder {
    private NewsListActivity mTarget;

    public NewsListActivity_ViewBinding(NewsListActivity target, View source) {
        this.mTarget = target;

        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'mToolbarTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        NewsListActivity target = this.mTarget;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing mTarget first makes a second unbind throw.
        this.mTarget = null;

        target.mToolbarTitle = null;
    }
}
