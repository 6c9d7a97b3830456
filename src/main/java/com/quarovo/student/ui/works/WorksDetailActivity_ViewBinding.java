/*
 * Binds WorksDetailActivity's view fields to the views in its inflated layout, and later clears
 * them. The constructor looks up each required view by resource id and casts it to the field's
 * type. unbind nulls those same fields. A binding can be released only once, because the stored
 * target is dropped first.
 */
package com.quarovo.student.ui.works;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.quarovo.student.R;
import com.quarovo.student.custom.CommonBottomHandleBarView;

public class WorksDetailActivity_ViewBinding implements Unbinder {
  private WorksDetailActivity target;

  /**
   * Each lookup searches source for the id. If a required view is missing or has another type, the
   * quoted field name appears in the failure message.
   */
  public WorksDetailActivity_ViewBinding(WorksDetailActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'mToolbarTitle'", TextView.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mBottomBarView = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'mBottomBarView'", CommonBottomHandleBarView.class);
    target.mImgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'mImgView'", ImageView.class);
    target.mSaleSceneTv = Utils.findRequiredViewAsType(source, R.id.header_works_detail_sale_scene_tv, "field 'mSaleSceneTv'", TextView.class);
  }

  @Override
  public void unbind() {
    WorksDetailActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding is released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mAppBarLayout = null;
    target.mRecyclerView = null;
    target.mBottomBarView = null;
    target.mImgView = null;
    target.mSaleSceneTv = null;
  }
}
