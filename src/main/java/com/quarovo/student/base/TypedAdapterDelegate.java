package com.quarovo.student.base;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.List;

/**
 * 带泛型的，对应多种类型View的Adapter基类
 * I, 列表子项的Item
 * T, 列表子项的类型
 * VH, RecyclerView.ViewHolder
 */
@SuppressWarnings("unchecked")
public abstract class TypedAdapterDelegate<I extends T, T, VH extends RecyclerView.ViewHolder> extends AdapterDelegate<List<T>> {

    /**
     * 指定位置的子项是否由当前Delegate处理
     * @param item 列表子项的Item
     * @param items 当前RecyclerView的子项Data列表
     * @param position 当前的位置
     * @return true 由当前Delegate处理，false 不处理
     */
    protected abstract boolean isForItem(T item, List<T> items, int position);

    @Override
    protected final boolean isForViewType(List<T> items, int position) {
        if (position < items.size())
            return isForItem(items.get(position), items, position);
        return false;
    }

    /**
     * 创建子项View对应的ViewHolder
     * @param parent RecyclerView父容器
     * @return RecyclerView子项的ViewHolder
     */
    @Override
    protected abstract VH onCreateViewHolder(@NonNull ViewGroup parent);

    /**
     * ViewHolder绑定数据
     * @param item 列表子项对应的Item
     * @param viewHolder 列表子项的ViewHolder
     */
    protected abstract void onBindItem(I item, @NonNull VH viewHolder, @NonNull List<Object> payloads);

    @Override
    protected final void onBindViewHolder(List<T> items, int position, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull List<Object> payloads) {
        if (position < items.size()) {
            onBindItem((I)items.get(position), (VH)viewHolder, payloads);
        }
    }
}
