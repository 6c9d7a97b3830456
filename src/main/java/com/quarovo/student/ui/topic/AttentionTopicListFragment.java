/*
 * Lists the topics the current user follows in a pull-to-refresh RecyclerView. It fetches pages of
 * LIMIT_CNT from mOffset with a cached request and appends them to topicList, which the adapter
 * reads directly. A pull refresh resets mOffset to 0 and bumps mRequestGeneration so late replies
 * from earlier requests are dropped; load-more continues from mOffset unless a refresh is running.
 * Each loaded page goes through markNewTopics, which flags topics whose post count grew past the
 * counts saved in ReadStateStore for this user, and opening a topic clears its flag.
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
import com.quarovo.student.base.BaseAdapter;
import com.quarovo.student.base.BaseFragment;
import com.quarovo.student.base.BaseLoadMoreAdapter;
import com.quarovo.student.custom.MySwipeRefreshLayout;
import com.quarovo.student.model.TopicInfo;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.base.ErrorMessages;
import com.quarovo.student.network.base.ResponseListener;
import com.quarovo.student.network.gsonbean.params.FollowTopicListParams;
import com.quarovo.student.network.gsonbean.result.TopicListResult;
import com.quarovo.student.ui.topic.adapter.TopicListAdapter;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.PageNavigator;
import com.quarovo.student.utils.ReadStateStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 关注专辑列表
 */
public class AttentionTopicListFragment extends BaseFragment implements BaseAdapter.ItemClickListener {

    @BindView(R.id.swipe_refresh) MySwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
    private Unbinder unbinder;
    /**
     * Shared with the adapter by reference; each change here is followed by a notify call on the
     * adapter.
     */
    private ArrayList<TopicInfo> topicList = new ArrayList<>();
    private TopicListAdapter adapter;
    /**
     * Per-user store of saved post counts, created in initViews before the first request reads or
     * writes it.
     */
    private ReadStateStore topicHintStore;
    // topicId -> post count last seen, used to decide whether to show the "new posts" hint
    private Map<String,Double> postCountMap;
    // Bumped on each pull refresh so replies to requests sent before it are ignored
    private int mRequestGeneration;

    @Override public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_refresh_list, container, false);
        // The bindings are kept in unbinder and released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    private void initViews() {
        topicHintStore = new ReadStateStore(mContext,App.getInstance().getServiceManager().getUserId());
        postCountMap = topicHintStore.getLastReadSingleTopicContentCounts();
        // A null map from the store becomes an empty one, so markNewTopics can treat every topic
        // as unseen without null checks.
        if (postCountMap==null){
            postCountMap = new HashMap<>();
        }
        mRefreshLayout.setOnRefreshListener(onRefreshListener);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setHasFixedSize(true);
        adapter = new TopicListAdapter(mContext, topicList, loadMoreListener);
        // With stable ids, RecyclerView matches rows by the adapter's item ids across
        // notifyDataSetChanged.
        adapter.setHasStableIds(true);
        adapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(adapter);
        // mLoadingPager may be null; only when it is present does the empty state get its title
        // and a button leading to the topic list.
        if (mLoadingPager!=null){
            mLoadingPager.setEmptyTitle(R.string.attention_topic_empty_title);
            mLoadingPager.setEmptyHandleBtn(R.string.find_topic, v -> onFindTopicClick(v));
        }
        requestTopicList();
    }

    private void onFindTopicClick(View v) {
        PageNavigator.getInstance().openTopicList(mContext);
        getActivity().finish();
    }

    private void requestTopicList() {
        AppLog.info(TAG, "----->requestTopicListData");
        FollowTopicListParams params = new FollowTopicListParams(getRequestTag());
        params.userId = App.getInstance().getServiceManager().getUserId();
        params.offset = mOffset;
        params.limit = LIMIT_CNT;
        // Captured per request and compared on reply. Example: a load-more sent at generation 0
        // returns after a pull refresh moved it to 1; without the check, that stale page would be
        // appended to the refreshed list and would advance mOffset.
        final int generation = mRequestGeneration;
        new CommonRequest<>(mContext)
                .requestWithCache(params, TopicListResult.class, new ResponseListener<TopicListResult>() {
                    @Override
                    public void onSuccess(TopicListResult result) {
                        if (generation != mRequestGeneration) {
                            return;
                        }
                        hideLoadingPager();
                        mRefreshLayout.setRefreshing(false);
                        adapter.resetLoadMore();
                        // A missing result shows error 997; the spinner and load-more state were
                        // already reset above either way.
                        if (result == null) {
                            ErrorMessages.showError(mContext, 997);
                        } else if (result.status == 1) {
                            // result.postNum is saved as the overall last-read count before the
                            // page itself is handled.
                            topicHintStore.setLastReadTopicContentCount(result.postNum);
                            ArrayList<TopicInfo> list = result.topicList;
                            if (list != null && list.size() > 0) {
                                // Offset 0 means a first page or a refresh, so old rows are
                                // dropped before appending; e.g. a refresh returning 20 topics
                                // leaves topicList with those 20 and mOffset at 20 for the next
                                // page.
                                if (mOffset == 0)
                                    topicList.clear();
                                ArrayList<TopicInfo> returnList = markNewTopics(list);
                                topicList.addAll(returnList);
                                mOffset += list.size();
                                adapter.notifyDataSetChanged();
                            } else {
                                // An empty first page clears the list and shows the empty view; an
                                // empty later page only marks the footer as finished.
                                if (mOffset == 0) {
                                    topicList.clear();
                                    adapter.notifyDataSetChanged();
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
                        // A failure on the first page replaces the content with the error view; on
                        // later pages only the load-more footer shows the error.
                        if (mOffset == 0) {
                            showErrorView();
                        } else {
                            adapter.showLoadError();
                        }

                    }
                });
    }

    private SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Offset and generation are reset before the request, so the new request carries the
            // new generation.
            mOffset = 0;
            mRequestGeneration++;
            requestTopicList();
        }
    };

    private BaseLoadMoreAdapter.LoadMoreListener loadMoreListener = new BaseLoadMoreAdapter.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            try {
                // Load-more is skipped while a refresh runs, so it cannot append to a list the
                // refresh is about to clear; any exception is only printed.
                if (!mRefreshLayout.isRefreshing()) {
                    requestTopicList();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onItemClick(int position, Object value) {
        onTopicClick(position, (TopicInfo) value);
    }

    /**
     * Flags each topic in place and returns the same list. A topic is flagged when it has no saved
     * count or its postNum exceeds the saved one: saved 5 and now 7 gives true and saves 7, so the
     * next load with 7 gives false. Counts are stored as doubles, and the whole map is saved after
     * the loop.
     */
    private ArrayList<TopicInfo> markNewTopics(ArrayList<TopicInfo> list) {
        AppLog.info(TAG,"----->count map:"+postCountMap);
        for(TopicInfo topic : list){
            if (postCountMap.containsKey(topic.topicId)){
                double oldCount = postCountMap.get(topic.topicId);
                topic.isNeedShowHint = topic.postNum > oldCount;
            }else{
                topic.isNeedShowHint = true;
            }
            postCountMap.put(topic.topicId,(double) topic.postNum);
        }
        topicHintStore.setLastReadSingleTopicContentCounts(postCountMap);
        return  list;
    }

    /**
     * Opening a topic clears its flag and redraws only that row; the saved count already equals
     * the loaded postNum from markNewTopics.
     */
    public void onTopicClick(int position, TopicInfo topic) {
        PageNavigator.getInstance().openTopicDetail(mContext, topic.topicId);
        topic.isNeedShowHint = false;
        adapter.notifyContentItemChanged(position);
    }

    @Override public void onDestroyView() {
        // Releases the view fields bound in createContentView.
        super.onDestroyView();
        unbinder.unbind();
    }
}
