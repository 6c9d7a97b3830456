/*
 * Shows an auction's offer history as a vertical timeline, one row per OfferInfo with a formatted
 * price, user name and offer time. RecyclerView's create and bind calls are routed to
 * createOfferViewHolder and bindViewHolder, which inflate the row and fill it from the offers list
 * at that position. The row's position picks its timeline segment and colours. Row clicks go to an
 * optional ItemClickListener with the position read at click time.
 */
package com.quarovo.student.ui.auction.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarovo.student.R;
import com.quarovo.student.common.base.ItemClickListener;
import com.quarovo.student.custom.timelineview.RoundTimelineView;
import com.quarovo.student.model.OfferInfo;
import com.quarovo.student.utils.PriceFormatter;
import com.quarovo.student.utils.TimeUtils;

import java.util.ArrayList;


public class OfferHistoryAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * List shared with the caller. A null list gives an item count of 0.
     */
    private  ArrayList<OfferInfo> offers;

    private ItemClickListener itemClickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns an OfferViewHolder.
        bindViewHolder((OfferViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createOfferViewHolder(parent, viewType);
    }

    public OfferHistoryAdapter(Context context, ArrayList<OfferInfo> offerInfos) {
        this.context = context;
        this.offers = offerInfos;
    }

    public OfferViewHolder createOfferViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_offer_history, parent, false);
       return new OfferViewHolder(rootView);
    }

    public void bindViewHolder(OfferViewHolder holder, int position) {
        OfferInfo offer = offers.get(position);
        // The resource string is used as a format pattern, with the formatted price as its
        // argument.
        String showPrice = String.format(context.getString(R.string.auction_offer_history_price), PriceFormatter.formatPrice(offer.offerPrice));
        holder.priceView.setText(showPrice);
        holder.nameView.setText(PriceFormatter.formatUserName(offer.userName));
        String showTime = TimeUtils.formatTime(offer.offerTime);
        holder.timeView.setText(showTime);
        // The listener field is read at click time, so a listener set after binding still receives
        // clicks.
        holder.itemView.setOnClickListener(v -> handleItemClick(holder, v));
        // The first offer is highlighted, the last one ends the timeline
        if (position == 0){
            holder.timelineView.setTimelineType(0);
            holder.timelineView.setIndicatorColor(context.getResources().getColor(R.color.text_color_red));
            holder.priceView.setTextColor(context.getResources().getColor(R.color.text_color_red));
        }
        else if (position == offers.size() - 1) {
            holder.timelineView.setTimelineType(3);
            holder.timelineView.setIndicatorColor(context.getResources().getColor(R.color.time_line_indicator_color));
            holder.priceView.setTextColor(context.getResources().getColor(R.color.base_dark_gray_color));
        } else {
            holder.timelineView.setTimelineType(1);
            holder.timelineView.setIndicatorColor(context.getResources().getColor(R.color.time_line_indicator_color));
            holder.priceView.setTextColor(context.getResources().getColor(R.color.base_dark_gray_color));
        }
        // Every row gets the same alignment, set after its type.
        holder.timelineView.setTimelineAlignment(0);
    }

    private void handleItemClick(OfferViewHolder holder, View v) {
        if (itemClickListener != null){
            itemClickListener.onItemClick(holder.getAdapterPosition(),v);
        }
    }

    @Override
    public int getItemCount() {
        return offers == null ? 0 : offers.size();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    class OfferViewHolder extends RecyclerView.ViewHolder{

        RoundTimelineView timelineView;
        TextView priceView;
        TextView nameView;
        TextView timeView;

        public OfferViewHolder(View itemView) {
            super(itemView);
            // Child views are looked up once per holder, when it is created, and reused on each
            // bind.
            bindViews(itemView);
        }

        private void bindViews(View rootView) {
            timelineView = rootView.findViewById(R.id.timeline_view);
            priceView = rootView.findViewById(R.id.price_view);
            nameView = rootView.findViewById(R.id.name_view);
            timeView = rootView.findViewById(R.id.time_view);
        }
    }
}
