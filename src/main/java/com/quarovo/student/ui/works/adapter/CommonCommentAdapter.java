/*
 * Binds a paged list of comments and replies, each with author name, time, rich content, like
 * count and state, portrait and user type icon. An item whose type is 1 gets view type 4 and the
 * reply layout; every other item gets view type 3 and the comment layout, and bindData branches on
 * the same view type. Taps on the like area, name, portrait, reply name and whole row are
 * forwarded by position to the single OnCommentActionListener set through setListener. With no
 * listener set, taps are ignored, and like taps are throttled so that only the first one within a
 * second is delivered.
 */
package com.quarovo.student.ui.works.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.Unit;

import com.quarovo.student.R;
import com.quarovo.student.base.BaseAdapter;
import com.quarovo.student.base.BaseLoadMoreAdapter;
import com.quarovo.student.custom.SpannableTouchTextView;
import com.quarovo.student.model.CommonCommentInfo;
import com.quarovo.student.utils.AppUtils;
import com.quarovo.student.utils.ImageLoader2;
import com.quarovo.student.utils.SpannableUtils;
import com.quarovo.student.utils.TimeUtils;
import com.quarovo.student.utils.UserTypeUtils;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class CommonCommentAdapter extends BaseLoadMoreAdapter<CommonCommentInfo, BaseAdapter.BaseViewHolder> {
    private OnCommentActionListener actionListener;

    /**
     * Each callback receives the position passed to bindData, and the host looks up its comment
     * with it; name taps and portrait taps both report onUserClick.
     */
    public interface OnCommentActionListener {
        void onUserClick(int position);

        void onItemClick(int position, View view);

        void onReplyClick(int position);

        void onLikeClick(int position, View likeIcon);
    }

    public CommonCommentAdapter(Context context, List<CommonCommentInfo> dataList, View headerView,
                                LoadMoreListener loadMoreListener) {
        super(context, dataList, headerView, loadMoreListener);
    }

    /**
     * getDataPosition maps the adapter position into mDataList before type is read.
     */
    @Override
    public int getContentItemViewType(int position) {
        //type为1时是回复某人
        if (1 == mDataList.get(getDataPosition(position)).type) {
            return 4;
        }
        return 3;
    }

    @Override
    public BaseAdapter.BaseViewHolder initViewHolder(View itemView, int viewType, boolean isHeaderView) {
        return createCommentViewHolder(itemView, viewType, isHeaderView);
    }

    /**
     * initViewHolder always delegates here, so a subclass can override this to supply its own
     * holder for both layouts.
     */
    public CommentViewHolder createCommentViewHolder(View itemView, int viewType, boolean isHeaderView) {
        return new CommentViewHolder(itemView, isHeaderView);
    }

    @Override
    public int getContentViewLayout(int viewType) {
        if (4 == viewType) {
            return R.layout.item_common_reply;
        }
        return R.layout.item_common_comment;
    }

    class CommentViewHolder extends BaseViewHolder {
        TextView nameText;
        TextView timeText;
        TextView contentText;
        View likeView;
        ImageView likeIcon;
        TextView likeCountText;
        //用户头像
        ImageView portraitView;
        //用户类型图标
        ImageView typeIcon;
        //回复用户名
        TextView replyNameText;

        CommentViewHolder(View itemView, boolean isHeader) {
            super(itemView, isHeader);
        }

        @Override
        public void initView(View itemView) {
            nameText = (TextView) itemView.findViewById(R.id.name_tv);
            timeText = (TextView) itemView.findViewById(R.id.time_view);
            contentText = (TextView) itemView.findViewById(R.id.content);

            likeView = itemView.findViewById(R.id.like_view);
            likeIcon = (ImageView) itemView.findViewById(R.id.like_icon);
            likeCountText = (TextView) itemView.findViewById(R.id.like_count);
            if (portraitView == null) {
                portraitView = (ImageView) itemView.findViewById(R.id.portrait);
            }
            if (typeIcon == null) {
                typeIcon = (ImageView) itemView.findViewById(R.id.type_icon);
            }
            // bindData uses replyNameText only for view type 4 rows.
            replyNameText = (TextView) itemView.findViewById(R.id.reply_name);
        }

        @Override
        public void bindData(int position) {
            // The view type is recomputed from the position so that the comment and reply branches
            // below match the layout inflated for this row.
            final int type = CommonCommentAdapter.this.getItemViewType(getRealPosition(position));
            CommonCommentInfo commentInfo = mDataList.get(position);
            nameText.setText(commentInfo.nickName);
            timeText.setText(TimeUtils.formatTime(commentInfo.releaseTime));
            SpannableString commentSpan = SpannableUtils.buildContentSpan(mContext, commentInfo.content);
            // The touch listener is built from the same span the TextView displays, so it works
            // against the text shown.
            contentText.setOnTouchListener(new SpannableTouchTextView(commentSpan));
            contentText.setText(commentSpan);

            //点赞数量
            if (commentInfo.likeNum <= 0) {
                // A count of zero or less shows the generic like label instead of a number; larger
                // counts are formatted by AppUtils.formatCount.
                likeCountText.setText(R.string.like);
            } else {
                likeCountText.setText(AppUtils.formatCount(commentInfo.likeNum));
            }
            // isLike 1 selects the icon and colours the count red; any other value, including 0,
            // gives the unselected grey state.
            if (1 == commentInfo.isLike) {
                likeIcon.setSelected(true);
                likeCountText.setTextColor(mContext.getResources().getColor(R.color.text_color_red));
            } else {
                likeIcon.setSelected(false);
                likeCountText.setTextColor(mContext.getResources().getColor(R.color.text_color_gray_dark));
            }
            //点赞，1秒内只响应第一次点击
            final int finalPosition = position;
            // throttleFirst lets the first click through and drops further clicks for one second;
            // each delivered click calls onLikeConfirmed with the captured position.
            com.jakewharton.rxbinding3.view.RxView.clicks(likeView).throttleFirst(1L, TimeUnit.SECONDS)
                    .subscribe((Consumer<Unit>) event -> onLikeConfirmed(finalPosition, event));
            //用户名
            nameText.setOnClickListener(v -> onNameClick(finalPosition, v));
            // The icon, portrait and type-specific bindings share one try block; an exception
            // prints and skips the rest of the block, but the row click below is still set.
            try {
                UserTypeUtils.showTypeIcon(typeIcon, commentInfo.userType, commentInfo.userId);
                ImageLoader2.Companion.getInstance().loadImage(mContext, commentInfo.authorPortrait, portraitView);
                if (type == 3) {
                    //评论
                    portraitView.setOnClickListener(v -> onPortraitClick(finalPosition, v));
                } else if (type == 4) {
                    //回复某用户
                    replyNameText.setText(commentInfo.discussNickName);
                    replyNameText.setOnClickListener(v ->
                            onReplyNameClick(finalPosition, v));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            itemView.setOnClickListener(v -> onItemViewClick(finalPosition, v));
        }

        /**
         * Declared to throw Exception to match the RxJava Consumer that the subscribing lambda
         * implements.
         */
        private void onLikeConfirmed(int position, Unit event) throws Exception {
            if (actionListener != null) {
                actionListener.onLikeClick(position, likeIcon);
            }
        }


        private void onNameClick(int position, View v) {
            if (actionListener != null) {
                actionListener.onUserClick(position);
            }
        }

        private void onPortraitClick(int position, View view) {
            if (actionListener != null) {
                actionListener.onUserClick(position);
            }
        }

        private void onReplyNameClick(int position, View view) {
            if (actionListener != null) {
                actionListener.onReplyClick(position);
            }
        }

        private void onItemViewClick(int position, View view) {
            if (actionListener != null) {
                actionListener.onItemClick(position, view);
            }
        }
    }

    /**
     * Each handler reads actionListener when tapped, so setting it after rows are bound still
     * takes effect.
     */
    public void setListener(OnCommentActionListener listener) {
        actionListener = listener;
    }
}
