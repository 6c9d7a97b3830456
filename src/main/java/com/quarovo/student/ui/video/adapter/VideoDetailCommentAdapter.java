/*
 * Shows the comments on a video, one row per VideoCommentInfo, with a load-more footer view given
 * to BaseAdapter through the constructor. Rows follow the same path as the other adapters:
 * getContentViewLayout supplies the layout, initViewHolder delegates to newViewHolder, initView
 * finds the views and bindData fills them. Because rows are recycled, bindData sets every view on
 * each call, including the visibility of the comment text.
 */
package com.quarovo.student.ui.video.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.quarovo.student.R;
import com.quarovo.student.base.BaseAdapter;
import com.quarovo.student.model.VideoCommentInfo;
import com.quarovo.student.utils.ImageLoader2;
import com.quarovo.student.utils.TimeUtils;
import com.quarovo.student.utils.UserTypeUtils;

import java.util.List;

public class VideoDetailCommentAdapter extends BaseAdapter {
    @Override
    protected BaseAdapter.BaseViewHolder initViewHolder(View view, int viewType, boolean isItem) {
        return newViewHolder(view, viewType, isItem);
    }


    /**
     * loadMoreView is passed unchanged to the BaseAdapter constructor along with the data list.
     */
    public VideoDetailCommentAdapter(Context context, List dataList, View loadMoreView) {
        super(context, dataList, loadMoreView);
    }

    protected VideoDetailCommentViewHolder newViewHolder(View view, int viewType, boolean isItem) {
        return new VideoDetailCommentViewHolder(view, isItem);
    }

    @Override
    protected int getContentViewLayout(int viewType) {
        return R.layout.item_video_detail_comment;
    }

    class VideoDetailCommentViewHolder extends BaseViewHolder {
        RatingBar ratingBar;
        TextView nameTv;
        TextView timeTv;
        TextView contentTv;
        ImageView portraitIv;
        ImageView typeIcon;

        public VideoDetailCommentViewHolder(View itemView, boolean clickable) {
            super(itemView, clickable);
        }

        @Override
        public void initView(View itemView) {
            ratingBar = itemView.findViewById(R.id.rating_view);
            nameTv = itemView.findViewById(R.id.name_tv);
            timeTv = itemView.findViewById(R.id.time_view);
            contentTv = itemView.findViewById(R.id.content);
            portraitIv = itemView.findViewById(R.id.portrait);
            typeIcon = itemView.findViewById(R.id.type_icon);
        }

        @Override
        public void bindData(int position) {
            VideoCommentInfo data = (VideoCommentInfo) mDataList.get(position);

            // The type badge depends on both the user type and the user id, not on the type alone.
            UserTypeUtils.setUserTypeIcon(typeIcon, data.userType, data.userId);
            ImageLoader2.Companion.getInstance().loadPortrait(mContext, data.portrait, portraitIv);
            // The star value is handed to the RatingBar unchanged.
            ratingBar.setRating(data.star);
            nameTv.setText(data.nickName);
            timeTv.setText(TimeUtils.formatCommentTime(data.commentTime));

            // A null or empty comment hides the text view entirely. Both branches set visibility
            // because a recycled row may still carry the state of the previous comment.
            boolean isContentEmpty = TextUtils.isEmpty(data.content);
            if (isContentEmpty) {
                contentTv.setVisibility(View.GONE);
            } else {
                contentTv.setText(data.content);
                contentTv.setVisibility(View.VISIBLE);
            }
        }
    }
}
