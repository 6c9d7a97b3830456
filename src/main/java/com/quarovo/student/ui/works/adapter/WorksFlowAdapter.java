package com.quarovo.student.ui.works.adapter;

import android.content.Context;
import android.view.View;

import com.quarovo.student.R;
import com.quarovo.student.base.BaseAdapter;
import com.quarovo.student.base.BaseLoadMoreAdapter;
import com.quarovo.student.model.WorksInfo;
import com.quarovo.student.ui.works.adapter.holder.WorksFlowViewHolder;

import java.util.List;

/**
 * Staggered works flow. The header view is kept and shown only while the header is enabled; each
 * item is drawn by WorksFlowViewHolder, which sizes itself for two columns.
 */
public class WorksFlowAdapter extends BaseLoadMoreAdapter<WorksInfo, BaseAdapter.BaseViewHolder> {
    private final View headerView;

    public WorksFlowAdapter(Context context, List<WorksInfo> dataList, int column, int gapUnit,
                            LoadMoreListener loadMoreListener) {
        this(context, dataList, column, gapUnit, null, loadMoreListener);
    }

    public WorksFlowAdapter(Context context, List<WorksInfo> dataList, int column, int gapUnit,
                            View headerView, LoadMoreListener loadMoreListener) {
        super(context, dataList, null, loadMoreListener);
        this.headerView = headerView;
    }

    public void setHeaderEnabled(boolean enabled) {
        setHeader(enabled ? headerView : null);
    }

    public void setLoadMoreEnabled(boolean enabled) {
        enableLoadMore(enabled);
    }

    @Override
    public long getItemId(int position) {
        // Header and footer get fixed ids; a work's id follows its worksId.
        if (isHeader(position)) {
            return -1;
        } else if (isFooter(position)) {
            return -2;
        }
        String worksId = mDataList.get(getDataPosition(position)).worksId;
        return worksId == null ? position : worksId.hashCode();
    }

    @Override
    protected int getContentViewLayout(int viewType) {
        return R.layout.item_works_rank_flow;
    }

    @Override
    protected BaseViewHolder initViewHolder(View itemView, int viewType, boolean isContentView) {
        return new FlowViewHolder(itemView, isContentView);
    }

    class FlowViewHolder extends BaseViewHolder {
        WorksFlowViewHolder holder;

        FlowViewHolder(View itemView, boolean isContentView) {
            super(itemView, isContentView);
        }

        @Override
        public void initView(View itemView) {
            holder = new WorksFlowViewHolder(itemView, false);
        }

        @Override
        public void bindData(int position) {
            holder.bindData(mContext, mDataList.get(position));
        }
    }
}
