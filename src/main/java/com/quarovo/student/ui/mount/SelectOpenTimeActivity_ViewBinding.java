/*
 * Connects the opening-time picker's views to fields of the given activity. Three containers are
 * bound as plain Views and sit beside the text views that show the day, start time and end time.
 * No listeners are attached here, so the activity wires taps itself. Every id must be present,
 * since each lookup is required.
 */
package com.quarovo.student.ui.mount;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovo.student.R;

public class SelectOpenTimeActivity_ViewBinding implements Unbinder {
    private SelectOpenTimeActivity target;

    public SelectOpenTimeActivity_ViewBinding(SelectOpenTimeActivity target, View view) {
        this.target = target;
        target.mToolbarTitle = Utils.findRequiredViewAsType(view, R.id.tool_bar_title, "field 'mToolbarTitle'", TextView.class);
        // Containers are bound as plain Views, so their layout type can change without touching
        // this code.
        target.mDayContainer = Utils.findRequiredView(view, R.id.mount_select_open_time_day_container, "field 'mDayContainer'");
        target.mDayTv = Utils.findRequiredViewAsType(view, R.id.mount_select_open_time_day_tv, "field 'mDayTv'", TextView.class);
        target.mStartTimeContainer = Utils.findRequiredView(view, R.id.mount_select_open_time_start_time_container, "field 'mStartTimeContainer'");
        target.mStartTimeTv = Utils.findRequiredViewAsType(view, R.id.mount_select_open_time_start_time_tv, "field 'mStartTimeTv'", TextView.class);
        target.mEndTimeContainer = Utils.findRequiredView(view, R.id.mount_select_open_time_end_time_container, "field 'mEndTimeContainer'");
        target.mEndTimeTv = Utils.findRequiredViewAsType(view, R.id.mount_select_open_time_end_time_tv, "field 'mEndTimeTv'", TextView.class);
    }

    @Override
    public void unbind() {
        SelectOpenTimeActivity target = this.target;
        // A repeated unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // All seven fields are cleared so the activity no longer holds its views.
        target.mToolbarTitle = null;
        target.mDayContainer = null;
        target.mDayTv = null;
        target.mStartTimeContainer = null;
        target.mStartTimeTv = null;
        target.mEndTimeContainer = null;
        target.mEndTimeTv = null;
    }
}
