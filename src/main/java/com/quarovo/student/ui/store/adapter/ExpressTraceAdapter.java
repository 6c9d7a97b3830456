/*
 * Shows express tracking entries as a vertical timeline, with the newest entry at the top. Each
 * TraceViewHolder reads the list from the end, so rows appear in reverse list order. Row 0 gets
 * red text and a red indicator, the bottom row gets a different timeline type and a hidden
 * connector line, and the rows between use the default style.
 */
package com.quarovo.student.ui.store.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quarovo.student.R;
import com.quarovo.student.base.BaseAdapter;
import com.quarovo.student.custom.timelineview.RoundTimelineView;
import com.quarovo.student.model.TraceInfo;

import java.util.List;

public class ExpressTraceAdapter extends BaseAdapter {

    public ExpressTraceAdapter(Context context, List list, View headView) {
        super(context, list, headView);
    }

    @Override
    public BaseAdapter.BaseViewHolder initViewHolder(View itemView, int viewType, boolean headerView) {
        return createViewHolder(itemView, viewType, headerView);
    }

    public TraceViewHolder createViewHolder(View itemView, int viewType, boolean isHeader) {
        return new TraceViewHolder(itemView, isHeader);
    }

    @Override
    public int getContentViewLayout(int viewType) {
        return R.layout.item_express_trace;
    }

    class TraceViewHolder extends BaseViewHolder {

        TextView contentView;
        RoundTimelineView timelineView;
        TextView timeView;
        View lineView;

        public TraceViewHolder(View itemView, boolean isHeader) {
            super(itemView, isHeader);
        }

        @Override
        public void initView(View itemView) {
            timelineView = itemView.findViewById(R.id.timeline_view);
            contentView = itemView.findViewById(R.id.content_view);
            timeView = itemView.findViewById(R.id.time_view);
            lineView = itemView.findViewById(R.id.line_view);
        }

        /**
         * Items are shown in reverse order of the list
         */
        @Override
        public void bindData(int position) {
            // Maps rows to list entries from the end. For size 4, row 0 shows entry 3 and row 3
            // shows entry 0.
            TraceInfo info = (TraceInfo) mDataList.get(mDataList.size() - 1 - position);
            contentView.setText(info.content);
            timeView.setText(info.time);
            // Only the top row uses red text; every other row is set back to dark gray, because
            // holders are reused.
            if (position == 0) {
                contentView.setTextColor(mContext.getResources().getColor(R.color.text_color_red));
            } else {
                contentView.setTextColor(mContext.getResources().getColor(R.color.text_color_gray_dark));
            }
            // Reset on every bind, because the last-row branch hides the line on a reused holder.
            lineView.setVisibility(View.VISIBLE);
            // Checks row 0 first, so a list with one entry gets the top-row style and keeps its
            // line visible.
            if (position == 0) {
                timelineView.setTimelineType(0);
                timelineView.setIndicatorColor(
                        mContext.getResources().getColor(R.color.text_color_red));
            } else if (position == mDataList.size() - 1) {
                timelineView.setTimelineType(3);
                timelineView.setIndicatorColor(mContext.getResources().getColor(R.color.time_line_indicator_color));
                lineView.setVisibility(View.GONE);
            } else {
                timelineView.setTimelineType(1);
                timelineView.setIndicatorColor(mContext.getResources().getColor(R.color.time_line_indicator_color));
            }
            // Applied after every branch, so all rows share the same alignment.
            timelineView.setTimelineAlignment(0);
        }
    }

}
