/*
 * Shows one filtered page of the user's purchase orders as a paged, pull-to-refresh list, fetching
 * pages from the server by offset. Pull-to-refresh, an order change reported by the adapter, and
 * (for some order types) a pay-success broadcast all go through refreshOrders, which resets the
 * offset and reloads. Scrolling to the end calls requestOrders for the next page. These paths
 * share the list, the adapter and the offset, and a request serial lets only the newest reply
 * touch them. Views are bound in createContentView and must exist before initPrepare wires the
 * recycler, adapter and listeners; initData then issues the first request.
 */
package com.quarovo.student.ui.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quarovo.student.BroadcastHelper;
import com.quarovo.student.R;
import com.quarovo.student.base.ViewPagerFragment;
import com.quarovo.student.custom.MySwipeRefreshLayout;
import com.quarovo.student.custom.OnRecyclerScrollListener;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.base.ErrorMessages;
import com.quarovo.student.network.base.ResponseListener;
import com.quarovo.student.network.gsonbean.params.AllOrderListParams;
import com.quarovo.student.network.gsonbean.result.AllBuyOrderResult;
import com.quarovo.student.ui.order.adapter.AllBuyOrderAdapter;
import com.quarovo.student.ui.store.base.GoodsOrderItem;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.DividerFactory;

import java.util.ArrayList;
import java.util.List;

public class AllBuyOrderListFragment extends ViewPagerFragment {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh)
    MySwipeRefreshLayout mSwipeRefreshLayout;
    private Unbinder unbinder;

    /**
     * Backing list handed to the adapter; requestOrders clears it and appends to it, then notifies
     * the adapter.
     */
    private List<GoodsOrderItem> orderList = new ArrayList<>();
    private AllBuyOrderAdapter adapter;

    /**
     * Read from the "order_type" argument in initPrepare and sent as the request's status filter;
     * values -1 and 0 also enable the pay-success receiver.
     */
    private int orderType;
    // Only the callback of the latest request is applied.
    private int requestSerial;

    /**
     * The order type travels in the arguments bundle so it is still present after the system
     * recreates the fragment; initPrepare reads it back.
     */
    public static AllBuyOrderListFragment newInstance(int orderType) {
        AllBuyOrderListFragment fragment = new AllBuyOrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("order_type", orderType);
        fragment.setArguments(bundle);
        return fragment;
    }

    private AllBuyOrderAdapter.OrderChangeListener orderChangeListener = new AllBuyOrderAdapter.OrderChangeListener() {
        @Override
        public void onOrderChanged() {
            refreshOrders();
        }
    };

    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            AppLog.info(TAG, "----->onRefresh");
            refreshOrders();
        }
    };

    private OnRecyclerScrollListener scrollListener = new OnRecyclerScrollListener() {
        @Override
        public void onLoadMore() {
            AppLog.info(TAG, "----->onLoadMore");
            try {
                // Load-more is skipped while the refresh spinner shows. refreshOrders has already
                // reset mOffset to 0, and a second request would only supersede the refresh
                // through the serial check.
                if (!mSwipeRefreshLayout.isRefreshing()) {
                    requestOrders();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public void notifyAdapterChanged() {
        // Repaints only when this page is the visible one according to getUserVisibleHint; hidden
        // pages catch up in onVisible, which notifies without that check.
        if (adapter != null && getUserVisibleHint()) {
            AppLog.info(TAG, "----->frequencyNotify mType: " + orderType);
            adapter.notifyDataSetChanged();
        }
    }

    private BroadcastReceiver payReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Either pay-success action reloads from the first page, so the list reflects the
            // payment.
            if ("com.quarovo.student.WORKS_PAY_SUCCESS".equals(intent.getAction())
                    || "com.quarovo.student.GOODS_PAY_SUCCESS".equals(intent.getAction())) {
                refreshOrders();
            }
        }
    };


    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_refresh_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    protected void initPrepare() {
        AppLog.info(TAG, "----->initPrepare");
        // getArguments() must be non-null here, which holds when the fragment is created through
        // newInstance.
        orderType = getArguments().getInt("order_type");
        AppLog.info(TAG, "----->userType: " + orderType);

        if (mLoadingPager != null) {
            mLoadingPager.setEmptyIcon(R.drawable.transaction_empty);
            mLoadingPager.setEmptyTitle(R.string.transaction_empty);
        }

        mRecyclerView.setHasFixedSize(true);//固定宽高，提高效率
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(DividerFactory.createDefaultDivider(mContext));

        adapter = new AllBuyOrderAdapter(mContext, orderList, orderChangeListener);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnScrollListener(scrollListener);
        mSwipeRefreshLayout.setOnRefreshListener(refreshListener);
        //注册广播
        if (orderType == -1 || orderType == 0) {
            // Only the -1 and 0 pages listen for payments. onDestroyView unregisters under the
            // same condition, so registration and removal stay paired.
            BroadcastHelper.getInstance(mContext).registerLocalReceiver(payReceiver, "com.quarovo.student.WORKS_PAY_SUCCESS");
            BroadcastHelper.getInstance(mContext).registerLocalReceiver(payReceiver, "com.quarovo.student.GOODS_PAY_SUCCESS");
        }
    }


    @Override
    protected void initData() {
        AppLog.info(TAG, "----->initData");
        requestOrders();
    }

    @Override
    protected void onVisible() {
        AppLog.info(TAG, "----->onVisible");
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onInvisible() {
        AppLog.info(TAG, "----->onInvisible");
    }

    private void requestOrders() {
        AppLog.info(TAG, "----->requestMyOrder");
        // Example: a load-more takes serial 3, then a refresh takes serial 4. When the reply for 3
        // arrives, 3 != requestSerial (4), so it is dropped and only the refresh reply updates the
        // list.
        final int serial = ++requestSerial;
        AllOrderListParams params = new AllOrderListParams(getRequestTag());
        params.status = orderType;
        params.offset = mOffset;
        params.limit = LIMIT_CNT;

        new CommonRequest<>(mContext).requestGetWithCallback(params, AllBuyOrderResult.class, new ResponseListener<AllBuyOrderResult>() {
            @Override
            public void onSuccess(AllBuyOrderResult result) {
                if (serial != requestSerial) {
                    return;
                }
                // Every accepted reply ends both the swipe spinner and the load-more state,
                // whatever its outcome, so another refresh or page load can start.
                hideLoadingPager();
                mSwipeRefreshLayout.setRefreshing(false);
                scrollListener.resetLoadMore();

                if (result == null) {
                    // A null body is reported through ErrorMessages with a fixed code; the list is
                    // left as it was.
                    ErrorMessages.showError(mContext, 997);
                } else if (result.status == 1) {
                    long serverTime = result.serverTime;
                    long timeoutSecond = result.timeoutPay;

                    // Hands the server clock and payment timeout to the hosting activity's
                    // countdown, but only when the fragment sits in AllBuyOrderListActivity.
                    if (mContext instanceof AllBuyOrderListActivity) {
                        AllBuyOrderListActivity activity = (AllBuyOrderListActivity) mContext;
                        activity.startCountdown(serverTime, timeoutSecond);
                    }

                    ArrayList<? extends GoodsOrderItem> itemList = result.orderList;
                    if (itemList != null && itemList.size() > 0) {
                        AppLog.info(TAG, "----->orderList size: " + itemList.size());
                        if (mOffset == 0) { //初次加载，清除原有
                            orderList.clear();
                        }

                        orderList.addAll(itemList);
                        // The offset advances by the page size, not by the number of items
                        // received: after two non-empty pages mOffset is twice LIMIT_CNT.
                        mOffset += LIMIT_CNT;
                        adapter.notifyDataSetChanged();

                    } else {
                        AppLog.info(TAG, "----->data size 0");
                        // An empty first page clears stale rows and shows the empty view. An empty
                        // later page marks the end and leaves mOffset unchanged, so a further
                        // load-more asks for the same offset again.
                        if (mOffset == 0) { //初次加载，清除原有
                            orderList.clear();
                            adapter.notifyDataSetChanged();
                            showEmptyView();
                        } else {
                            AppLog.info(TAG, "----->no more data");
                        }
                    }

                } else {
                    ErrorMessages.showError(mContext, result.errorCode);
                }
            }

            @Override
            public void onError(int errorCode) {
                AppLog.error(TAG, "----->onError: " + errorCode);
                if (serial != requestSerial) {
                    return;
                }
                hideLoadingPager();
                mSwipeRefreshLayout.setRefreshing(false);
                scrollListener.resetLoadMore();
                ErrorMessages.showError(mContext, errorCode);
                // Only a failed first page is replaced by the error view. A failed later page
                // keeps the rows already shown and keeps mOffset, so scrolling again retries that
                // page.
                if (mOffset == 0) { //初次加载错误，显示error
                    showErrorView();
                }

            }

        });
    }

    private void refreshOrders() {
        // Resetting mOffset makes the next accepted reply clear the list before adding to it.
        // Turning the spinner on also blocks onLoadMore until that reply arrives.
        mOffset = 0;
        mCursor = 0;
        mSwipeRefreshLayout.setRefreshing(true);
        requestOrders();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls mRecyclerView and mSwipeRefreshLayout, and a second call throws, so this
        // must run once per bound view.
        unbinder.unbind();
        if (orderType == -1 || orderType == 0) {
            BroadcastHelper.getInstance(mContext).unregisterLocalReceiver(payReceiver);
        }
    }

}
