/*
 * Connects WalletWithdrawInputActivity to its layout: the constructor finds the toolbar title,
 * input field, hint text and button in the given root view, casts each to its field type and
 * stores it on the activity, and routes button clicks to the activity's onClick. unbind reverses
 * this by clearing those fields and the click listener.
 */
package com.quarovo.student.ui.mine.wallet;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarovo.student.R;

public class WalletWithdrawInputActivity_ViewBinding implements Unbinder {
  private WalletWithdrawInputActivity target;

  private View handleBtnView;

  public WalletWithdrawInputActivity_ViewBinding(final WalletWithdrawInputActivity target,
      View source) {
    this.target = target;

    View view;
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'mToolbarTitle'", TextView.class);
    target.mInputEt = Utils.findRequiredViewAsType(source, R.id.wallet_withdraw_input_input_et, "field 'mInputEt'", EditText.class);
    target.mHintTv = Utils.findRequiredViewAsType(source, R.id.wallet_withdraw_input_hint_tv, "field 'mHintTv'", TextView.class);
    // The button view is kept in handleBtnView so unbind can later remove its listener.
    view = Utils.findRequiredView(source, R.id.wallet_withdraw_input_handle_btn, "field 'mHandleBtn' and method 'onClick'");
    target.mHandleBtn = Utils.castView(view, R.id.wallet_withdraw_input_handle_btn, "field 'mHandleBtn'", Button.class);
    handleBtnView = view;
    // DebouncingOnClickListener drops clicks that follow each other too quickly, so a fast double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    WalletWithdrawInputActivity target = this.target;
    // target is cleared on the first call, so a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mInputEt = null;
    target.mHintTv = null;
    target.mHandleBtn = null;

    handleBtnView.setOnClickListener(null);
    handleBtnView = null;
  }
}
