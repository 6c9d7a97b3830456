/*
 * Connects the activity's annotated fields and click handler to views in its layout, and undoes
 * that in unbind. The constructor looks up each required view by id, casts it to the field's type
 * and assigns it to the target. For the five clickable ids it installs a DebouncingOnClickListener
 * that forwards to target.onClick. It keeps its own references to those five views so unbind can
 * remove their listeners after clearing the target's fields.
 */
package com.quarovo.student.ui.works;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarovo.student.R;

public class WorksOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set to null in unbind, which also marks that unbinding already
   * happened.
   */
  private WorksOrderDetailActivity target;

  /**
   * Kept only so unbind can clear this view's click listener; the four view fields below serve the
   * same purpose.
   */
  private View viewQueryDelivery;

  private View viewReceive;

  private View viewPay;

  private View viewContact;

  private View viewInnerInfo;

  /**
   * source is the root searched for each id. Every lookup is required, so a layout missing any id
   * fails here with an exception naming the field or method from the description string. Without
   * this, the failure would surface later as a null field.
   */
  public WorksOrderDetailActivity_ViewBinding(final WorksOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mStateTv = Utils.findRequiredViewAsType(source, R.id.works_order_detail_state_tv, "field 'mStateTv'", TextView.class);
    target.mNoTv = Utils.findRequiredViewAsType(source, R.id.works_order_detail_no_tv, "field 'mNoTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.works_order_detail_time_tv, "field 'mTimeTv'", TextView.class);
    target.mInfoContainer = Utils.findRequiredView(source, R.id.works_order_detail_info_container, "field 'mInfoContainer'");
    target.mContactTv = Utils.findRequiredViewAsType(source, R.id.works_order_detail_contact_tv, "field 'mContactTv'", TextView.class);
    target.mCoverIv = Utils.findRequiredViewAsType(source, R.id.works_order_detail_cover_iv, "field 'mCoverIv'", ImageView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.works_order_detail_title_tv, "field 'mTitleTv'", TextView.class);
    target.mAuthorTv = Utils.findRequiredViewAsType(source, R.id.works_order_detail_author_tv, "field 'mAuthorTv'", TextView.class);
    target.mWorksPriceTv = Utils.findRequiredViewAsType(source, R.id.works_order_detail_price_tv, "field 'mWorksPriceTv'", TextView.class);
    target.mInfoBottomContainer = Utils.findRequiredView(source, R.id.works_order_detail_info_bottom_container, "field 'mInfoBottomContainer'");
    // Views that are both a field and a click target are found once as a plain View, then cast.
    // That way the object assigned to the field is the one that gets the listener.
    view = Utils.findRequiredView(source, R.id.works_order_detail_info_query_delivery_btn, "field 'mQueryExpressBtn' and method 'onClick'");
    target.mQueryExpressBtn = Utils.castView(view, R.id.works_order_detail_info_query_delivery_btn, "field 'mQueryExpressBtn'", Button.class);
    viewQueryDelivery = view;
    // The debouncing listener drops further clicks until a re-enable posted to the view runs, so a
    // fast double tap does not open two pages.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.works_order_detail_info_sure_to_receive_btn, "field 'mReceiveBtn' and method 'onClick'");
    target.mReceiveBtn = Utils.castView(view, R.id.works_order_detail_info_sure_to_receive_btn, "field 'mReceiveBtn'", Button.class);
    viewReceive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mAddressContainer = Utils.findRequiredView(source, R.id.works_order_detail_address_container, "field 'mAddressContainer'");
    target.mConsigneeTv = Utils.findRequiredViewAsType(source, R.id.works_order_detail_consignee_tv, "field 'mConsigneeTv'", TextView.class);
    target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.works_order_detail_phone_tv, "field 'mPhoneTv'", TextView.class);
    target.mDetailAddressTv = Utils.findRequiredViewAsType(source, R.id.works_order_detail_address_detail_tv, "field 'mDetailAddressTv'", TextView.class);
    target.mPayContainer = Utils.findRequiredView(source, R.id.works_order_detail_price_container, "field 'mPayContainer'");
    target.mPriceTagTv = Utils.findRequiredViewAsType(source, R.id.price_tag_tv, "field 'mPriceTagTv'", TextView.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'mPriceTv'", TextView.class);
    target.mFreightTv = Utils.findRequiredViewAsType(source, R.id.goods_freight, "field 'mFreightTv'", TextView.class);
    target.mTotalPriceTv = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'mTotalPriceTv'", TextView.class);
    target.mPayChannelContainer = Utils.findRequiredView(source, R.id.pay_channel_container, "field 'mPayChannelContainer'");
    target.mPayChannelTv = Utils.findRequiredViewAsType(source, R.id.pay_channel, "field 'mPayChannelTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pay_btn, "field 'mPayBtn' and method 'onClick'");
    target.mPayBtn = Utils.castView(view, R.id.pay_btn, "field 'mPayBtn'", Button.class);
    viewPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The toolbar title is bound here too, so initView can set its text.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'mToolbarTitle'", TextView.class);
    // The contact and inner info containers carry only a click handler and no field, so they are
    // looked up without a cast.
    view = Utils.findRequiredView(source, R.id.works_order_detail_contact_container, "method 'onClick'");
    viewContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.works_order_detail_inner_info_container, "method 'onClick'");
    viewInnerInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    WorksOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeat call trips the check above.
    this.target = null;

    // Nulling the fields drops the activity's references to its views after unbinding.
    target.mStateTv = null;
    target.mNoTv = null;
    target.mTimeTv = null;
    target.mInfoContainer = null;
    target.mContactTv = null;
    target.mCoverIv = null;
    target.mTitleTv = null;
    target.mAuthorTv = null;
    target.mWorksPriceTv = null;
    target.mInfoBottomContainer = null;
    target.mQueryExpressBtn = null;
    target.mReceiveBtn = null;
    target.mAddressContainer = null;
    target.mConsigneeTv = null;
    target.mPhoneTv = null;
    target.mDetailAddressTv = null;
    target.mPayContainer = null;
    target.mPriceTagTv = null;
    target.mPriceTv = null;
    target.mFreightTv = null;
    target.mTotalPriceTv = null;
    target.mPayChannelContainer = null;
    target.mPayChannelTv = null;
    target.mPayBtn = null;
    target.mToolbarTitle = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views stop
    // referring to the activity.
    viewQueryDelivery.setOnClickListener(null);
    viewQueryDelivery = null;
    viewReceive.setOnClickListener(null);
    viewReceive = null;
    viewPay.setOnClickListener(null);
    viewPay = null;
    viewContact.setOnClickListener(null);
    viewContact = null;
    viewInnerInfo.setOnClickListener(null);
    viewInnerInfo = null;
  }
}
