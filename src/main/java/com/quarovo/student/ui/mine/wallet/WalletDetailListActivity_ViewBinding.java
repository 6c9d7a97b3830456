/*
 * Connects WalletDetailListActivity's toolbar title, recycler view and refresh layout to views
 * found under a root view. It sets no listeners, so unbind only clears the fields, and it may run
 * only once.
 */
package com.quarovo.student.ui.mine.wallet;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovo.student.R;
import com.quarovo.student.custom.MySwipeRefreshLayout;

public class WalletDetailListActivity_ViewBinding implements Unbinder {
    private WalletDetailListActivity target;

    public WalletDetailListActivity_ViewBinding(WalletDetailListActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the stated type.
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title , "field 'mToolbarTitle'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view , "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh , "field 'mSwipeRefreshLayout'", MySwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        WalletDetailListActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbarTitle = null;
        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
    }
}
