/*
 * Shows one topic's posts as a paged, pull-to-refresh list inside a pager. initPrepare reads the
 * arguments and wires the list, adapter and refresh listener, and initData then sends the first
 * request. Each reply either replaces the shared items list (offset 0) or appends to it, and moves
 * the inherited mOffset forward. A pull refresh resets the offset and bumps mRequestGeneration so
 * that earlier replies are dropped, and load-more is blocked while a refresh runs. A tap on a
 * share button opens a dialog that is created once and acts on the post that was last tapped.
 */
package com.quarovo.student.ui.topic;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quarovo.student.App;
import com.quarovo.student.R;
import com.quarovo.student.base.BaseLoadMoreDelegationAdapter;
import com.quarovo.student.base.ShareClickListener;
import com.quarovo.student.base.ViewFactory;
import com.quarovo.student.base.ViewPagerFragment;
import com.quarovo.student.custom.MySwipeRefreshLayout;
import com.quarovo.student.custom.layoutmanager.SpeedLinearLayoutManager;
import com.quarovo.student.model.PostInfo;
import com.quarovo.student.model.TopicInfo;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.base.ErrorMessages;
import com.quarovo.student.network.base.ResponseListener;
import com.quarovo.student.network.gsonbean.params.TopicDetailParams;
import com.quarovo.student.network.gsonbean.result.TopicDetailResult;
import com.quarovo.student.ui.explore.adapter.PostAdapter;
import com.quarovo.student.ui.explore.holder.BasePostViewHolder;
import com.quarovo.student.ui.share.ShareHelper;
import com.quarovo.student.ui.share.ShareOptionsDialog;
import com.quarovo.student.ui.store.base.GoodsOrderItem;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.AppUtils;
import com.quarovo.student.utils.DividerFactory;
import com.quarovo.student.utils.PageNavigator;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 话题内的帖子列表（分为综合帖和精选帖）
 */
public class TopicDetailPostListFragment extends ViewPagerFragment implements ShareClickListener, ViewFactory {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh)
    MySwipeRefreshLayout mSwipeRefreshLayout;

    private Unbinder unbinder;
    /**
     * Set only by scheduleFinish; onDestroyView disposes it so the delayed finish cannot run after
     * the view is destroyed.
     */
    private Disposable finishTimer;
    private PostAdapter adapter;
    // Bumped on each pull refresh so replies to requests sent before it are ignored
    private int mRequestGeneration;

    private int type;
    private String topicId;
    private boolean recommendOnly;
    /**
     * The list handed to PostAdapter; request callbacks change it in place and then call the
     * adapter's notify methods.
     */
    private ArrayList<GoodsOrderItem> items = new ArrayList<>();

    /**
     * Replaced only by a successful offset-0 reply, so later pages are stamped with the first
     * page's topic title.
     */
    private TopicInfo topicInfo;    // 话题数据，用于给帖子设置话题TITLE

	private ShareOptionsDialog shareDialog;
	private ShareHelper shareHelper;
	/**
	 * Set in onShareClick before the dialog is shown; both shareListener callbacks read it.
	 */
	private PostInfo selectedPost;

	public TopicDetailPostListFragment() { }

	/**
	 * The third argument is stored under "user_id", and initPrepare reads that key back into
	 * topicId, so both places must use the same key.
	 */
	public static TopicDetailPostListFragment newInstance(int type, boolean recommendOnly, String uId) {
		AppLog.info("CommonPostListFragment", "----->newInstance topicId: " + uId);
		TopicDetailPostListFragment fragment = new TopicDetailPostListFragment();
		Bundle args = new Bundle();
		args.putInt("type", type);
		args.putBoolean("is_recommend", recommendOnly);
		args.putString("user_id", uId);
		fragment.setArguments(args);
		return fragment;
	}


    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	    View view = inflater.inflate(R.layout.fragment_common_refresh_list, container, false);
	    unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Builds the params for request.
     *
     * @return the params
     */
    private TopicDetailParams buildParams() {
		// mOffset is read when the params are built, so each request asks for the page after the
		// rows already loaded.
		TopicDetailParams params = new TopicDetailParams(getRequestTag());
        params.userId = App.getInstance().getServiceManager().getUserId();
        params.topicId = topicId;
        params.type = type;
        params.isRecommend = recommendOnly ? 1 : 0;
        params.offset = mOffset;
        params.limit = LIMIT_CNT;
        return params;
    }

    /**
     * Requests the topic detail data.
     */
    private void requestPosts() {
        AppLog.info(TAG, "----->requestTopicAndPost");
	    // The generation at send time, compared in both callbacks with the current value of
	    // mRequestGeneration.
	    final int generation = mRequestGeneration;
	    CommonRequest<TopicDetailResult> request = new CommonRequest<>(mContext);
	    request.requestGetWithCallback(buildParams(), TopicDetailResult.class, new ResponseListener<TopicDetailResult>() {
		    @Override
		    public void onSuccess(TopicDetailResult result) {
			    // Example: a load-more at offset 20 is in flight when a refresh moves the
			    // generation from 0 to 1, so its reply (generation 0) returns here and leaves
			    // items untouched.
			    if (generation != mRequestGeneration) {
				    return;
			    }
			    hideLoadingPager();

			    mSwipeRefreshLayout.setRefreshing(false);
			    // Runs before the null check, so the load-more footer is reset even when the reply
			    // is null.
			    adapter.resetLoadMore();
			    if (result == null) {
				    ErrorMessages.showError(mContext, 997);
				    return;
			    }

			    if (result.status == 1) {
				    // Only the first page pushes the topic header to the host activity, and only
				    // when the context is a TopicDetailActivity.
				    if (mOffset == 0) { // 刷新话题数据
					    topicInfo = result.topicInfo;
					    if (mContext instanceof TopicDetailActivity) {
						    ((TopicDetailActivity) mContext).showTopicInfo(result.topicInfo);
					    }
				    }

				    List<PostInfo> postList = result.postList;
				    if (topicInfo != null && postList != null) {    // 设置话题名称
					    for (PostInfo post : postList) {
						    post.topicTitle = topicInfo.title;
					    }
				    }

				    // 刷新数据
				    if (postList != null && postList.size() > 0) {
					    AppLog.info(TAG, "----->postList size: " + postList.size());
					    // Offset 0 replaces every row; later pages append. For example, 20 rows
					    // plus 20 new posts gives notifyItemRangeInserted(20, 20).
					    if (mOffset == 0) {
						    items.clear();
						    items.addAll(postList);
						    adapter.notifyDataSetChanged();
					    } else {
						    items.addAll(postList);
						    adapter.notifyItemRangeInserted(items.size() - postList.size(), postList.size());
					    }

					    // The offset grows by LIMIT_CNT, not by postList.size(), so a short page
					    // still moves it forward by a full page.
					    mOffset += LIMIT_CNT;
				    } else {    // 内容为空
					    AppLog.info(TAG, "----->data size 0");
					    // An empty first page clears the rows and shows the empty view; an empty
					    // later page only marks the footer as finished.
					    if (mOffset == 0) {
						    items.clear();
						    adapter.notifyDataSetChanged();
						    showEmptyView();
					    } else {
						    AppLog.info(TAG, "----->no more data");
						    adapter.showLoadFinish();
					    }
				    }
			    } else {
				    ErrorMessages.showError(mContext, result.errorCode);
				    // The error view replaces the list only on the first page; a failed later page
				    // keeps the rows already loaded.
				    if (mOffset == 0) {
					    showErrorView();
				    }

				    // Besides showing the message, this error code also closes the page after the
				    // delay set in scheduleFinish.
				    if (24021 == result.errorCode) {
					    scheduleFinish();
				    }
			    }
		    }

		    @Override
		    public void onError(int code) {
			    AppLog.error(TAG, "----->onError: " + code);
			    if (generation != mRequestGeneration) {
				    return;
			    }
			    hideLoadingPager();
			    mSwipeRefreshLayout.setRefreshing(false);
			    ErrorMessages.showError(mContext, code);

			    // Same split as onSuccess: a first-page failure shows the error view, and a later
			    // page puts the footer into its error state.
			    if (mOffset == 0) {
				    showErrorView();
			    } else {
				    adapter.showLoadError();
			    }
		    }
	    });
    }

    // Closes the page after a short delay
    private void scheduleFinish() {
        // Fires once after 1500 ms on the main thread and finishes the host activity.
        finishTimer = Observable.timer(1500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe((Consumer<Long>) aLong -> getActivity().finish());
    }

    public void setRefreshEnabled(boolean refreshEnabled) {
        mSwipeRefreshLayout.setEnabled(refreshEnabled);
    }

    private BaseLoadMoreDelegationAdapter.OnLoadMoreListener loadMoreListener = new BaseLoadMoreDelegationAdapter.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            AppLog.info(TAG, "----->onLoadMore");
            try {
                // Skips load-more while a pull refresh is running, because the refresh has just
                // reset mOffset to 0 and a second request would compete with it.
                if (!isDetached() && !mSwipeRefreshLayout.isRefreshing()) {
                    requestPosts();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private SwipeRefreshLayout.OnRefreshListener refreshListener = () -> refreshPosts();

    private void refreshPosts() {
        AppLog.info(TAG, "----->onRefresh");
        // The offset is reset and the generation bumped before sending, so the new request
        // captures the new generation and any older replies fail the check.
        mOffset = 0;
        mRequestGeneration++;
        requestPosts();
    }

    // -------------------------------   lazy load  ---------------------------------
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        AppLog.info(TAG, "----->setUserVisibleHint: " + isVisibleToUser);
        if (isVisibleToUser) {
            // adapter stays null until initPrepare runs; when it exists, the rows are rebound each
            // time the page becomes visible.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void initPrepare() {
        AppLog.info(TAG, "----->initPrepare");
        type = getArguments().getInt("type");
        recommendOnly = getArguments().getBoolean("is_recommend", false);
        topicId = getArguments().getString("user_id");

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new SpeedLinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(DividerFactory.createDefaultDivider(mContext));
	    RecyclerView.ItemAnimator animator = mRecyclerView.getItemAnimator();
	    // Turning off change animations lets notifyDataSetChanged rebind rows without the change
	    // cross-fade.
	    if (animator instanceof SimpleItemAnimator) {
		    ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
	    }
        adapter = new PostAdapter(mContext, items, true, this, loadMoreListener);
        // Stable ids let notifyDataSetChanged keep view holders for rows whose ids have not
        // changed.
        adapter.setHasStableIds(true);
        mRecyclerView.setAdapter(adapter);

        mSwipeRefreshLayout.setOnRefreshListener(refreshListener);
    }

    @Override
    protected void initData() {
        AppLog.info(TAG, "----->initData");
        requestPosts();
    }

    @Override
    protected void onVisible() {
        AppLog.info(TAG, "----->onVisible");
    }

    @Override
    protected void onInvisible() {
        AppLog.info(TAG, "----->onInvisible");
    }

	private ShareOptionsDialog.OptionListener shareListener = new ShareOptionsDialog.OptionListener() {
		@Override
		public void onShareClick(int platform) {
			shareHelper.sharePost(selectedPost, platform);
		}

		@Override
		public void onOptionClick(int option) {
			// Option 2 copies the selected post's link; option 4 opens the report page, but only
			// when a post with a non-empty id is selected.
			if (2 == option) {
				AppUtils.copyText(mContext, shareHelper.buildPostUrl(selectedPost));
			} else if (4 == option) {
				if (selectedPost == null || TextUtils.isEmpty(selectedPost.id)) {
					return;
				}
				PageNavigator.getInstance().openReport(mContext, 1, selectedPost.id);
			}
		}
	};

	@Override
	public void onShareClick(int position) {
		AppLog.info(TAG, "----->onClickShare: " + position);
		// position indexes items directly; entries that are not a PostInfo are ignored.
		GoodsOrderItem item = items.get(position);
		if (item instanceof PostInfo) {
			selectedPost = (PostInfo) item;
			// The helper and dialog are created together on the first tap and reused afterwards,
			// so shareHelper is always set whenever the dialog can call shareListener.
			if (shareDialog == null) {
				shareHelper = new ShareHelper(getActivity());
				shareDialog = new ShareOptionsDialog(mContext, shareListener, 7);
			}
			shareDialog.show();
		}
	}

	// -------------------------------   Lifecycle  ---------------------------------------

    @Override
    public void onDestroyView() {
        // Cleanup happens before unbinder.unbind, because unbind sets mRecyclerView to null.
        if (finishTimer != null) {
            finishTimer.dispose();
        }
        if (mRecyclerView != null) {
            mRecyclerView.setAdapter(null);
        }
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Returns the child view with id clickedViewId from the row at indexInList, or null when that
     * row has no holder laid out or is not a post row.
     */
    @Override
    public View createView(int indexInList, int clickedViewId) {
        if (mRecyclerView != null) {
            RecyclerView.ViewHolder targetHolder = mRecyclerView.findViewHolderForAdapterPosition(indexInList);
            if (targetHolder instanceof BasePostViewHolder) {
                return ((BasePostViewHolder)targetHolder).getTargetView(clickedViewId);
            }
        }
        return null;
    }
    
}
