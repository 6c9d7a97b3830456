package com.quarovo.student.ui.store.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarovo.student.R;
import com.quarovo.student.model.CartSellerGoodsInfo;
import com.quarovo.student.model.CommonGoodsInfo;
import com.quarovo.student.model.SingleGoodsSpec;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.base.CommonResultListener;
import com.quarovo.student.network.gsonbean.params.ShoppingCartSaveParams;
import com.quarovo.student.network.gsonbean.params.ShoppingCartSelectParams;
import com.quarovo.student.network.gsonbean.result.CommonResult;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.ImageLoader2;
import com.quarovo.student.utils.PageNavigator;
import com.quarovo.student.utils.PriceFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

/**
 * 购物车列表, 每个条目是一个卖家的商品.
 * 完成模式下的选中状态保存在服务器(结算用), 编辑模式下的选中只在本地(删除用).
 */
public class ShoppingCartAdapter extends RecyclerView.Adapter<ShoppingCartAdapter.SellerViewHolder> {

    public static final String TAG = ShoppingCartAdapter.class.getSimpleName();

    public interface ShoppingCartListener {
        void onSellerClick(int position);

        void onUpdateSelectCount(int selectCount);

        void onUpdateTotalPrice(long totalPrice, int selectCount);

        void onUpdateSelectAll(boolean isSelectAll);
    }

    private Context context;
    private ArrayList<CartSellerGoodsInfo> sellerList;
    private ShoppingCartListener listener;

    // 1: 编辑模式, 其他: 完成模式
    private int editMode;

    // 编辑模式下选中的购物车id
    private HashSet<String> editSelectedIds = new HashSet<>();

    public ShoppingCartAdapter(Context context, ArrayList<CartSellerGoodsInfo> sellerList) {
        this.context = context;
        this.sellerList = sellerList;
    }

    public void setShoppingCartListener(ShoppingCartListener listener) {
        this.listener = listener;
    }

    /**
     * 购物车数据更新后刷新列表和选中数量, 总价
     */
    public void updateData() {
        editSelectedIds.retainAll(getAllCartIdList());
        notifyDataSetChanged();
        notifySelectChanged();
    }

    public void setEditMode(int editMode) {
        this.editMode = editMode;
        editSelectedIds.clear();
        notifyDataSetChanged();
        notifySelectChanged();
    }

    public void setAllSelected(boolean isSelectAll) {
        if (editMode == 1) {
            editSelectedIds.clear();
            if (isSelectAll) {
                editSelectedIds.addAll(getAllCartIdList());
            }
        } else {
            for (CartSellerGoodsInfo seller : sellerList) {
                for (CommonGoodsInfo goods : seller.goodsList) {
                    goods.isSelected = isSelectAll ? 1 : 0;
                }
            }
        }
        notifyDataSetChanged();
        notifySelectChanged();
    }

    public ArrayList<String> getAllCartIdList() {
        ArrayList<String> idList = new ArrayList<>();
        for (CartSellerGoodsInfo seller : sellerList) {
            for (CommonGoodsInfo goods : seller.goodsList) {
                idList.add(goods.cartId);
            }
        }
        return idList;
    }

    public ArrayList<String> getSelectedCartIdList() {
        ArrayList<String> idList = new ArrayList<>();
        for (CartSellerGoodsInfo seller : sellerList) {
            for (CommonGoodsInfo goods : seller.goodsList) {
                if (isSelected(goods)) {
                    idList.add(goods.cartId);
                }
            }
        }
        return idList;
    }

    public int getSelectCount() {
        return getSelectedCartIdList().size();
    }

    /**
     * 完成模式下选中商品的总价(分)
     */
    public long getTotalPrice() {
        long total = 0;
        for (CartSellerGoodsInfo seller : sellerList) {
            for (CommonGoodsInfo goods : seller.goodsList) {
                if (goods.isSelected == 1) {
                    total += goods.currentPrice * goods.count;
                }
            }
        }
        return total;
    }

    private boolean isSelected(CommonGoodsInfo goods) {
        return editMode == 1 ? editSelectedIds.contains(goods.cartId) : goods.isSelected == 1;
    }

    private void notifySelectChanged() {
        if (listener == null) {
            return;
        }
        int selectCount = getSelectCount();
        listener.onUpdateSelectCount(selectCount);
        if (editMode != 1) {
            listener.onUpdateTotalPrice(getTotalPrice(), selectCount);
        }
        listener.onUpdateSelectAll(selectCount > 0 && selectCount == getAllCartIdList().size());
    }

    /**
     * 选中或取消选中一个商品; 完成模式下先保存到服务器
     */
    private void toggleSelect(final CommonGoodsInfo goods) {
        if (editMode == 1) {
            if (!editSelectedIds.remove(goods.cartId)) {
                editSelectedIds.add(goods.cartId);
            }
            notifyDataSetChanged();
            notifySelectChanged();
            return;
        }
        final int status = goods.isSelected == 1 ? 0 : 1;
        // 服务器保存成功后才改变选中状态
        notifyDataSetChanged();
        ShoppingCartSelectParams params = new ShoppingCartSelectParams(TAG);
        params.cartIdList = new ArrayList<>(Collections.singletonList(goods.cartId));
        params.status = status;
        new CommonRequest<>(context).requestWithSuccessListener(params, new CommonResultListener() {
            @Override
            public void onSuccess(CommonResult result) {
                goods.isSelected = status;
                notifyDataSetChanged();
                notifySelectChanged();
            }
        });
    }

    /**
     * 修改商品数量并保存到服务器
     */
    private void changeCount(final CommonGoodsInfo goods, final int count) {
        AppLog.info(TAG, "----->changeCount: " + goods.cartId + ", " + count);
        ShoppingCartSaveParams params = new ShoppingCartSaveParams(TAG);
        params.cartId = goods.cartId;
        params.count = count;
        params.specification = goods.specification;
        new CommonRequest<>(context).requestWithSuccessListener(params, new CommonResultListener() {
            @Override
            public void onSuccess(CommonResult result) {
                goods.count = count;
                notifyDataSetChanged();
                notifySelectChanged();
            }
        });
    }

    /**
     * 商品当前规格的库存, 找不到规格时不限制
     */
    private int getStock(CommonGoodsInfo goods) {
        for (SingleGoodsSpec spec : goods.specList) {
            if (spec.name != null && spec.name.equals(goods.specification)) {
                return spec.stock;
            }
        }
        return Integer.MAX_VALUE;
    }

    @Override
    public SellerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_shopping_cart, parent, false);
        return new SellerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SellerViewHolder holder, int position) {
        holder.bind(sellerList.get(position));
    }

    @Override
    public int getItemCount() {
        return sellerList == null ? 0 : sellerList.size();
    }

    class SellerViewHolder extends RecyclerView.ViewHolder {
        TextView sellerNameView;
        LinearLayout goodsContainer;

        SellerViewHolder(View itemView) {
            super(itemView);
            sellerNameView = itemView.findViewById(R.id.seller_name);
            goodsContainer = itemView.findViewById(R.id.goods_container);
            sellerNameView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onSellerClick(getAdapterPosition());
                }
            });
        }

        void bind(CartSellerGoodsInfo seller) {
            sellerNameView.setText(seller.sellerName);
            goodsContainer.removeAllViews();
            for (final CommonGoodsInfo goods : seller.goodsList) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_cart_goods, goodsContainer, false);
                CheckBox selectCb = view.findViewById(R.id.select_cb);
                ImageView coverView = view.findViewById(R.id.image);
                TextView titleView = view.findViewById(R.id.title);
                TextView descView = view.findViewById(R.id.desc);
                TextView priceView = view.findViewById(R.id.price);
                TextView numberView = view.findViewById(R.id.number);
                View subBtn = view.findViewById(R.id.sub_btn);
                View addBtn = view.findViewById(R.id.add_btn);

                selectCb.setChecked(isSelected(goods));
                ImageLoader2.Companion.getInstance().loadImage(context, goods.cover, coverView);
                titleView.setText(goods.title);
                descView.setText(goods.specification);
                priceView.setText(context.getString(R.string.price_format, PriceFormatter.formatPrice(goods.currentPrice)));
                numberView.setText(String.valueOf(goods.count));
                subBtn.setEnabled(goods.count > 1);
                addBtn.setEnabled(goods.count < getStock(goods));

                selectCb.setOnClickListener(v -> toggleSelect(goods));
                subBtn.setOnClickListener(v -> changeCount(goods, goods.count - 1));
                addBtn.setOnClickListener(v -> changeCount(goods, goods.count + 1));
                view.setOnClickListener(v -> PageNavigator.getInstance().openGoodsDetail(context, goods.goodsId, null));
                goodsContainer.addView(view);
            }
        }
    }
}
