/*
 * Lists membership price options. Each row shows a description and a formatted price, and a tap on
 * the row opens that row's context menu. MemberPriceActivity fills that menu with payment choices
 * and places the order for the row's price.
 */
package com.quarovo.student.ui.mine.membership;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarovo.student.R;
import com.quarovo.student.model.MemberPrice;
import com.quarovo.student.utils.PriceFormatter;

import java.util.List;

public class MemberPriceAdapter extends RecyclerView.Adapter<MemberPriceAdapter.PriceViewHolder> {

    private static final String TAG = "MemberPriceAdapter";

    private Context context;
    /**
     * Held by reference, not copied. The caller clears and refills this same list and then calls
     * notifyDataSetChanged.
     */
    private List<MemberPrice> prices;

    public MemberPriceAdapter(Context context, List<MemberPrice> prices) {
        super();
        this.context = context;
        this.prices = prices;
    }

    @Override
    public PriceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_price_list, parent, false);
        return new PriceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PriceViewHolder holder, int position) {
        // 数据
        MemberPrice price = prices.get(position);
        // 描述
        holder.descriptionView.setText(price.description);
        // 价格
        holder.priceView.setText(context.getString(R.string.pay_membership_money_tag, PriceFormatter.format(price.price)));
        // 点击弹出上下文菜单
        holder.itemView.setOnClickListener((view) -> openContextMenu(view));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is drawn.
        return prices == null ? 0 : prices.size();
    }

    static class PriceViewHolder extends RecyclerView.ViewHolder {
        public TextView descriptionView; // 简介
        public TextView priceView; // 价格
        public TextView buyButton; // 购买按钮

        public PriceViewHolder(View itemView) {
            super(itemView);
            this.descriptionView = (TextView) itemView.findViewById(R.id.description);
            this.priceView = (TextView) itemView.findViewById(R.id.price);
            this.buyButton = (TextView) itemView.findViewById(R.id.buy_btn);
        }
    }

    /**
     * Asks the tapped row to show its context menu. The menu's items come from whoever registered
     * the RecyclerView for context menus.
     */
    private static void openContextMenu(View view) {
        view.showContextMenu();
    }
}
