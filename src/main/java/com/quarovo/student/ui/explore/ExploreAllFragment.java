/*
 * Shows the first explore page: a pull-to-refresh list whose first page holds a topic header,
 * posts and, near the top, one block of recommended users, with later posts appended by offset and
 * cursor paging. Views are bound in createContentView and the list and adapter are built in
 * initView. Every load goes through loadExplorePosts, whose callback updates postList, mOffset and
 * mCursor and then notifies the adapter. Share clicks from rows pick a post and open one reused
 * options dialog whose listener acts on that post, and other fragments reach the list through
 * reload and createView.
 */
package com.quarovo.student.ui.explore;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quarovo.student.R;
import com.quarovo.student.base.BaseLoadMoreDelegationAdapter;
import com.quarovo.student.base.ViewPagerFragment;
import com.quarovo.student.base.Reloadable;
import com.quarovo.student.base.ShareClickListener;
import com.quarovo.student.base.ViewFactory;
import com.quarovo.student.custom.MySwipeRefreshLayout;
import com.quarovo.student.custom.layoutmanager.SpeedLinearLayoutManager;
import com.quarovo.student.model.PostInfo;
import com.quarovo.student.model.TopicInfo;
import com.quarovo.student.model.temp.HeaderPostHomeInfo;
import com.quarovo.student.model.temp.RecommendUserContainerInfo;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.base.ErrorMessages;
import com.quarovo.student.network.base.ResponseListener;
import com.quarovo.student.network.gsonbean.params.PostHomeParams;
import com.quarovo.student.network.gsonbean.result.PostListResult;
import com.quarovo.student.ui.explore.adapter.PostAdapter;
import com.quarovo.student.ui.explore.holder.BasePostViewHolder;
import com.quarovo.student.ui.share.ShareOptionsDialog;
import com.quarovo.student.ui.share.ShareHelper;
import com.quarovo.student.ui.store.base.GoodsOrderItem;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.AppUtils;
import com.quarovo.student.utils.DividerFactory;
import com.quarovo.student.utils.PageNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现主页
 */

public class ExploreAllFragment extends ViewPagerFragment implements Reloadable, ShareClickListener, ViewFactory {
    /**
     * Both views are set by ButterKnife.bind in createContentView and set back to null by unbind
     * in onDestroyView.
     */
    @BindView(R.id.recycler_view)
    RecyclerView mPostRecyclerView;
    @BindView(R.id.swipe_refresh)
    MySwipeRefreshLayout mSwipeRefreshLayout;

    private Unbinder unbinder;

    /**
     * The adapter works on this list, which mixes a header item, posts and a recommended-user
     * container, so items are checked by type before use rather than taken as posts.
     */
    private ArrayList<GoodsOrderItem> postList = new ArrayList<>();
    private PostAdapter postAdapter;
    
    /**
     * Both pull-down and reload end here, so each reloads from offset 0.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener = this::refresh;

    private BaseLoadMoreDelegationAdapter.OnLoadMoreListener loadMoreListener = new BaseLoadMoreDelegationAdapter.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            AppLog.info(TAG, "----->onLoadMore");
            try {
                // No page is requested while a refresh runs, so a load-more cannot append onto a
                // list that the offset-0 response is about to clear.
                if (!isDetached() && !mSwipeRefreshLayout.isRefreshing()) {
                    // mOffset is the offset of the next page. Exceptions here, such as views
                    // already unbound, are only printed.
                    loadExplorePosts(mOffset);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    private ShareHelper shareHelper;

    public ExploreAllFragment() {
        // Required empty public constructor
    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding happens before initView, which reads the bound fields.
        View view = inflater.inflate(R.layout.fragment_common_refresh_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    private void initView() {
        AppLog.info(TAG, "----->init");
        mPostRecyclerView.setHasFixedSize(true);
        mPostRecyclerView.setPadding(0, 0, 0, 0);
        LinearLayoutManager linearLayoutManager = new SpeedLinearLayoutManager(mContext);
        mPostRecyclerView.setLayoutManager(linearLayoutManager);
        mPostRecyclerView.addItemDecoration(DividerFactory.createDefaultDivider(mContext));
        // Turning off change animations makes item updates redraw in place instead of
        // cross-fading.
        RecyclerView.ItemAnimator itemAnimator = mPostRecyclerView.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        // The adapter holds this same postList, so every later edit of the list must be followed
        // by a notify call.
        postAdapter = new PostAdapter(mContext, postList, true, this, loadMoreListener);
        postAdapter.setHasStableIds(true);
        mPostRecyclerView.setAdapter(postAdapter);

        mSwipeRefreshLayout.setOnRefreshListener(refreshListener);
    }

    /**
     * Requests one page of LIMIT_CNT items starting at offset, where 0 means a full reload.
     * mOffset is set from the requested offset rather than from its old value, so a successful
     * refresh resets paging.
     */
    private void loadExplorePosts(int offset) {
        AppLog.info(TAG, "----->requestAllExplore");
        PostHomeParams postParams = new PostHomeParams(getRequestTag());
        postParams.offset = offset;
        postParams.limit = LIMIT_CNT;
        // The first page sends cursor 0, and later pages send the cursor saved from the previous
        // successful response.
        if (offset == 0) {
            postParams.cursor = 0;
        } else {
            postParams.cursor = mCursor;
        }
        CommonRequest<PostListResult> request = new CommonRequest<>(mContext);
        request.requestGetWithCallback(postParams, PostListResult.class, new ResponseListener<PostListResult>() {

            @Override
            public void onSuccess(PostListResult result) {
                hideLoadingPager();
                mSwipeRefreshLayout.setRefreshing(false);
                // The load-more footer is reset before the result is applied.
                postAdapter.resetLoadMore();
                if (result.status == 1) {
                    mOffset = offset;
                    // On a first page the old items are dropped and the header with hot topics and
                    // the latest topic is put at index 0 before it is known whether any posts came
                    // back.
                    if (mOffset == 0) {
                        postList.clear();
                        ArrayList<TopicInfo> hotTopicList = result.hotTopicList;
                        HeaderPostHomeInfo header = new HeaderPostHomeInfo();
                        header.hotTopicList.addAll(hotTopicList);
                        header.latestTopic = result.latestTopic;
                        postList.add(header);
                    }
                    List<PostInfo> data = result.postList;
                    if (data != null && data.size() > 0) {
                        AppLog.info(TAG, "----->postList size: " + data.size());

                        // 帖子列表
                        postList.addAll(data);

                        // 推荐用户，插入到列表索引5的位置，列表不够长时插入到末尾
                        if (mOffset == 0) {
                            // The block holds at most the first 20 users. With a header and 3
                            // posts the list has 4 items, so it goes at index 4, the end. With a
                            // header and 10 posts it goes at index 5, after the fourth post.
                            List recmdUserList = result.recmdUserList;
                            if (recmdUserList != null && recmdUserList.size() > 0) {
                                AppLog.info(TAG, "----->recmdUserList size: " + recmdUserList.size());
                                List list = recmdUserList.subList(0, Math.min(20, recmdUserList.size()));
                                RecommendUserContainerInfo container = new RecommendUserContainerInfo();
                                container.recommendUserList.addAll(list);
                                postList.add(Math.min(5, postList.size()), container);
                            }
                            // 刷新下首页信息数据
                            postAdapter.notifyDataSetChanged();

                        } else {
                            // Later pages only append, so the range starts at the old size: 11
                            // items plus 10 new gives 21, and the range runs from index 11 for 10
                            // items.
                            postAdapter.notifyItemRangeInserted(postList.size() - data.size(), data.size());
                        }
                        // mOffset grows by LIMIT_CNT whatever the page's real size, while mCursor
                        // comes from the server and goes out with the next load-more.
                        mOffset += LIMIT_CNT;
                        //游标：下一次分页的偏移offset
                        mCursor = result.cursor;
                    } else {
                        AppLog.info(TAG, "----->data size 0");
                        // An empty first page also removes the header just added, so the empty
                        // view shows over an empty list.
                        if (mOffset == 0) {
                            // 刷新下首页信息数据
                            postList.clear();
                            postAdapter.notifyDataSetChanged();
                            showEmptyView();
                        } else {
                            // 没有更多数据了
                            AppLog.info(TAG, "----->no more data");
                            // An empty later page marks the end in the footer, and offset and
                            // cursor stay unchanged.
                            postAdapter.showLoadFinish();
                        }
                    }
                } else {
                    // A status other than 1 only shows the error, leaving list, offset and cursor
                    // untouched.
                    ErrorMessages.showError(mContext, result.errorCode);
                }
            }

            @Override
            public void onError(int code) {
                AppLog.error(TAG, "----->onError: " + code);
                hideLoadingPager();
                mSwipeRefreshLayout.setRefreshing(false);
                ErrorMessages.showError(mContext, code);
                // With nothing on screen, the full-page error view takes the list's place.
                if (postList == null || postList.size() <= 0) {
                    //页面没有数据
                    showErrorView();
                    return;
                }
                //加载更多失败
                if (offset != 0) {
                    // A failed load-more shows a footer error. A failed refresh over existing
                    // items keeps the old list and only shows the message.
                    postAdapter.showLoadError();
                }
            }
        });
    }

    /**
     * Holds the post last chosen for sharing, which the dialog listener reads, so it must be set
     * before the dialog shows.
     */
    private PostInfo selectedPost;
    private ShareOptionsDialog shareDialog;

    @Override
    public void onShareClick(int position) {
        AppLog.info(TAG, "----->onClickShare: " + position);
        // Position indexes postList directly, header included, and only PostInfo items open the
        // dialog.
        GoodsOrderItem item = postList.get(position);
        if (item instanceof PostInfo) {
            PostInfo post = (PostInfo) item;
            selectedPost = post;
            // The helper and the dialog are made once and together, so shareListener always finds
            // shareHelper set whenever the dialog is in use.
            if (shareDialog == null) {
                shareHelper = new ShareHelper(getActivity());
                shareDialog = new ShareOptionsDialog(mContext, shareListener, 7);
            }
            shareDialog.show();
        }
    }

    private ShareOptionsDialog.OptionListener shareListener = new ShareOptionsDialog.OptionListener() {
        @Override
        public void onShareClick(int position) {
            shareHelper.sharePost(selectedPost, position);
        }

        @Override
        public void onOptionClick(int position) {
            // Option 2 copies the post link. Option 4 opens the report page only when the post has
            // an id, and other options do nothing here.
            if (position == 2) {
                AppUtils.copyText(mContext, shareHelper.buildPostUrl(selectedPost));
            } else if (position == 4) {
                if (selectedPost != null && !TextUtils.isEmpty(selectedPost.id)) {
                    PageNavigator.getInstance().openReport(mContext, 1, selectedPost.id);
                }
            }
        }
    };

    private void refresh() {
        AppLog.info(TAG, "----->onRefresh");
        loadExplorePosts(0);
    }

    @Override
    protected void initPrepare() {
        initView();
    }

    @Override
    protected void initData() {
        // This first load needs the postAdapter that initView creates.
        loadExplorePosts(0);
    }

    @Override
    public void reload() {
        AppLog.info(TAG, "----->onScrollTop");
        try {
            // setRefreshing(true) only shows the spinner and does not call the listener, so after
            // scrolling to the top the refresh is started by hand.
            mPostRecyclerView.scrollToPosition(0);
            mSwipeRefreshLayout.setRefreshing(true);
            refreshListener.onRefresh();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View createView(int position, int id) {
        // Returns the shared-element view of the row at that adapter position, or null when the
        // views are gone, the row is not laid out, or it is not a post row.
        if (mPostRecyclerView != null) {
            RecyclerView.ViewHolder viewHolder = mPostRecyclerView.findViewHolderForAdapterPosition(position);
            if (viewHolder instanceof BasePostViewHolder) {
                return ((BasePostViewHolder) viewHolder).getTransitionView(id);
            }
        }
        return null;
    }

    @Override
    public void onDestroyView() {
        if (mPostRecyclerView != null) {
            // The adapter is detached before unbind, because unbind sets mPostRecyclerView to
            // null.
            mPostRecyclerView.setAdapter(null);
        }
        unbinder.unbind();
        super.onDestroyView();
    }
}
