/*
 * Shows the store home as a pull-to-refresh list whose rows are an optional banner header followed
 * by the server's block list. All rows are held in dataList, which is shared with the adapter.
 * initView loads the list once at creation; each pull resets mOffset to 0 and loads again. Every
 * successful load replaces the whole list. A toolbar item opens the shopping cart.
 */
package com.quarovo.student.ui.store;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.custom.MySwipeRefreshLayout;
import com.quarovo.student.model.Banner;
import com.quarovo.student.model.temp.HeaderBannerInfo;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.base.ErrorMessages;
import com.quarovo.student.network.base.ResponseListener;
import com.quarovo.student.network.gsonbean.params.StoreHomeParams;
import com.quarovo.student.network.gsonbean.result.StoreHomeResult;
import com.quarovo.student.ui.store.adapter.StoreHomeAdapter;
import com.quarovo.student.ui.store.base.GoodsOrderItem;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.DividerFactory;
import com.quarovo.student.utils.PageNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城首页
 */
public class StoreHomeActivity extends BaseActivity {

    @BindView(R.id.tool_bar_title) TextView mToolbarTitle;
    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh) MySwipeRefreshLayout mSwipeRefreshLayout;

    private StoreHomeAdapter adapter;

    // 商城列表数据
    private List<GoodsOrderItem> dataList = new ArrayList<>();

    // 下拉刷新事件
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            AppLog.info(TAG, "----->onRefresh");
            // mOffset is reset before reloading, so a pull always requests from the first item.
            mOffset = 0;
            requestStoreHome();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createContentView(R.layout.activity_common_refresh_list);

        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        initToolbar(R.id.toolbar);

        mToolbarTitle.setText(R.string.store_home_title);

        // No padding here, unlike the cart list's 10 dp top and bottom.
        mRecyclerView.setPadding(0, 0, 0, 0);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(DividerFactory.createDefaultDivider(mContext));

        mSwipeRefreshLayout.setOnRefreshListener(refreshListener);

        // The adapter is given dataList itself, which requestStoreHome then refills in place
        // before notifying.
        adapter = new StoreHomeAdapter(mContext, dataList);
        mRecyclerView.setAdapter(adapter);

        // The only automatic load; returning to this screen does not reload it, since there is no
        // onResume request.
        requestStoreHome();
    }

    /**
     * 请求获取商城列表
     */
    private void requestStoreHome() {
        AppLog.info(TAG, "----->requestStoreHome");
        StoreHomeParams params = new StoreHomeParams(getRequestTag());
        // mOffset and LIMIT_CNT set the start and the size of the requested range.
        params.offset = mOffset;
        params.limit = LIMIT_CNT;
        CommonRequest request = new CommonRequest(mContext);
        request.requestWithCache(params, StoreHomeResult.class, new ResponseListener<StoreHomeResult>() {
            @Override
            public void onSuccess(StoreHomeResult response) {
                // 隐藏蒙板
                hideLoadingPager();
                mSwipeRefreshLayout.setRefreshing(false);
                // A null response shows error 997 and keeps the rows already shown.
                if (response == null) {
                    ErrorMessages.showError(mContext, 997);
                } else if (response.status == 1) {
                    // 更新UI数据
                    dataList.clear();
                    // Banner列表
                    ArrayList<Banner> bannerList = response.bannerList;
                    if (bannerList != null && bannerList.size() > 0) {
                        // All banners are wrapped into one header row placed first. For example, 3
                        // banners and 5 blocks give 6 rows.
                        HeaderBannerInfo bannerInfo = new HeaderBannerInfo();
                        bannerInfo.bannerList = bannerList;
                        dataList.add(bannerInfo);
                    }
                    // 商品列表
                    ArrayList blockList = response.blockList;
                    if (blockList != null && blockList.size() > 0) {
                        AppLog.info(TAG, "----->blockList size: " + blockList.size());
                        dataList.addAll(blockList);
                    }

                    // The empty view appears only when there are neither banners nor blocks;
                    // banners alone still show a list.
                    if (dataList.size() < 1) {
                        AppLog.info(TAG, "----->data size 0");
                        showEmptyView();
                    }

                    adapter.notifyDataSetChanged();
                } else {
                    // A non-1 status shows the error code and switches to the error view, leaving
                    // dataList unchanged.
                    ErrorMessages.showError(mContext, response.errorCode);
                    showErrorView();
                }
            }

            @Override
            public void onError(int code) {
                AppLog.error(TAG, "----->onError: " + code);
                // A failed request stops the spinner and shows the error view, but does not call
                // hideLoadingPager as the success path does.
                mSwipeRefreshLayout.setRefreshing(false);
                ErrorMessages.showError(mContext, code);
                showErrorView();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_store, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            // Returns true without calling super, so the cart item is handled fully here.
            case R.id.menu_shopping_car:
                // 跳转到购物车页面
                PageNavigator.getInstance().openShoppingCart(mContext);
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
