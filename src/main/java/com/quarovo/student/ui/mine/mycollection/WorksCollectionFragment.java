/*
 * Shows the current user's collected works as a paged, pull-to-refresh list in a view pager, and
 * lets the user drop entries from the collection. loadWorks fetches one page at mOffset; initData,
 * the swipe listener (after resetting mOffset to 0) and the adapter's load-more listener all go
 * through it. mLoadSeq lets only the latest request's reply touch the list. Taps arrive from
 * WorksCollectionAdapter through actionListener and either open a works' detail page or cancel its
 * collection, and the long-press context menu reaches the same cancelCollect. A cancel changes
 * works, mOffset and the adapter together so that later pages stay aligned.
 */
package com.quarovo.student.ui.mine.mycollection;

import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quarovo.student.App;
import com.quarovo.student.R;
import com.quarovo.student.base.BaseLoadMoreAdapter;
import com.quarovo.student.base.ViewPagerFragment;
import com.quarovo.student.custom.ContextMenuRecyclerView;
import com.quarovo.student.custom.MySwipeRefreshLayout;
import com.quarovo.student.custom.divider.HorizontalDividerItemDecoration;
import com.quarovo.student.model.WorksInfo;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.base.ErrorMessages;
import com.quarovo.student.network.base.ResponseListener;
import com.quarovo.student.network.gsonbean.params.CancelCollectWorksParams;
import com.quarovo.student.network.gsonbean.params.MyCollectionParams;
import com.quarovo.student.network.gsonbean.result.CommonResult;
import com.quarovo.student.network.gsonbean.result.MyCollectionResult;
import com.quarovo.student.utils.Logger;
import com.quarovo.student.utils.PageNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏-作品
 */
public class WorksCollectionFragment extends ViewPagerFragment {

    /**
     * onContextItemSelected reads this view's context menu info as a RecyclerViewContextMenuInfo
     * to get the long-pressed row's position.
     */
    @BindView(R.id.recycler_view)
    ContextMenuRecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh)
    MySwipeRefreshLayout mSwipeRefreshLayout;
    private Unbinder unbinder;
    /**
     * Rows handed to the adapter in initPrepare; every add or remove below is paired with a notify
     * call.
     */
    private ArrayList<WorksInfo> works = new ArrayList<>();
    private WorksCollectionAdapter adapter;
    /**
     * Each loadWorks takes the next value, and replies whose value is no longer the latest are
     * ignored. Example: a load-more takes 5 and a refresh takes 6; when the reply for 5 arrives it
     * is dropped, so the refreshed first page is not appended to.
     */
    private int mLoadSeq;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_context_refresh_list_without_toolbar, container, false);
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
        HorizontalDividerItemDecoration.Builder builder = new HorizontalDividerItemDecoration.Builder(mContext);
        builder.color(getResources().getColor(R.color.base_gray_bg_color));
        builder.size(getResources().getDimensionPixelSize(R.dimen.common_item_divider_height));
        // Rows are separated by a divider in the base gray background color,
        // common_item_divider_height pixels tall.
        HorizontalDividerItemDecoration divider = builder.build(false);
        mRecyclerView.addItemDecoration(divider);
        adapter = new WorksCollectionAdapter(mContext, works, loadMoreListener);
        // Until this listener is set, the adapter ignores row taps.
        adapter.setActionListener(actionListener);
        mRecyclerView.setAdapter(adapter);

        mSwipeRefreshLayout.setOnRefreshListener(refreshListener);
        // Long-presses on the list open the menu built in onCreateContextMenu.
        registerForContextMenu(mRecyclerView);
    }

    @Override
    protected void initData() {
        Logger.info(TAG, "----->initData");
        loadWorks();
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
     * Requests LIMIT_CNT collected works starting at mOffset, and takes a fresh sequence number
     * that both callbacks check.
     */
    private void loadWorks() {
        MyCollectionParams params = new MyCollectionParams(getRequestTag());
        params.userId = App.getInstance().getServiceManager().getUserId();
        params.offset = mOffset;
        params.limit = LIMIT_CNT;
        final int seq = ++mLoadSeq;
        final CommonRequest<MyCollectionResult> request = new CommonRequest<>(mContext);
        request.requestGetWithCallback(params, MyCollectionResult.class, new ResponseListener<MyCollectionResult>() {
            @Override
            public void onSuccess(MyCollectionResult result) {
                if (seq != mLoadSeq) return;
                mSwipeRefreshLayout.setRefreshing(false);
                // The load-more state is reset for any current reply, including a null or failed
                // one.
                adapter.resetLoadMore();
                // A null reply is treated as a failure: it shows the full error view and passes
                // the fixed code 997 to ErrorMessages.
                if (result == null) {
                    showErrorView();
                    ErrorMessages.showError(mContext, 997);
                }
                else {
                    if (result.status == 1) {
                        // The loading pager is hidden only for a successful status; otherwise the
                        // error view takes its place.
                        hideLoadingPager();
                        List<WorksInfo> collectionList = result.collectionList;
                        if (collectionList != null && collectionList.size() > 0) {
                            // Offset 0 marks a first page or a refresh, so earlier rows are
                            // replaced.
                            if (mOffset == 0) works.clear();
                            works.addAll(collectionList);
                            // Advances by the requested page size regardless of how many rows came
                            // back. With LIMIT_CNT of 10 and 4 rows back, the next request starts
                            // at 10.
                            mOffset += LIMIT_CNT;
                            adapter.notifyDataSetChanged();
                        } else {
                            // An empty first page clears the list and shows the empty view; an
                            // empty later page marks the footer as finished.
                            if (mOffset == 0) {
                                works.clear();
                                adapter.notifyDataSetChanged();
                                showEmptyView();
                            }
                            else adapter.showLoadFinish();
                        }
                    } else {
                        // A failed status shows the full error view even when earlier pages are on
                        // screen.
                        showErrorView();
                        ErrorMessages.showError(mContext, result.errorCode);
                    }
                }
            }

            @Override
            public void onError(int exCode) {
                // Errors are logged before the sequence check, so replies to superseded requests
                // still appear in the log.
                Logger.error(TAG, "----->onError: " + exCode);
                if (seq != mLoadSeq) return;
                mSwipeRefreshLayout.setRefreshing(false);
                ErrorMessages.showError(mContext, exCode);

                // A first-page failure shows the error view; a later-page failure keeps the rows
                // and lets the footer report it.
                if (mOffset == 0) showErrorView();
                else adapter.showLoadError();
            }
        });
    }

    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            Logger.info(TAG, "----->onRefresh");
            // Offset 0 makes the reply replace the list instead of appending to it.
            mOffset = 0;
            loadWorks();
        }
    };

    private BaseLoadMoreAdapter.LoadMoreListener loadMoreListener = new BaseLoadMoreAdapter.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            Logger.info(TAG, "----->onLoadMore");
            try {
                // Skipped while a pull-to-refresh runs, because that refresh has reset mOffset and
                // will replace the list. An exception is printed and the load is dropped.
                if (isDetached() || mSwipeRefreshLayout.isRefreshing()) return;
                loadWorks();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private WorksCollectionAdapter.WorksActionListener actionListener = new WorksCollectionAdapter.WorksActionListener() {
        @Override
        public void onItemClick(int position) {
            try {
                // The position is the row's adapter position at tap time. If it is -1, which is
                // RecyclerView's NO_POSITION for a row being removed, works.get throws, and the
                // exception is printed instead of a page being opened.
                PageNavigator.getInstance().openWorksDetail(mContext, works.get(position).worksId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onCancelCollect(int position) {
            try {
                // Exceptions such as one from an out-of-range position are printed, and nothing is
                // requested.
                cancelCollect(position);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Asks the server to drop the works at position from the collection. The reply removes that
     * works' row where it is then (rows above may have gone meanwhile; a refresh drops it).
     */
    private void cancelCollect(final int position) {
        Logger.info(TAG, "----->requestCancelCollectWorks: " + position);
        // works.get throws here for a stale position before any request is sent; both callers
        // catch it.
        final WorksInfo info = works.get(position);
        CancelCollectWorksParams params = new CancelCollectWorksParams(getRequestTag());
        params.userId = App.getInstance().getServiceManager().getUserId();
        params.zpId = info.worksId;
        final CommonRequest<CommonResult> request = new CommonRequest<>(mContext);
        request.requestGetWithCallback(params, CommonResult.class, new ResponseListener<CommonResult>() {
            @Override
            public void onSuccess(CommonResult result) {
                if (result == null) ErrorMessages.showError(mContext, 997);
                else {
                    if (result.status == 1) {
                        int index = works.indexOf(info);
                        // A negative index means the row is no longer in works, so neither the
                        // list nor mOffset is touched.
                        if (index < 0) return;
                        works.remove(index);
                        // The server list is now one shorter, so later pages start one earlier.
                        // With mOffset 20 after two pages of 10, it becomes 19.
                        if (mOffset > 0) mOffset--;
                        // The footer goes with the last row, so the whole list changes then.
                        if (works.size() == 0) {
                            adapter.notifyDataSetChanged();
                            showEmptyView();
                        } else adapter.notifyItemRemoved(index);
                    } else {
                        // A failed status leaves the row in place and only shows the error.
                        ErrorMessages.showError(mContext, result.errorCode);
                    }
                }
            }

            @Override
            public void onError(int exCode) {
                ErrorMessages.showError(mContext, exCode);
            }
        });
    }


    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // Adds the cancel-collect action for the long-pressed row.
        getActivity().getMenuInflater().inflate(R.menu.menu_my_collection, menu);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Every fragment is offered the selected context item; only the visible page handles it,
        // and the others return false so the item passes on.
        if (getUserVisibleHint()) {
            int id = item.getItemId();
            switch (id) {
                case R.id.menu_my_collection_cancel_collect:
                    try {
                        // The row position comes from the ContextMenuRecyclerView's menu info. A
                        // failure is printed, and the item still counts as handled.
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
        // Nulls the bound views; createContentView binds them again for a new view.
        unbinder.unbind();
    }

}
