/*
 * Supplies the rows of the collected-works list on top of a load-more base adapter. Each item's
 * type field picks one of two row kinds. Type 1 shows the cover, title, author, category, like
 * count and release time, while any other type shows only a delete button. Both row kinds forward
 * taps through WorksActionListener with the row's current adapter position, and a long-press on a
 * works row opens the view's context menu instead.
 */
package com.quarovo.student.ui.mine.mycollection;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarovo.student.R;
import com.quarovo.student.base.BaseAdapter;
import com.quarovo.student.base.BaseLoadMoreAdapter;
import com.quarovo.student.model.WorksInfo;
import com.quarovo.student.utils.ClassifyManager;
import com.quarovo.student.utils.AppUtils;
import com.quarovo.student.utils.ImageLoader2;
import com.quarovo.student.utils.TimeUtils;

import java.util.ArrayList;

/**
 * 我的收藏adapter
 */
class WorksCollectionAdapter extends BaseLoadMoreAdapter<WorksInfo, BaseAdapter.BaseViewHolder> {

    /**
     * Field initialisers run after the base constructor returns, so this uses mContext as the base
     * adapter left it. It turns a category value into its display name.
     */
    private ClassifyManager classifyManager = new ClassifyManager(mContext);
    /**
     * Stays null until setActionListener is called; taps made before then are ignored.
     */
    private WorksActionListener actionListener;

    public WorksCollectionAdapter(Context context, ArrayList<WorksInfo> dataList, BaseLoadMoreAdapter.LoadMoreListener loadMoreListener) {
        super(context, dataList, loadMoreListener);
    }

    public void setActionListener(WorksActionListener listener) {
        actionListener = listener;
    }

    @Override
    public int getContentItemViewType(int position) {
        // The adapter position is first turned into a data index; a null entry falls through to
        // the delete row kind.
        WorksInfo info = mDataList.get(getDataPosition(position));
        // type 1 shows the normal works item, anything else the delete item
        if (info != null && info.type == 1) return 2;
        return 4;
    }

    @Override
    protected BaseAdapter.BaseViewHolder initViewHolder(View view, int viewType, boolean isFullSpan) {
        // Only view type 4 gets the delete holder; every other type, including 2, gets the works
        // holder, matching getContentViewLayout below.
        if (viewType == 4) return new DeleteViewHolder(view, isFullSpan);
        return new WorksViewHolder(view, isFullSpan);
    }

    @Override
    protected int getContentViewLayout(int viewType) {
        // Must choose the same layout that initViewHolder chooses a holder for, or the holder
        // would look up ids the layout lacks.
        if (viewType == 4) return R.layout.item_works_delete;
        return R.layout.item_collect_works;
    }

    class WorksViewHolder extends BaseAdapter.BaseViewHolder {

        public ImageView cover;
        private TextView titleView;
        private TextView authorView;
        private TextView categoryView;
        private TextView likeNumView;
        private ImageView likeIcon;
        private TextView timeView;

        public WorksViewHolder(View itemView, boolean isFullSpan) {
            super(itemView, isFullSpan);
        }

        @Override
        public void initView(View view) {
            cover = view.findViewById(R.id.img_view);
            titleView = view.findViewById(R.id.works_title);
            authorView = view.findViewById(R.id.author_name);
            timeView = view.findViewById(R.id.release_time);
            categoryView = view.findViewById(R.id.category);
            likeNumView = view.findViewById(R.id.like_num);
            likeIcon = view.findViewById(R.id.like_icon);
        }

        @Override
        public void bindData(final int position) {
            WorksInfo worksInfo = mDataList.get(position);
            ImageLoader2.Companion.getInstance().loadImage(mContext, AppUtils.formatImageUrl(worksInfo.cover), cover);
            titleView.setText(worksInfo.title);
            authorView.setText(worksInfo.authorName);
            categoryView.setText(classifyManager.getClassifyName(worksInfo.category));
            // The like count is formatted by AppUtils and placed into the like_num_format string.
            likeNumView.setText(mContext.getString(R.string.like_num_format,
                    AppUtils.formatNumber(worksInfo.likeNum)));
            String time = TimeUtils.formatTime(worksInfo.releaseTime);
            timeView.setText(time);
            // Any isLike other than 1 clears the selected state, so a recycled row does not keep
            // the previous item's liked icon.
            if (worksInfo.isLike == 1) likeIcon.setSelected(true);
            else likeIcon.setSelected(false);

            // Listeners read the row's position at tap time: rows above it may have been removed
            // since this bind.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (actionListener != null) actionListener.onItemClick(getAdapterPosition());
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Opens the context menu for this row. Returning true consumes the long-press,
                    // so no click follows.
                    v.showContextMenu();
                    return true;
                }
            });
        }
    }

    class DeleteViewHolder extends BaseAdapter.BaseViewHolder {

        private Button deleteButton;

        public DeleteViewHolder(View itemView, boolean isFullSpan) {
            super(itemView, isFullSpan);
        }

        @Override
        public void initView(View view) {
            // Only the button is looked up; this row kind shows no item data.
            deleteButton = view.findViewById(R.id.delete_btn);
        }

        @Override
        public void bindData(final int position) {
            // The button reports the row's position at tap time; the fragment then cancels that
            // entry's collection.
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (actionListener != null) actionListener.onCancelCollect(getAdapterPosition());
                }
            });
        }
    }

    /**
     * Row actions forwarded to the fragment. The positions are the rows' positions at tap time.
     */
    public interface WorksActionListener {
        /**
         * Called with the position of the tapped works row.
         */
        void onItemClick(int position);
        /**
         * Called with the position of the row whose delete button was tapped.
         */
        void onCancelCollect(int position);
    }

}
