/*
 * Shows a paged list of store goods for either one seller or one store group, chosen by the
 * is_seller extra. initViews reads the extras, wires the list and sends the first request.
 * Pull-to-refresh resets the paging offset and raises a generation counter; the adapter's
 * load-more callback asks for the next page from the current offset. Each reply is checked against
 * the generation it was sent under. It then either replaces the shared goods list, when the offset
 * is 0, or appends to it, and the offset grows by the number of items received.
 */
package com.quarovo.student.ui.store;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.quarovo.student.base.BaseLoadMoreAdapter;
import com.quarovo.student.custom.MySwipeRefreshLayout;
import com.quarovo.student.model.CommonStoreItemInfo;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.base.ErrorMessages;
import com.quarovo.student.network.base.ResponseListener;
import com.quarovo.student.network.base.PostRequest;
import com.quarovo.student.network.gsonbean.params.SellerGoodsParams;
import com.quarovo.student.network.gsonbean.params.StoreGroupParams;
import com.quarovo.student.network.gsonbean.result.StoreGroupResult;
import com.quarovo.student.ui.store.adapter.GoodsCalliPaintAdapter;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.PageNavigator;

import java.util.ArrayList;

/**
 * Acts as the adapter's load-more listener, so the adapter can ask for the next page through
 * onLoadMore.
 */
public class GoodsGroupActivity extends BaseActivity implements BaseLoadMoreAdapter.LoadMoreListener {

    @BindView(R.id.tool_bar_title)
    TextView mToolbarTitle;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh)
    MySwipeRefreshLayout mSwipeRefreshLayout;

    private String groupId;
    private String sellerId;
    private String title;
    private int displayType;
    // Bumped on every refresh so that replies to earlier requests are ignored.
    private int mRequestGeneration;
    private boolean isSeller;
    /**
     * The same list instance is handed to the adapter, so every change to it below is followed by
     * a notify call for the rows to update.
     */
    private ArrayList<CommonStoreItemInfo> goodsList = new ArrayList<>();
    private BaseLoadMoreAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createContentView(R.layout.activity_common_refresh_list);

        ButterKnife.bind(this);

        initViews();
    }

    private void initViews() {
        initToolbar(R.id.toolbar);
        Intent intent = getIntent();
        // A missing intent leaves every field at its default, which makes both ids null and closes
        // the screen at the check below.
        if (intent != null) {
            isSeller = intent.getBooleanExtra("is_seller", false);
            title = intent.getStringExtra("title");
            groupId = intent.getStringExtra("group_id");
            sellerId = intent.getStringExtra("seller_id");
            displayType = intent.getIntExtra("display_type", 1);
        }

        // Either id is enough to pass; with neither there is nothing to request, so the activity
        // finishes before any view is wired.
        if (TextUtils.isEmpty(groupId) && TextUtils.isEmpty(sellerId)) {
            AppLog.error(TAG, "----->id error");
            finish();
            return;
        }

        // The title extra may be empty here; a successful reply then fills the toolbar from the
        // response title.
        mToolbarTitle.setText(title);

        mRecyclerView.setHasFixedSize(true);
        mSwipeRefreshLayout.setOnRefreshListener(refreshListener);
        displayType = 2;
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new GoodsCalliPaintAdapter(mContext, goodsList, this);
        mRecyclerView.setAdapter(adapter);

        requestGoodsGroup();
    }

    private void requestGoodsGroup() {
        AppLog.info(TAG, "----->requestGoodsGroup");
        PostRequest request;
        // Seller mode pages through goods by sellerId; otherwise the group id goes out as blockId.
        // Both use the same offset and page size, so the paging logic below serves either request.
        if (isSeller) {
            SellerGoodsParams params = new SellerGoodsParams(getRequestTag());
            params.sellerId = sellerId;
            params.offset = mOffset;
            params.limit = LIMIT_CNT;
            request = params;
        } else {
            StoreGroupParams params = new StoreGroupParams(getRequestTag());
            params.blockId = groupId;
            params.offset = mOffset;
            params.limit = LIMIT_CNT;
            request = params;
        }
        // Captures the generation at send time; a refresh in between raises mRequestGeneration,
        // and both callbacks then drop this reply. Example: a load-more at offset 20 is in flight
        // and the user pulls to refresh, so the offset returns to 0 and the generation goes from 0
        // to 1. The old reply still carries 0, so it is ignored rather than appended after the
        // fresh first page or added to the reset offset.
        final int generation = mRequestGeneration;
        CommonRequest<StoreGroupResult> requestHelper = new CommonRequest<>(mContext);
        requestHelper.requestWithCache(request, StoreGroupResult.class,
                new ResponseListener<StoreGroupResult>() {
                    @Override
                    public void onSuccess(StoreGroupResult response) {
                        if (generation != mRequestGeneration) {
                            return;
                        }
                        hideLoadingPager();
                        mSwipeRefreshLayout.setRefreshing(false);
                        // Runs for every accepted reply before its outcome is checked, so the
                        // adapter's load-more state is reset on success and failure alike.
                        adapter.resetLoadMore();
                        if (response == null) {
                            ErrorMessages.showError(mContext, 997);
                        } else {
                            // Status 1 is the only value handled as success; any other status
                            // shows the error for the reply's errorCode and leaves the list
                            // unchanged.
                            if (response.status == 1) {
                                // Fills the toolbar only when no title came with the intent, so a
                                // passed-in title wins.
                                if (TextUtils.isEmpty(title)) {
                                    mToolbarTitle.setText(response.title);
                                }
                                ArrayList<CommonStoreItemInfo> itemList = response.itemList;
                                if (itemList != null && itemList.size() > 0) {
                                    AppLog.info(TAG, "----->goodsList size: " + itemList.size());
                                    // An offset of 0 means a first page or a refresh, so the old
                                    // rows are replaced wholesale.
                                    if (mOffset == 0) {
                                        goodsList.clear();
                                        goodsList.addAll(itemList);
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        goodsList.addAll(itemList);
                                        // The inserted range starts at the old list size. Example:
                                        // 20 rows are shown and a page of 10 arrives; the list
                                        // grows to 30 and rows 20 to 29 are announced as inserted.
                                        adapter.notifyItemRangeInserted(
                                                goodsList.size() - itemList.size(), itemList.size());
                                    }
                                    // The offset advances by what actually arrived, not by the
                                    // page size, so a short page still leaves the next request at
                                    // the true end; in the example it goes from 20 to 30.
                                    mOffset += itemList.size();
                                } else {
                                    AppLog.info(TAG, "----->data size 0");
                                    // An empty first page clears any earlier rows and shows the
                                    // empty view. An empty later page only tells the adapter there
                                    // is nothing more to load.
                                    if (mOffset == 0) {
                                        // 无数据
                                        goodsList.clear();
                                        adapter.notifyDataSetChanged();
                                        showEmptyView();
                                    } else {
                                        adapter.showLoadFinish();
                                        AppLog.info(TAG, "----->no more data");
                                    }
                                }
                            } else {
                                ErrorMessages.showError(mContext, response.errorCode);
                            }
                        }
                    }

                    @Override
                    public void onError(int errorCode) {
                        AppLog.error(TAG, "----->onError: " + errorCode);
                        if (generation != mRequestGeneration) {
                            return;
                        }
                        hideLoadingPager();
                        mSwipeRefreshLayout.setRefreshing(false);
                        adapter.resetLoadMore();
                        ErrorMessages.showError(mContext, errorCode);
                        // The error view takes over only when nothing has been loaded yet; a
                        // failed later page keeps the rows already shown.
                        if (mOffset == 0) {
                            showErrorView();
                        }
                    }
                });
    }


    /**
     * Order matters here. The generation must rise before the new request so that request carries
     * the new value and older replies are rejected. The offset must be 0 so the reply replaces the
     * list.
     */
    private void refreshGoods() {
        AppLog.info(TAG, "----->onRefresh");
        mRequestGeneration++;
        mOffset = 0;
        mCursor = 0;
        requestGoodsGroup();
    }

    @Override
    public void onLoadMore() {
        AppLog.info(TAG, "----->onLoadMore");
        // Load-more is skipped while a refresh runs, because the refresh has reset the offset to 0
        // and an extra page request would carry the same generation and be accepted alongside it.
        // It is also skipped once the activity is finishing.
        if(!isFinishing() && !mSwipeRefreshLayout.isRefreshing()) {
            requestGoodsGroup();
        }
    }

    /**
     * Field initializers run during construction, so this listener exists before initViews
     * attaches it to the refresh layout.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener = this::refreshGoods;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the store menu; its shopping-cart item is handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_store, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        } else if (id == R.id.menu_shopping_car) {
            PageNavigator.getInstance().openShoppingCart(mContext);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
