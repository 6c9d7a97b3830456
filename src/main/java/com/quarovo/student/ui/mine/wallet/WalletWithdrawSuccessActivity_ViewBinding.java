/*
 * Connects the withdraw-success screen's views to fields of the given activity and sends taps on
 * the handle button to its onClick. The constructor must run after the layout holding these ids is
 * in place, because every lookup is required and fails if its id is absent. unbind reverses the
 * work and may succeed only once.
 */
package com.quarovo.student.ui.mine.wallet;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarovo.student.R;

public class WalletWithdrawSuccessActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private WalletWithdrawSuccessActivity target;
    /**
     * Kept so unbind can detach the listener from the same button it was set on.
     */
    private View handleBtn;

    public WalletWithdrawSuccessActivity_ViewBinding(final WalletWithdrawSuccessActivity target, View view) {
        this.target = target;
        target.mToolbarTitle = Utils.findRequiredViewAsType(view, R.id.tool_bar_title, "field 'mToolbarTitle'", TextView.class);
        target.mNickNameTv = Utils.findRequiredViewAsType(view, R.id.wallet_withdraw_success_nick_name_tv, "field 'mNickNameTv'", TextView.class);
        target.mPriceTv = Utils.findRequiredViewAsType(view, R.id.wallet_withdraw_success_price_tv, "field 'mPriceTv'", TextView.class);
        target.mNameTv = Utils.findRequiredViewAsType(view, R.id.wallet_withdraw_success_real_name_tv, "field 'mNameTv'", TextView.class);
        // The parameter is reused to hold the button, so the field lookups above must come before
        // this reassignment.
        view = Utils.findRequiredView(view, R.id.wallet_withdraw_success_handle_btn, "method 'onClick'");
        handleBtn = view;
        // The debouncing listener ignores a tap that comes before the previous click has been
        // handled, so a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        WalletWithdrawSuccessActivity target = this.target;
        // A repeated unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mToolbarTitle = null;
        target.mNickNameTv = null;
        target.mPriceTv = null;
        target.mNameTv = null;
        // Clearing the listener drops the anonymous class's hold on the activity.
        handleBtn.setOnClickListener(null);
        handleBtn = null;
    }
}
