/*
 * Binds ExploreContainerFragment's tab bar, add-user item and pager after the base class bindings,
 * and sends clicks on the add-user and notification items to the fragment's onClick. The clickable
 * views are kept so unbind can detach their listeners.
 */
package com.quarovo.student.ui.explore;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarovo.student.R;
import com.quarovo.student.base.BaseMainFragment_ViewBinding;
import com.quarovo.student.custom.CustomMenuItemView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ExploreContainerFragment_ViewBinding extends BaseMainFragment_ViewBinding {
    private ExploreContainerFragment target;

    private View menuAddUserView;

    private View menuNotificationView;

    public ExploreContainerFragment_ViewBinding(final ExploreContainerFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", MagicIndicator.class);
        View view;
        view = Utils.findRequiredView(source, R.id.menu_add_user, "field 'mAddUserItem' and method 'onClick'");
        target.mAddUserItem = Utils.castView(view, R.id.menu_add_user, "field 'mAddUserItem'", CustomMenuItemView.class);
        menuAddUserView = view;
        // DebouncingOnClickListener ignores a click that follows too closely on an accepted one,
        // so a quick double tap does not open the page twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.menu_notification, "method 'onClick'");
        menuNotificationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ExploreContainerFragment target = this.target;
        // Unbinding twice throws. The target's fields and both click listeners are cleared before
        // the base class unbinds its own part.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mAddUserItem = null;
        target.mViewPager = null;

        menuAddUserView.setOnClickListener(null);
        menuAddUserView = null;
        menuNotificationView.setOnClickListener(null);
        menuNotificationView = null;

        super.unbind();
    }
}
