/*
 * Builds the list adapter for a mixed order list. Each item is routed to one of three row
 * delegates, with a goods-order delegate catching anything none of them claim. The caller's
 * listener is handed to every delegate so that any row can report a change to an order.
 */
package com.quarovo.student.ui.order.adapter;

import android.content.Context;

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter;
import com.quarovo.student.ui.order.delegate.GoodsOrderDelegate;
import com.quarovo.student.ui.order.delegate.WaitPayOrderDelegate;
import com.quarovo.student.ui.order.worksorder.WorksOrderDelegate;
import com.quarovo.student.ui.store.base.GoodsOrderItem;

import java.util.List;

public class AllBuyOrderAdapter extends ListDelegationAdapter<List<GoodsOrderItem>> {

	public interface OrderChangeListener {
		void onOrderChanged();
	}

	public AllBuyOrderAdapter(Context context, List<GoodsOrderItem> items, OrderChangeListener listener) {
		delegatesManager.addDelegate(new GoodsOrderDelegate(context, listener) );
		delegatesManager.addDelegate(new WaitPayOrderDelegate(context, listener));
		delegatesManager.addDelegate(new WorksOrderDelegate(context, false, listener));
		// Items for which no registered delegate's isForViewType returns true are drawn by this
		// separate goods delegate instead of causing an error. Registered delegates are tried in
		// the order they were added, and the first match wins.
		delegatesManager.setFallbackDelegate(new GoodsOrderDelegate(context, listener));
		setItems(items);
	}
}
