/*
 * Connects GoodsDetailActivity to its layout. The constructor finds each required view in source
 * by id, stores six of them in the activity's fields, and gives five views debouncing click
 * listeners that all call the activity's onClick. The contact button gets only a listener and no
 * field. unbind reverses this by clearing the fields and listeners, and it may be called only
 * once.
 */
package com.quarovo.student.ui.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarovo.student.R;
import com.quarovo.student.custom.MySwipeRefreshLayout;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  private GoodsDetailActivity target;

  private View backBtnView;

  private View cartBtnView;

  private View addToCartView;

  private View buyNowView;

  private View contactView;

  /**
   * Utils.findRequiredView throws when the id is absent from source, so a layout missing any of
   * these views fails here rather than at first use.
   */
  public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
    this.target = target;

    // One local is reused for each lookup; the matching view field keeps each one so unbind can
    // remove its listener later.
    View view;
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'mBackBtn' and method 'onClick'");
    target.mBackBtn = Utils.castView(view, R.id.back_btn, "field 'mBackBtn'", ImageView.class);
    backBtnView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap does not reach
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cart_btn, "field 'mCartBtn' and method 'onClick'");
    target.mCartBtn = Utils.castView(view, R.id.cart_btn, "field 'mCartBtn'", ImageView.class);
    cartBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_to_cart, "field 'mAddToCartTv' and method 'onClick'");
    target.mAddToCartTv = Utils.castView(view, R.id.btn_add_to_cart, "field 'mAddToCartTv'", TextView.class);
    addToCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buy_now, "field 'mBuyTv' and method 'onClick'");
    target.mBuyTv = Utils.castView(view, R.id.btn_buy_now, "field 'mBuyTv'", TextView.class);
    buyNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'", MySwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_contact, "method 'onClick'");
    contactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsDetailActivity target = this.target;
    // A second call finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackBtn = null;
    target.mCartBtn = null;
    target.mAddToCartTv = null;
    target.mBuyTv = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;

    // Listeners are removed before the view references are dropped, so the views no longer point
    // back to the activity.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    cartBtnView.setOnClickListener(null);
    cartBtnView = null;
    addToCartView.setOnClickListener(null);
    addToCartView = null;
    buyNowView.setOnClickListener(null);
    buyNowView = null;
    contactView.setOnClickListener(null);
    contactView = null;
  }
}
