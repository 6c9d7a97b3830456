package com.quarovo.student.ui.mine.myauction;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.base.BaseAdapter;
import com.quarovo.student.base.BaseLoadMoreAdapter;
import com.quarovo.student.custom.MySwipeRefreshLayout;
import com.quarovo.student.model.MyAuction;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.base.ErrorMessages;
import com.quarovo.student.network.base.ResponseListener;
import com.quarovo.student.network.gsonbean.params.MyAuctionParams;
import com.quarovo.student.network.gsonbean.result.MyAuctionResult;
import com.quarovo.student.utils.AuctionStatusUtils;
import com.quarovo.student.utils.ImageLoader2;
import com.quarovo.student.utils.PageNavigator;
import com.quarovo.student.utils.PriceFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的拍卖: 我拍到的拍品订单, 点击进入买方订单详情
 */
public class MyAuctionActivity extends BaseActivity {

    private MySwipeRefreshLayout mSwipeRefreshLayout;
    private final ArrayList<MyAuction> auctionList = new ArrayList<>();
    private MyAuctionAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createContentView(R.layout.activity_common_refresh_list);
        initToolbar(R.id.toolbar);
        ((TextView) findViewById(R.id.tool_bar_title)).setText("我的拍卖");

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new MyAuctionAdapter(mContext, auctionList, this::requestList);
        adapter.setOnItemClickListener((BaseAdapter.ItemClickListener<MyAuction>) (position, data) ->
                PageNavigator.getInstance().openBuyerAuctionOrder(mContext, data.orderId));
        recyclerView.setAdapter(adapter);

        mSwipeRefreshLayout = findViewById(R.id.swipe_refresh);
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            mOffset = 0;
            requestList();
        });
        requestList();
    }

    private void requestList() {
        MyAuctionParams params = new MyAuctionParams(getRequestTag());
        params.offset = mOffset;
        params.limit = LIMIT_CNT;
        new CommonRequest<MyAuctionResult>(mContext).requestWithCache(params, MyAuctionResult.class, new ResponseListener<MyAuctionResult>() {
            @Override
            public void onSuccess(MyAuctionResult result) {
                hideLoadingPager();
                mSwipeRefreshLayout.setRefreshing(false);
                adapter.resetLoadMore();
                if (result == null) {
                    ErrorMessages.showError(mContext, 997);
                } else if (result.status == 1) {
                    List<MyAuction> list = result.auctionList;
                    if (mOffset == 0) {
                        auctionList.clear();
                    }
                    if (list != null && list.size() > 0) {
                        auctionList.addAll(list);
                        mOffset += LIMIT_CNT;
                    } else if (mOffset == 0) {
                        showEmptyView();
                    } else {
                        adapter.showLoadFinish();
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    ErrorMessages.showError(mContext, result.errorCode);
                }
            }

            @Override
            public void onError(int code) {
                mSwipeRefreshLayout.setRefreshing(false);
                ErrorMessages.showError(mContext, code);
                if (mOffset == 0) {
                    showErrorView();
                } else {
                    adapter.showLoadError();
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    static class MyAuctionAdapter extends BaseLoadMoreAdapter<MyAuction, BaseAdapter.BaseViewHolder> {

        MyAuctionAdapter(Context context, List<MyAuction> data, LoadMoreListener loadMoreListener) {
            super(context, data, loadMoreListener);
        }

        @Override
        protected int getContentViewLayout(int viewType) {
            return R.layout.item_my_auction;
        }

        @Override
        protected BaseViewHolder initViewHolder(View view, int viewType, boolean isContentView) {
            return new BaseViewHolder(view, isContentView) {
                ImageView coverView;
                TextView titleView, priceView, statusView;

                @Override
                public void initView(View v) {
                    coverView = v.findViewById(R.id.img_view);
                    titleView = v.findViewById(R.id.title);
                    priceView = v.findViewById(R.id.price);
                    statusView = v.findViewById(R.id.status);
                }

                @Override
                public void bindData(int position) {
                    MyAuction info = mDataList.get(position);
                    ImageLoader2.Companion.getInstance().loadCoverImage(mContext, info.cover, coverView);
                    titleView.setText(info.title);
                    priceView.setText(mContext.getString(R.string.price_format, PriceFormatter.formatPrice(info.price)));
                    statusView.setText(AuctionStatusUtils.getOrderStatusText(mContext, info.orderStatus));
                }
            };
        }
    }
}
