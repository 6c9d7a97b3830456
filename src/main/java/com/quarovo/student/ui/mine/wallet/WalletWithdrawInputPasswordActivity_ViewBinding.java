/*
 * Connects WalletWithdrawInputPasswordActivity to its layout: the constructor finds seven required
 * views by id in the given root view, casts each to its declared type, assigns it to the
 * activity's fields, and forwards submit-button clicks to the activity's onClick. unbind undoes
 * every assignment and the click listener, and can run only once.
 */
package com.quarovo.student.ui.mine.wallet;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarovo.student.R;

public class WalletWithdrawInputPasswordActivity_ViewBinding implements Unbinder {
  private WalletWithdrawInputPasswordActivity target;

  private View handleBtnView;

  public WalletWithdrawInputPasswordActivity_ViewBinding(
      final WalletWithdrawInputPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with a message naming the field when an id is missing or its
    // view has the wrong type, so the layout and the field declarations must stay in step.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'mToolbarTitle'", TextView.class);
    target.mPortraitIv = Utils.findRequiredViewAsType(source, R.id.wallet_withdraw_input_password_portrait_iv, "field 'mPortraitIv'", ImageView.class);
    target.mNickNameTv = Utils.findRequiredViewAsType(source, R.id.wallet_withdraw_input_password_nickname_iv, "field 'mNickNameTv'", TextView.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.wallet_withdraw_input_password_price_iv, "field 'mPriceTv'", TextView.class);
    target.mNameEt = Utils.findRequiredViewAsType(source, R.id.wallet_withdraw_input_password_name_et, "field 'mNameEt'", EditText.class);
    target.mPasswordEt = Utils.findRequiredViewAsType(source, R.id.wallet_withdraw_input_password_password_et, "field 'mPasswordEt'", EditText.class);
    // The button is looked up once as a plain View, kept for unbind, and only then cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.wallet_withdraw_input_handle_btn, "field 'mHandleBtn' and method 'onClick'");
    target.mHandleBtn = Utils.castView(view, R.id.wallet_withdraw_input_handle_btn, "field 'mHandleBtn'", Button.class);
    handleBtnView = view;
    // Debouncing drops a click that follows too soon after another, so a fast double tap reaches
    // onClick once and one withdrawal request is sent.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    WalletWithdrawInputPasswordActivity target = this.target;
    // target is nulled first, so a repeated unbind throws instead of clearing the fields a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mPortraitIv = null;
    target.mNickNameTv = null;
    target.mPriceTv = null;
    target.mNameEt = null;
    target.mPasswordEt = null;
    target.mHandleBtn = null;

    handleBtnView.setOnClickListener(null);
    handleBtnView = null;
  }
}
