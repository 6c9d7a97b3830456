/*
 * Assigns the panel's title view to the activity's field and routes clicks on the teacher entry to
 * its onClick. A missing or wrongly typed view makes the constructor throw. unbind clears the
 * field and the listener, and throws if it is called a second time.
 */
package com.quarovo.student.ui.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarovo.student.R;

/**
 * 学生面板.
 */
public class StudentPanelActivity_ViewBinding implements Unbinder {
    private StudentPanelActivity target;

    private View myTeacherView;

    public StudentPanelActivity_ViewBinding(final StudentPanelActivity target, View source) {
        this.target = target;

        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'mToolbarTitle'", TextView.class);
        // This view has no field in the activity, so myTeacherView is the only reference kept,
        // which unbind uses to remove the listener.
        View view = Utils.findRequiredView(source, R.id.my_teacher, "method 'onClick'");
        myTeacherView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        StudentPanelActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a repeated unbind fail the check above.
        this.target = null;

        target.mToolbarTitle = null;

        myTeacherView.setOnClickListener(null);
        myTeacherView = null;
    }
}
