package com.quarovo.student.ui.auction;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarovo.student.R;

/**
 * Binds the auction settings form; the submit button goes to target.onClick.
 */
public class AuctionSettingsActivity_ViewBinding implements Unbinder {
  private AuctionSettingsActivity target;

  private View submitBtnView;

  public AuctionSettingsActivity_ViewBinding(final AuctionSettingsActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'mToolbarTitle'", TextView.class);
    target.mStartPriceEt = Utils.findRequiredViewAsType(source, R.id.auction_settings_start_price_et, "field 'mStartPriceEt'", EditText.class);
    target.mAddPriceEt = Utils.findRequiredViewAsType(source, R.id.auction_settings_add_price_et, "field 'mAddPriceEt'", EditText.class);
    target.mMarketPriceEt = Utils.findRequiredViewAsType(source, R.id.auction_settings_market_price_et, "field 'mMarketPriceEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.auction_settings_submit_btn, "field 'mSubmitBtn' and method 'onClick'");
    target.mSubmitBtn = Utils.castView(view, R.id.auction_settings_submit_btn, "field 'mSubmitBtn'", Button.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AuctionSettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mStartPriceEt = null;
    target.mAddPriceEt = null;
    target.mMarketPriceEt = null;
    target.mSubmitBtn = null;

    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
