/*
 * Binds a load-more list of TopicInfo rows showing a cover image, the formatted title, a
 * post-count subtitle, an optional hint icon and a closed tag. The base adapter takes the layout
 * from getContentViewLayout and gets holders from initViewHolder, which goes through
 * createViewHolder. Each holder looks up its views in initView and fills them in bindData.
 */
package com.quarovo.student.ui.topic.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarovo.student.R;
import com.quarovo.student.base.BaseAdapter;
import com.quarovo.student.base.BaseLoadMoreAdapter;
import com.quarovo.student.model.TopicInfo;
import com.quarovo.student.utils.ImageLoader2;

import java.util.List;

/**
 * 主题列表的适配器
 */
public class TopicListAdapter extends BaseLoadMoreAdapter {

    public TopicListAdapter(Context context, List dataList, BaseLoadMoreAdapter.LoadMoreListener listener) {
        super(context, dataList, listener);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as item ids.
        return position;
    }

    @Override
    public int getContentViewLayout(int viewType) {
        return R.layout.item_topic_list;
    }

    public MyViewHolder createViewHolder(View itemView, int viewType, boolean isInPullList) {
        return new MyViewHolder(itemView, isInPullList);
    }

    @Override
    public BaseAdapter.BaseViewHolder initViewHolder(View itemView, int viewType, boolean isInPullList) {
        return createViewHolder(itemView, viewType, isInPullList);
    }

    // ViewHolder
    public class MyViewHolder extends BaseAdapter.BaseViewHolder {
        ImageView coverIv;
        TextView titleTv;
        TextView subtitleTv;
        ImageView hintIv;
        TextView closeTagTv;

        public MyViewHolder(View itemView, boolean isInPullList) {
            super(itemView, isInPullList);
        }

        @Override
        public void initView(View rootView) {
            coverIv = (ImageView) rootView.findViewById(R.id.item_topic_cover_iv);
            titleTv = (TextView) rootView.findViewById(R.id.item_topic_title_tv);
            subtitleTv = (TextView) rootView.findViewById(R.id.item_topic_subtitle_tv);
            hintIv = (ImageView) rootView.findViewById(R.id.item_topic_hint_iv);
            closeTagTv = (TextView) rootView.findViewById(R.id.item_topic_close_tag_tv);
        }

        @Override
        public void bindData(int position) {
            TopicInfo topicInfo = (TopicInfo)mDataList.get(position);
            // The cover URL last loaded into this recycled ImageView is kept as its tag.
            String tag = (String)coverIv.getTag();
            // Reloads only when the URL differs from the tag: a holder that last showed "a.jpg"
            // and is rebound to "a.jpg" skips the load, while "b.jpg" updates the tag and loads. A
            // null cover always goes through the load path.
            if (topicInfo.cover == null || !topicInfo.cover.equals(tag)) {
                coverIv.setTag(topicInfo.cover);
                ImageLoader2.Companion.getInstance().loadImage(mContext, topicInfo.cover, coverIv);
            }
            titleTv.setText(mContext.getString(R.string.topic_title_format, topicInfo.title));
            subtitleTv.setText(mContext.getString(R.string.topic_item_subtitle, topicInfo.postNum));
            hintIv.setVisibility(topicInfo.isNeedShowHint ? View.VISIBLE : View.GONE);
            // isClose is an int flag; only the value 1 shows the closed tag, and any other value
            // hides it.
            closeTagTv.setVisibility(topicInfo.isClose == 1 ? View.VISIBLE : View.GONE);
        }

    }
}
