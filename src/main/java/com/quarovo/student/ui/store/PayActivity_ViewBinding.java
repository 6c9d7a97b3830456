package com.quarovo.student.ui.store;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarovo.student.R;

/**
 * Binds the pay channel views and sends clicks on the two channels and the confirm button to
 * target.onClick.
 */
public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  private View weixinView;

  private View alipayView;

  private View confirmPayView;

  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'mToolbarTitle'", TextView.class);
    target.mCountDownView = Utils.findRequiredViewAsType(source, R.id.count_down, "field 'mCountDownView'", TextView.class);
    target.mPayAlipayIcon = Utils.findRequiredViewAsType(source, R.id.pay_alipay_icon, "field 'mPayAlipayIcon'", ImageView.class);
    target.mPayWeixinIcon = Utils.findRequiredViewAsType(source, R.id.pay_weixin_icon, "field 'mPayWeixinIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.confirm_pay, "field 'mConfirmPayBtn' and method 'onClick'");
    target.mConfirmPayBtn = Utils.castView(view, R.id.confirm_pay, "field 'mConfirmPayBtn'", Button.class);
    confirmPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_weixin, "method 'onClick'");
    weixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_alipay, "method 'onClick'");
    alipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mCountDownView = null;
    target.mPayAlipayIcon = null;
    target.mPayWeixinIcon = null;
    target.mConfirmPayBtn = null;

    confirmPayView.setOnClickListener(null);
    confirmPayView = null;
    weixinView.setOnClickListener(null);
    weixinView = null;
    alipayView.setOnClickListener(null);
    alipayView = null;
  }
}
