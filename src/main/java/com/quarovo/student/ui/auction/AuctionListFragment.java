/*
 * Shows a paged list of auctions under a header of auction sessions, loaded from the server and
 * reloaded by pull-to-refresh or by scrolling to the end. initPrepare wires the RecyclerView, the
 * adapter and the header. initData starts a one-second timer and requests the first page. Each
 * successful reply carries a server time that restarts the timer, and every tick advances that
 * time and redraws the visible rows. mOffset drives paging: at zero a reply replaces the list and
 * rebuilds the session header, otherwise it appends, and a sequence counter drops replies that a
 * newer request has superseded.
 */
package com.quarovo.student.ui.auction;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quarovo.student.App;
import com.quarovo.student.R;
import com.quarovo.student.base.BaseAdapter;
import com.quarovo.student.base.BaseLoadMoreAdapter;
import com.quarovo.student.base.ViewPagerFragment;
import com.quarovo.student.custom.layoutmanager.SpeedLinearLayoutManager;
import com.quarovo.student.model.AuctionInfo;
import com.quarovo.student.model.AuctionSessionInfo;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.base.ErrorMessages;
import com.quarovo.student.network.base.ResponseListener;
import com.quarovo.student.network.gsonbean.params.AuctionListStudentParams;
import com.quarovo.student.network.gsonbean.result.AuctionListResult;
import com.quarovo.student.ui.auction.adapter.AuctionAdapter;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.AppUtils;
import com.quarovo.student.utils.DividerFactory;
import com.quarovo.student.utils.ImageLoader2;
import com.quarovo.student.utils.PageNavigator;
import com.quarovo.student.utils.PriceFormatter;

import java.util.ArrayList;

/**
 * auction list.
 */
public class AuctionListFragment extends ViewPagerFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mAuctionRecyclerView;

    /**
     * Header views filled by createHeaderView: the outer container is hidden when there are no
     * sessions, and the inner one holds one row per session plus the dividers between rows.
     */
    private LinearLayout sessionContainer;
    private LinearLayout sessionItemContainer;

    /**
     * Ticks once a second while running; onDestroyView sets it to null and initCountDownTimer
     * builds a new one.
     */
    private CountDownTimer countDownTimer;
    /**
     * Server time from the last successful reply, advanced by one on every tick and handed to the
     * adapter before the visible rows are redrawn.
     */
    private long refreshTime;
    /**
     * Backing list shared with auctionAdapter; it is only cleared and refilled in place, each time
     * followed by a notify call.
     */
    private ArrayList<AuctionInfo> auctionList = new ArrayList<>();
    private AuctionAdapter auctionAdapter;
    /**
     * Mirrors the last onHiddenChanged value; while true, ticks still advance refreshTime but skip
     * redrawing rows.
     */
    private boolean hidden;
    /**
     * Sessions shown in the header, refilled only when the first page arrives; each session row's
     * tag is an index into this list.
     */
    private ArrayList<AuctionSessionInfo> auctionSessionList = new ArrayList<>();

    private Unbinder unbinder;
    /**
     * Counts list requests. Only the reply to the latest request is applied.
     */
    private int requestSeq;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_common_refresh_list, viewGroup, false);
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    private View createHeaderView() {
        // Inflated with the RecyclerView as parent for layout params but not attached; it is
        // passed to the adapter as the header in initPrepare.
        View view = LayoutInflater.from(mContext).inflate(R.layout.header_auction_home, mAuctionRecyclerView, false);
        sessionContainer = view.findViewById(R.id.auction_home_auction_session_container);
        sessionItemContainer = view.findViewById(R.id.auction_home_auction_session_item_container);
        return view;
    }

    @Override
    protected void initPrepare() {
        // auction list
        mAuctionRecyclerView.setHasFixedSize(true);
        mAuctionRecyclerView.setLayoutManager(new SpeedLinearLayoutManager(mContext));
        // 分割线.
        mAuctionRecyclerView.addItemDecoration(DividerFactory.createGrayDivider(mContext, true));
        // createHeaderView also fills sessionContainer and sessionItemContainer, which
        // bindSessionList needs.
        auctionAdapter = new AuctionAdapter(getActivity(), auctionList, createHeaderView(), loadMoreListener);
        auctionAdapter.setOnItemClickListener(auctionClickListener);
        mAuctionRecyclerView.setAdapter(auctionAdapter);
        // disable change animation
        RecyclerView.ItemAnimator animator = mAuctionRecyclerView.getItemAnimator();
        // Change animations are turned off because onTimerTick calls notifyItemRangeChanged every
        // second, which would otherwise cross-fade the visible rows on each tick.
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        // swipe to refresh.
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        // The timer exists before the first request, so updateRefreshTime has one to start when
        // the reply arrives.
        initCountDownTimer();
        loadAuctionList();
    }

    private void loadAuctionList() {
        AuctionListStudentParams params = new AuctionListStudentParams(getRequestTag());
        params.userId = App.getInstance().getServiceManager().getUserId();
        // mOffset counts the items already loaded, so the request asks for the page after them; it
        // is 0 for the first page or a refresh.
        params.offset = mOffset;
        // Capturing the number before sending lets both callbacks compare it with requestSeq; e.g.
        // if a refresh (seq 3) goes out while a load-more (seq 2) is pending, the load-more reply
        // is ignored.
        final int seq = ++requestSeq;
        params.limit = LIMIT_CNT;

        CommonRequest<AuctionListResult> request = new CommonRequest<>(mContext);
        request.requestGetWithCallback(params, AuctionListResult.class, new ResponseListener<AuctionListResult>() {

            @Override
            public void onSuccess(AuctionListResult result) {
                // Stale replies are dropped before any UI or mOffset change, so an older page
                // can't be appended after a refresh has reset the offset.
                if (seq != requestSeq) {
                    return;
                }
                hideLoadingPager();
                mSwipeRefreshLayout.setRefreshing(false);
                auctionAdapter.resetLoadMore();

                // Status 1 means success; any other status only shows the error for errorCode and
                // leaves the list, offset and timer as they were.
                if (result.status == 1) {
                    // Sessions are taken only from the first page; the header is rebuilt even when
                    // no sessions came back, and in that case bindSessionList hides it.
                    if (mOffset == 0) {
                        // get first page, clear auction session list firstly.
                        auctionSessionList.clear();
                        if (result.auctionSessionList != null && result.auctionSessionList.size() > 0) {
                            auctionSessionList.addAll(result.auctionSessionList);
                        }
                        bindSessionList(result.serverTime);
                    }
                    ArrayList<AuctionInfo> auctions = result.auctionList;
                    if (auctions != null && auctions.size() > 0) {
                        if (mOffset == 0) {
                            // get first page, clear the old data.
                            auctionList.clear();
                            auctionList.addAll(auctions);
                            auctionAdapter.notifyDataSetChanged();
                        } else {
                            // get more data, append to the existing.
                            int oldSize = auctionList.size();
                            auctionList.addAll(auctions);
                            // Reported positions are shifted one past the list index; e.g. with 20
                            // items loaded and 10 new ones, 10 insertions are reported starting at
                            // position 21.
                            auctionAdapter.notifyItemRangeInserted(oldSize + 1, auctions.size());
                        }
                        // The offset grows by what actually arrived rather than by LIMIT_CNT, so a
                        // short page still lines up the next request.
                        mOffset += auctions.size();
                    } else {
                        AppLog.info(TAG, "----->data size 0");
                        // An empty first page empties the list; an empty later page marks the end
                        // in the load-more footer and leaves mOffset unchanged.
                        if (mOffset == 0) {
                            // first page, no data.
                            auctionList.clear();
                            auctionAdapter.notifyDataSetChanged();
                        } else {
                            // 已无更多数据.
                            AppLog.info(TAG, "----->no more data");
                            auctionAdapter.showLoadFinish();
                        }
                    }
                    // 设置定时刷新时间.
                    updateRefreshTime(result.serverTime);
                } else {
                    ErrorMessages.showError(getActivity(), result.errorCode);
                }
            }

            @Override
            public void onError(int errorCode) {
                // The error is logged even for a superseded request; only the UI handling below is
                // skipped.
                AppLog.error(TAG, "----->onError: " + errorCode);
                if (seq != requestSeq) {
                    return;
                }
                hideLoadingPager();
                mSwipeRefreshLayout.setRefreshing(false);
                ErrorMessages.showError(mContext, errorCode);
                // A failed first page replaces the content with the error view, while a failed
                // later page only marks the load-more footer and keeps the loaded items visible.
                if (mOffset == 0) {
                    showErrorView();
                } else {
                    auctionAdapter.showLoadError();
                }
            }
        });
    }

    /**
     * Replaces the locally advanced time with the server's value and restarts the timer, so ticks
     * continue from the fresh time.
     */
    private void updateRefreshTime(long s) {
        AppLog.info(TAG, "----->refreshTimer: " + s);
        refreshTime = s;
        // Cancelling before start matters: starting a CountDownTimer that is already running
        // queues a second chain of tick messages, which would double the tick rate.
        stopCountDown();
        startCountDown();
    }

    /**
     * Rebuilds the session rows from scratch, using serverTime to choose per session between the
     * end time and the finished text. With no sessions it only hides the header container, and any
     * old rows stay in it.
     */
    private void bindSessionList(long serverTime) {
        if (auctionSessionList == null || auctionSessionList.size() == 0) {
            sessionContainer.setVisibility(View.GONE);
            return;
        }
        sessionContainer.setVisibility(View.VISIBLE);
        sessionItemContainer.removeAllViewsInLayout();

        for (int i = 0; i < auctionSessionList.size(); i++) {
            final AuctionSessionInfo info = auctionSessionList.get(i);
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_auction_session, sessionItemContainer, false);
            // The row's index in auctionSessionList is stored as its tag; onSessionClick reads it
            // back to find the session.
            view.setTag(i);

            ImageView imageView = view.findViewById(R.id.item_auction_session_img);
            TextView titleTv = view.findViewById(R.id.item_auction_session_title_tv);
            TextView endTimeTv = view.findViewById(R.id.item_auction_session_end_time_tv);
            TextView watchNumTv = view.findViewById(R.id.item_auction_session_watch_num_tv);

            ImageLoader2.Companion.getInstance().loadImage(mContext, AppUtils.buildImageUrl(info.cover), imageView);
            titleTv.setText(info.title);
            // A session whose end time is not after the server time counts as finished; e.g.
            // endTime equal to serverTime already shows the finished text.
            if (info.endTime <= serverTime) {
                endTimeTv.setText(getString(R.string.item_auction_state_has_finish));
            } else {
                endTimeTv.setText(getString(R.string.item_auction_end_time,
                        PriceFormatter.formatDateTime(info.endTime)));
            }
            watchNumTv.setText("" + info.watchNum);

            LinearLayout.LayoutParams sessionItemParam = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            sessionItemContainer.addView(view, sessionItemParam);

            view.setOnClickListener(sessionClickListener);

            // Dividers go only between rows: three sessions give item, divider, item, divider,
            // item, five children in all.
            if (i < auctionSessionList.size() - 1) {
                View divider = new View(mContext);
                divider.setBackgroundColor(Color.WHITE);
                LinearLayout.LayoutParams dividerParam = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        getResources().getDimensionPixelSize(R.dimen.common_item_divider_height));
                sessionItemContainer.addView(divider, dividerParam);
            }
        }
    }

    /**
     * 点击拍卖场次.
     * @param v view.
     */
    private void onSessionClick(View v) {
        // Relies on bindSessionList having tagged the view with an Integer index into the current
        // auctionSessionList.
        int position = (int) v.getTag();
        AuctionSessionInfo info = auctionSessionList.get(position);
        PageNavigator.getInstance().openAuctionSession(mContext, info.id);
    }

    /**
     * 点击拍品.
     * @param position item index
     * @param item data.
     */
    private void onAuctionClick(int position, AuctionInfo item) {
        PageNavigator.getInstance().openAuctionDetail(getActivity(), item.id);
    }

    /**
     * Builds the timer only when none exists. Integer.MAX_VALUE milliseconds is about 24.8 days,
     * so in practice it runs until cancelled, ticking every second.
     */
    private void initCountDownTimer() {
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(Integer.MAX_VALUE, 1000L) {
                @Override
                public void onTick(long l) {
                    onTimerTick();
                }

                @Override
                public void onFinish() {
                    AppLog.info(TAG, "----->CountDownTimer onFinish");
                }
            };
        }
    }

    /**
     * refreshTime advances on every tick, but rows are redrawn only while the fragment is shown
     * and the list is not scrolling.
     */
    private void onTimerTick() {
        if (auctionList == null) {
            return;
        }
        refreshTime++;
        // update the visible items in list.
        if (!hidden && mAuctionRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            auctionAdapter.setCurrentTime(refreshTime);
            // The cast relies on the SpeedLinearLayoutManager set in initPrepare being a
            // LinearLayoutManager.
            LinearLayoutManager layoutManager = (LinearLayoutManager) mAuctionRecyclerView.getLayoutManager();
            int first = layoutManager.findFirstVisibleItemPosition();
            int last = layoutManager.findLastVisibleItemPosition();
            // Only the visible range is rebound; e.g. first 2 and last 6 give a count of 5.
            if (first != RecyclerView.NO_POSITION && last != RecyclerView.NO_POSITION) {
                // exist visible item.
                auctionAdapter.notifyItemRangeChanged(first, last - first + 1);
            }
        }
    }

    private void startCountDown() {
        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }

    private void stopCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        AppLog.info(TAG, "----->hidden: " + hidden);
        // Read by onTimerTick to skip redraws while the fragment is hidden.
        this.hidden = hidden;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The timer is cancelled and dropped so no tick reaches the unbound RecyclerView, and
        // initCountDownTimer can create a new one for the next view.
        unbinder.unbind();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onRefresh() {
        AppLog.info(TAG, "----->onRefresh");
        // Resetting the offset makes the reply replace the list and rebuild the session header
        // instead of appending.
        mOffset = 0;
        loadAuctionList();
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLog.info(TAG, "----->onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        AppLog.info(TAG, "----->onPause");
    }

    private BaseAdapter.ItemClickListener<AuctionInfo> auctionClickListener = new BaseAdapter.ItemClickListener<AuctionInfo>() {
        @Override
        public void onItemClick(int index, AuctionInfo item) {
            onAuctionClick(index, item);
        }
    };

    private BaseLoadMoreAdapter.LoadMoreListener loadMoreListener = new BaseLoadMoreAdapter.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            AppLog.info(TAG, "----->onLoadMore");
            try {
                // Skipped during a pull-to-refresh: a new request would raise requestSeq, and the
                // refresh reply would then be discarded.
                if (!isDetached() && !mSwipeRefreshLayout.isRefreshing()) {
                    loadAuctionList();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Shared by every session row; the tag on the tapped row tells which session to open.
     */
    private View.OnClickListener sessionClickListener = this::onSessionClick;
}
