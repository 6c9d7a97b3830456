/*
 * Shows one status-filtered page of shop orders, loading them from the server page by page and
 * appending each page to a list the adapter displays. requestOrders is the single load path.
 * initData starts it, and reaching the end of the list calls it for the next page. reload resets
 * paging and bumps a generation counter before calling it, and is used by pull-to-refresh, adapter
 * change events and pay-success broadcasts. Each successful response also restarts the host
 * activity's countdown with the server's time and timeout.
 */
package com.quarovo.student.ui.store;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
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

import com.quarovo.student.BroadcastHelper;
import com.quarovo.student.R;
import com.quarovo.student.base.ViewPagerFragment;
import com.quarovo.student.custom.MySwipeRefreshLayout;
import com.quarovo.student.custom.OnRecyclerScrollListener;
import com.quarovo.student.model.GoodsOrderInfo;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.base.ErrorMessages;
import com.quarovo.student.network.base.ResponseListener;
import com.quarovo.student.network.gsonbean.params.GoodsOrderListParams;
import com.quarovo.student.network.gsonbean.result.GoodsOrderResult;
import com.quarovo.student.ui.store.adapter.GoodsOrderAdapter;
import com.quarovo.student.ui.store.base.GoodsOrderItem;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.DividerFactory;

import java.util.ArrayList;
import java.util.List;

public class GoodsOrderListFragment extends ViewPagerFragment {

    /**
     * Status filter from the order_type argument, where -1 means all orders; it is set in
     * initPrepare.
     */
    private int type;
    private GoodsOrderAdapter adapter;
    /**
     * This list is shared with the adapter, so it must be changed in place (clear and addAll) and
     * never replaced.
     */
    private List<GoodsOrderItem> orders = new ArrayList<>();
    private Unbinder unbinder;
    /**
     * Counts reloads; a response is applied only if this value has not changed since its request
     * was sent.
     */
    private int mRequestGeneration;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh)
    MySwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * The status is stored in the arguments so it survives the system recreating the fragment.
     */
    public static GoodsOrderListFragment newInstance(int type){
        GoodsOrderListFragment instance = new GoodsOrderListFragment();
        Bundle args = new Bundle();
        args.putInt("order_type", type);
        instance.setArguments(args);
        return instance;
    }

    /**
     * Called each second by the host activity while refresh is on. It only redraws rows without
     * fetching anything, and only when this page is shown to the user.
     */
    public void refreshList() {
        if (adapter != null && getUserVisibleHint()) {
            AppLog.info(TAG, "----->frequencyNotify mType: " + type);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_common_refresh_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initPrepare() {
        AppLog.info(TAG, "----->initPrepare");
        // Relies on the fragment having been built by newInstance, which always sets order_type.
        type = getArguments().getInt("order_type");
        AppLog.info(TAG, "----->userType: " + type);
        if (mLoadingPager != null) {
            mLoadingPager.setEmptyIcon(R.drawable.transaction_empty);
            mLoadingPager.setEmptyTitle(R.string.transaction_empty);
        }

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(DividerFactory.createDefaultDivider(mContext));
        RecyclerView.ItemAnimator animator = mRecyclerView.getItemAnimator();
        // Turning off change animations stops rows from flashing on each notifyDataSetChanged,
        // which can run as often as once a second.
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        adapter = new GoodsOrderAdapter(mContext, orders, orderActionListener);
        // With stable ids, RecyclerView matches rows by getItemId across notifyDataSetChanged.
        adapter.setHasStableIds(true);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnScrollListener(scrollListener);
        mSwipeRefreshLayout.setOnRefreshListener(refreshListener);

        // Only the all (-1) and awaiting-payment (0) pages listen for payment success;
        // onDestroyView unregisters under the same test, so registrations stay paired.
        if(type == -1 || type == 0){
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
        // Redraws with current data when the page becomes visible, so rows catch up on the redraws
        // refreshList skipped while the page was hidden.
        GoodsOrderAdapter currentAdapter = adapter;
        if (currentAdapter != null) {
            currentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onInvisible() {
        AppLog.info(TAG, "----->onInvisible");
    }

    private void requestOrders() {
        AppLog.info(TAG, "----->requestMyOrder");
        GoodsOrderListParams params = new GoodsOrderListParams(getRequestTag());
        params.status = type;
        params.offset = mOffset;
        params.limit = LIMIT_CNT;
        // Captures the generation at send time. Because reload bumps it, a page load that returns
        // after a pull-to-refresh is dropped instead of being appended to the fresh list.
        // Load-more requests share the current generation.
        final int generation = mRequestGeneration;

        CommonRequest<GoodsOrderResult> request = new CommonRequest<>(mContext);
        request.requestWithCache(params, GoodsOrderResult.class, new ResponseListener<GoodsOrderResult>() {
            @Override
            public void onSuccess(GoodsOrderResult result) {
                if (generation != mRequestGeneration) {
                    return;
                }
                hideLoadingPager();
                // Each finished request stops the pull spinner and re-arms load-more, even if the
                // body then turns out to be an error or null.
                mSwipeRefreshLayout.setRefreshing(false);
                scrollListener.resetLoadMore();

                if (result == null) {
                    ErrorMessages.showError(mContext, 997);
                    return;
                }

                // Status 1 marks success; any other value shows the server's errorCode.
                if (result.status == 1) {

                    long elapsed = result.serverTime;
                    long timeout = result.timeoutPay;

                    // Each success restarts the host's countdown with the server's values, which
                    // also switches its periodic redraws off again.
                    if(mContext instanceof GoodsOrderListActivity){
                        ((GoodsOrderListActivity)mContext).startCountDown(elapsed, timeout);
                    }

                    final ArrayList<GoodsOrderInfo> dataList = result.orderList;
                    if (dataList != null && dataList.size() > 0) {
                        AppLog.info(TAG, "----->orderList size: " + dataList.size());
                        // Offset 0 means a first page or a reload, so old rows are replaced; later
                        // pages are appended.
                        if (mOffset == 0) {
                            orders.clear();
                        }
                        orders.addAll(dataList);
                        // The offset grows by a full page even if fewer rows came back, so after
                        // two pages it is 2 × LIMIT_CNT; a later empty page then only logs that
                        // there is no more data.
                        mOffset += LIMIT_CNT;
                        adapter.notifyDataSetChanged();
                    } else {
                        AppLog.info(TAG, "----->data size 0");
                        // An empty first page clears the list and shows the empty view set up in
                        // initPrepare; an empty later page leaves the list as it is.
                        if (mOffset == 0) {
                            orders.clear();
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
                if (generation != mRequestGeneration) {
                    return;
                }
                hideLoadingPager();
                mSwipeRefreshLayout.setRefreshing(false);
                scrollListener.resetLoadMore();
                ErrorMessages.showError(mContext, errorCode);
                // The full error view replaces the list only when nothing is loaded yet; a failed
                // later page keeps the rows already shown.
                if (mOffset == 0) {
                    showErrorView();
                }
            }
        });
    }

    private GoodsOrderAdapter.OnOrderChangeListener orderActionListener = new GoodsOrderAdapter.OnOrderChangeListener() {
        @Override
        public void onChange() {
            reload();
        }
    };

    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            AppLog.info(TAG, "----->onRefresh");
            reload();
        }
    };

    /**
     * Resets paging before requesting, so the response takes the offset-0 replace path. The
     * spinner is turned on here because reload also runs for adapter changes and broadcasts, not
     * only for a pull.
     */
    private void reload() {
        mOffset = 0;
        mCursor = 0;
        mRequestGeneration++;
        mSwipeRefreshLayout.setRefreshing(true);
        requestOrders();
    }

    private OnRecyclerScrollListener scrollListener = new OnRecyclerScrollListener() {
        @Override
        public void onLoadMore() {
            AppLog.info(TAG, "----->onLoadMore");
            try {
                // Skips paging while a reload is in flight, since its offset-0 response will
                // replace the list anyway.
                if (!mSwipeRefreshLayout.isRefreshing()) {
                    requestOrders();
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    };

    // 支付成功
    private BroadcastReceiver payReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if("com.quarovo.student.GOODS_PAY_SUCCESS".equals(intent.getAction())){
                // 刷新列表
                reload();
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is set in createContentView, so this call expects that view to have been
        // created.
        unbinder.unbind();
        if(type == -1 || type == 0){
            BroadcastHelper.getInstance(mContext).unregisterLocalReceiver(payReceiver);
        }
    }
}
