/*
 * Binds the toolbar title TextView into MyCollectWordActivity by its id and nulls it on unbind,
 * which throws if the bindings were already cleared.
 */
package com.quarovo.student.ui.word;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovo.student.R;

public class MyCollectWordActivity_ViewBinding implements Unbinder {
    private MyCollectWordActivity target;

    public MyCollectWordActivity_ViewBinding(MyCollectWordActivity target, View source) {
        this.target = target;

        target.mToolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'mToolbarTitleTv'", TextView.class);
    }

    @Override
    public void unbind() {
        MyCollectWordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes any later unbind call fail at once.
        this.target = null;

        target.mToolbarTitleTv = null;
    }
}
