/*
 * Shows the auctions the current user has submitted as a paged, swipe-to-refresh list with a
 * toolbar menu. onCreate sets the layout, binds the views and runs setupViews, which configures
 * the empty-state text, builds the adapter over auctionGoods and then fires the first
 * requestAuctionList. Each request sends the current offset with a page size of 20, and an
 * AuctionListCallback holding the activity receives the result. The refresh and scroll listeners
 * also hold the activity.
 */
package com.quarovo.student.ui.teacher.auction;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quarovo.student.custom.MySwipeRefreshLayout;
import com.quarovo.student.custom.OnRecyclerScrollListener;
import com.quarovo.common.custom.divider.HorizontalDividerItemDecoration;
import com.quarovo.common.utils.LogUtils;
import com.quarovo.student.App;
import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.model.AuctionGoods;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.gsonbean.params.AuctionListTeacherParams;
import com.quarovo.student.network.gsonbean.result.AuctionListTeacherResult;
import com.quarovo.student.utils.Navigator;

import java.util.ArrayList;

/**
 * 我提交的拍卖列表界面
 */

public class MySubmitAuctionActivity extends BaseActivity {

    @Bind(R.id.toolbar_title) TextView mToolbarTitle;
    @Bind(R.id.auction_recycler_view) RecyclerView mAuctionRecyclerView;
    @Bind(R.id.swipe_refresh_layout) MySwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // createContentView must come before ButterKnife.bind so that the bound ids exist in the
        // content view.
        createContentView(R.layout.activity_my_auction);
        ButterKnife.bind(this);
        setupViews();
    }

    private void setupViews() {
        initToolbar(R.id.toolbar_actionbar);
        mToolbarTitle.setText(getString(R.string.auction_my_submit));

        // mLoadingPager may be null, so the empty-state icon and texts are applied only when it
        // exists.
        if(null != mLoadingPager) {
            mLoadingPager.setEmptyIcon(R.mipmap.icon_teacher_empty);
            mLoadingPager.setEmptyTitle(R.string.auction_none_upload);
            mLoadingPager.setEmptySubTitle(R.string.auction_none_upload_sub);
        }

        auctionAdapter = new AuctionAdapter(mContext, auctionGoods);
        auctionAdapter.setListener(adapterListener);

        mAuctionRecyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mAuctionRecyclerView.setLayoutManager(linearLayoutManager);

        HorizontalDividerItemDecoration.Builder builder = new HorizontalDividerItemDecoration.Builder(mContext);
        builder.color(getResources().getColor(R.color.common_line));
        builder.size(getResources().getDimensionPixelSize(R.dimen.default_line));
        HorizontalDividerItemDecoration divider = builder.build(false);

        mAuctionRecyclerView.addItemDecoration(divider);
        mAuctionRecyclerView.setAdapter(auctionAdapter);
        mAuctionRecyclerView.addOnScrollListener(scrollListener);
        mSwipeRefreshLayout.setOnRefreshListener(refreshListener);

        // Runs last, once the list, the adapter and the listeners are in place.
        requestAuctionList();
    }

    final void requestAuctionList() {
        LogUtils.debug(TAG, "----->requestAuctionList");
        final AuctionListTeacherParams params = new AuctionListTeacherParams(getRequestTag());
        params.userId = App.getInstance().getUserInfo().getUserId();
        // offset is read at call time; it starts at 0 because an int field defaults to zero.
        params.offset = offset;
        params.limit = pageSize;
        new CommonRequest<>(mContext)
                .request(params, AuctionListTeacherResult.class, new AuctionListCallback(MySubmitAuctionActivity.this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_my_auction, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // remind_history opens the remind history screen and home finishes the activity, both
        // returning true; other items go to the superclass.
        switch (id){
            case R.id.remind_history:
                Navigator.getInstance().startRemindHistory(mContext);
                break;
            case android.R.id.home:
                finish();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }

    @Override
    protected void onDestroy() {
        // Clears the three bound fields before the base class is torn down.
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    // data model
    AuctionAdapter auctionAdapter;
    ArrayList<AuctionGoods> auctionGoods = new ArrayList<>();
    /**
     * Offset of the next page; pageSize fixes the page length at 20.
     */
    int offset;
    private final int pageSize = 20;

    // listeners
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new AuctionRefreshListener(MySubmitAuctionActivity.this);
    OnRecyclerScrollListener scrollListener = new AuctionScrollListener(MySubmitAuctionActivity.this);
    private AuctionAdapterListener adapterListener = new AuctionAdapterCallback(MySubmitAuctionActivity.this);
}
