/*
 * Shows a list of VideoOrderInfo entries in a pull-to-refresh list that pages through the server
 * with offset and limit. onCreate binds the views, and initViews wires the refresh and scroll
 * listeners and the adapter, then sends the first request. Every page goes through
 * loadBoughtVideos, whose callback replaces the list for offset 0 or appends for later offsets,
 * then advances the inherited mOffset. A pull resets the offset to 0, and scrolling to the end
 * asks for the next page unless a refresh is running. Tapping a row opens the detail page for its
 * video id.
 */
package com.quarovo.student.ui.video;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.base.BaseAdapter;
import com.quarovo.student.custom.OnRecyclerScrollListener;
import com.quarovo.student.model.VideoOrderInfo;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.base.ErrorMessages;
import com.quarovo.student.network.base.ResponseListener;
import com.quarovo.student.network.gsonbean.params.MyBuyVideoParams;
import com.quarovo.student.network.gsonbean.result.MyBuyVideoResult;
import com.quarovo.student.ui.video.adapter.MyBuyVideoAdapter;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.DividerFactory;
import com.quarovo.student.utils.PageNavigator;

import java.util.ArrayList;

public class MyBuyVideoListActivity extends BaseActivity {

    @BindView(R.id.tool_bar_title)
    TextView mToolbarTitle;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private MyBuyVideoAdapter adapter;
    /**
     * Backing list shared with the adapter; it is changed in place, followed by adapter
     * notifications, and never reassigned.
     */
    private ArrayList<VideoOrderInfo> videoList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createContentView(R.layout.activity_common_refresh_list);
        // Binding must happen before initViews, which uses the bound toolbar title, refresh layout
        // and recycler view.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        initToolbar(R.id.toolbar);
        mToolbarTitle.setText(getString(R.string.mine_buy_video));

        // The empty-state icon and text are set only when the base class provides a loading pager.
        if (mLoadingPager != null) {
            mLoadingPager.setEmptyIcon(R.drawable.transaction_empty);
            mLoadingPager.setEmptyTitle(R.string.transaction_empty);
        }

        // swipe refresh
        mSwipeRefreshLayout.setOnRefreshListener(refreshListener);

        // recycler view
        adapter = new MyBuyVideoAdapter(mContext, videoList);
        adapter.setOnItemClickListener(new BaseAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position, Object item) {
                // The item is cast to VideoOrderInfo, so the adapter's data must hold only that
                // type.
                openVideo(position, (VideoOrderInfo)item);
            }

            public void openVideo(int position, VideoOrderInfo item) {
                PageNavigator.getInstance().openVideoDetail(mContext, item.videoId);
            }

        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(DividerFactory.createDefaultDivider(mContext));
        mRecyclerView.addOnScrollListener(scrollListener);
        // The refresh and scroll listeners are field initializers, so they already exist when
        // onCreate reaches this point.
        mRecyclerView.setAdapter(adapter);

        // request data
        loadBoughtVideos();
    }

    private void loadBoughtVideos() {
        AppLog.info(TAG, "----->requestHomeData");
        MyBuyVideoParams params = new MyBuyVideoParams(getRequestTag());
        params.offset = mOffset;
        params.limit = LIMIT_CNT;
        // Captures the offset this request asked for, so the callback can tell a first-page load
        // from a later page even if mOffset changes while the request is in flight.
        final int requestOffset = mOffset;
        new CommonRequest<>(mContext).requestWithCache(params, MyBuyVideoResult.class, new ResponseListener<MyBuyVideoResult>() {

            @Override
            public void onSuccess(MyBuyVideoResult result) {
                // A later page whose offset no longer matches the list is outdated and dropped.
                if (requestOffset != 0 && requestOffset != mOffset) {
                    return;
                }
                hideLoadingPager();
                mSwipeRefreshLayout.setRefreshing(false);
                // Rearms load-more so the next scroll to the end can trigger another page.
                scrollListener.resetLoadMore();
                if (result.status == 1) {
                    ArrayList<VideoOrderInfo> dataList = result.worksList;
                    if (dataList == null || dataList.size() <= 0) {
                        AppLog.info(TAG, "----->data size 0");
                        // An empty first page clears any rows shown before and switches to the
                        // empty view; an empty later page only means the end was reached, and the
                        // list is kept.
                        if (requestOffset == 0) {
                            mOffset = 0;
                            videoList.clear();
                            adapter.notifyDataSetChanged();
                            showEmptyView();
                        } else {
                            AppLog.info(TAG, "----->no more data");
                        }
                    } else {
                        if (requestOffset == 0) {
                            videoList.clear();
                            videoList.addAll(dataList);
                            adapter.notifyDataSetChanged();
                        } else {
                            videoList.addAll(dataList);
                            // The inserted range starts at the first appended item, mapped through
                            // getRealPosition. For example, with 20 rows shown and 10 new ones,
                            // index 20 is mapped and 10 inserted items are reported.
                            adapter.notifyItemRangeInserted(adapter.getRealPosition(videoList.size() - dataList.size()), dataList.size());
                        }
                        // The next offset is the requested offset plus the items received, e.g. 20
                        // + 10 = 30; an empty later page leaves it unchanged.
                        mOffset = requestOffset + dataList.size();
                    }
                } else {
                    // A status other than 1 shows the error code and leaves the list and offset as
                    // they were.
                    ErrorMessages.showError(mContext, result.errorCode);
                }
            }

            @Override
            public void onError(int status) {
                AppLog.error(TAG, "----->onError: " + status);
                mSwipeRefreshLayout.setRefreshing(false);
                scrollListener.resetLoadMore();
                ErrorMessages.showError(mContext, status);
                // The full error view appears only while mOffset is 0, as on the first load or
                // after a pull-to-refresh; failures while paging keep the loaded rows.
                if (mOffset == 0) {
                    showErrorView();
                }
            }
        });
    }

    //======================================================================================
    //  Listener
    // ===================================================================================
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            AppLog.info(TAG, "----->onRefresh");
            // Resetting the offset makes the next response replace the list instead of appending
            // to it.
            mOffset = 0;
            mCursor = 0;
            loadBoughtVideos();
        }
    };

    private OnRecyclerScrollListener scrollListener = new OnRecyclerScrollListener() {
        @Override
        public void onLoadMore() {
            AppLog.info(TAG, "----->onLoadMore");
            try {
                // Paging is skipped while a refresh is running, so a later page is not requested
                // alongside a first page; any exception is only printed.
                if (!mSwipeRefreshLayout.isRefreshing()) {
                    loadBoughtVideos();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        // The home case still falls through to the base handler after finish.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        if (mRecyclerView != null) {
            // Detaches the scroll listener before the base class tears the activity down, so no
            // further load-more calls come from the list.
            mRecyclerView.removeOnScrollListener(scrollListener);
        }
        super.onDestroy();
    }

}
