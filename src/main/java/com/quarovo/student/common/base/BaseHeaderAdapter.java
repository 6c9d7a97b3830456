/*
 * Base for RecyclerView adapters whose view holders extend the nested BaseHeaderViewHolder.
 * Subclasses must supply the content count. The header count is -1 unless a subclass overrides it.
 * The constructor reads both counts once and keeps them in final fields.
 */
package com.quarovo.student.common.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseHeaderAdapter<BHVH extends BaseHeaderAdapter.BaseHeaderViewHolder>
        extends RecyclerView.Adapter<BHVH> {

    private final int headerCount;
    private final int contentCount;

    protected BaseHeaderAdapter() {
        headerCount = getHeaderCount();
        contentCount = getContentCount();
    }

    public abstract static class BaseHeaderViewHolder extends RecyclerView.ViewHolder {
        protected BaseHeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    protected abstract int getContentCount();

    protected int getHeaderCount() {
        return -1;
    }
}
