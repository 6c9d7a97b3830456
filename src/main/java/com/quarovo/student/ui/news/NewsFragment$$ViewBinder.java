/*
 * Looks up the five views that NewsFragment uses in the bound view hierarchy, casts each to its
 * field's type and stores it in the fragment. unbind clears the same five fields. bind has to run
 * before the fragment reads any of these fields, and unbind runs once the fragment no longer needs
 * its view.
 */
package com.quarovo.student.ui.news;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class NewsFragment$$ViewBinder<T extends com.quarovo.student.ui.news.NewsFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Each lookup is paired with a cast that uses the same ID and field description, so a missing
    // view or a view of the wrong type is reported under that field's name.
    view = finder.findRequiredView(source, 2131690007, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, 2131690007, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, 2131689876, "field 'mAppBarLayout'");
    target.mAppBarLayout = finder.castView(view, 2131689876, "field 'mAppBarLayout'");
    view = finder.findRequiredView(source, 2131690008, "field 'mBannerViewPager'");
    target.mBannerViewPager = finder.castView(view, 2131690008, "field 'mBannerViewPager'");
    view = finder.findRequiredView(source, 2131690009, "field 'mBannerIndicate'");
    target.mBannerIndicate = finder.castView(view, 2131690009, "field 'mBannerIndicate'");
    view = finder.findRequiredView(source, 2131690010, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, 2131690010, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the fragment's references to the old view tree once that view is
    // destroyed.
    target.mSwipeRefreshLayout = null;
    target.mAppBarLayout = null;
    target.mBannerViewPager = null;
    target.mBannerIndicate = null;
    target.mRecyclerView = null;
  }
}
