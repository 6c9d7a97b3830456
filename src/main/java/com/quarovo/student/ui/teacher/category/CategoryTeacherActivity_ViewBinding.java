/*
 * Fills CategoryTeacherActivity's annotated view fields from the inflated layout and clears them
 * again. The constructor looks up each view by id in source and casts it to the field's type.
 * Utils.findRequiredViewAsType throws if a view is missing or of the wrong type, and the quoted
 * field description names the field in that error.
 */
package com.quarovo.student.ui.teacher.category;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovo.student.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CategoryTeacherActivity_ViewBinding implements Unbinder {
    private CategoryTeacherActivity target;

    public CategoryTeacherActivity_ViewBinding(CategoryTeacherActivity target, View source) {
        this.target = target;

        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'mToolbarTitle'", TextView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        CategoryTeacherActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.mToolbarTitle = null;
        target.mTabLayout = null;
        target.mViewPager = null;
    }
}
