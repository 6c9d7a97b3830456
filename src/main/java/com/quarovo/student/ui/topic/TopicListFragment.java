/*
 * Shows the full topic list as a paged, pull-to-refresh list. createContentView binds the views,
 * and initViews sets up the adapter and sends the first request right away. requestTopics sends
 * the inherited mOffset; a reply is used only if its offset still matches, and then it replaces
 * the list (offset 0) or appends to it, moving mOffset forward by the number of topics received.
 * Tapping a topic either returns it to the caller (view mode) or opens its detail page.
 */
package com.quarovo.student.ui.topic;

import android.app.Activity;
import android.content.Intent;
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
import com.quarovo.student.network.gsonbean.params.TopicListParams;
import com.quarovo.student.network.gsonbean.result.TopicListResult;
import com.quarovo.student.ui.topic.adapter.TopicListAdapter;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.PageNavigator;

import java.util.ArrayList;

public class TopicListFragment extends BaseFragment implements BaseAdapter.ItemClickListener {

    /**
     * The adapter must pass TopicInfo items, because the item is cast without a check.
     */
    @Override
    public void onItemClick(int position, Object item) {
        onTopicSelected(position, (TopicInfo) item);
    }

    @BindView(R.id.swipe_refresh)
    MySwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private Unbinder unbinder;
    private TopicListAdapter adapter;
    private ArrayList<TopicInfo> topicList = new ArrayList<>();
    private boolean viewMode = false;

	public TopicListFragment() {}

	public static TopicListFragment newInstance(boolean viewMode) {
        TopicListFragment fragment = new TopicListFragment();
        Bundle args = new Bundle();
        args.putBoolean("view_mode", viewMode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	    View view = inflater.inflate(R.layout.fragment_common_refresh_list, container, false);
	    unbinder = ButterKnife.bind(this, view);
	    initViews();
        return view;
    }

    private void initViews() {
        viewMode = getArguments().getBoolean("view_mode");
        mRefreshLayout.setOnRefreshListener(refreshListener);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setHasFixedSize(true);
        adapter = new TopicListAdapter(mContext, topicList, loadMoreListener);
        adapter.setHasStableIds(true);
        adapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(adapter);

        // The first request is sent while the view is being created, starting from the current
        // mOffset.
        requestTopics();
    }

	/**
	 * Requests the topic list.
	 */
	private void requestTopics() {
        AppLog.info(TAG, "----->requestTopicListData");
		TopicListParams params = new TopicListParams(getRequestTag());
		params.userId = App.getInstance().getServiceManager().getUserId();
        params.offset = mOffset;
        params.limit = LIMIT_CNT;
        // isExcludeClose is set to 1 only in view mode; otherwise the params keep their default
        // value.
        if (viewMode) {
            params.isExcludeClose = 1;
        }
	    CommonRequest<TopicListResult> request = new CommonRequest<>(mContext);
	    request.requestGetWithCallback(params, TopicListResult.class, new ResponseListener<TopicListResult>() {
		    @Override
		    public void onSuccess(TopicListResult result) {
			    // Example: a load-more for offset 20 is in flight when a refresh resets mOffset to
			    // 0, so its reply has params.offset 20, which does not equal 0, and it is dropped.
			    if (params.offset != mOffset) {
				    // A reply for an offset that is no longer current is ignored.
				    return;
			    }
			    hideLoadingPager();
			    mRefreshLayout.setRefreshing(false);
			    adapter.resetLoadMore();
			    if (result == null) {
				    ErrorMessages.showError(mContext, 997);
				    return;
			    }

			    if (result.status == 1) {
				    ArrayList<TopicInfo> refreshTopicList = result.topicList;
				    if (refreshTopicList != null && refreshTopicList.size() > 0) {
					    if (mOffset == 0) { // 刷新
						    topicList.clear();
					    }
					    topicList.addAll(refreshTopicList);
					    // The offset grows by the real count, so pages of 20 and then 15 topics
					    // leave mOffset at 35.
					    mOffset += refreshTopicList.size();
					    adapter.notifyDataSetChanged();
				    } else {    // 内容为空
					    if (mOffset == 0) {
						    topicList.clear();
						    adapter.notifyDataSetChanged();
						    showEmptyView();
					    } else {
						    adapter.showLoadFinish();
					    }
				    }
			    } else {
				    // A non-success status shows only the message; the list and the empty or error
				    // views stay as they were.
				    ErrorMessages.showError(mContext, result.errorCode);
			    }
		    }

		    @Override
		    public void onError(int code) {
			    AppLog.error(TAG, "----->onError: " + code);
			    if (params.offset != mOffset) {
				    return;
			    }
			    mRefreshLayout.setRefreshing(false);
			    ErrorMessages.showError(mContext, code);

			    // A first-page failure shows the error view; a later page puts the footer into its
			    // error state.
			    if (mOffset == 0) {
				    showErrorView();
			    } else {
				    adapter.showLoadError();
			    }
		    }
	    });
    }

    /**
     * 选择了列表中某个话题
     *
     * @param position 列表的位置
     * @param topic    选择的话题
     */
    public void onTopicSelected(int position, TopicInfo topic) {
        if (viewMode) { // 浏览模式，点击话题返回话题数据并finish自己
            // The activity's launch intent is reused as the result data, with the chosen topic
            // added under "topic_info".
            Intent data = getActivity().getIntent();
            data.putExtra("topic_info", topic);
            getActivity().setResult(Activity.RESULT_OK, data);
            getActivity().finish();
        } else {
            PageNavigator.getInstance().openTopicDetail(mContext, topic.topicId);
        }
    }

    private SwipeRefreshLayout.OnRefreshListener refreshListener = () -> refreshTopics();

    private BaseLoadMoreAdapter.LoadMoreListener loadMoreListener = new BaseLoadMoreAdapter.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            try {
                // Skipped during a pull refresh, because the refresh has already reset mOffset and
                // sent its own request.
                if (!mRefreshLayout.isRefreshing()) {
                    requestTopics();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private void refreshTopics() {
        // The offset is reset before the request, so the reply replaces the list, and replies for
        // older offsets no longer match.
        mOffset = 0;
        requestTopics();
    }

    // -------------------------------   Lifecycle  ---------------------------------------
    @Override
    public void onDestroyView() {
        super.onDestroyView();
	    unbinder.unbind();
    }
}
