/*
 * Shows one auction session: a collapsing header with the session's cover, title, end time and
 * watch count, above the list of its auctions. initViews reads the session id from the intent and
 * wires the list, app bar and refresh, then loadSession fetches the session and its auctions in
 * one request, replacing everything on each successful reply. The reply's server time restarts a
 * one-second timer whose ticks redraw the visible rows while the activity is started. App bar
 * offset changes switch the toolbar title and whether pull-to-refresh is allowed, and the menu
 * opens sharing options for the loaded session.
 */
package com.quarovo.student.ui.auction;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.quarovo.student.App;
import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.base.BaseAdapter;
import com.quarovo.student.custom.layoutmanager.SpeedLinearLayoutManager;
import com.quarovo.student.model.AuctionInfo;
import com.quarovo.student.model.AuctionSessionInfo;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.base.ErrorMessages;
import com.quarovo.student.network.base.ResponseListener;
import com.quarovo.student.network.gsonbean.params.AuctionSessionParams;
import com.quarovo.student.network.gsonbean.result.AuctionSessionResult;
import com.quarovo.student.ui.auction.adapter.AuctionAdapter;
import com.quarovo.student.ui.share.ShareHelper;
import com.quarovo.student.ui.share.ShareOptionsDialog;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.AppUtils;
import com.quarovo.student.utils.DividerFactory;
import com.quarovo.student.utils.ImageLoader2;
import com.quarovo.student.utils.PageNavigator;
import com.quarovo.student.utils.PriceFormatter;

import java.util.ArrayList;

/**
 * auction session detail.
 */
public class AuctionSessionActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener,
        AppBarLayout.OnOffsetChangedListener {

    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.tool_bar_title)
    TextView mToolbarTitle;

    @BindView(R.id.auction_session_top_iv)
    ImageView mTopIv;
    @BindView(R.id.auction_session_top_title_tv)
    TextView mTopTitleTv;
    @BindView(R.id.auction_session_top_end_time_tv)
    TextView mTopEndTimeTv;
    @BindView(R.id.auction_session_top_watch_num_tv)
    TextView mTopWatchNumTv;
    @BindView(R.id.auction_session_top_artist_home_btn)
    Button mTopArtistHomeBtn;

    @BindView(R.id.auction_session_container)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.auction_list)
    RecyclerView mAuctionRecyclerView;

    /**
     * stopTimer sets it to null, so each restart builds a new timer through startTimer.
     */
    private CountDownTimer countDownTimer;
    /**
     * Server time from the last successful reply, advanced by one per tick.
     */
    private long refreshTime;
    private ArrayList<AuctionInfo> auctionList = new ArrayList<>();
    private AuctionAdapter auctionAdapter;

    private AuctionSessionInfo sessionInfo;

    /**
     * Pixel values that onOffsetChanged uses to decide when the header counts as collapsed.
     */
    private int toolbarMinHeight;
    private int collapseThreshold;
    private String sessionId;

    private int appLayoutHeight;

    /**
     * True between onStop and onStart; ticks still advance refreshTime but skip redrawing rows.
     */
    private boolean paused;
    /**
     * Created together with optionsDialog on the first menu tap and reused afterwards.
     */
    private ShareHelper shareHelper;
    private ShareOptionsDialog optionsDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = this;
        createContentView(R.layout.activity_auction_session);
        ButterKnife.bind(this);

        initViews();
    }

    private void initViews() {
        // 收缩保留的高度
        toolbarMinHeight = getResources().getDimensionPixelSize(R.dimen.actionbar_min_height);
        appLayoutHeight = getResources().getDimensionPixelSize(R.dimen.auction_session_app_layout_height);
        // Ten density-independent pixels converted to pixels; e.g. density 3.0 gives 30.
        collapseThreshold = (int) (App.getInstance().getSessionHolder().getDensity() * 10.0F);
        mAppBarLayout.addOnOffsetChangedListener(this);

        // Two extra keys are accepted; the second is read only when the first is missing or empty.
        sessionId = getIntent().getStringExtra("auction_session_id");
        if (TextUtils.isEmpty(sessionId)) {
            sessionId = getIntent().getStringExtra("auctionSessionId");
        }

        // toolbar
        initToolbar(R.id.toolbar);

        // auction list
        mAuctionRecyclerView.setHasFixedSize(true);
        mAuctionRecyclerView.setLayoutManager(new SpeedLinearLayoutManager(mContext));
        // 分割线.
        mAuctionRecyclerView.addItemDecoration(DividerFactory.createGrayDivider(mContext, false));
        // No header view and no load-more listener; loadSession always replaces the whole list.
        auctionAdapter = new AuctionAdapter(mContext, auctionList, null);
        auctionAdapter.setOnItemClickListener(auctionClickListener);
        mAuctionRecyclerView.setAdapter(auctionAdapter);
        // disable change animation
        RecyclerView.ItemAnimator animator = mAuctionRecyclerView.getItemAnimator();
        // Turned off because onTimerTick rebinds the visible rows every second, which would
        // otherwise cross-fade them on each tick.
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        // swipe to refresh.
        mSwipeRefreshLayout.setOnRefreshListener(this);

        // The first load starts from onCreate; later loads come from pull-to-refresh.
        loadSession();
    }

    /**
     * Does nothing until a reply has set sessionInfo. The end time is always formatted here, with
     * no finished state, and the artist-home button is shown only for session type 1.
     */
    private void bindSessionInfo() {
        if (sessionInfo != null) {
            ImageLoader2.Companion.getInstance().loadImage(mContext, AppUtils.buildImageUrl(sessionInfo.cover), mTopIv);
            mTopTitleTv.setText(sessionInfo.title);
            mTopEndTimeTv.setText(getString(R.string.item_auction_end_time,
                    PriceFormatter.formatDateTime(sessionInfo.endTime)));
            mTopWatchNumTv.setText("" + sessionInfo.watchNum);
            if (sessionInfo.type == 1) {
                mTopArtistHomeBtn.setVisibility(View.VISIBLE);
            } else {
                mTopArtistHomeBtn.setVisibility(View.GONE);
            }
        }
    }

    private void loadSession() {
        AuctionSessionParams params = new AuctionSessionParams(getRequestTag());
        params.userId = App.getInstance().getServiceManager().getUserId();
        // specialId carries the session id read from the intent.
        params.specialId = sessionId;

        CommonRequest<AuctionSessionResult> request = new CommonRequest<>(mContext);
        request.requestGetWithCallback(params, AuctionSessionResult.class,
                new ResponseListener<AuctionSessionResult>() {
            @Override
            public void onSuccess(AuctionSessionResult result) {
                hideLoadingPager();
                mSwipeRefreshLayout.setRefreshing(false);

                // A null result is reported with a fixed error code instead of being dereferenced.
                if (result == null) {
                    ErrorMessages.showError(mContext, 997);
                } else {
                    if (result.status == 1) {
                        sessionInfo = result.auctionSessionInfo;
                        bindSessionInfo();

                        ArrayList<AuctionInfo> auctions = result.auctionList;
                        // The list is cleared before the null check, so a reply without auctions
                        // leaves it empty.
                        auctionList.clear();
                        if (auctions != null && auctions.size() > 0) {
                            auctionList.addAll(auctions);
                        }
                        auctionAdapter.notifyDataSetChanged();

                        // 设置定时刷新时间.
                        onRefreshTimeUpdated(result.serverTime);
                    } else {
                        ErrorMessages.showError(mContext, result.errorCode);
                    }
                }
            }

            @Override
            public void onError(int errorCode) {
                AppLog.error(TAG, "----->onError: " + errorCode);
                hideLoadingPager();
                mSwipeRefreshLayout.setRefreshing(false);
                ErrorMessages.showError(mContext, errorCode);
                showErrorView();
            }
        });
    }

    /**
     * Integer.MAX_VALUE milliseconds is about 24.8 days, so the timer runs until cancelled,
     * ticking every second.
     */
    private void createTimer() {
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(Integer.MAX_VALUE, 1000L) {
                @Override
                public void onTick(long l) {
                    onTimerTick();
                }

                @Override
                public void onFinish() {
                    // nothing to do
                }
            };
        }
    }

    /**
     * Because the old timer is cancelled and dropped before a fresh one is built and started, two
     * timers never tick at once.
     */
    private void onRefreshTimeUpdated(long s) {
        AppLog.info(TAG, "----->refreshTimer: " + s);
        refreshTime = s;
        stopTimer();
        startTimer();
    }

    private void startTimer() {
        if (countDownTimer == null) {
            createTimer();
        }
        countDownTimer.start();
    }

    private void stopTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * refreshTime always advances; rows redraw only while the activity is started and the list is
     * not scrolling, and only the visible range, e.g. first 0 and last 3 rebind four rows.
     */
    private void onTimerTick() {
        if (auctionList == null) {
            return;
        }
        refreshTime++;
        // update the visible items in list.
        if (!paused && mAuctionRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            auctionAdapter.setCurrentTime(refreshTime);
            LinearLayoutManager layoutManager = (LinearLayoutManager) mAuctionRecyclerView.getLayoutManager();
            int first = layoutManager.findFirstVisibleItemPosition();
            int last = layoutManager.findLastVisibleItemPosition();
            if (first != RecyclerView.NO_POSITION && last != RecyclerView.NO_POSITION) {
                // exist visible item.
                auctionAdapter.notifyItemRangeChanged(first, last - first + 1);
            }
        }
    }

    @OnClick({R.id.auction_session_top_artist_home_btn})
    void onClick(View view) {
        // sessionInfo comes from the last successful load; bindSessionInfo makes this button
        // visible only when the bound session has type 1.
        if (view.getId() == R.id.auction_session_top_artist_home_btn) {
            // 去往主页.
            PageNavigator.getInstance().openHomePageByUserId(mContext, sessionInfo.userId);
        }
    }

    private void onAuctionClick(int position, AuctionInfo info) {
        PageNavigator.getInstance().openAuctionDetail(mContext, info.id);
    }

    @Override
    public void onRefresh() {
        loadSession();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The title appears once the header's remaining height above the toolbar is within
        // collapseThreshold; e.g. with height 600, toolbar 168 and threshold 30, offset -400
        // leaves 32 and clears the title, while offset -410 leaves 22 and shows it.
        int maxHeight = appLayoutHeight;
        // Pull-to-refresh is enabled only when the app bar is fully expanded, so a downward drag
        // on a partly collapsed bar expands it instead of refreshing.
        if (verticalOffset == 0) {
            mSwipeRefreshLayout.setEnabled(true);
        } else {
            mSwipeRefreshLayout.setEnabled(false);
        }
        // 收缩.
        if (maxHeight + verticalOffset - toolbarMinHeight > collapseThreshold) {
            mToolbarTitle.setText("");
        } else if (sessionInfo != null) {
            mToolbarTitle.setText(sessionInfo.title);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // toolbar more menu.
        getMenuInflater().inflate(R.menu.menu_more, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
            return true;
        } else if (id == R.id.menu_more) {
            try {
                // Helper and dialog are built once on first use and reused for later taps; any
                // exception while building or showing them is only printed.
                if (shareHelper == null) {
                    shareHelper = new ShareHelper(this);
                    optionsDialog = new ShareOptionsDialog(mContext, shareListener, 3);
                }
                optionsDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private ShareOptionsDialog.OptionListener shareListener = new ShareOptionsDialog.OptionListener() {
        @Override
        public void onShareClick(int index) {
            // Shares the currently loaded sessionInfo through the option chosen by index.
            shareHelper.shareAuctionSession(sessionInfo, index);
        }

        @Override
        public void onOptionClick(int index) {
            // Option index 2 copies the session's share URL to the clipboard; other options do
            // nothing here.
            if (index == 2) {
                String url = shareHelper.buildAuctionSessionUrl(sessionInfo);
                AppUtils.copyToClipboard(mContext, url);
            }
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        // Cleared here and set in onStop, so timer ticks redraw rows only while the activity is
        // visible.
        paused = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        paused = true;
    }

    @Override
    protected void onDestroy() {
        // The listener is removed and the timer cancelled before super, so no offset or tick
        // callback runs after destruction.
        if (mAppBarLayout != null) {
            mAppBarLayout.removeOnOffsetChangedListener(this);
        }
        stopTimer();
        super.onDestroy();
    }

    /**
     * Forwards list taps to onAuctionClick.
     */
    private BaseAdapter.ItemClickListener<AuctionInfo> auctionClickListener
            = (index, item) -> onAuctionClick(index, item);
}
