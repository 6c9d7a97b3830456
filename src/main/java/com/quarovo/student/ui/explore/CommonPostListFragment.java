/*
 * Fragment that shows a paged list of posts with pull-to-refresh and load-more. The "type"
 * argument picks the request: 0 the "my" list, 1 the posts of the user in "user_id", 2 the
 * "follow" list, and any other value "all". initPrepare reads the arguments and sets up the empty
 * view, share dialog, list and adapter, then initData fetches the first page. requestPosts
 * replaces the shared postList when the offset is 0 and appends to it otherwise, moving mOffset
 * and mCursor forward after each non-empty page. A share click records the post in currentPost,
 * which the share dialog's listener then acts on.
 */
package com.quarovo.student.ui.explore;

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

import com.quarovo.student.R;
import com.quarovo.student.base.BaseLoadMoreDelegationAdapter;
import com.quarovo.student.base.ViewPagerFragment;
import com.quarovo.student.base.Reloadable;
import com.quarovo.student.base.ShareClickListener;
import com.quarovo.student.base.ViewFactory;
import com.quarovo.student.custom.MySwipeRefreshLayout;
import com.quarovo.student.custom.layoutmanager.SpeedLinearLayoutManager;
import com.quarovo.student.model.PostInfo;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.base.ErrorMessages;
import com.quarovo.student.network.base.ResponseListener;
import com.quarovo.student.network.base.PostRequest;
import com.quarovo.student.network.gsonbean.params.PostListParams;
import com.quarovo.student.network.gsonbean.params.UserPostParams;
import com.quarovo.student.network.gsonbean.result.UserPostListResult;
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

public class CommonPostListFragment extends ViewPagerFragment
        implements Reloadable, ShareClickListener, ViewFactory {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.swipe_refresh)
    MySwipeRefreshLayout mSwipeRefreshLayout;

    private Unbinder unbinder;

    /**
     * Request kind taken from the arguments; it also picks the empty-state icon and text.
     */
    private int type;
    private String userId;
    private PostAdapter adapter;
    /**
     * The adapter gets this same list object, so each change to it is followed by a notify call on
     * the adapter.
     */
    private ArrayList<GoodsOrderItem> postList = new ArrayList<>();

    /**
     * Post whose share button was clicked last; shareClickListener reads it when a dialog option
     * is chosen.
     */
    private PostInfo currentPost;
    private ShareHelper shareHelper;
    private ShareOptionsDialog shareDialog;

    /**
     * Stays true when the fragment is built with the two-argument newInstance, because initPrepare
     * reads the flag with a default of true.
     */
    private boolean refreshEnabled = true;

    public CommonPostListFragment() {
    }

    /**
     * Arguments go into the fragment's Bundle and are read back in initPrepare, not in the
     * constructor.
     */
    public static CommonPostListFragment newInstance(int type, String userId) {
        AppLog.info("CommonPostListFragment", "----->newInstance userId: " + userId);
        CommonPostListFragment fragment = new CommonPostListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("user_id", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Same as the two-argument factory, but it also stores whether pull-to-refresh is allowed.
     */
    public static CommonPostListFragment newInstance(int type, String userId, boolean refreshEnabled) {
        AppLog.info("CommonPostListFragment", "----->newInstance userId: " + userId);
        CommonPostListFragment fragment = new CommonPostListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("user_id", userId);
        bundle.putBoolean("refresh_enabled", refreshEnabled);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding fills mRecyclerView and mSwipeRefreshLayout; the Unbinder is kept so
        // onDestroyView can clear them.
        View window = inflater.inflate(R.layout.fragment_common_refresh_list, container, false);
        unbinder = ButterKnife.bind(this, window);
        return window;
    }

    /**
     * All request kinds carry the same offset, cursor and page size. For example, type 1 builds
     * UserPostParams aimed at userId, while type 2 builds PostListParams with type "follow".
     */
    private PostRequest createPostParams(int offset, int cursor) {
        if(type == 0) {
            PostListParams params = new PostListParams(getRequestTag());
            params.type = "my";
            params.offset = offset;
            params.cursor = cursor;
            params.limit = LIMIT_CNT;
            return params;
        } else if(type == 1) {
            UserPostParams params = new UserPostParams(getRequestTag());
            params.targetUserId = userId;
            params.offset = offset;
            params.cursor = cursor;
            params.limit = LIMIT_CNT;
            return params;
        } else if(type == 2) {
            PostListParams params = new PostListParams(getRequestTag());
            params.type = "follow";
            params.offset = offset;
            params.cursor = cursor;
            params.limit = LIMIT_CNT;
            return params;
        } else {
            PostListParams params = new PostListParams(getRequestTag());
            params.type = "all";
            params.offset = offset;
            params.cursor = cursor;
            params.limit = LIMIT_CNT;
            return params;
        }
    }

    private void requestPosts(final int offset) {
        AppLog.info(TAG, "----->requestPost");
        int cursor;
        // A request from offset 0 always starts with cursor 0, so a refresh ignores the paging
        // position left by earlier loads. Later pages continue from the cursor returned by the
        // last non-empty page.
        if(offset == 0) {
            cursor = 0;
        } else {
            cursor = mCursor;
        }
        PostRequest params = createPostParams(offset, cursor);
        new CommonRequest<UserPostListResult>(mContext).requestWithCache(params, UserPostListResult.class,
                new ResponseListener<UserPostListResult>() {
            @Override
            public void onSuccess(UserPostListResult result) {
                // These run for every response, whatever its status, so the loading page, refresh
                // spinner and load-more footer never stay stuck.
                hideLoadingPager();
                mSwipeRefreshLayout.setRefreshing(false);
                adapter.resetLoadMore();

                if(result.status == 1) {
                    // The response's own offset is recorded first, so the checks below can tell a
                    // first page, which replaces the list, from a later page, which appends.
                    mOffset = offset;
                    List<PostInfo> postList = result.postList;
                    if(postList != null && postList.size() > 0) {
                        AppLog.info(TAG, "----->postList size: " + postList.size());
                        if(mOffset == 0) {
                            CommonPostListFragment.this.postList.clear();
                            CommonPostListFragment.this.postList.addAll(postList);
                            adapter.notifyDataSetChanged();
                        } else {
                            CommonPostListFragment.this.postList.addAll(postList);
                            // The insert starts where the old items ended. For example, 20 items
                            // plus a page of 10 gives a size of 30, so 10 rows are inserted at
                            // index 20.
                            adapter.notifyItemRangeInserted(CommonPostListFragment.this.postList.size()-postList.size(), postList.size());
                        }
                        // The offset advances by the page size, not by the number of posts
                        // received. After a first page it becomes LIMIT_CNT, which the next
                        // load-more sends.
                        mOffset = mOffset + LIMIT_CNT;
                        mCursor = result.cursor;
                    } else {
                        AppLog.info(TAG, "----->data size 0");
                        // An empty first page clears the list and shows the empty view; an empty
                        // later page only marks the footer as finished.
                        if(mOffset == 0) {
                            CommonPostListFragment.this.postList.clear();
                            adapter.notifyDataSetChanged();
                            showEmptyView(false);
                        } else {
                            AppLog.info(TAG, "----->no more data");
                            adapter.showLoadFinish();
                        }
                    }
                } else {
                    // A non-success status only shows a message; the list, offset and cursor stay
                    // as they were.
                    ErrorMessages.showError(mContext, result.errorCode);
                }
            }

            @Override
            public void onError(int errorCode) {
                AppLog.error(TAG, "----->onError: " + errorCode);
                hideLoadingPager();
                mSwipeRefreshLayout.setRefreshing(false);

                //show error
                ErrorMessages.showError(mContext, errorCode);
                // This checks the fragment's list. With nothing shown, a full error view appears;
                // with posts shown, only a failed load-more changes the footer, so a failed
                // refresh keeps the old list.
                if(postList == null || postList.size() <= 0) {
                    showErrorView();
                } else {
                    if(offset != 0) {
                        adapter.showLoadError();
                    }
                }
            }
        });
    }

    @Override
    public void onShareClick(int position) {
        AppLog.info(TAG, "----->onClickShare: " + position);
        // The position indexes postList directly; items that are not a PostInfo are ignored.
        GoodsOrderItem item = postList.get(position);
        if(item instanceof PostInfo) {
            PostInfo post = (PostInfo) item;
            currentPost = post;
            // Falls back to creating the helper and dialog here if initPrepare has not built them.
            if(shareDialog == null) {
                shareHelper = new ShareHelper(getActivity());
                shareDialog = new ShareOptionsDialog(mContext, shareClickListener, 7);
            }
            shareDialog.show();
        }
    }

    private ShareOptionsDialog.OptionListener shareClickListener = new ShareOptionsDialog.OptionListener() {
        @Override
        public void onShareClick(int type) {
            // The chosen share type is handed straight to ShareHelper together with the recorded
            // post.
            shareHelper.sharePost(currentPost, type);
        }

        @Override
        public void onOptionClick(int type) {
            // 2: copy the post link, 4: report the post
            if(type == 2) {
                String url = shareHelper.buildPostUrl(currentPost);
                AppUtils.copyText(mContext, url);
            } else if(type == 4) {
                // Reporting needs the post and a non-empty id; otherwise the option does nothing.
                if(currentPost != null && !TextUtils.isEmpty(currentPost.id)) {
                    PageNavigator.getInstance().openReport(mContext, 1, currentPost.id);
                }
            }
        }
    };

    /**
     * Used both by the swipe gesture and by reload.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener = this::refresh;

    private void refresh() {
        AppLog.info(TAG, "----->onRefresh");
        requestPosts(0);
    }

    private BaseLoadMoreDelegationAdapter.OnLoadMoreListener loadMoreListener = new BaseLoadMoreDelegationAdapter.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            AppLog.info(TAG, "----->onLoadMore");
            try {
                // Load-more is skipped while a refresh runs, so a later page is not requested
                // while the list is being replaced from offset 0. Any exception here is printed
                // and dropped.
                if(!isDetached() && !mSwipeRefreshLayout.isRefreshing()) {
                    requestPosts(mOffset);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void initPrepare() {
        AppLog.info(TAG, "----->initPrepare");
        // Assumes the fragment was created through newInstance; with no arguments this dereference
        // throws.
        type = getArguments().getInt("type");
        userId = getArguments().getString("user_id");
        refreshEnabled = getArguments().getBoolean("refresh_enabled", true);

        int iconRes;
        int titleRes;
        String subTitle;
        // Only the "follow" list (type 2) gets its own icon, title and subtitle; every other type
        // uses the generic empty state with no subtitle.
        if(type == 0 || type == 1) {
            iconRes = R.drawable.mkd_no_data;
            titleRes = R.string.post_empty_title;
            subTitle = "";
        } else if(type == 2) {
            iconRes = R.drawable.attention_empty;
            titleRes = R.string.explore_attention_empty_title;
            subTitle = getString(R.string.explore_attention_empty_subtitle);
        } else {
            iconRes = R.drawable.mkd_no_data;
            titleRes = R.string.post_empty_title;
            subTitle = "";
        }

        if(mLoadingPager != null) {
            mLoadingPager.setEmptyIcon(iconRes);
            mLoadingPager.setEmptyTitle(titleRes);
            mLoadingPager.setEmptySubTitle(subTitle);
        }

        shareHelper = new ShareHelper(getActivity());
        shareDialog = new ShareOptionsDialog(mContext, shareClickListener, 7);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new SpeedLinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(DividerFactory.createDefaultDivider(mContext));
        RecyclerView.ItemAnimator animator = mRecyclerView.getItemAnimator();
        if(animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }

        adapter = new PostAdapter(mContext, postList, true, this, loadMoreListener);
        // Must be set before setAdapter, because RecyclerView refuses to change this once the
        // adapter has observers.
        adapter.setHasStableIds(true);
        mRecyclerView.setAdapter(adapter);

        // When disabled, the swipe gesture does nothing; reload can still show the spinner and
        // refresh.
        mSwipeRefreshLayout.setEnabled(refreshEnabled);
        mSwipeRefreshLayout.setOnRefreshListener(refreshListener);
    }

    @Override
    protected void initData() {
        AppLog.info(TAG, "----->initData");
        // The first load uses offset 0, which also resets the cursor.
        requestPosts(0);
    }

    @Override
    protected void onVisible() {
        AppLog.info(TAG, "----->onVisible");
    }

    @Override
    protected void onInvisible() {
        AppLog.info(TAG, "----->onInvisible");
    }

    @Override
    public void onDestroyView() {
        // Detaches the adapter before unbind sets the bound view fields to null.
        if(mRecyclerView != null) {
            mRecyclerView.setAdapter(null);
        }
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void reload() {
        AppLog.info(TAG, "----->onScrollTop");
        try {
            mRecyclerView.scrollToPosition(0);
            // setRefreshing(true) only shows the spinner and does not call the listener, so the
            // refresh is started explicitly on the next line.
            mSwipeRefreshLayout.setRefreshing(true);
            refreshListener.onRefresh();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the child view selected by type from the post row at position. The result is null
     * when that row has no view holder right now or its holder is not a BasePostViewHolder.
     */
    @Override
    public View createView(int position, int type) {
        View view = null;
        if(mRecyclerView != null) {
            RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(position);
            if(holder instanceof BasePostViewHolder) {
                view = ((BasePostViewHolder) holder).findChildView(type);
            }
        }
        return view;
    }
}
