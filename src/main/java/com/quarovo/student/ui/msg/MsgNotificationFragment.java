package com.quarovo.student.ui.msg;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.quarovo.student.App;
import com.quarovo.student.R;
import com.quarovo.student.UserManager;
import com.quarovo.student.base.BaseFragment;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.AppUtils;
import com.quarovo.student.utils.PageNavigator;

public class MsgNotificationFragment extends BaseFragment {

    /** 是否老师 */
    private boolean isTeacher;
    private UserManager msgCountManager;
    private Unbinder unbinder;
    /** 申请数量标签View */
    @BindView(R.id.request_tag_view)
    TextView mApplyMsgTagView;
    /** 老师动态数量标签View */
    @BindView(R.id.active_tag_view)
    TextView mTeacherMsgTagView;
    /** 系统通知数量标签View */
    @BindView(R.id.system_tag_view)
    TextView mSysMsgTagView;
    /** 评论数量标签View */
    @BindView(R.id.comment_tag_view)
    TextView mCommentMsgTagView;
    /** 点赞数量标签View */
    @BindView(R.id.like_tag_view)
    TextView mLikeMsgTagView;
    /** 拍卖数量标签View */
    @BindView(R.id.auction_tag_view)
    TextView mAuctionMsgTagView;
    /** 老师申请 */
    @BindView(R.id.msg_home_apply_container)
    View mApplyContainerView;
    @BindView(R.id.use_guide)
    ImageView mUseGuide;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_msg, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        setupView();
        return rootView;
    }

    /**
     * 	显示数据
     */
    private void setupView() {
        Glide.with(mContext).asDrawable().load(R.drawable.use_guide).skipMemoryCache(true).into(mUseGuide);
        msgCountManager = App.getInstance().getServiceManager();
        isTeacher = msgCountManager.getUserType() == 2;
        if (isTeacher) {
            mApplyContainerView.setVisibility(View.VISIBLE);
        } else {
            mApplyContainerView.setVisibility(View.GONE);
        }
        refreshUnreadTags();
    }

    /**
     * 设置标签显示的数量
     *
     * @param view
     *            标签View
     * @param count
     *            标签的值
     */
    private void setTagCount(TextView view, int count) {
        if (count > 0) {
            view.setVisibility(View.VISIBLE);
            String tag = AppUtils.formatCount(count);
            view.setText(tag);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新消息的个数标签
     */
    public void refreshUnreadTags() {
        AppLog.info(TAG, "----->refreshUnreadMsgTag");
        // 系统通知数量
        int sysMsgCount = msgCountManager.getSysMsgCount();
        setTagCount(mSysMsgTagView, sysMsgCount);
        // 老师动态数量
        int teacherMsgCount = msgCountManager.getTeacherMsgCount();
        setTagCount(mTeacherMsgTagView, teacherMsgCount);
        // 拍卖相关数量
        int auctionMsgCount = msgCountManager.getAuctionMsgCount();
        setTagCount(mAuctionMsgTagView, auctionMsgCount);
        // 评论数量
        int commentCount = msgCountManager.getCommentMsgCount();
        setTagCount(mCommentMsgTagView, commentCount);
        // 点赞数量
        int likeMsgCount = msgCountManager.getLikeMsgCount();
        setTagCount(mLikeMsgTagView, likeMsgCount);
        // 老师申请数量
        if (isTeacher) {
            int applyMsgCount = msgCountManager.getApplyMsgCount();
            setTagCount(mApplyMsgTagView, applyMsgCount);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLog.info(TAG, "----->onResume");
        refreshUnreadTags();
    }

    @OnClick({ R.id.msg_home_system, R.id.msg_home_teacher, R.id.msg_home_auction, R.id.msg_home_comment,
            R.id.msg_home_like, R.id.msg_home_apply_container, R.id.use_guide })
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.msg_home_system: // 系统通知
            msgCountManager.setSysMsgCount(0);
            mSysMsgTagView.setVisibility(View.GONE);
            PageNavigator.getInstance().openSystemMsgList(mContext);
            break;
        case R.id.msg_home_apply_container: // 请求列表
            msgCountManager.setApplyMsgCount(0);
            mApplyMsgTagView.setVisibility(View.GONE);
            PageNavigator.getInstance().openMyFollowApply(mContext);
            break;
        case R.id.msg_home_auction: // 拍卖相关
            msgCountManager.setAuctionMsgCount(0);
            mAuctionMsgTagView.setVisibility(View.GONE);
            PageNavigator.getInstance().openMsgCategoryFour(mContext);
            break;
        case R.id.msg_home_comment: // 评论消息
            msgCountManager.setCommentMsgCount(0);
            mCommentMsgTagView.setVisibility(View.GONE);
            PageNavigator.getInstance().openCommentList(mContext);
            break;
        case R.id.msg_home_like: // 点赞消息
            msgCountManager.setLikeMsgCount(0);
            mLikeMsgTagView.setVisibility(View.GONE);
            PageNavigator.getInstance().openLikeList(mContext);
            break;
        case R.id.msg_home_teacher: // 老师动态
            msgCountManager.setTeacherMsgCount(0);
            mTeacherMsgTagView.setVisibility(View.GONE);
            PageNavigator.getInstance().openIconMsgList(mContext);
            break;
        case R.id.use_guide:
            PageNavigator.getInstance().openWebPage(mContext, null, "http://info.example/banner/miji/common_problem.html",
                    "http://assets.example/apk_product/icon.jpg");
            break;
        default:
            break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        AppLog.info(TAG, "----->onPause");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
