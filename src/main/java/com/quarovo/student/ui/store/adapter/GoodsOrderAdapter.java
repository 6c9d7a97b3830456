/*
 * Shows order items of more than one kind in one list by registering one delegate per item type
 * with the delegate manager. The change listener goes to every delegate so each can report order
 * changes.
 */
package com.quarovo.student.ui.store.adapter;

import android.content.Context;

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter;
import com.quarovo.student.ui.store.delegate.order.OrderWaitPayDelegate;
import com.quarovo.student.ui.store.delegate.order.OrderReceiptDelegate;
import com.quarovo.student.ui.store.base.GoodsOrderItem;

import java.util.List;

/**
 * Multiple types of items are displayed on the same list
 */
public class GoodsOrderAdapter extends ListDelegationAdapter<List<GoodsOrderItem>> {

    public interface OnOrderChangeListener {
        void onChange();
    }

    public GoodsOrderAdapter(Context context, List<GoodsOrderItem> items,
                             OnOrderChangeListener listener) {
        // Both delegates are registered. The fallback, also a receipt delegate, handles any item
        // that no registered delegate claims.
        delegatesManager.addDelegate(new OrderReceiptDelegate(context, listener));
        delegatesManager.addDelegate(new OrderWaitPayDelegate(context, listener));

        delegatesManager.setFallbackDelegate(new OrderReceiptDelegate(context, listener));

        setItems(items);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions, so an item's id changes when items before it are added or
        // removed.
        return position;
    }
}
