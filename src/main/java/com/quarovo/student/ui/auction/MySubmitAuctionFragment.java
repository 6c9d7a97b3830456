/*
 * Shows the signed-in user's submitted auctions of one type, set through newInstance, as a paged
 * list with pull-to-refresh and actions on each item. refreshData resets the offset, bumps
 * refreshGeneration and calls requestAuctionList for the first page. The adapter's load-more
 * callback fetches later pages at the current mOffset. A reply is applied only if no newer refresh
 * has started, so a stale page cannot mix into fresh results. Tapping an item opens a detail or
 * order page or shows a status hint; revoke and delete ask for confirmation and then remove the
 * item locally, while reapply reloads the whole list.
 */
package com.quarovo.student.ui.auction;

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

import com.quarovo.student.App;
import com.quarovo.student.R;
import com.quarovo.student.base.BaseLoadMoreAdapter;
import com.quarovo.student.base.ViewPagerFragment;
import com.quarovo.student.base.dialog.DialogButtonListener;
import com.quarovo.student.base.dialog.DialogParams;
import com.quarovo.student.custom.MySwipeRefreshLayout;
import com.quarovo.student.model.AuctionInfo;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.base.CommonResultListener;
import com.quarovo.student.network.base.ErrorMessages;
import com.quarovo.student.network.base.ResponseListener;
import com.quarovo.student.network.gsonbean.params.ApplyAuctionAgainParams;
import com.quarovo.student.network.gsonbean.params.AuctionListTeacherParams;
import com.quarovo.student.network.gsonbean.params.DeleteAuctionParams;
import com.quarovo.student.network.gsonbean.params.RevokeApplyParams;
import com.quarovo.student.network.gsonbean.result.AuctionListTeacherResult;
import com.quarovo.student.network.gsonbean.result.CommonResult;
import com.quarovo.student.ui.auction.adapter.MySubmitAuctionListAdapter;
import com.quarovo.student.utils.DividerFactory;
import com.quarovo.student.utils.Logger;
import com.quarovo.student.utils.PageNavigator;
import com.quarovo.student.utils.ToastUtils;

import java.util.ArrayList;

/**
 * 我提交的拍卖
 */
public class MySubmitAuctionFragment extends ViewPagerFragment {

    /**
     * Rows shown by the adapter. The list is cleared only when a page arrives for offset 0;
     * otherwise it is appended to, or loses one item after a revoke or delete succeeds.
     */
    private ArrayList<AuctionInfo> auctionList = new ArrayList<>();
    private MySubmitAuctionListAdapter listAdapter;
    /**
     * Incremented by every refreshData call. Each list request records the value when it is sent,
     * and its callbacks return early if the value has changed since. Example: a request sent at
     * generation 1 is still pending when the user pulls to refresh, which makes it 2; when the old
     * reply arrives, 1 != 2, so it neither hides the spinner nor touches the list.
     */
    private int refreshGeneration;

    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh) MySwipeRefreshLayout mSwipeRefreshLayout;
    private Unbinder unbinder;
    /**
     * Read from the arguments in initPrepare; it is sent as the list type and appended to the
     * request tag.
     */
    private int auctionType;

    /**
     * Stores the type under "auction_type" in the arguments, where initPrepare reads it back. A
     * fragment created any other way has null arguments, and initPrepare throws on them.
     */
    public static MySubmitAuctionFragment newInstance(int auctionType) {
        MySubmitAuctionFragment madeItemFragment = new MySubmitAuctionFragment();
        Bundle args = new Bundle();
        args.putInt("auction_type", auctionType);
        madeItemFragment.setArguments(args);
        return madeItemFragment;
    }

    /**
     * Pull-to-refresh always restarts from the first page.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            Logger.info(TAG, "----->onRefresh");
            refreshData();
        }
    };

    private BaseLoadMoreAdapter.LoadMoreListener loadMoreListener = new BaseLoadMoreAdapter.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            Logger.info(TAG, "----->onLoadMore");
            try {
                // No page is requested while the swipe layout shows refreshing, so a load-more at
                // the old offset cannot interleave with the offset-0 reload. After onDestroyView
                // the bound view is null; the exception this causes is caught and printed.
                if (!isDetached() && !mSwipeRefreshLayout.isRefreshing()) {
                    requestAuctionList();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private MySubmitAuctionListAdapter.OnItemActionListener itemActionListener = new MySubmitAuctionListAdapter.OnItemActionListener() {
        @Override
        public void onItemClick(int position) {
            Logger.info(TAG, "----->onItemClick: " + position);
            // position indexes auctionList directly, so it has to match the adapter's row order.
            AuctionInfo auctionInfo = auctionList.get(position);
            // verifyStatus 3 opens a page: the seller order page when auctionStatus is 2,
            // otherwise the auction detail. Statuses 0, 1 and 2 each show their own hint toast,
            // and any other value does nothing.
            if (3 == auctionInfo.verifyStatus) {
                if (2 != auctionInfo.auctionStatus) {
                    PageNavigator.getInstance().openAuctionDetail(mContext, auctionInfo.id);
                } else {
                    PageNavigator.getInstance().openSellerAuctionOrder(mContext, auctionInfo.orderId);
                }
            } else if (auctionInfo.verifyStatus == 0) {
                ToastUtils.show(mContext, R.string.my_submit_auction_processing_hint);
            } else if (1 == auctionInfo.verifyStatus) {
                ToastUtils.show(mContext, R.string.my_submit_auction_pass_hint);
            } else if (2 == auctionInfo.verifyStatus) {
                ToastUtils.show(mContext, R.string.my_submit_auction_reject_hint);
            }
        }

        @Override
        public void onShipmentClick(int position) {
            AuctionInfo auctionInfo = auctionList.get(position);
            // Opens the seller order page by orderId without checking verifyStatus.
            PageNavigator.getInstance().openSellerAuctionOrder(mContext, auctionInfo.orderId);
        }

        @Override
        public void onRevokeClick(final int position) {
            Logger.info(TAG, "----->onClickRevokeApply: " + position);
            // Only the position is captured here; requestRevokeApply turns it into an item after
            // the user confirms.
            DialogParams.Builder builder = new DialogParams.Builder(getString(R.string.confirm_revoke_auction));
            builder.setOnConfirmListener(new DialogButtonListener() {
                @Override
                public boolean onConfirm() {
                    requestRevokeApply(position);
                    return true;
                }
            });
            showInfoDialog(builder.build());
        }

        @Override
        public void onReapplyClick(int position) {
            Logger.info(TAG, "----->onClickApplyAgain: " + position);
            try {
                // The item is captured now, so the id sent later belongs to the tapped item even
                // if the list changes while the dialog is open. A null activity or an invalid
                // position throws inside the try and is only printed.
                final AuctionInfo auctionInfo = auctionList.get(position);
                // The dialog starts from the item's current startPrice, and the price the user
                // enters comes back through onApply.
                AuctionApplyAgainDialogFragment dialogFragment = AuctionApplyAgainDialogFragment.newInstance(auctionInfo.startPrice);
                dialogFragment.setOnApplyListener(new AuctionApplyAgainDialogFragment.OnApplyListener() {
                    @Override
                    public void onApply(long price) {
                        requestApplyAgain(auctionInfo.id, price);
                    }
                });
                dialogFragment.show(getActivity().getSupportFragmentManager(), AuctionApplyAgainDialogFragment.FRAGMENT_TAG);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onDeleteClick(final int position) {
            Logger.info(TAG, "----->onClickDeleteAuction: " + position);
            // As with revoke, the position is turned into an item only once the user confirms.
            DialogParams.Builder builder = new DialogParams.Builder(getString(R.string.confirm_delete_auction));
            builder.setOnConfirmListener(new DialogButtonListener() {
                @Override
                public boolean onConfirm() {
                    requestDeleteAuction(position);
                    return true;
                }
            });
            showInfoDialog(builder.build());
        }
    };

    @Override
    public String getRequestTag() {
        // Appending auctionType gives fragments of different types different tags. Every request
        // in this class is built with this tag.
        return super.getRequestTag() + auctionType;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_common_refresh_list, container, false);
        // The Unbinder is kept so that onDestroyView can clear the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initPrepare() {
        Logger.info(TAG, "----->initPrepare");
        Bundle bundle = getArguments();
        // getInt returns 0 when the key is absent.
        auctionType = bundle.getInt("auction_type");
        Logger.info(TAG, "----->userType: " + auctionType);

        // When mLoadingPager is null, the empty-state icon and title are not set.
        if (mLoadingPager != null) {
            mLoadingPager.setEmptyIcon(R.drawable.transaction_empty);
            mLoadingPager.setEmptyTitle(R.string.transaction_empty);
        }

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(DividerFactory.createDefaultDivider(mContext));
        // The adapter gets auctionList and the load-more callback. Each later change to
        // auctionList is followed by a notify call so the adapter redraws.
        listAdapter = new MySubmitAuctionListAdapter(mContext, auctionList, loadMoreListener);
        listAdapter.setListener(itemActionListener);
        mRecyclerView.setAdapter(listAdapter);
        mSwipeRefreshLayout.setOnRefreshListener(refreshListener);
    }

    @Override
    protected void initData() {
        Logger.info(TAG, "----->initData");
        // The first load goes through refreshData, so it starts at offset 0 under a new
        // generation.
        refreshData();
    }

    /**
     * Only logs; a change in visibility does not trigger a reload.
     */
    @Override
    protected void onVisible() {
        Logger.info(TAG, "----->onVisible");
    }

    @Override
    protected void onInvisible() {
        Logger.info(TAG, "----->onInvisible");
    }

    private void requestAuctionList() {
        Logger.info(TAG, "----->requestSubmitAuctionList");
        // Asks for one page of LIMIT_CNT items starting at mOffset, for the current user and
        // auctionType.
        AuctionListTeacherParams params = new AuctionListTeacherParams(getRequestTag());
        params.userId = App.getInstance().getServiceManager().getUserId();
        params.type = auctionType;
        params.offset = mOffset;
        params.limit = LIMIT_CNT;
        // Both callbacks compare against this snapshot to drop replies that belong to an older
        // refresh.
        final int requestGeneration = refreshGeneration;

        CommonRequest<AuctionListTeacherResult> request = new CommonRequest<>(mContext);
        request.requestWithCache(params, AuctionListTeacherResult.class, new ResponseListener<AuctionListTeacherResult>() {
            @Override
            public void onSuccess(AuctionListTeacherResult result) {
                if (requestGeneration != refreshGeneration) {
                    return;
                }
                // Any reply for the current generation first clears the loading, refreshing and
                // load-more states, whatever its outcome.
                hideLoadingPager();
                mSwipeRefreshLayout.setRefreshing(false);
                listAdapter.resetLoadMore();
                // A null result reports the fixed code 997, and a result whose status is not 1
                // reports its own errorCode. Neither case changes the list.
                if (result == null) {
                    ErrorMessages.showError(mContext, 997);
                } else {
                    if (result.status == 1) {
                        ArrayList<AuctionInfo> list = result.auctionList;
                        if (list != null && list.size() > 0) {
                            Logger.info(TAG, "----->auctionList size: " + list.size());
                            // At offset 0 this page replaces the list; at any other offset it is
                            // appended.
                            if (mOffset == 0) {
                                auctionList.clear();
                            }
                            auctionList.addAll(list);
                            // The offset grows by a full LIMIT_CNT for each non-empty page, not by
                            // list.size(), so the next load-more asks for the page after this one.
                            mOffset += LIMIT_CNT;
                            listAdapter.notifyDataSetChanged();
                        } else {
                            Logger.info(TAG, "----->data size 0");
                            // An empty first page clears any old rows and shows the empty view. An
                            // empty later page only marks the end of the list in the footer.
                            if (mOffset == 0) {
                                auctionList.clear();
                                listAdapter.notifyDataSetChanged();
                                showEmptyView();
                            } else {
                                Logger.info(TAG, "----->no more data");
                                listAdapter.showLoadFinish();
                            }
                        }
                    } else {
                        ErrorMessages.showError(mContext, result.errorCode);
                    }
                }
            }

            @Override
            public void onError(int errorCode) {
                Logger.error(TAG, "----->onError: " + errorCode);
                if (requestGeneration != refreshGeneration) {
                    return;
                }
                hideLoadingPager();
                mSwipeRefreshLayout.setRefreshing(false);
                ErrorMessages.showError(mContext, errorCode);
                // If the first page fails, the error view replaces the list. If a later page
                // fails, the loaded rows stay and the footer shows a load error.
                if (mOffset == 0) {
                    showErrorView();
                } else {
                    listAdapter.showLoadError();
                }
            }
        });
    }

    private void requestApplyAgain(final String auctionId, final long startPriceCent) {
        Logger.info(TAG, "----->requestApplyAgain: " + auctionId);
        ApplyAuctionAgainParams params = new ApplyAuctionAgainParams(getRequestTag());
        params.auctionId = auctionId;
        // The price entered in the reapply dialog is sent as the new startPrice.
        params.startPrice = startPriceCent;

        CommonRequest<CommonResult> request = new CommonRequest<>(mContext);
        // Only a success callback is supplied for this request.
        request.requestWithSuccessListener(params, new CommonResultListener() {
            @Override
            public void onSuccess(CommonResult result) {
                Logger.info(TAG, "----->requestApplyAgain onSuccess: " + auctionId + ", startPriceCent:" + startPriceCent);
                // After a reapply the whole list reloads from offset 0 instead of editing one row,
                // so the item's new state comes from the server.
                refreshData();
            }
        });
    }

    /**
     * The position is resolved to an id when the request is sent. On success that same item is
     * removed locally, without reloading.
     */
    private void requestRevokeApply(final int position) {
        Logger.info(TAG, "----->requestRevokeApply: " + position);
        // position was captured when the confirm dialog opened. If the list has shrunk since then,
        // get throws IndexOutOfBoundsException here.
        final AuctionInfo auctionInfo = auctionList.get(position);
        String auctionId = auctionInfo.id;
        RevokeApplyParams params = new RevokeApplyParams(getRequestTag());
        params.auctionId = auctionId;

        CommonRequest<CommonResult> request = new CommonRequest<>(mContext);
        request.requestWithSuccessListener(params, new CommonResultListener() {
            @Override
            public void onSuccess(CommonResult result) {
                Logger.info(TAG, "----->requestRevokeApply onSuccess: " + position);
                // The current index is looked up again because rows may have moved while the
                // request was pending. indexOf uses equals, which is identity unless AuctionInfo
                // overrides it, so after a refresh the item may not be found and nothing is
                // removed.
                int index = auctionList.indexOf(auctionInfo);
                if (index >= 0) {
                    auctionList.remove(index);
                    // Two notifications are sent: the removal of a single item, then a rebind of
                    // every row.
                    listAdapter.notifyItemRemoved(index);
                    listAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Same flow as revoke: the captured item is removed locally on success.
     */
    private void requestDeleteAuction(final int position) {
        Logger.info(TAG, "----->requestDeleteAuction: " + position);
        final AuctionInfo auctionInfo = auctionList.get(position);
        String auctionId = auctionInfo.id;
        DeleteAuctionParams params = new DeleteAuctionParams(getRequestTag());
        params.auctionId = auctionId;

        CommonRequest<CommonResult> request = new CommonRequest<>(mContext);
        request.requestWithSuccessListener(params, new CommonResultListener() {
            @Override
            public void onSuccess(CommonResult result) {
                Logger.info(TAG, "----->requestDeleteAuction onSuccess: " + position);
                // As in revoke, indexOf finds the item again, and it is removed only if it is
                // still in the list.
                int index = auctionList.indexOf(auctionInfo);
                if (index >= 0) {
                    auctionList.remove(index);
                    listAdapter.notifyItemRemoved(index);
                    listAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void refreshData() {
        Logger.info(TAG, "----->refreshData");
        // Both mOffset and mCursor are reset before the request, so the reply is handled as the
        // first page.
        mOffset = 0;
        mCursor = 0;
        // Bumping the generation makes every reply still in flight from an earlier request be
        // ignored.
        refreshGeneration++;
        requestAuctionList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields; calling unbind a second time throws IllegalStateException.
        unbinder.unbind();
    }
}
