/*
 * Shows the user's wallet records as a paged list with pull-to-refresh and load-more. mOffset is
 * where the next request starts: refresh sets it to 0, load-more requests at its current value,
 * and each non-empty page moves it forward by LIMIT_CNT. Responses are appended to detailList,
 * which the adapter shares. Tapping a record opens its detail page by detailId.
 */
package com.quarovo.student.ui.mine.wallet;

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
import com.quarovo.student.base.BaseLoadMoreAdapter;
import com.quarovo.student.custom.MySwipeRefreshLayout;
import com.quarovo.student.model.WalletDetailInfo;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.base.ErrorMessages;
import com.quarovo.student.network.base.ResponseListener;
import com.quarovo.student.network.gsonbean.params.WalletDetailListParams;
import com.quarovo.student.network.gsonbean.result.WalletDetailListResult;
import com.quarovo.student.ui.mine.wallet.adapter.WalletDetailListAdapter;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.DividerFactory;
import com.quarovo.student.utils.PageNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * 钱包明细列表界面
 */
public class WalletDetailListActivity extends BaseActivity {
    @BindView(R.id.tool_bar_title)
    TextView mToolbarTitle;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh)
    MySwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * The adapter holds this same list, so it is changed in place and followed by
     * notifyDataSetChanged rather than being replaced.
     */
    private ArrayList<WalletDetailInfo> detailList = new ArrayList<>();

    private WalletDetailListAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createContentView(R.layout.activity_common_refresh_list);
        ButterKnife.bind(this);
        setupViews();
    }

    /**
     * 初始化界面
     */
    private void setupViews() {
        initToolbar(R.id.toolbar);
        mToolbarTitle.setText(getString(R.string.wallet_detail_list_title));

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(WalletDetailListActivity.this));
        mRecyclerView.addItemDecoration(DividerFactory.createLineDivider(mContext, false, true));

        // The listener fields are declared further down, but field initializers run at
        // construction, so they are already non-null when onCreate gets here.
        adapter = new WalletDetailListAdapter(this, detailList, loadMoreListener);
        adapter.setOnItemClickListener(itemClickListener);
        mRecyclerView.setAdapter(adapter);

        mSwipeRefreshLayout.setOnRefreshListener(refreshListener);

        requestDetailList();
    }

    private void requestDetailList() {
        WalletDetailListParams params = new WalletDetailListParams(getRequestTag());
        params.offset = mOffset;
        params.limit = LIMIT_CNT;
        // Captures the offset this request was made for, so a reply can be recognised as stale
        // after a refresh resets mOffset.
        final int requestOffset = mOffset;

        new CommonRequest<WalletDetailListResult>(mContext).requestWithCache(params, WalletDetailListResult.class, new ResponseListener<WalletDetailListResult>() {
            @Override
            public void onSuccess(WalletDetailListResult result) {
                // A page requested before a refresh reset the offset is no longer wanted.
                if (requestOffset > mOffset) {
                    return;
                }
                hideLoadingPager();
                mSwipeRefreshLayout.setRefreshing(false);
                // Load-more is reset on every reply that is still wanted, whatever its status, so
                // the adapter can request again.
                adapter.resetLoadMore();
                if (result.status == 1) {
                    List<WalletDetailInfo> tempList = result.detailList;
                    if (tempList != null && tempList.size() > 0) {
                        // Offset 0 means a first load or a refresh, so this page replaces the list
                        // instead of extending it.
                        if (mOffset == 0) {
                            detailList.clear();
                        }
                        detailList.addAll(tempList);
                        // Moves forward by LIMIT_CNT, not by the number of items returned; with
                        // LIMIT_CNT 20, a 5-item page still moves 0 to 20.
                        mOffset += LIMIT_CNT;
                        adapter.notifyDataSetChanged();
                    } else {
                        // An empty first page clears the list and shows the empty view; an empty
                        // later page only marks the list as finished.
                        if (mOffset == 0) {
                            detailList.clear();
                            adapter.notifyDataSetChanged();
                            showEmptyView();
                        } else {
                            adapter.showLoadFinish();
                        }
                    }
                } else {
                    // On a non-1 status, the list and offset stay as they were.
                    ErrorMessages.showError(WalletDetailListActivity.this, result.errorCode);
                }
            }

            @Override
            public void onError(int errorCode) {
                AppLog.error(TAG, "----->onError: " + errorCode);
                if (requestOffset > mOffset) {
                    return;
                }
                mSwipeRefreshLayout.setRefreshing(false);
                ErrorMessages.showError(mContext, errorCode);
                // A failed first page replaces the screen with the error view; a failed later page
                // only shows a load error in the adapter.
                if (mOffset == 0) {
                    showErrorView();
                } else {
                    adapter.showLoadError();
                }
            }
        });
    }

    /**********************************************************************************************************************************
     * Adapter监听器
     *********************************************************************************************************************************/
    private BaseAdapter.ItemClickListener<WalletDetailInfo> itemClickListener = new BaseAdapter.ItemClickListener<WalletDetailInfo>() {
        @Override
        public void onItemClick(int position, WalletDetailInfo data) {
            onDetailClick(position, data);
        }

        public void onDetailClick(int position, WalletDetailInfo data) {
            // Opens the detail page for the tapped record's detailId.
            PageNavigator.getInstance().openWalletDetail(mContext, data.detailId);
        }
    };

    /**********************************************************************************************************************************
     * 其他监听器
     *********************************************************************************************************************************/
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            AppLog.info(TAG, "----->onRefresh");
            // Resetting to 0 makes the reply replace the list, and makes any reply still in flight
            // for a later offset count as stale.
            mOffset = 0;
            requestDetailList();
        }
    };

    private BaseLoadMoreAdapter.LoadMoreListener loadMoreListener = new BaseLoadMoreAdapter.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            AppLog.info(TAG, "----->onLoadMore");
            try {
                // Skips load-more while the activity is finishing or a refresh is running; any
                // exception here is printed and swallowed.
                if (!isFinishing() && !mSwipeRefreshLayout.isRefreshing()) {
                    requestDetailList();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 监听Toolbar的返回键等等
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        // Home finishes the activity, but the event still goes to the superclass, and its result
        // is returned.
        if (i == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
