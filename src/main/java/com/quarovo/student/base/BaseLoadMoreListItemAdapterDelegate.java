package com.quarovo.student.base;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.List;

/**
 * BaseLoadMoreDelegationAdapter中使用的带泛型的Delegate基类，与TypedAdapterDelegate同样的设计
 * I, 列表子项的Item
 * T, 列表子项的类型
 * VH, RecyclerView.ViewHolder
 */
@SuppressWarnings("unchecked")
public abstract class BaseLoadMoreListItemAdapterDelegate<I extends T, T, VH extends RecyclerView.ViewHolder> extends AdapterDelegate<List<T>> {

    /**
     * 指定位置的子项是否由当前Delegate处理
     */
    protected abstract boolean isForViewType(@NonNull T item, @NonNull List<T> items, int position);

    /**
     * The footer row sits after the data, so a position past the list is never claimed here.
     */
    @Override
    protected final boolean isForViewType(@NonNull List<T> items, int position) {
        if (position < items.size())
            return isForViewType(items.get(position), items, position);
        return false;
    }

    @NonNull
    @Override
    protected abstract VH onCreateViewHolder(@NonNull ViewGroup parent);

    /**
     * ViewHolder绑定数据
     */
    protected abstract void onBindViewHolder(@NonNull I item, @NonNull VH viewHolder, @NonNull List<Object> payloads);

    @Override
    protected final void onBindViewHolder(@NonNull List<T> items, int position, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull List<Object> payloads) {
        if (position < items.size()) {
            onBindViewHolder((I) items.get(position), (VH) viewHolder, payloads);
        }
    }
}
