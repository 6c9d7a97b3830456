package com.quarovo.student.ui.store;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarovo.student.R;

/**
 * Binds the goods pre-order views; the address views and the submit button go to target.onClick.
 */
public class PreOrderActivity_ViewBinding implements Unbinder {
  private PreOrderActivity target;

  private View selectAddressContainerView;

  private View changeAddressView;

  private View preOrderSubmitBtnView;

  public PreOrderActivity_ViewBinding(final PreOrderActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'mToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select_address_container, "field 'mSelectAddressContainer' and method 'onClick'");
    target.mSelectAddressContainer = view;
    selectAddressContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mAddressContainer = Utils.findRequiredView(source, R.id.address_container, "field 'mAddressContainer'");
    target.mConsigneeTv = Utils.findRequiredViewAsType(source, R.id.consignee, "field 'mConsigneeTv'", TextView.class);
    target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhoneTv'", TextView.class);
    target.mAddressDetailTv = Utils.findRequiredViewAsType(source, R.id.address_detail, "field 'mAddressDetailTv'", TextView.class);
    target.mDefaultAddressTag = Utils.findRequiredViewAsType(source, R.id.default_address_tag, "field 'mDefaultAddressTag'", TextView.class);
    target.mGoodsContainer = Utils.findRequiredViewAsType(source, R.id.goods_container, "field 'mGoodsContainer'", LinearLayout.class);
    target.mGoodsPriceTv = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'mGoodsPriceTv'", TextView.class);
    target.mFreightTv = Utils.findRequiredViewAsType(source, R.id.goods_freight, "field 'mFreightTv'", TextView.class);
    target.mTotalPriceTv = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'mTotalPriceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.change_address, "method 'onClick'");
    changeAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pre_order_submit_btn, "method 'onClick'");
    preOrderSubmitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PreOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mSelectAddressContainer = null;
    target.mAddressContainer = null;
    target.mConsigneeTv = null;
    target.mPhoneTv = null;
    target.mAddressDetailTv = null;
    target.mDefaultAddressTag = null;
    target.mGoodsContainer = null;
    target.mGoodsPriceTv = null;
    target.mFreightTv = null;
    target.mTotalPriceTv = null;

    selectAddressContainerView.setOnClickListener(null);
    selectAddressContainerView = null;
    changeAddressView.setOnClickListener(null);
    changeAddressView = null;
    preOrderSubmitBtnView.setOnClickListener(null);
    preOrderSubmitBtnView = null;
  }
}
