/*
 * Lists PostInfo rows from a JoinTopicListParams request for the current user, paging by mOffset
 * and LIMIT_CNT into postList, which the adapter reads directly. A pull refresh restarts at offset
 * 0 and bumps mRequestGeneration so earlier replies are dropped. Load-more continues only while no
 * refresh runs and the fragment is attached. JoinTopicAdapter row callbacks open a post or its
 * topic, or confirm and delete a post; after a delete the row is removed locally and mOffset
 * shrinks to match.
 */
package com.quarovo.student.ui.topic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quarovo.student.App;
import com.quarovo.student.R;
import com.quarovo.student.base.BaseFragment;
import com.quarovo.student.base.BaseLoadMoreAdapter;
import com.quarovo.student.base.dialog.DialogButtonListener;
import com.quarovo.student.base.dialog.DialogParams;
import com.quarovo.student.custom.MySwipeRefreshLayout;
import com.quarovo.student.model.PostInfo;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.base.ErrorMessages;
import com.quarovo.student.network.base.ResponseListener;
import com.quarovo.student.network.gsonbean.params.JoinTopicListParams;
import com.quarovo.student.network.gsonbean.result.PostListResult;
import com.quarovo.student.network.utils.CommonRequestUtils;
import com.quarovo.student.ui.topic.adapter.JoinTopicAdapter;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.PageNavigator;

import java.util.ArrayList;

/**
 * 参于的专辑中的文章列表
 */
public class JoinTopicListFragment extends BaseFragment implements JoinTopicAdapter.JoinTopicListener {

    @BindView(R.id.swipe_refresh) MySwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
    /**
     * Sends the delete request; created in initViews.
     */
    private CommonRequestUtils requestUtils;
    private Unbinder unbinder;
    private ArrayList<PostInfo> postList = new ArrayList<>();
    private JoinTopicAdapter adapter;
    // Bumped on each pull refresh so replies to requests sent before it are ignored
    private int mRequestGeneration;

    @Override public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.createContentView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_common_refresh_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    private void initViews() {
        requestUtils = new CommonRequestUtils(mContext);
        mRefreshLayout.setOnRefreshListener(onRefreshListener);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setHasFixedSize(true);
        adapter = new JoinTopicAdapter(mContext, postList, loadMoreListener);
        adapter.setHasStableIds(true);
        adapter.setListener(this);
        mRecyclerView.setAdapter(adapter);
        if (mLoadingPager!=null){
            mLoadingPager.setEmptyTitle(R.string.join_topic_empty_title);
            // The empty-state button opens topic selection for publishing and closes this screen.
            mLoadingPager.setEmptyHandleBtn(R.string.join_topic, v -> onFindTopicClick(v));
        }
        requestPostList();
    }

    private void onFindTopicClick(View v) {
        PageNavigator.getInstance().openPublishPostSelectTopic(getActivity());
        getActivity().finish();
    }

    private void requestPostList() {
        AppLog.info(TAG, "----->requestTopicListData");
        JoinTopicListParams params = new JoinTopicListParams(getRequestTag());
        params.userId = App.getInstance().getServiceManager().getUserId();
        params.offset = mOffset;
        params.limit = LIMIT_CNT;
        // Captured at send time; a reply whose generation no longer matches, because a refresh ran
        // since, is ignored.
        final int generation = mRequestGeneration;
        new CommonRequest<>(mContext)
                .requestWithCache(params, PostListResult.class, new ResponseListener<PostListResult>() {
                    @Override
                    public void onSuccess(PostListResult result) {
                        if (generation != mRequestGeneration) {
                            return;
                        }
                        hideLoadingPager();
                        mRefreshLayout.setRefreshing(false);
                        adapter.resetLoadMore();
                        if (result == null) {
                            ErrorMessages.showError(mContext, 997);
                        } else if (result.status == 1) {
                            ArrayList<PostInfo> list = result.postList;
                            if (list != null && list.size() > 0) {
                                // A first page or refresh replaces the list; later pages are
                                // appended.
                                if (mOffset == 0)
                                    postList.clear();
                                postList.addAll(list);
                                // E.g. offset 20 and a page of 20 rows gives 40 for the next
                                // request.
                                mOffset += list.size();
                                adapter.notifyDataSetChanged();
                                // A short page means there is nothing further: limit 20 and 13
                                // rows shows the finished footer at once, without another empty
                                // request.
                                if (list.size()<params.limit){
                                    adapter.showLoadFinish();
                                }
                            } else {
                                // An empty first page shows the empty view; an empty later page
                                // ends load-more.
                                if (mOffset == 0) {
                                    showEmptyView();
                                } else {
                                    adapter.showLoadFinish();
                                }
                            }
                        } else {
                            ErrorMessages.showError(mContext, result.errorCode);
                        }
                    }

                    @Override
                    public void onError(int errorCode) {
                        AppLog.error(TAG, "----->onError: " + errorCode);
                        if (generation != mRequestGeneration) {
                            return;
                        }
                        mRefreshLayout.setRefreshing(false);
                        ErrorMessages.showError(mContext, errorCode);
                        // A failure on the first page shows the full error view; on later pages
                        // only the load-more footer shows the error.
                        if (mOffset == 0) {
                            showErrorView();
                        } else {
                            adapter.showLoadError();
                        }

                    }
                });
    }

    private SwipeRefreshLayout.OnRefreshListener onRefreshListener = () -> refreshData();

    private BaseLoadMoreAdapter.LoadMoreListener loadMoreListener = new BaseLoadMoreAdapter.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            try {
                // Skipped when the fragment is detached or while a refresh runs; exceptions are
                // only printed.
                if (!isDetached() && !mRefreshLayout.isRefreshing()) {
                    requestPostList();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Reads the post id at the position and gives requestUtils removePostAt as the callback for
     * that position; a bad position is caught and printed.
     */
    private void deletePost(int position) {
        try {
            String postId = postList.get(position).id;
            AppLog.info(TAG, "----->requestDeletePost postId: " + postId);
            requestUtils.deletePost(postId, position, this::removePostAt);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void removePostAt(int position) {
        try {
            postList.remove(position);
            // Keeps paging aligned with the server: with 20 loaded and one deleted, the next page
            // starts at 19, the index the old 21st post now holds.
            mOffset--;
            // Notifying only the removed position animates just that row. The footer goes with the
            // last row, so an emptied list is redrawn whole.
            if (postList.isEmpty()) {
                adapter.notifyDataSetChanged();
            } else {
                adapter.notifyItemRemoved(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(int position) {
        // The position indexes postList directly to find the post id.
        PageNavigator.getInstance().openPostDetail(mContext, postList.get(position).id );
    }

    @Override
    public void onDeleteClick(int position) {
        // Deletion runs only after the user confirms the dialog.
        DialogParams.Builder builder = new DialogParams.Builder(getString(R.string.my_post_delete_hint));
        builder.setButtonListener(new DialogButtonListener() {
            @Override
            public boolean onClick() {
                deletePost(position);
                return true;
            }
        });
        showInfoDialog( builder.build());
    }

    @Override
    public void onTitleClick(int position) {
        // A title click opens the post's topic rather than the post itself.
        PageNavigator.getInstance().openTopicDetail(mContext, postList.get(position).topicId);
    }

    /**
     * Offset and generation are reset before requesting, so the new request carries the new
     * generation and older replies are dropped.
     */
    private void refreshData() {
        mOffset = 0;
        mRequestGeneration++;
        requestPostList();
    }


    @Override public void onDestroyView() {
        // Releases the view fields bound in createContentView.
        super.onDestroyView();
        unbinder.unbind();
    }
}
