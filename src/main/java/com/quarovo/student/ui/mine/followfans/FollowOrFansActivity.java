/*
 * Shows a paged list of the users who follow a target user or whom that user follows. The list
 * type comes from the intent's "type" extra: 1 gives the fans list and any other value gives the
 * follow list. initView reads the extras, sets the title and empty text, configures the
 * RecyclerView and requests the first page. Pull-to-refresh resets paging and reloads, and the
 * adapter's load-more callback requests the next page. Both request methods share mOffset, mCursor
 * and the users list. In both, an mOffset of 0 marks the first page and decides between replacing
 * the list, showing the empty or error view, and signalling the adapter's footer.
 */
package com.quarovo.student.ui.mine.followfans;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarovo.student.App;
import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.base.BaseLoadMoreAdapter;
import com.quarovo.student.custom.MySwipeRefreshLayout;
import com.quarovo.student.model.SimpleUserInfo;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.base.ErrorMessages;
import com.quarovo.student.network.base.ResponseListener;
import com.quarovo.student.network.gsonbean.params.FansListParams;
import com.quarovo.student.network.gsonbean.params.FollowListParams;
import com.quarovo.student.network.gsonbean.result.FansListResult;
import com.quarovo.student.network.gsonbean.result.FollowListResult;
import com.quarovo.student.utils.AppLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注或粉丝.
 */
public class FollowOrFansActivity extends BaseActivity {

    /**
     * 标题
     */
    @BindView(R.id.tool_bar_title)
    TextView mToolbarTitle;
    /**
     * 列表
     */
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * 下拉刷新
     */
    @BindView(R.id.swipe_refresh)
    MySwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * 列表类型
     */
    private int listType;
    /**
     * 用户id
     */
    private String targetUserId;

    /**
     * Built in initView over users; each response changes users and then calls
     * notifyDataSetChanged.
     */
    private FollowOrFansAdapter adapter;

    /**
     * Pull-to-refresh calls onRefresh, which resets paging through reloadList.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener = () -> onRefresh();

    /**
     * 用户列表
     */
    private ArrayList<SimpleUserInfo> users = new ArrayList<>();

    private BaseLoadMoreAdapter.LoadMoreListener loadMoreListener = new BaseLoadMoreAdapter.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            AppLog.info(TAG, "----->onLoadMore");
            try {
                // A next page is not requested while a refresh is running, because the refresh has
                // just reset mOffset to 0 and is already loading the first page. Exceptions here
                // are caught and printed, so a failure does not escape the adapter's callback.
                if (!isFinishing() && !mSwipeRefreshLayout.isRefreshing()) {
                    loadList();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createContentView(R.layout.activity_common_refresh_list);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        initToolbar(R.id.toolbar);

        Intent intent = getIntent();
        // A missing extra defaults to 0, which selects the follow list below.
        listType = intent.getIntExtra("type", 0);
        targetUserId = intent.getStringExtra("target_user_id");
        AppLog.info(TAG, "----->mTargetUserId: " + targetUserId);
        AppLog.info(TAG, "----->mType: " + listType);
        String toolbarTitle;
        int errorMsg;
        if (listType == 1) {
            toolbarTitle = getString(R.string.fans_list_title);
            errorMsg = R.string.fans_list_empty_title;
        } else {
            toolbarTitle = getString(R.string.follow_list_title);
            errorMsg = R.string.follow_list_empty_title;
        }
        mToolbarTitle.setText(toolbarTitle);
        // mLoadingPager is only given the empty text when it exists; the matching empty message
        // follows the list type.
        if (mLoadingPager != null) {
            mLoadingPager.setEmptyTitle(errorMsg);
        }
        RecyclerView.ItemAnimator animator = mRecyclerView.getItemAnimator();
        // Change animations are turned off and add and remove durations are set to zero, so full
        // notifyDataSetChanged refreshes redraw without animated flicker.
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        animator.setAddDuration(0);
        animator.setRemoveDuration(0);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new FollowOrFansAdapter(mContext, users, loadMoreListener);
        mRecyclerView.setAdapter(adapter);

        mSwipeRefreshLayout.setOnRefreshListener(refreshListener);

        // The first page is requested right away with the current mOffset and mCursor.
        loadList();
    }

    private void loadList() {
        if (listType == 1) {
            // 粉丝列表
            requestFansList();
        } else {
            // 关注列表
            requestFollowList();
        }
    }

    /**
     * 关注列表.
     */
    private void requestFollowList() {
        FollowListParams params = new FollowListParams(getRequestTag());
        params.userId = App.getInstance().getServiceManager().getUserId();
        params.targetUserId = targetUserId;
        // limit and offset page through the list; mCursor is sent as it stands and is only changed
        // when reloadList resets it to 0.
        params.limit = LIMIT_CNT;
        params.offset = mOffset;
        params.cursor = mCursor;
        CommonRequest<FollowListResult> request = new CommonRequest<>(mContext);
        request.requestWithCache(params, FollowListResult.class, new ResponseListener<FollowListResult>() {
            @Override
            public void onSuccess(FollowListResult item) {
                // Every response first hides the loading pager, stops the refresh spinner and
                // resets the adapter's load-more state, whatever its content.
                hideLoadingPager();
                mSwipeRefreshLayout.setRefreshing(false);
                adapter.resetLoadMore();

                if (item == null) {
                    ErrorMessages.showError(mContext, 997);
                } else if (item.status == 1) {
                    List<SimpleUserInfo> followList = item.followList;
                    if (followList != null && followList.size() > 0) {
                        AppLog.info(TAG, "----->followList size: " + followList.size());
                        // An offset of 0 means a first load or a refresh, so the old rows are
                        // cleared and the new page replaces them instead of being appended.
                        if (mOffset == 0) {
                            users.clear();
                        }
                        users.addAll(followList);
                        // 更新偏移位置
                        mOffset = mOffset + LIMIT_CNT;
                        adapter.notifyDataSetChanged();
                    } else {
                        AppLog.info(TAG, "----->data size 0");
                        // An empty reply on the first page shows the empty view. On a later page
                        // it only tells the adapter there is nothing more to load.
                        if (mOffset == 0) {
                            // 第一页返回空
                            users.clear();
                            adapter.notifyDataSetChanged();
                            showEmptyView();
                        } else {
                            // 没有更多数据了,停止加载更多
                            AppLog.info(TAG, "----->no more data");
                            adapter.showLoadFinish();
                        }
                    }
                } else {
                    // A non-1 status shows the server's error code and leaves the list and offset
                    // unchanged.
                    ErrorMessages.showError(mContext, item.errorCode);
                }
            }

            @Override
            public void onError(int errorCode) {
                AppLog.error(TAG, "----->onError: " + errorCode);
                hideLoadingPager();
                mSwipeRefreshLayout.setRefreshing(false);
                ErrorMessages.showError(mContext, errorCode);
                // A failure on the first page replaces the screen with the error view. A failure
                // on a later page keeps the loaded rows and shows the error in the adapter's
                // load-more footer.
                if (mOffset == 0) {
                    showErrorView();
                } else {
                    adapter.showLoadError();
                }
            }
        });
    }

    /**
     * 粉丝列表请求.
     */
    private void requestFansList() {
        // Same flow as requestFollowList, except that it reads item.fansList and uses the fans
        // request and result types.
        FansListParams params = new FansListParams(getRequestTag());
        params.userId = App.getInstance().getServiceManager().getUserId();
        params.targetUserId = targetUserId;
        params.limit = LIMIT_CNT;
        params.offset = mOffset;
        params.cursor = mCursor;
        CommonRequest<FansListResult> request = new CommonRequest<>(mContext);
        request.requestWithCache(params, FansListResult.class, new ResponseListener<FansListResult>() {
            @Override
            public void onSuccess(FansListResult item) {
                hideLoadingPager();
                mSwipeRefreshLayout.setRefreshing(false);
                adapter.resetLoadMore();
                // A null result is reported with code 997, just as in the follow request.
                if (item == null) {
                    ErrorMessages.showError(mContext, 997);
                } else if (item.status == 1) {
                    List<SimpleUserInfo> fansList = item.fansList;
                    if (fansList != null && fansList.size() > 0) {
                        AppLog.info(TAG, "----->fansList size: " + fansList.size());
                        if (mOffset == 0) {
                            users.clear();
                        }
                        users.addAll(fansList);
                        mOffset = mOffset + LIMIT_CNT;
                        adapter.notifyDataSetChanged();
                    } else {
                        AppLog.info(TAG, "----->data size 0");
                        if (mOffset == 0) {
                            // 第一页返回空
                            users.clear();
                            adapter.notifyDataSetChanged();
                            showEmptyView();
                        } else {
                            // 没有更多数据了,停止加载更多
                            AppLog.info(TAG, "----->no more data");
                            adapter.showLoadFinish();
                        }

                    }
                } else {
                    ErrorMessages.showError(mContext, item.errorCode);
                }
            }


            @Override
            public void onError(int errorCode) {
                AppLog.error(TAG, "----->onError: " + errorCode);
                hideLoadingPager();
                mSwipeRefreshLayout.setRefreshing(false);
                ErrorMessages.showError(mContext, errorCode);
                if (mOffset == 0) {
                    showErrorView();
                } else {
                    adapter.showLoadError();
                }
            }
        });
    }

    /**
     * 下拉刷新.
     */
    private void reloadList() {
        // 取消之前的请求
        cancelAllRequest();
        // Pending requests are cancelled before offset and cursor go back to 0. The reload
        // therefore starts at the first page, and its success clears the old rows.
        mOffset = 0;
        mCursor = 0;
        loadList();
    }

    private void onRefresh() {
        AppLog.info(TAG, "----->onRefresh");
        reloadList();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        if (mRecyclerView != null) {
            // The adapter is detached before the base teardown, so the RecyclerView no longer
            // holds it or its load-more listener.
            mRecyclerView.setAdapter(null);
        }
        super.onDestroy();
    }
}
