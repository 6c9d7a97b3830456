/*
 * Shows a list of users, each with a follow button, and keeps each row's follow state in step with
 * follow results that arrive over EventBus. Tapping a row opens that user's home page. Tapping the
 * button sends a follow request for that user. While the adapter is attached to a RecyclerView it
 * is registered for FollowUserResult events. For each event it finds the matching user in the
 * shared data list, sets its isFollow flag, and then refreshes that row on a later main-thread
 * pass, where bindData redraws the button from the flag.
 */
package com.quarovo.student.ui.mine.followfans;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding3.view.RxView;
import com.quarovo.student.App;
import com.quarovo.student.R;
import com.quarovo.student.base.BaseAdapter;
import com.quarovo.student.base.BaseLoadMoreAdapter;
import com.quarovo.student.model.SimpleUserInfo;
import com.quarovo.student.network.gsonbean.result.FollowUserResult;
import com.quarovo.student.network.utils.CommonRequestUtils;
import com.quarovo.student.utils.ImageLoader2;
import com.quarovo.student.utils.PageNavigator;
import com.quarovo.student.utils.UserTypeUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FollowOrFansAdapter extends BaseLoadMoreAdapter {

    private static final String TAG = "FollowOrFansAdapter";
    /**
     * Read once, when the adapter is built. bindData compares it to each row's userId, ignoring
     * case, so the follow button is hidden on the signed-in user's own row.
     */
    private String currentUserId = App.getInstance().getServiceManager().getUserId();
    /**
     * Built in the main constructor and used only by followUser. It needs the same Context that
     * the base adapter gets.
     */
    private CommonRequestUtils requestUtils;

    public FollowOrFansAdapter(Context context,
                               List dataList,
                               View headView,
                               LoadMoreListener listener) {
        super(context, dataList, headView, listener);
        requestUtils = new CommonRequestUtils(context);
    }

    /**
     * Same as the main constructor, but with no header view, since it passes null for headView.
     */
    public FollowOrFansAdapter(Context context, List dataList, LoadMoreListener listener) {
        this(context, dataList, null, listener);
    }

    @Override
    protected int getContentViewLayout(int viewType) {
        return R.layout.item_follow_or_fans_list;
    }

    @Override
    protected FollowViewHolder initViewHolder(View itemView,
                                              int viewType,
                                              boolean isLoadingMore) {
        return new FollowViewHolder(itemView, isLoadingMore);
    }

    /**
     * Each item's id is its position, so ids move when items are inserted or removed above it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Sends a follow request for the author's userId. An exception thrown while doing so is
     * printed and not rethrown. isFollow in the list is not changed here; it only changes when
     * onFollowEvent receives a result.
     */
    private void followUser(SimpleUserInfo author) {
        try {
            String followToUserId = author.userId;
            requestUtils.followUser(followToUserId);// 执行关注操作
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    class FollowViewHolder extends BaseAdapter.BaseViewHolder {

        public ImageView portraitView;// 头像
        private ImageView typeIconView;
        public TextView nameView;// 昵称
        public TextView descriptionView;
        public Button followButton;// 关注

        public FollowViewHolder(View itemView, boolean isLoadingMore) {
            super(itemView, isLoadingMore);
        }

        @Override
        public void initView(View itemView) {
            portraitView = itemView.findViewById(R.id.portrait);
            typeIconView = itemView.findViewById(R.id.type_icon);
            nameView = itemView.findViewById(R.id.name_tv);
            descriptionView = itemView.findViewById(R.id.description);
            followButton = itemView.findViewById(R.id.follow_btn);
        }


        @Override
        public void bindData(final int position) {
            // The row view's tag holds the userId last drawn into it. Concatenating with "" turns
            // a null tag into "null", so the first bind compares "null" with, say, "u42" and
            // counts as changed instead of throwing.
            final SimpleUserInfo user = (SimpleUserInfo) mDataList.get(position);

            boolean isItemChanged = !(itemView.getTag() + "").equals(user.userId);
            if (isItemChanged) {
                itemView.setTag(user.userId);
                // 昵称
                nameView.setText(user.nickName);
                // 简介
                String introduce;
                // The description is picked in priority order: the commonUserName format string
                // first, then the counts, then the user's own introduce text or the
                // empty-introduce string.
                if (!TextUtils.isEmpty(user.commonUserName)) {
                    introduce = mContext.getString(R.string.recommend_user_attention_format, user.commonUserName);
                } else if (user.worksCount > 0 || user.postCount > 0 || user.fansCount > 0) {
                    String countText;
                    // Works win ties. For example, fans 10, works 3 and posts 5 gives "粉丝 10  动态
                    // 5", while works 5 and posts 5 gives "作品 5".
                    if (user.worksCount >= user.postCount) {
                        countText = "作品 " + user.worksCount;
                    } else {
                        countText = "动态 " + user.postCount;
                    }
                    introduce = "粉丝 " + user.fansCount + "  " + countText;
                } else {
                    introduce = !TextUtils.isEmpty(user.introduce) ? user.introduce : mContext.getString(R.string.introduce_empty);
                }

                descriptionView.setText(introduce);
                // Drawn only when the tag changed, together with the name, description and
                // portrait. The click handlers and the button state below are rebound on every
                // bind.
                UserTypeUtils.setUserTypeIcon(typeIconView, user.userType, user.userId);

                // 头像
                ImageLoader2.Companion.getInstance().loadImage(mContext, user.portrait, portraitView);
            }

            // 跳转用户主页
            itemView.setOnClickListener(v -> onFollowClick(user, v));
            // 关注按钮
            RxView.clicks(followButton)
                    .throttleFirst(2, TimeUnit.SECONDS)
                    .subscribe(event -> onFollowConfirmed(user, event));
            // 是否显示关注按钮
            if (currentUserId.equalsIgnoreCase(user.userId)) {
                // On the signed-in user's own row the follow button is removed from the layout
                // entirely.
                followButton.setVisibility(View.GONE);
            } else {
                followButton.setVisibility(View.VISIBLE);
                // Only isFollow == 1 shows the followed label with the selected state. Any other
                // value shows the add label with selected cleared.
                if (user.isFollow == 1) {
                    followButton.setText(R.string.explore_attention_already);
                    followButton.setSelected(true);
                } else {
                    followButton.setText(R.string.explore_attention_add);
                    followButton.setSelected(false);
                }
            }
        }

        /**
         * Opens the home page of the row's user, found by userId.
         */
        private void onFollowClick(SimpleUserInfo user, View followView) {
            PageNavigator.getInstance().openHomePageByUserId(mContext, user.userId);
        }

        /**
         * Reached through the throttled click stream. throttleFirst lets the first tap through and
         * drops any further taps within the next 2 seconds.
         */
        private void onFollowConfirmed(SimpleUserInfo user, Unit event) throws Exception {
            // 关注
            followUser(user);
        }

    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Registration here is paired with unregistration in onDetachedFromRecyclerView, so events
        // are only handled while a RecyclerView shows this adapter.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        EventBus.getDefault().unregister(this);
    }

    /**
     * 关注用户
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowEvent(FollowUserResult result) {
        // 跳过未知情况同步
        if (mDataList == null || mDataList.size() <= 0 || result.followUserId == null) {
            // Returns early when there is no list or the event has no user id, because there is no
            // row to match.
            return;
        }
        // 同步关注状态
        int position;
        // A linear scan that stops at the first user whose userId matches. If the list holds the
        // same user twice, only the first copy is updated.
        for (position = 0; position < mDataList.size(); position++) {
            SimpleUserInfo user = (SimpleUserInfo) mDataList.get(position);
            // 更新数据
            if (result.followUserId.equals(user.userId)) {
                // The shared data item is changed here, on the main thread, before the UI
                // refresh is posted.
                user.isFollow = result.isFollow;
                break;
            }
        }
        // When no user matched, the loop ends with position equal to the list size, so there is
        // nothing to refresh.
        if (position >= mDataList.size()) {
            return;
        }
        // 更新列表
        final int FINAL_POSITION = position;
        // The handler runs on the main thread, and this zero-delay timer on the main-thread
        // scheduler posts the notify call to a later pass of the main thread.
        Observable.timer(0, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(tick -> refreshItem(FINAL_POSITION, tick));
    }

    /**
     * Refreshes the one changed row through the base adapter. The timer tick value is ignored.
     */
    private void refreshItem(final int position, Long tick) throws Exception {
        notifyContentItemChanged(position);
    }
}
