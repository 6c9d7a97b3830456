/*
 * Binds the purchase screen's views into the activity's fields and sends clicks on the buy button
 * and on both payment-option rows to the activity's single onClick handler. The constructor looks
 * up each view by id inside the given source view and assigns it to the activity. unbind reverses
 * this: it nulls the activity's fields and detaches all three listeners. The views whose listeners
 * must be removed later are also kept in fields of this binding, because the two payment rows have
 * no field on the activity.
 */
package com.quarovo.student.ui.video;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarovo.student.R;

public class VideoBuyActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs. Null afterwards marks the binding as cleared, so a second unbind
   * throws.
   */
  private VideoBuyActivity target;

  private View buyBtnView;

  private View payWeixinView;

  private View payAlipayView;

  public VideoBuyActivity_ViewBinding(final VideoBuyActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'mToolbarTitleTv'", TextView.class);
    target.mCoverIv = Utils.findRequiredViewAsType(source, R.id.video_buy_cover_iv, "field 'mCoverIv'", ImageView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.video_buy_title_tv, "field 'mTitleTv'", TextView.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.video_buy_price_tv, "field 'mPriceTv'", TextView.class);
    // Looked up as a plain View first, so the same reference can be cast into the activity field
    // and also kept here for removing the listener.
    view = Utils.findRequiredView(source, R.id.video_buy_buy_btn, "field 'mBuyBtn' and method 'onClick'");
    target.mBuyBtn = Utils.castView(view, R.id.video_buy_buy_btn, "field 'mBuyBtn'", Button.class);
    buyBtnView = view;
    // The debouncing listener drops rapid repeat taps, so one press does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mPayWeixinIcon = Utils.findRequiredViewAsType(source, R.id.pay_weixin_icon, "field 'mPayWeixinIcon'", ImageView.class);
    target.mPayAlipayIcon = Utils.findRequiredViewAsType(source, R.id.pay_alipay_icon, "field 'mPayAlipayIcon'", ImageView.class);
    // This row is bound only for its click. No activity field holds it, so payWeixinView is the
    // only reference kept for unbind.
    view = Utils.findRequiredView(source, R.id.pay_weixin, "method 'onClick'");
    payWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_alipay, "method 'onClick'");
    payAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    VideoBuyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a repeated call fails the null check above instead of
    // touching views that were already released.
    this.target = null;

    target.mToolbarTitleTv = null;
    target.mCoverIv = null;
    target.mTitleTv = null;
    target.mPriceTv = null;
    target.mBuyBtn = null;
    target.mPayWeixinIcon = null;
    target.mPayAlipayIcon = null;

    // The anonymous listeners capture target, so removing them stops these views from keeping the
    // activity reachable.
    buyBtnView.setOnClickListener(null);
    buyBtnView = null;
    payWeixinView.setOnClickListener(null);
    payWeixinView = null;
    payAlipayView.setOnClickListener(null);
    payAlipayView = null;
  }
}
