/*
 * Wires the activity's toolbar title, tab indicator and view pager to their layout views, and
 * clears them again on unbind.
 */
package com.quarovo.student.ui.store;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovo.student.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class GoodsOrderListActivity_ViewBinding implements Unbinder {

  private GoodsOrderListActivity target;

  public GoodsOrderListActivity_ViewBinding(GoodsOrderListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, and names the quoted field in the message.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'mToolbarTitle'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    GoodsOrderListActivity target = this.target;
    // A second unbind call fails here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
