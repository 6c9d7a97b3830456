/*
 * Supplies the list row for an EmptyFooterInfo entry among GoodsOrderItem values: isForItem claims
 * only that type, onCreateViewHolder inflates the footer_store_home layout, and binding does
 * nothing, so each footer row shows that layout unchanged.
 */
package com.quarovo.student.ui.store.delegate.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarovo.student.R;
import com.quarovo.student.base.TypedAdapterDelegate;
import com.quarovo.student.model.temp.EmptyFooterInfo;
import com.quarovo.student.ui.store.base.GoodsOrderItem;

import java.util.List;

public class EmptyFooterAdapterDelegate extends TypedAdapterDelegate<EmptyFooterInfo,
        GoodsOrderItem, EmptyFooterAdapterDelegate.FooterViewHolder> {

    @Override
    protected boolean isForItem(GoodsOrderItem item, List<GoodsOrderItem> items, int position) {
        return item instanceof EmptyFooterInfo;
    }

    @NonNull
    @Override
    protected FooterViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        // The parent is passed so the layout's size attributes resolve against it, while false
        // leaves attaching the view to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_store_home,
                parent, false);
        return new FooterViewHolder(view);
    }

    @Override
    protected void onBindItem(EmptyFooterInfo footerInfo,
                                    FooterViewHolder footerViewHolder,
                                    List<Object> payloads) {

    }



    /**
     * Holds only the root view; no child views are looked up because nothing is bound.
     */
    static class FooterViewHolder extends RecyclerView.ViewHolder {

        FooterViewHolder(View view) {
            super(view);
        }
    }
}
