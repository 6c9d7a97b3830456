/*
 * Wires FieldDetailActivity's two annotated view fields: the constructor looks up each id in the
 * source view and assigns it, and unbind clears them again.
 */
package com.quarovo.student.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovo.student.R;

public class FieldDetailActivity_ViewBinding implements Unbinder {
    private FieldDetailActivity target;

    public FieldDetailActivity_ViewBinding(FieldDetailActivity target, View source) {
        this.target = target;

        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'mToolbarTitle'", TextView.class);
        target.mInputContent = Utils.findRequiredViewAsType(source, R.id.input_content, "field 'mInputContent'", EditText.class);
    }

    @Override
    public void unbind() {
        FieldDetailActivity target = this.target;
        // target is nulled before the fields are cleared, so a second unbind call fails here
        // instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbarTitle = null;
        target.mInputContent = null;
    }
}
