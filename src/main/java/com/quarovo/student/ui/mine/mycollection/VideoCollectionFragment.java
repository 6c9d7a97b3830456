/*
 * Shows the current user's collected videos as a paged, pull-to-refresh list inside a view pager,
 * and lets a long-press context menu drop a video from the collection. loadVideos is the single
 * fetch path: initData calls it for the first page, the swipe listener calls it after resetting
 * mOffset to 0, and the adapter's load-more listener calls it for the next page. Each reply is
 * matched against mLoadSeq so only the latest request updates the list. mOffset, from the base
 * class, both picks the page and tells the reply whether to replace the rows or append to them.
 */
package com.quarovo.student.ui.mine.mycollection;

import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quarovo.student.App;
import com.quarovo.student.R;
import com.quarovo.student.base.BaseLoadMoreDelegationAdapter;
import com.quarovo.student.base.ViewPagerFragment;
import com.quarovo.student.custom.ContextMenuRecyclerView;
import com.quarovo.student.custom.MySwipeRefreshLayout;
import com.quarovo.student.model.SimpleVideoInfo;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.base.ErrorMessages;
import com.quarovo.student.network.base.SuccessWithCodeListener;
import com.quarovo.student.network.base.ResponseListener;
import com.quarovo.student.network.gsonbean.params.CollectVideoParams;
import com.quarovo.student.network.gsonbean.params.MyCollectVideoParams;
import com.quarovo.student.network.gsonbean.result.VideoListResult;
import com.quarovo.student.network.utils.CommonRequestUtils;
import com.quarovo.student.ui.video.adapter.VideoListAdapter;
import com.quarovo.student.utils.DividerFactory;
import com.quarovo.student.utils.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏-视频
 */
public class VideoCollectionFragment extends ViewPagerFragment {

    /**
     * Bound by ButterKnife in createContentView and set back to null in onDestroyView through
     * unbinder.
     */
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh)
    MySwipeRefreshLayout mSwipeRefreshLayout;
    private Unbinder unbinder;
    /**
     * Rows handed to the adapter in initPrepare; every add or remove below is followed by a notify
     * call on the adapter.
     */
    private ArrayList<SimpleVideoInfo> videos = new ArrayList<>();
    private VideoListAdapter adapter;
    /**
     * Counter of issued loads; each loadVideos takes the next value, and a reply is applied only
     * if no newer load has started since. Example: a load-more takes 3, then a pull-to-refresh
     * takes 4; when the reply for 3 arrives, 3 != 4 and it is dropped, so the refreshed first page
     * is not mixed with an old page.
     */
    private int mLoadSeq;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_context_refresh_list_without_toolbar, container, false);
        // Keeps the Unbinder so onDestroyView can null the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initPrepare() {
        Logger.info(TAG, "----->initPrepare");

        // The loading pager may be absent, so its empty-state title is set only when it exists.
        if (mLoadingPager != null) mLoadingPager.setEmptyTitle(R.string.my_collection_empty_title);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(DividerFactory.createDefaultDivider(mContext));
        // Change animations are turned off so rows redrawn by notifyDataSetChanged are not
        // cross-faded.
        RecyclerView.ItemAnimator animator = mRecyclerView.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        // loadMoreListener is handed to the adapter here; its onLoadMore is what fetches the next
        // page.
        adapter = new VideoListAdapter(mContext, videos, true, loadMoreListener);
        mRecyclerView.setAdapter(adapter);

        mSwipeRefreshLayout.setOnRefreshListener(refreshListener);
        // Long-presses on the list open the menu built in onCreateContextMenu.
        registerForContextMenu(mRecyclerView);
    }

    @Override
    protected void initData() {
        Logger.info(TAG, "----->initData");
        loadVideos();
    }

    @Override
    protected void onVisible() {
        Logger.info(TAG, "----->onVisible");
    }

    @Override
    protected void onInvisible() {
        Logger.info(TAG, "----->onInvisible");
    }

    /**
     * Requests one page of LIMIT_CNT collected videos starting at mOffset. Both callbacks use
     * adapter and mSwipeRefreshLayout, so this relies on initPrepare having run.
     */
    private void loadVideos() {
        MyCollectVideoParams params = new MyCollectVideoParams(getRequestTag());
        params.userId = App.getInstance().getServiceManager().getUserId();
        params.offset = mOffset;
        params.limit = LIMIT_CNT;
        final int seq = ++mLoadSeq;

        final CommonRequest<VideoListResult> request = new CommonRequest<>(mContext);
        request.requestGetWithCallback(params, VideoListResult.class, new ResponseListener<VideoListResult>() {
            @Override
            public void onSuccess(VideoListResult result) {
                if (seq != mLoadSeq) return;
                mSwipeRefreshLayout.setRefreshing(false);
                // The load-more state is reset on every current reply, before its content is
                // looked at.
                adapter.resetLoadMore();
                hideLoadingPager();
                if (result.status == 1) {
                    List<SimpleVideoInfo> videoList = result.videoList;
                    if (videoList != null && videoList.size() > 0) {
                        // Offset 0 means a first page or a refresh, so the old rows are replaced
                        // rather than appended to.
                        if (mOffset == 0) videos.clear();
                        videos.addAll(videoList);
                        // The offset moves by the page size asked for, not by the rows received.
                        // With LIMIT_CNT of 10 and 7 rows back, the next request still starts at
                        // 10.
                        mOffset += LIMIT_CNT;
                        adapter.notifyDataSetChanged();
                    } else {
                        // An empty first page clears any stale rows and shows the empty view; an
                        // empty later page only marks the footer as finished.
                        if (mOffset == 0) {
                            videos.clear();
                            adapter.notifyDataSetChanged();
                            showEmptyView();
                        }
                        else adapter.showLoadFinish();
                    }
                } else {
                    ErrorMessages.showError(mContext, result.errorCode);
                }
            }

            @Override
            public void onError(int exCode) {
                if (seq != mLoadSeq) return;
                mSwipeRefreshLayout.setRefreshing(false);
                hideLoadingPager();
                ErrorMessages.showError(mContext, exCode);
                // A failed first page replaces the list with the error view; a failed later page
                // keeps the rows and reports the error in the footer.
                if (mOffset == 0) showErrorView();
                else adapter.showLoadError();
            }
        });
    }

    /**
     * Pull-to-refresh restarts from the first page through refreshList.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener = this::refreshList;

    private BaseLoadMoreDelegationAdapter.OnLoadMoreListener loadMoreListener = new BaseLoadMoreDelegationAdapter.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            Logger.info(TAG, "----->onLoadMore");
            try {
                // A load-more is skipped while a pull-to-refresh is running, since that refresh
                // has reset mOffset to 0 and will replace the list. Any exception here is printed
                // and the load is dropped.
                if (isDetached() || mSwipeRefreshLayout.isRefreshing()) return;
                loadVideos();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Toggles the collection state of the video at position through CommonRequestUtils. A reply
     * whose collect is 0 means the video is no longer collected, and the row at position is
     * removed.
     */
    private void cancelCollect(final int position) {
        CollectVideoParams params = new CollectVideoParams(getRequestTag());
        params.userId = App.getInstance().getServiceManager().getUserId();
        params.videoId = videos.get(position).id;
        CommonRequestUtils requestUtils = new CommonRequestUtils(mContext);
        requestUtils.collectVideo(videos.get(position).id, new SuccessWithCodeListener() {
            @Override
            public void onSuccess(int collect, int likeCount, String hint) {
                if (collect == 0) {
                    videos.remove(position);
                    // One fewer collected item on the server shifts later pages back by one, so
                    // the offset drops with it. Example: after two pages of 10, mOffset is 20;
                    // removing one row makes it 19, where the next page now starts.
                    if (mOffset > 0) mOffset--;
                    // When the last row goes, the whole list is refreshed and the empty view
                    // shown; otherwise only the removed row is animated out.
                    if (videos.size() == 0) {
                        adapter.notifyDataSetChanged();
                        showEmptyView();
                    } else {
                        adapter.notifyItemRemoved(position);
                    }
                }
            }
        });
    }

    private void refreshList() {
        Logger.info(TAG, "----->onRefresh");
        // Resetting the offset makes the reply in loadVideos clear and replace the list.
        mOffset = 0;
        loadVideos();
    }


    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // Inflates the cancel-collect action for the long-pressed row.
        getActivity().getMenuInflater().inflate(R.menu.menu_my_collection, menu);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Every fragment is offered the selected context item; only the visible page acts on it,
        // and the others return false so the item passes on.
        if (getUserVisibleHint()) {
            int id = item.getItemId();
            switch (id) {
                case R.id.menu_my_collection_cancel_collect:
                    try {
                        // The row position comes from the context menu info. A cast or index
                        // failure is printed, and the item is still reported as handled.
                        int position = ((ContextMenuRecyclerView.RecyclerViewContextMenuInfo) item.getMenuInfo()).position;
                        cancelCollect(position);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
            }
            return super.onContextItemSelected(item);
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; createContentView inflates and binds them again for a new view.
        unbinder.unbind();
    }

}
