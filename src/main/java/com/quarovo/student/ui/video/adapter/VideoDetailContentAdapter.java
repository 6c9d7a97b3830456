/*
 * Lists the chapters of a video, numbering each title from 1 and colouring the selected chapter
 * red and the others dark gray. Two pieces of adapter state, the selected position and whether
 * trial labels are shown, are read only during bindData. Callers change them through the setters,
 * which do not refresh the list themselves, so a notify call is needed afterwards before visible
 * rows update.
 */
package com.quarovo.student.ui.video.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quarovo.student.R;
import com.quarovo.student.base.BaseAdapter;
import com.quarovo.student.model.VideoChapterInfo;

import java.util.List;

public class VideoDetailContentAdapter extends BaseAdapter {
    /**
     * Defaults to 0, so the first chapter is highlighted until another position is set.
     */
    private int selectedPosition;
    private boolean showTrial;

    @Override
    protected BaseAdapter.BaseViewHolder initViewHolder(View view, int viewType, boolean isItem) {
        return newViewHolder(view, viewType, isItem);
    }

    public VideoDetailContentAdapter(Context context, List dataList, View loadMoreView) {
        super(context, dataList, loadMoreView);
    }

    protected VideoDetailContentViewHolder newViewHolder(View view, int viewType, boolean isItem) {
        return new VideoDetailContentViewHolder(view, isItem);
    }

    @Override
    protected int getContentViewLayout(int viewType) {
        return R.layout.item_video_detail_content;
    }

    class VideoDetailContentViewHolder extends BaseViewHolder {
        TextView titleTv,traitTv;

        public VideoDetailContentViewHolder(View itemView, boolean clickable) {
            super(itemView, clickable);
        }

        @Override
        public void initView(View itemView) {
            titleTv = itemView.findViewById(R.id.item_video_detail_content_title_tv);
            traitTv = itemView.findViewById(R.id.item_video_detail_content_trait_tv);
        }

        @Override
        public void bindData(int position) {
            VideoChapterInfo data = (VideoChapterInfo) mDataList.get(position);

            // Position 0 is shown as "1. " followed by the title, and position 4 as "5. ".
            titleTv.setText((position + 1) + ". " + data.title);
            titleTv.setTextColor((position == selectedPosition) ?
                    mContext.getResources().getColor(R.color.text_color_red) :
                    mContext.getResources().getColor(R.color.text_color_gray_dark));

            //设置免费标签
            if(showTrial && data.isTrial==1){
                // The label appears only when trial display is on and the chapter's isTrial equals
                // 1. Any other value hides it, which also clears a label left over from a recycled
                // row.
                traitTv.setVisibility(View.VISIBLE);
            }else{
                traitTv.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Only stores the flag; rows pick it up the next time they are bound.
     */
    public void setShowTrial(boolean flag){
        showTrial = flag;
    }
    /**
     * Only stores the index. A position outside the list simply highlights no row.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }
}
