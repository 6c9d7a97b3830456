/*
 * Shows one page of works orders, for a buyer or a seller, in a swipe-to-refresh list with paging.
 * Arguments from newInstance are read back in initPrepare. That method wires the adapter, the
 * refresh and load-more listeners, and, for order types -1 and 0, a local pay-success receiver;
 * initData then loads the first page. Every load goes through requestOrderList, which reads and
 * advances the shared mOffset and uses listGeneration to drop replies overtaken by a newer
 * first-page request. Row actions index into orderList, the same list the adapter shows, and
 * refresh, confirm receipt and pay success all restart from offset 0.
 */
package com.quarovo.student.ui.works;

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
import com.quarovo.student.base.BaseLoadMoreAdapter;
import com.quarovo.student.base.ViewPagerFragment;
import com.quarovo.student.base.dialog.DialogButtonListener;
import com.quarovo.student.base.dialog.DialogParams;
import com.quarovo.student.custom.MySwipeRefreshLayout;
import com.quarovo.student.model.WorksOrderInfo;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.base.CommonResultListener;
import com.quarovo.student.network.base.ErrorMessages;
import com.quarovo.student.network.base.ResponseListener;
import com.quarovo.student.network.base.PositionListener;
import com.quarovo.student.network.gsonbean.params.WorksOrderListParams;
import com.quarovo.student.network.gsonbean.result.CommonResult;
import com.quarovo.student.network.gsonbean.result.WorksOrderListResult;
import com.quarovo.student.network.utils.CommonRequestUtils;
import com.quarovo.student.ui.works.adapter.WorksOrderAdapter;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.DividerFactory;
import com.quarovo.student.utils.PageNavigator;
import com.quarovo.student.utils.ToastUtils;

import java.util.ArrayList;

public class WorksOrderListFragment extends ViewPagerFragment {

    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh) MySwipeRefreshLayout mSwipeRefreshLayout;

    private WorksOrderAdapter adapter;
    private Unbinder unbinder;

    private int orderType;
    private boolean isSeller;
    /**
     * Handed to the adapter in initPrepare and changed in place afterwards, so every change is
     * followed by an adapter notify call to keep rows in step.
     */
    private ArrayList<WorksOrderInfo> orderList = new ArrayList<>();
    /**
     * Counter raised by each first-page request; each response compares the value it captured with
     * this field to tell whether a newer reload has started since.
     */
    private int listGeneration;

    /**
     * Arguments travel in the Bundle so they survive fragment re-creation; initPrepare reads them
     * back under the same two keys.
     */
    public static WorksOrderListFragment newInstance(int type, boolean isSeller) {
        WorksOrderListFragment fragment = new WorksOrderListFragment();
        Bundle args = new Bundle();
        args.putInt("order_type", type);
        args.putBoolean("is_seller", isSeller);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_refresh_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        return  view;
    }

    @Override
    protected void initPrepare() {
        AppLog.info(TAG, "----->initPrepare");
        orderType = getArguments().getInt("order_type");
        AppLog.info(TAG, "----->userType: " + orderType);
        isSeller = getArguments().getBoolean("is_seller");
        if(mLoadingPager != null) {
            mLoadingPager.setEmptyIcon(R.drawable.transaction_empty);
            mLoadingPager.setEmptyTitle(R.string.transaction_empty);
        }
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(DividerFactory.createDefaultDivider(mContext));
        // The adapter is given loadMoreListener, through which it asks for the next page, and the
        // same orderList instance, so it sees every later change.
        adapter = new WorksOrderAdapter(mContext, orderList, isSeller, loadMoreListener);
        adapter.setItemActionListener(itemListener);
        mRecyclerView.setAdapter(adapter);
        mSwipeRefreshLayout.setOnRefreshListener(refreshListener);
        // Only types -1 and 0 listen for pay success; onDestroyView tests the same condition, so
        // registration and unregistration stay paired.
        if (orderType == -1 || orderType == 0) {
            BroadcastHelper.getInstance(mContext).registerLocalReceiver(payReceiver, "com.quarovo.student.WORKS_PAY_SUCCESS");
        }
    }

    @Override
    protected void initData() {
        AppLog.info(TAG, "----->initData");
        requestOrderList();
    }

    @Override
    protected void onVisible() {
        // Rebinds all rows each time the page becomes visible, so changes made while it was hidden
        // show up.
        AppLog.info(TAG, "----->onVisible");
        if(adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onInvisible() {
        AppLog.info(TAG, "----->onInvisible");
    }

    /**
     * Lets the host push a full redraw, skipped while this page is not the one the user sees.
     */
    public void notifyAdapterIfVisible() {
        if(adapter != null && getUserVisibleHint()) {
            AppLog.info(TAG, "----->frequencyNotify mType: " + orderType);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Every path out of a current response first hides the loading pager, stops the swipe spinner and
     * resets load-more, so the UI never stays in a loading state whatever the outcome. A response
     * from before a later first-page request is ignored.
     */
    private void requestOrderList() {
        AppLog.info(TAG, "----->requestOfferAuctionList");
        WorksOrderListParams params = new WorksOrderListParams(getRequestTag());
        params.type = orderType;
        params.isSeller = isSeller ? 1 : 0;
        params.offset = mOffset;
        params.limit = LIMIT_CNT;
        // Only a first-page request starts a new generation; load-more requests share the
        // generation of the reload they extend. For example, a refresh at generation 3 makes a
        // still-pending request from generation 2 return early when it answers.
        if(mOffset == 0) {
            listGeneration++;
        }
        // Captured as a final local so the callback compares the value at send time with the field
        // at reply time.
        final int generation = listGeneration;
        CommonRequest<WorksOrderListResult> request = new CommonRequest<>(mContext);
        request.requestWithCache(params, WorksOrderListResult.class, new ResponseListener<WorksOrderListResult>() {
            @Override
            public void onSuccess(WorksOrderListResult result) {
                if(generation != listGeneration) {
                    return;
                }
                hideLoadingPager();
                mSwipeRefreshLayout.setRefreshing(false);
                adapter.resetLoadMore();
                if(result == null) {
                    ErrorMessages.showError(mContext, 997);
                }else if(result.status == 1) {
                    // Only a buyer's first page passes the server time on to MyWorksOrderActivity,
                    // which onPayClick later reads to compute the remaining pay time.
                    if(mOffset == 0 && !isSeller) {
                        long serverTime = result.serverTime;
                        if(mContext instanceof MyWorksOrderActivity) {
                            ((MyWorksOrderActivity)mContext).setServerTime(serverTime);
                        }
                    }
                    ArrayList<WorksOrderInfo> list = result.orderList;
                    if(list != null && list.size() > 0) {
                        // A first page replaces the list and later pages append. The offset
                        // advances by LIMIT_CNT only when rows arrived, so after pages at 0 and
                        // LIMIT_CNT the next request asks from 2 × LIMIT_CNT.
                        if(mOffset == 0) {
                            orderList.clear();
                        }
                        orderList.addAll(list);
                        mOffset += LIMIT_CNT;
                        adapter.notifyDataSetChanged();
                    }else {
                        AppLog.info(TAG, "----->data size 0");
                        // An empty first page clears old rows and shows the empty view; an empty
                        // later page keeps the rows and only tells the adapter loading is
                        // finished.
                        if(mOffset == 0) {
                            orderList.clear();
                            adapter.notifyDataSetChanged();
                            showEmptyView();
                        }else {
                            AppLog.info(TAG, "----->no more data");
                            adapter.showLoadFinish();
                        }
                    }
                }else {
                    ErrorMessages.showError(mContext, result.errorCode);
                }
            }

            @Override
            public void onError(int errorCode) {
                AppLog.error(TAG, "----->onError: " + errorCode);
                if(generation != listGeneration) {
                    return;
                }
                hideLoadingPager();
                mSwipeRefreshLayout.setRefreshing(false);
                ErrorMessages.showError(mContext, errorCode);
                // A failed first page switches to the error view; a failed later page keeps the
                // rows and puts the adapter into its load error state.
                if(mOffset == 0) {
                    showErrorView();
                }
                else {
                    adapter.showLoadError();
                }
            }
        });
    }

    /**
     * Each callback gets a position into orderList, the list the adapter was built with.
     */
    private WorksOrderAdapter.ItemActionListener itemListener = new WorksOrderAdapter.ItemActionListener() {
        @Override
        public void onItemClick(int position) {
            WorksOrderInfo orderInfo = orderList.get(position);
            PageNavigator.getInstance().openWorksOrderDetail(mContext, orderInfo.orderId, isSeller);
        }

        @Override
        public void onPayClick(int position) {
            WorksOrderInfo orderInfo = orderList.get(position);
            // Remaining pay time is createTime plus 30 * 60 minus the server time. For example,
            // createTime 1000 and server time 2200 give 1000 + 1800 - 2200 = 600, so pay opens
            // with 600; at zero or below the click does nothing.
            long timeout = orderInfo.createTime + 30 * 60 - ((MyWorksOrderActivity) mContext).getServerTime();
            if(timeout > 0) {
                PageNavigator.getInstance().openPay(mContext, orderInfo.orderId, timeout, 4);
            }
        }

        @Override
        public void onExpressClick(int position) {
            WorksOrderInfo orderInfo = orderList.get(position);
            PageNavigator.getInstance().openExpressTrace(mContext, orderInfo.expressName, orderInfo.expressSn);
        }

        @Override
        public void onCancelClick(int position) {
            DialogParams.Builder builder = new DialogParams.Builder(getString(R.string.dialog_sure_to_cancel_order));
            builder.setPositiveListener(new DialogButtonListener() {
                @Override
                public boolean onPositiveClick() {
                    // Runs the interface's default positive handling first, then sends the cancel
                    // request.
                    DialogButtonListener.super.onPositiveClick();
                    WorksOrderInfo orderInfo = orderList.get(position);
                    CommonRequestUtils utils = new CommonRequestUtils(mContext);
                    // The position is handed to the request and comes back in onHandlePosition,
                    // which then updates that row.
                    utils.cancelWorksOrder(orderInfo.orderId, position, new PositionListener() {
                        @Override
                        public void onHandlePosition(int position) {
                            // In type 0 the cancelled order leaves this list: the row is removed
                            // and the removal is reported at the position from getRealPosition.
                            // Other types keep the row, set the captured order's status to 4 and
                            // report a change at the raw index.
                            if(orderType == 0) {
                                orderList.remove(position);
                                adapter.notifyItemRemoved(adapter.getRealPosition(position));
                            }else {
                                orderInfo.status = 4;
                                adapter.notifyContentItemChanged(position);
                            }
                        }
                    });
                    return true;
                }
            });
            showInfoDialog(builder.build());
        }

        @Override
        public void onSubmitExpressClick(int position) {
            WorksOrderInfo orderInfo = orderList.get(position);
            PageNavigator.getInstance().openSubmitExpress(getActivity(), orderInfo.orderId, 4);
        }

        @Override
        public void onConfirmReceiptClick(int position) {
            WorksOrderInfo orderInfo = orderList.get(position);
            showConfirmReceiptDialog(orderInfo.orderId);
        }

        @Override
        public void onContactClick(int position) {
            WorksOrderInfo orderInfo = orderList.get(position);
            PageNavigator.getInstance().startPrivateChat2(mContext, orderInfo.authorId);
        }
    };

    /**
     * Captures the order id rather than a position, then sends the confirmation only after the
     * user accepts the dialog.
     */
    private void showConfirmReceiptDialog(final String orderId) {
        DialogParams.Builder builder = new DialogParams.Builder(getString(R.string.order_detail_confirm_receipt_hint));
        builder.setPositiveListener(new DialogButtonListener() {
            @Override
            public boolean onPositiveClick() {
                confirmReceipt(orderId);
                return true;
            }
        });
        showInfoDialog(builder.build());
    }

    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            AppLog.info(TAG, "----->onRefresh");
            refresh();
        }
    };

    private BaseLoadMoreAdapter.LoadMoreListener loadMoreListener = new BaseLoadMoreAdapter.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            AppLog.info(TAG, "----->onLoadMore");
            try {
                // Skips paging while detached or while a pull refresh is running, so a load-more
                // does not append to a list the refresh is about to replace. Any exception here is
                // printed and swallowed.
                if (!isDetached() && !mSwipeRefreshLayout.isRefreshing()) {
                    requestOrderList();
                }
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Resets paging to the first page, shows the spinner and reloads; because the offset is 0, the
     * request starts a new generation and outdated replies are dropped.
     */
    public void refresh() {
        mOffset = 0;
        // mCursor is reset along with mOffset, though requestOrderList sends only mOffset.
        mCursor = 0;
        mSwipeRefreshLayout.setRefreshing(true);
        requestOrderList();
    }

    private void confirmReceipt(final String orderId) {
        CommonRequestUtils utils = new CommonRequestUtils(mContext);
        utils.confirmWorksReceipt(orderId, new CommonResultListener<CommonResult>() {

            @Override
            public void onSuccess(CommonResult model) {
                AppLog.info(TAG, "----->confirmReceipt onSuccess");
                ToastUtils.show(mContext, R.string.order_detail_confirm_receipt_success);
                // Reloads from the first page so the confirmed order's new state comes from the
                // server.
                refresh();
            }
        });
    }

    private BroadcastReceiver payReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A pay success restarts the list from offset 0 like refresh does, but leaves mCursor
            // as it is.
            if("com.quarovo.student.WORKS_PAY_SUCCESS".equals(intent.getAction())) {
                mSwipeRefreshLayout.setRefreshing(true);
                mOffset = 0;
                requestOrderList();
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ButterKnife view fields after the base teardown; the receiver registered in
        // initPrepare is removed under the same type condition.
        unbinder.unbind();
        if(orderType == -1 || orderType == 0) {
            BroadcastHelper.getInstance(mContext).unregisterLocalReceiver(payReceiver);
        }
    }
}
