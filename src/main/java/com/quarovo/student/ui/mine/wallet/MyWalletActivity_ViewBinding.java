/*
 * Finds the wallet screen's six bound views in the given root and assigns them to
 * MyWalletActivity's fields, and attaches a debounced click listener that calls the activity's
 * onClick. The handle button is looked up once as a plain View, then cast for the field and kept
 * for unbinding. unbind nulls every field and detaches the listener, and it throws if called a
 * second time.
 */
package com.quarovo.student.ui.mine.wallet;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarovo.student.R;

public class MyWalletActivity_ViewBinding implements Unbinder {
  private MyWalletActivity target;

  private View handleBtnView;

  public MyWalletActivity_ViewBinding(MyWalletActivity target, View source) {
    this.target = target;

    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'mToolbarTitle'", TextView.class);
    target.mUsablePriceTv = Utils.findRequiredViewAsType(source, R.id.my_wallet_usable_price_tv, "field 'mUsablePriceTv'", TextView.class);
    target.mTotalPriceTv = Utils.findRequiredViewAsType(source, R.id.my_wallet_total_price_tv, "field 'mTotalPriceTv'", TextView.class);
    target.mTipsTv = Utils.findRequiredViewAsType(source, R.id.my_wallet_tips_tv, "field 'mTipsTv'", TextView.class);
    View view;
    // The description names both the field and the method, so a lookup failure identifies both
    // uses of this id.
    view = Utils.findRequiredView(source, R.id.my_wallet_handle_btn, "field 'mHandleBtn' and method 'onClick'");
    // castView checks that the found view is a Button before it is assigned to mHandleBtn.
    target.mHandleBtn = Utils.castView(view, R.id.my_wallet_handle_btn, "field 'mHandleBtn'", Button.class);
    handleBtnView = view;
    // A quick double tap on the withdraw button triggers onClick only once, so the dialog or page
    // opens once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The refresh layout is bound after the button; none of these lookups depends on the others'
    // order.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyWalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mUsablePriceTv = null;
    target.mTotalPriceTv = null;
    target.mTipsTv = null;
    target.mHandleBtn = null;
    target.mRefreshLayout = null;

    // The kept view reference is used here because target.mHandleBtn has already been set to null
    // above.
    handleBtnView.setOnClickListener(null);
    handleBtnView = null;
  }
}
