/*
 * Connects WalletDetailInfoActivity's annotated view fields to views found under a root view, and
 * routes clicks on the related-record text to target.onClick. The constructor fills the fields and
 * keeps the clickable view; unbind nulls them all and detaches the listener, and it may run only
 * once.
 */
package com.quarovo.student.ui.mine.wallet;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarovo.student.R;

public class WalletDetailInfoActivity_ViewBinding implements Unbinder {
    private WalletDetailInfoActivity target;

    private View relativeTvView;

    public WalletDetailInfoActivity_ViewBinding(final WalletDetailInfoActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing or the view has the wrong type; the
        // quoted description names the field in that error.
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title , "field 'mToolbarTitle'", TextView.class);
        target.mSmallTitleTv = Utils.findRequiredViewAsType(source, R.id.wallet_detail_info_small_title_tv , "field 'mSmallTitleTv'", TextView.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.wallet_detail_info_title_tv , "field 'mTitleTv'", TextView.class);
        target.mIconV = Utils.findRequiredView(source, R.id.wallet_detail_info_icon_v , "field 'mIconV'");
        target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.wallet_detail_info_price_tv , "field 'mPriceTv'", TextView.class);
        target.mInfoContainer = Utils.findRequiredViewAsType(source, R.id.wallet_detail_info_info_container , "field 'mInfoContainer'", LinearLayout.class);
        View view;
        // A single lookup serves both the mRelativeTv field and the click handler, so its
        // description names both.
        view = Utils.findRequiredView(source, R.id.wallet_detail_info_relative_tv, "field 'mRelativeTv' and method 'onClick'");
        target.mRelativeTv = Utils.castView(view, R.id.wallet_detail_info_relative_tv , "field 'mRelativeTv'", TextView.class);
        // The clickable view is kept here so unbind can remove its listener after the activity's
        // field is nulled.
        relativeTvView = view;
        // The debouncing listener drops repeated clicks that arrive too quickly, so a fast double
        // tap does not open the target page twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        WalletDetailInfoActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbarTitle = null;
        target.mSmallTitleTv = null;
        target.mTitleTv = null;
        target.mIconV = null;
        target.mPriceTv = null;
        target.mInfoContainer = null;
        target.mRelativeTv = null;

        // Removing the listener releases the anonymous class's reference to the activity.
        relativeTvView.setOnClickListener(null);
        relativeTvView = null;
    }
}
