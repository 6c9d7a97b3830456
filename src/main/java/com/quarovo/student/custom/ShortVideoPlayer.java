package com.quarovo.student.custom;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarovo.student.App;
import com.quarovo.student.R;
import com.quarovo.student.model.PostInfo;
import com.quarovo.student.utils.ImageLoader2;

import cn.jzvd.JzvdStd;

/**
 * 短视频播放器：视频上方显示作者信息和内容，下方是点赞、评论、转发栏
 */
public class ShortVideoPlayer extends JzvdStd {

    private View mCoverView;
    private ImageView mPortraitIv;
    private TextView mNameTv;
    private View mFollowBtn;
    private TextView mContentTv;
    private CommonBottomHandleBarView mBottomBar;

    public ShortVideoPlayer(Context context) {
        super(context);
    }

    public ShortVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Runs from the constructor: the cover goes over the standard player views.
     */
    @Override
    public void init(Context context) {
        super.init(context);
        mCoverView = LayoutInflater.from(context).inflate(R.layout.layout_short_video_player_cover, this, false);
        addView(mCoverView);
        mPortraitIv = mCoverView.findViewById(R.id.portrait);
        mNameTv = mCoverView.findViewById(R.id.short_video_play_name);
        mFollowBtn = mCoverView.findViewById(R.id.follow_btn);
        mContentTv = mCoverView.findViewById(R.id.short_video_play_content);
        mBottomBar = mCoverView.findViewById(R.id.short_video_play_bottom_bar);
        mBottomBar.setShowType(CommonBottomHandleBarView.TYPE_LIKE | CommonBottomHandleBarView.TYPE_COMMENT
                | CommonBottomHandleBarView.TYPE_TRANSMIT);
        mBottomBar.setCommonColorStyle(true);
        mBottomBar.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Clicks on back, portrait, follow and content go to the listener, which tells them apart by id.
     */
    public void setTopHandleListener(View.OnClickListener listener) {
        mCoverView.findViewById(R.id.back).setOnClickListener(listener);
        mPortraitIv.setOnClickListener(listener);
        mFollowBtn.setOnClickListener(listener);
        mContentTv.setOnClickListener(listener);
    }

    public void setBottomHandleListener(CommonBottomHandleBarView.CommonBottomHandleBarListener listener) {
        mBottomBar.setHandleListener(listener);
    }

    /**
     * The follow button shows only for other users' posts not followed yet.
     */
    public void updateTopInfo(Context context, PostInfo postInfo) {
        if (postInfo == null) {
            return;
        }
        ImageLoader2.Companion.getInstance().loadPortrait(context, postInfo.portrait, mPortraitIv);
        mNameTv.setText(postInfo.authorName);
        mContentTv.setText(postInfo.description);
        String userId = App.getInstance().getServiceManager().getUserId();
        boolean isSelf = userId != null && userId.equals(postInfo.authorId);
        mFollowBtn.setVisibility(isSelf || postInfo.isFollow == 1 ? GONE : VISIBLE);
    }

    public void updateBottomStatus(PostInfo postInfo) {
        if (postInfo == null) {
            return;
        }
        mBottomBar.setLikeStateAndCount(postInfo.isLike == 1, postInfo.likeNum);
        mBottomBar.setCommentCount(postInfo.commentNum);
        mBottomBar.setTransmitCount(postInfo.transmitNum);
    }
}
