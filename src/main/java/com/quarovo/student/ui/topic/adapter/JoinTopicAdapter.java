/*
 * Binds a load-more list of PostInfo rows. Each row shows the topic title, release time,
 * description, like and comment counts and an optional cover, and every row carries the one
 * nickname read from the app's service manager when the adapter is built. The base adapter takes
 * the item layout from getContentViewLayout and builds holders through initViewHolder, which
 * delegates to createViewHolder. Each holder finds its views in initView and fills them in
 * bindData. Clicks on a row, its title or its delete button go to a JoinTopicListener as the row's
 * data position, so the listener must be set before rows are bound.
 */
package com.quarovo.student.ui.topic.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarovo.student.App;
import com.quarovo.student.R;
import com.quarovo.student.base.BaseAdapter;
import com.quarovo.student.base.BaseLoadMoreAdapter;
import com.quarovo.student.model.PostInfo;
import com.quarovo.student.utils.ImageLoader2;
import com.quarovo.student.utils.TimeUtils;

import java.util.List;

/**
 * 我参与的主题列表的适配器
 */

public class JoinTopicAdapter extends BaseLoadMoreAdapter {

    /**
     * Read once in the constructor, so a later nickname change shows only in a newly built
     * adapter.
     */
    private String userNickname;
    /**
     * Null until setListener is called; while it is null, bindData attaches no click handlers.
     */
    private JoinTopicListener listener;

    public interface JoinTopicListener {
        void onDeleteClick(int position);
        void onTitleClick(int position);
        void onItemClick(int position);
    }

    public void setListener(JoinTopicListener listener) {
        this.listener = listener;
    }

    public JoinTopicAdapter(Context context, List dataList, BaseLoadMoreAdapter.LoadMoreListener listener) {
        super(context, dataList, listener);
        // Every row shows this same nickname rather than a value taken from its post.
        userNickname = App.getInstance().getServiceManager().getNickname();
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so a row's id changes whenever items are inserted or removed
        // ahead of it.
        return position;
    }

    @Override
    public int getContentViewLayout(int viewType) {
        return R.layout.item_join_topic;
    }

    @Override
    public BaseAdapter.BaseViewHolder initViewHolder(View itemView, int viewType, boolean isInList) {
        return createViewHolder(itemView, viewType, isInList);
    }

    /**
     * Factory that initViewHolder delegates to; the view type is ignored because the adapter has a
     * single content layout.
     */
    public JoinTopicViewHolder createViewHolder(View itemView, int viewType, boolean isInList) {
        return new JoinTopicViewHolder(itemView, isInList);
    }

    // ViewHolder
    class JoinTopicViewHolder extends BaseAdapter.BaseViewHolder {
        TextView titleTv;
        TextView timeTv;
        TextView countTv;
        TextView contentTv;
        TextView nicknameTv;
        View coverContainer;
        ImageView coverIv;
        ImageView playIcon;
        ImageView deleteBtn;

        public JoinTopicViewHolder(View rootView, boolean isInList) {
            super(rootView, isInList);
        }

        @Override
        public void initView(View rootView) {
            titleTv = (TextView) rootView.findViewById(R.id.item_join_topic_title_tv);
            timeTv = (TextView) rootView.findViewById(R.id.item_join_topic_time_tv);
            nicknameTv = (TextView) rootView.findViewById(R.id.item_join_topic_nickname_tv);
            contentTv = (TextView) rootView.findViewById(R.id.item_join_topic_content_tv);
            countTv = (TextView) rootView.findViewById(R.id.item_join_topic_count_tv);
            coverContainer = rootView.findViewById(R.id.item_join_topic_cover_container);
            coverIv = (ImageView) rootView.findViewById(R.id.item_join_topic_cover_iv);
            playIcon = (ImageView) rootView.findViewById(R.id.item_join_topic_play_icon);
            deleteBtn = (ImageView) rootView.findViewById(R.id.item_join_topic_delete_btn);
        }

        @Override
        public void bindData(int position) {
            PostInfo postInfo = (PostInfo) mDataList.get(position);
            titleTv.setText(mContext.getString(R.string.topic_title_format, postInfo.topicTitle));
            timeTv.setText(TimeUtils.formatTime(postInfo.releaseTime));
            // Uses the adapter-wide nickname, not a field of postInfo.
            nicknameTv.setText(mContext.getString(R.string.join_topic_item_name, userNickname));
            contentTv.setText(postInfo.description);
            // The format string receives the like count first and the comment count second.
            countTv.setText(mContext.getString(R.string.join_topic_item_count, postInfo.likeNum, postInfo.commentNum));
            // Only the first picture is used as the cover; a null or empty picList hides the whole
            // container, play icon included.
            if (postInfo.picList != null && postInfo.picList.size() > 0) {
                coverContainer.setVisibility(View.VISIBLE);
                ImageLoader2.Companion.getInstance().loadImage(mContext, postInfo.picList.get(0), coverIv);
                // INVISIBLE rather than GONE keeps the icon's space in the layout; the icon shows
                // only when the post has a non-empty videoId.
                playIcon.setVisibility(TextUtils.isEmpty(postInfo.videoId) ? View.INVISIBLE : View.VISIBLE);
            } else {
                coverContainer.setVisibility(View.GONE);
            }

            // 监听
            if (listener != null) {
                // Handlers are reattached on every bind so a recycled holder reports its current
                // row, e.g. a holder moved from row 3 to row 8 reports 8.
                itemView.setOnClickListener(view -> handleItemClick(position, view));
                titleTv.setOnClickListener(view -> handleTitleClick(position, view));
                deleteBtn.setOnClickListener(view -> handleDeleteClick(position, view));
            }
        }

        /**
         * Each handler forwards only the position; the clicked view is not used.
         */
        private void handleItemClick(int position, View view) {
            listener.onItemClick(position);
        }

        private void handleTitleClick(int position, View view) {
            listener.onTitleClick(position);
        }

        private void handleDeleteClick(int position, View view) {
            listener.onDeleteClick(position);
        }

    }

}
