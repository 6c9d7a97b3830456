package com.quarovo.student.ui.works;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovo.student.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds the toolbar title, tab indicator and pager of MyWorksOrderActivity. Every id is required.
 */
public class MyWorksOrderActivity_ViewBinding implements Unbinder {
  private MyWorksOrderActivity target;

  public MyWorksOrderActivity_ViewBinding(MyWorksOrderActivity target, View source) {
    this.target = target;

    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'mToolbarTitle'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyWorksOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
