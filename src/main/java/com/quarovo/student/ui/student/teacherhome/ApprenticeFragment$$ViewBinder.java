/*
 * Binds four fields of the fragment by id and wires three menu views to click listeners, each
 * listener built with this binder and the target. The guide anchor is stored as a plain View,
 * while the other three fields go through castView to their declared types. findRequiredView fails
 * for any absent id, menu items included, and uses the given description in its message. unbind
 * nulls only the four fields and leaves the click listeners attached.
 */
package com.quarovo.student.ui.student.teacherhome;

import android.view.View;

import butterknife.ButterKnife;

import com.quarovo.student.R;

public class ApprenticeFragment$$ViewBinder<T extends ApprenticeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabs, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tabs, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.container, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.container, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.location_2, "field 'mGuideLocationBtn'");
    target.mGuideLocationBtn = view;
    view = finder.findRequiredView(source, R.id.menu_post, "field 'mMenuPost'");
    target.mMenuPost = finder.castView(view, R.id.menu_post, "field 'mMenuPost'");
    view = finder.findRequiredView(source, R.id.menu_first, "method 'onClick'");
    view.setOnClickListener(new ApprenticeFirstClickListener(this, target));
    view = finder.findRequiredView(source, R.id.menu_second, "method 'onClick'");
    view.setOnClickListener(new ApprenticeSecondClickListener(this, target));
    view = finder.findRequiredView(source, R.id.menu_third, "method 'onClick'");
    view.setOnClickListener(new ApprenticeThirdClickListener(this, target));
  }

  @Override
  public void unbind(T target) {
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mGuideLocationBtn = null;
    target.mMenuPost = null;
  }
}
