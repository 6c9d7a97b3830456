/*
 * Shows a paged news list in a pull-to-refresh RecyclerView, with an optional header row built
 * from the first page's source list. initPrepare wires the adapter and the refresh and load-more
 * listeners. initData, pull-to-refresh and reload all lead to loadPage(0), while the adapter's
 * load-more callback calls loadPage(mPage). mItems is the same list the adapter reads, so after it
 * is cleared or grown the reply handler calls a notify method. mLoadGeneration lets a later-page
 * reply that arrives after a first-page reload be ignored.
 */
package com.quarovo.student.ui.news;

import android.os.Bundle;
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
import com.quarovo.student.custom.MySwipeRefreshLayout;
import com.quarovo.student.model.NewsInfo;
import com.quarovo.student.model.temp.HeaderNewsHomeInfo;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.base.ErrorMessages;
import com.quarovo.student.network.base.ResponseListener;
import com.quarovo.student.network.gsonbean.params.BannerNewsParams;
import com.quarovo.student.network.gsonbean.result.BannerNewsResult;
import com.quarovo.student.ui.news.adapter.NewsHomeListAdapter;
import com.quarovo.student.ui.store.base.GoodsOrderItem;
import com.quarovo.student.utils.AppLog;

import java.util.ArrayList;

public class NewsListFragment extends ViewPagerFragment implements Reloadable {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh)
    MySwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Kept from createContentView so onDestroyView can null the bound view fields again; it stays
     * null if no view was ever created.
     */
    private Unbinder mUnbinder;

    private NewsHomeListAdapter mAdapter;
    /**
     * Backing list handed by reference to the adapter, holding an optional header item followed by
     * news items.
     */
    private ArrayList<GoodsOrderItem> mItems = new ArrayList<>();
    /**
     * Set to the requested page on each successful reply and then raised by one when that page had
     * items, so it is the next page load-more asks for; after an empty page it stays put.
     */
    private int mPage = 0;
    /**
     * Counts first-page loads, so a later-page reply that belongs to an older list can be dropped.
     */
    private int mLoadGeneration = 0;

    public NewsListFragment() {
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_common_refresh_list, container, false);
        // Fills mRecyclerView and mSwipeRefreshLayout from v; the returned Unbinder is released in
        // onDestroyView.
        mUnbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    protected void initPrepare() {
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Change animations are switched off only when the animator is a SimpleItemAnimator, so
        // updates to an existing row redraw in place instead of cross-fading.
        RecyclerView.ItemAnimator itemAnimator = mRecyclerView.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        // The adapter gets mItems itself, not a copy, and reads the fragment's changes to it
        // directly.
        mAdapter = new NewsHomeListAdapter(mContext, mItems, mLoadMoreListener);
        mAdapter.setHasStableIds(true);
        mRecyclerView.setAdapter(mAdapter);
        mSwipeRefreshLayout.setOnRefreshListener(mOnRefreshListener);
    }

    @Override
    protected void initData() {
        loadPage(0);
    }

    private void loadPage(final int page) {
        BannerNewsParams params = new BannerNewsParams(getRequestTag());
        params.page = page;
        params.limit = LIMIT_CNT;
        // Only first-page loads raise the generation, and each request captures the value current
        // at send time. Example: a page-2 request is sent at generation 3, the user pulls to
        // refresh making it 4, and when the page-2 reply comes back 3 != 4 so it is dropped
        // instead of being appended to the new list.
        if (page == 0) {
            mLoadGeneration++;
        }
        final int generation = mLoadGeneration;
        new CommonRequest<>(mContext).requestWithCache(params, BannerNewsResult.class, new ResponseListener<BannerNewsResult>() {
            @Override
            public void onSuccess(BannerNewsResult data) {
                // First-page replies are never dropped here, even if a newer refresh has started.
                if (page != 0 && generation != mLoadGeneration) {
                    return;
                }
                hideLoadingPager();
                mSwipeRefreshLayout.setRefreshing(false);
                mAdapter.resetLoadMore();
                // Status 1 is success; any other status only shows the error, leaving mItems and
                // mPage as they were.
                if (data.status == 1) {
                    mPage = page;
                    if (mPage == 0) {
                        mItems.clear();
                        // The header is only ever added after a clear, so when present it is
                        // always item 0.
                        if (data.sourceList != null) {
                            HeaderNewsHomeInfo headerInfo = new HeaderNewsHomeInfo();
                            headerInfo.sourceList.clear();
                            headerInfo.sourceList.addAll(data.sourceList);
                            mItems.add(headerInfo);
                        }
                    }

                    ArrayList<NewsInfo> list = data.newsList;

                    if (list != null && list.size() > 0) {
                        mItems.addAll(list);

                        if (mPage == 0) {
                            mAdapter.notifyDataSetChanged();
                        } else {
                            // New rows start at the old size. Example: header plus 10 news makes
                            // 11 items, a page of 10 more makes 21, so the inserted range starts
                            // at 21 - 10 = 11 with count 10.
                            mAdapter.notifyItemRangeInserted(mItems.size() - list.size(), list.size());
                        }
                        mPage++;
                    } else {
                        // An empty first page still needs a full refresh because the list was just
                        // cleared and may now hold only the header.
                        if (mPage == 0) {
                            mAdapter.notifyDataSetChanged();
                        }
                        mAdapter.showLoadFinish();
                    }
                } else {
                    ErrorMessages.showError(mContext, data.errorCode);
                }
            }

            @Override
            public void onError(int errorCode) {
                // The error is not checked against mLoadGeneration, so a stale reply still stops
                // the spinner and shows its message.
                AppLog.error(TAG, "----->onError: " + errorCode);
                mSwipeRefreshLayout.setRefreshing(false);
                ErrorMessages.showError(mContext, errorCode);
                // With nothing loaded the whole page switches to the error view; otherwise old
                // items stay, and only a failed later page marks the load-more footer as failed.
                if (mItems.size() == 0) {
                    showErrorView();
                } else {
                    if (page != 0) {
                        mAdapter.showLoadError();
                    }
                }
            }
        });
    }

    private SwipeRefreshLayout.OnRefreshListener mOnRefreshListener = () -> reloadFirstPage();

    private BaseLoadMoreDelegationAdapter.OnLoadMoreListener mLoadMoreListener = new BaseLoadMoreDelegationAdapter.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            AppLog.info(TAG, "----->onLoadMore");
            try {
                // Load-more is skipped during a refresh so a later page is not fetched while page
                // 0 is reloading the list.
                if (isDetached() || mSwipeRefreshLayout.isRefreshing()) {
                    return;
                }
                loadPage(mPage);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Shared by pull-to-refresh and reload; always restarts from page 0.
     */
    private void reloadFirstPage() {
        AppLog.info(TAG, "----->onRefresh");
        loadPage(0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void reload() {
        AppLog.info(TAG, "----->onScrollTop");
        try {
            mRecyclerView.scrollToPosition(0);
            // setRefreshing(true) only shows the spinner and does not fire the refresh listener,
            // so the listener is called directly on the next line.
            mSwipeRefreshLayout.setRefreshing(true);
            mOnRefreshListener.onRefresh();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
