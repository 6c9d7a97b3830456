/*
 * Shows wallet records in a load-more list. The base adapter inflates one item layout for every
 * view type and gets its holder through initViewHolder. Each holder's bindData then fills one row
 * from the WalletDetailInfo at that position. Title and state text come from a shared
 * WalletDetailFormatter. The icon, price colour, sign and state visibility are chosen here from
 * the record's type.
 */
package com.quarovo.student.ui.mine.wallet.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarovo.student.R;
import com.quarovo.student.base.BaseAdapter;
import com.quarovo.student.base.BaseLoadMoreAdapter;
import com.quarovo.student.model.WalletDetailInfo;
import com.quarovo.student.ui.mine.wallet.WalletDetailFormatter;
import com.quarovo.student.utils.TimeUtils;
import com.quarovo.student.utils.PriceFormatter;

import java.util.List;

/**
 * 钱包明细的adapter
 */

public class WalletDetailListAdapter extends BaseLoadMoreAdapter {
    /**
     * One stateless formatter is shared by every holder.
     */
    private WalletDetailFormatter formatter = new WalletDetailFormatter();

    public WalletDetailListAdapter(Context context, List data, LoadMoreListener listener) {
        super(context, data, listener);
    }

    @Override
    protected BaseViewHolder initViewHolder(View itemView, int viewType, boolean isAutoUpdate) {
        return createDetailViewHolder(itemView, viewType, isAutoUpdate);
    }

    /**
     * Subclasses can override this to supply another holder; viewType is not used here.
     */
    protected WalletDetailViewHolder createDetailViewHolder(View itemView, int viewType, boolean isAutoUpdate) {
        return new WalletDetailViewHolder(itemView, isAutoUpdate);
    }

    @Override
    protected int getContentViewLayout(int viewType) {
        return R.layout.item_wallet_detail_list;
    }

    class WalletDetailViewHolder extends BaseAdapter.BaseViewHolder{
        ImageView icon;
        TextView title;
        TextView time;
        TextView price;
        TextView state;

        public WalletDetailViewHolder(View view, boolean isAutoUpdateView) {
            super(view, isAutoUpdateView);
        }

        @Override
        public void initView(View itemView) {
            icon = itemView.findViewById(R.id.item_wallet_detail_list_iv);
            title = itemView.findViewById(R.id.item_wallet_detail_list_title_tv);
            time = itemView.findViewById(R.id.item_wallet_detail_list_time_tv);
            price = itemView.findViewById(R.id.item_wallet_detail_list_price_tv);
            state = itemView.findViewById(R.id.item_wallet_detail_list_state_tv);
        }

        @Override
        public void bindData(int position) {
            // The data list must hold only WalletDetailInfo, or this cast throws.
            WalletDetailInfo info = (WalletDetailInfo) mDataList.get(position);
            String str = formatter.getTypeTitle(info);
            title.setText(str);

            String priceStr = "";
            // Type 1, a sale, and type 3, a refund, add money and hide the state. Type 2, a
            // withdrawal, subtracts. Any other type gets no sign.
            if (info.type == 1) {
                icon.setImageResource(R.drawable.wallet_income_icon);
                price.setTextColor(mContext.getResources().getColor(R.color.base_green));
                priceStr = "+";
                state.setVisibility(View.GONE);
            } else if (info.type == 2) {
                icon.setImageResource(R.drawable.wallet_inwithdraw_icon);
                price.setTextColor(mContext.getResources().getColor(R.color.text_color_gray_dark));
                priceStr = "-";
                // A finished withdrawal (state 1) hides the label; state 0 shows 处理中 and state 2
                // shows 提现失败.
                if (info.state == 1) {
                    state.setVisibility(View.GONE);
                } else {
                    state.setVisibility(View.VISIBLE);
                    state.setText(formatter.getStateText(info.state));
                }
            } else if (info.type == 3) {
                icon.setImageResource(R.drawable.wallet_money_back_icon);
                price.setTextColor(mContext.getResources().getColor(R.color.base_light_blue));
                priceStr = "+";
                state.setVisibility(View.GONE);
            }

            // createTime is taken as seconds; the L suffix makes the product long, so 1600000000
            // becomes 1600000000000 ms without int overflow.
            String timeStr = TimeUtils.formatTime(info.createTime * 1000L, "yyyy/MM/dd HH:mm:ss");
            time.setText(timeStr);
            // The sign goes before the formatted amount, so a withdrawal reads as "-" followed by
            // the price.
            price.setText(priceStr + PriceFormatter.formatPrice(info.price));
        }
    }
}
