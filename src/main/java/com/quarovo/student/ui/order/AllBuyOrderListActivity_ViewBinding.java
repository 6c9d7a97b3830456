/*
 * Looks up the activity's toolbar title, tab strip and pager by id and stores them in its fields,
 * failing with the quoted field name if any id is missing or has another view class. unbind sets
 * those fields back to null and clears its own target first, so calling it a second time throws
 * IllegalStateException.
 */
package com.quarovo.student.ui.order;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovo.student.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class AllBuyOrderListActivity_ViewBinding implements Unbinder {
  private AllBuyOrderListActivity target;

  @UiThread
  public AllBuyOrderListActivity_ViewBinding(AllBuyOrderListActivity target, View source) {
    this.target = target;

    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'mToolbarTitle'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllBuyOrderListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
