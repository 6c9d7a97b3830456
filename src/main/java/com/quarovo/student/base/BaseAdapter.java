/*
 * RecyclerView adapter base that places an optional header view at position 0 and an optional
 * footer view after the data, and translates between adapter positions and data-list indexes.
 * Subclasses supply the row layout for each view type and create the view holders. Content holders
 * get initView once and bindData on each bind; header and footer holders are never bound. Grid and
 * staggered-grid layouts let the header and footer span the full width. An optional click listener
 * reports the data index and item of a tapped row.
 */
package com.quarovo.student.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.List;

public abstract class BaseAdapter<T, BVH extends BaseAdapter.BaseViewHolder> extends RecyclerView.Adapter<BVH> {
    /**
     * Content types returned by getContentItemViewType must avoid 0 and 1, because
     * onCreateViewHolder treats those as header and footer.
     */
    protected static final int TYPE_HEADER = 0;
    protected static final int TYPE_FOOTER = 1;
    protected static final int TYPE_ITEM = 2;
    protected Context mContext;
    protected List<T> mDataList;
    protected View mHeader, mFooter;
    private ItemClickListener mListener;

    public BaseAdapter(Context context, List<T> dataList) {
        this(context, dataList, null, null);
    }

    public BaseAdapter(Context context, List<T> dataList, View header) {
        this(context, dataList, header, null);
    }

    public BaseAdapter(Context context, List<T> dataList, View header, View footer) {
        mContext = context;
        this.mDataList = dataList;
        this.mHeader = header;
        this.mFooter = footer;
    }

    public void setHeader(View v) {
        this.mHeader = v;
    }

    public View getHeader() {
        return mHeader;
    }

    public void setFooter(View v) {
        this.mFooter = v;
    }

    @Override
    public BVH onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // The header and the footer are each one shared view, passed with isContentView false
            // so initView is not run on them.
            return initViewHolder(mHeader, viewType, false);
        } else if (viewType == TYPE_FOOTER) {
            return initViewHolder(mFooter, viewType, false);
        } else {
            return initViewHolder(LayoutInflater.from(parent.getContext()).inflate(getContentViewLayout(viewType), parent, false), viewType, true);
        }
    }

    protected abstract int getContentViewLayout(int viewType);

    @Override
    public void onBindViewHolder(BVH holder, int position) {
        if (isHeader(position) || isFooter(position)) {
            return;
        }
        final int dataPosition = getDataPosition(position);
        // data stays null when the index falls outside the list. The default bind ignores it and
        // calls bindData with the data index; for example, adapter position 3 with a header binds
        // index 2.
        Object data = null;
        if (dataPosition >= 0 && dataPosition < mDataList.size()) {
            data = mDataList.get(dataPosition);
        }
        holder.bind(mContext, dataPosition, data);
        // The click handler is attached at bind time. A listener set after rows are bound takes
        // effect only when those rows are bound again.
        if (mListener != null) {
            // The item is looked up at click time, using the holder's current adapter position.
            holder.itemView.setOnClickListener(view -> {
                int adapterPosition = holder.getAdapterPosition();
                // NO_POSITION means the holder was removed or its position is waiting for a layout
                // pass, so the click is dropped.
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                int currentDataPosition = getDataPosition(adapterPosition);
                if (currentDataPosition >= 0 && currentDataPosition < mDataList.size()) {
                    mListener.onItemClick(currentDataPosition, mDataList.get(currentDataPosition));
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            return TYPE_HEADER;
        } else if (isFooter(position)) {
            return TYPE_FOOTER;
        }
        return getContentItemViewType(position);
    }

    public int getContentItemViewType(int position) {
        return TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // The footer counts only when there is data, so an empty list shows at most the header.
        // Example: a header, a footer and 3 items give 5 positions: 0 is the header, 1 to 3 are
        // data indexes 0 to 2, and 4 is the footer. With no items only position 0 remains.
        int cnt = mDataList == null ? 0 : mDataList.size();
        if (hasFooter() && cnt > 0) {
            cnt++;
        }
        if (hasHeader()) {
            cnt++;
        }
        return cnt;
    }

    public int getDataCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    public boolean hasHeader() {
        return mHeader != null;
    }

    protected boolean isHeader(int position) {
        return hasHeader() && position == 0;
    }

    public boolean hasFooter() {
        return mFooter != null;
    }

    protected boolean isFooter(int position) {
        // This relies on getItemCount. When only a header remains, position 0 passes both this
        // test and isHeader; the header check runs first in getItemViewType, so the header wins.
        return hasFooter() && getItemCount() - 1 == position;
    }

    /**
     * Converts an adapter position to a data index; getRealPosition below does the reverse.
     */
    public int getDataPosition(int position) {
        return hasHeader() ? position - 1 : position;
    }

    public int getRealPosition(int position) {
        return hasHeader() ? position + 1 : position;
    }

    /**
     * Takes a data index. Exceptions, such as notifying during a layout pass, are printed and
     * swallowed.
     */
    public void notifyContentItemChanged(int position) {
        try {
            notifyItemChanged(getRealPosition(position));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void notifyContentItemRemoved(int position) {
        try {
            notifyItemRemoved(getRealPosition(position));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Only a GridLayoutManager set before the adapter is attached gets this lookup, which
        // replaces any existing SpanSizeLookup. getGridManagerSpan receives the adapter position,
        // not the data index.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) layoutManager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return (isHeader(position) || isFooter(position)) ? gridManager.getSpanCount() : getGridManagerSpan(gridManager, position);
                }
            });
        }
    }

    public int getGridManagerSpan(GridLayoutManager gridManager, int position) {
        return 1;
    }

    @Override
    public void onViewAttachedToWindow(BVH holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // Full span is set or cleared on every attach, according to the holder's current layout
        // position.
        if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
            if (isHeader(holder.getLayoutPosition()) || isFooter(holder.getLayoutPosition())) {
                p.setFullSpan(true);
            } else {
                p.setFullSpan(false);
            }
        }
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.mListener = listener;
    }

    protected abstract BVH initViewHolder(View view, int viewType, boolean isContentView);

    public interface ItemClickListener<T> {
        void onItemClick(int position, T dataModel);
    }

    public static abstract class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View view, boolean isContentView) {
            super(view);
            // initView runs once per content holder, at creation; bindData then runs on every
            // bind.
            if (isContentView) {
                initView(view);
            }
        }

        public void bind(Context context, int position, Object object) {
            bindData(position);
        }

        public abstract void initView(View v);

        public abstract void bindData(int position);
    }
}
