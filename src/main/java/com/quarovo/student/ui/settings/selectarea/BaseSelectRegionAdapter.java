/*
 * Shows a list of RegionInfo entries as one text row each and reports a tapped row through a
 * RegionSelectListener. onCreateViewHolder and onBindViewHolder hand off to the public
 * createItemViewHolder and bindItemViewHolder, which a subclass may override. Each holder reads
 * from the adapter's own list reference, so the code that passed that list in can refill it and
 * then notify the adapter.
 */
package com.quarovo.student.ui.settings.selectarea;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarovo.student.R;
import com.quarovo.student.base.RegionSelectListener;
import com.quarovo.student.model.RegionInfo;

import java.util.ArrayList;

/**
 * @file BaseSelectRegionAdapter
 *
 * @brief 选择地区通用适配器
 */
public class BaseSelectRegionAdapter extends RecyclerView.Adapter {
    /** 地区列表 */
    private ArrayList<RegionInfo> regions;
    /** 地区选择回调 */
    private RegionSelectListener listener;

    public BaseSelectRegionAdapter(ArrayList<RegionInfo> regions){
        // Stores the caller's list reference as given, so later changes the caller makes to that
        // list are what the rows show; a null list simply yields zero rows.
        this.regions = regions;
    }

    public void setOnRegionItemClickListener(RegionSelectListener listener){
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return regions == null ? 0 : regions.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds only while every holder comes from createItemViewHolder; an override
        // returning another holder type would fail here.
        bindItemViewHolder((ItemViewHolder) holder, position);
    }

    /**
     *
     * @method createItemViewHolder
     *
     * @description 创建ViewHolder
     */
    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_common_list_with_textview, parent, false);
        return new ItemViewHolder(view);
    }

    /**
     *
     * @method bindItemViewHolder
     *
     * @description 绑定数据
     */
    public void bindItemViewHolder(ItemViewHolder holder, int position) {
        holder.bind(position);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView textView;

        public ItemViewHolder(View itemView) {
            super(itemView);

            // The root of the inflated row layout must itself be a TextView, otherwise this cast
            // throws.
            textView = (TextView) itemView;
        }

        /**
         * Runs on every bind, so a recycled holder gets a new click listener that captures its
         * current position instead of the previous row's.
         */
        public void bind(final int position) {
            // 绑定数据
            RegionInfo info = regions.get(position);

            textView.setText(info.name);

            // 设置监听
            textView.setOnClickListener(v -> onItemClick(position, v));
        }

        private void onItemClick(int position, View view) {
            // Clicks that arrive before a listener is set are ignored; the region passed on is
            // looked up again from the shared list at click time.
            if (listener != null) {
                listener.onRegionSelected(position, regions.get(position));
            }
        }
    }
}
