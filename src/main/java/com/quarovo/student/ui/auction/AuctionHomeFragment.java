/*
 * Drives the auction home screen: a banner pager in a collapsing app bar, a header listing auction
 * sessions, and a paged auction list fed by pull-to-refresh and load-more. Every load goes through
 * loadAuctions, whose success handler refills the shared bannerList, sessionList and auctionList,
 * advances mOffset, and restarts a one-second timer seeded with the server time. Each tick
 * advances timeCounter and, while the fragment is shown and the list is not scrolling, hands the
 * new time to the adapter and rebinds only the visible rows. Setup runs from createContentView;
 * onDestroyView stops the timer and the banner scrolling and clears the bound views.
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
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.quarovo.student.App;
import com.quarovo.student.R;
import com.quarovo.student.base.BaseAdapter;
import com.quarovo.student.base.BaseFragment;
import com.quarovo.student.base.BaseLoadMoreAdapter;
import com.quarovo.student.base.ReloadCallback;
import com.quarovo.student.base.Reloadable;
import com.quarovo.student.common.banner.BannerAutoScroller;
import com.quarovo.student.common.banner.CommonBannerAdapter;
import com.quarovo.student.common.base.ItemClickListener;
import com.quarovo.student.custom.ViewPagerStateView;
import com.quarovo.student.custom.layoutmanager.SpeedLinearLayoutManager;
import com.quarovo.student.model.AuctionInfo;
import com.quarovo.student.model.AuctionSessionInfo;
import com.quarovo.student.model.Banner;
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
 * 拍卖首页
 */

public class AuctionHomeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, AppBarLayout.OnOffsetChangedListener, ReloadCallback, Reloadable {

	/**
	 * Returned by ButterKnife.bind in createContentView and used in onDestroyView to null the five
	 * bound view fields.
	 */
	private Unbinder unbinder;

	@BindView(R.id.auction_container)
	SwipeRefreshLayout mSwipeRefreshLayout; // 下拉刷新的view
	@BindView(R.id.app_bar)
	AppBarLayout mAppBarLayout; // 拍卖的 AppBarLayout
	@BindView(R.id.auction_banner_vp)
	ViewPager mBannerViewPager; // banner
	@BindView(R.id.auction_banner_indicate)
	ViewPagerStateView mBannerIndicate;
	@BindView(R.id.auction_list)
	RecyclerView mAuctionRecyclerView;

	/**
	 * Set from the header view in createHeaderView; sessionContainer is hidden when there are no
	 * sessions, and sessionItemContainer holds one row per session with dividers between rows.
	 */
	private LinearLayout sessionContainer;
	private LinearLayout sessionItemContainer;
	private AuctionAdapter auctionAdapter;
	private CommonBannerAdapter bannerAdapter;
	private BannerAutoScroller bannerPagerController; // banner 的滚播控制器

	/**
	 * bannerList and auctionList are handed to their adapters at setup and are only ever cleared
	 * and refilled in place, never reassigned, so those adapters keep reading the current
	 * contents.
	 */
	private ArrayList<Banner> bannerList = new ArrayList<>();
	private ArrayList<AuctionInfo> auctionList = new ArrayList<>();
	private ArrayList<AuctionSessionInfo> sessionList = new ArrayList<>();

	/* 当前服务器时间, 每秒递增 */
	private long timeCounter;

	/* 定时器 */
	private CountDownTimer refreshTimer;

	/**
	 * Mirrors the last onHiddenChanged value; while true the timer keeps counting but visible rows
	 * are not rebound.
	 */
	private boolean hidden = false;

	@Override
	public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_auction_home, container, false);
		unbinder = ButterKnife.bind(this, view);

		initViews();
		return view;
	}

	/**
	 * The timer and banner are created before the first load because the load callback restarts
	 * the timer and calls reloadData on the banner controller.
	 */
	private void initViews() {
		// 设置 heightPx
		ViewGroup.LayoutParams param = mAppBarLayout.getLayoutParams();
		param.width = ViewGroup.LayoutParams.MATCH_PARENT;
		// For a 1080 px width and a 2 px divider, the app bar gets 1080 / 2.08 = 519.2 plus 2,
		// truncated to 521 px.
		double height = App.getInstance().getSessionHolder().getScreenWidth();
		param.height = (int) (height / 2.08 +
				getResources().getDimensionPixelSize(R.dimen.common_item_divider_height));
		mAppBarLayout.addOnOffsetChangedListener(this);

		mAuctionRecyclerView.setHasFixedSize(true);
		mAuctionRecyclerView.setLayoutManager(new SpeedLinearLayoutManager(mContext));
		mAuctionRecyclerView.addItemDecoration(DividerFactory.createGrayDivider(mContext, true));

		// createHeaderView also fills sessionContainer and sessionItemContainer, so it has to run
		// before any showAuctionSessions call.
		auctionAdapter = new AuctionAdapter(getActivity(), auctionList, createHeaderView(), loadMoreListener);
		auctionAdapter.setOnItemClickListener(auctionClickListener);
		mAuctionRecyclerView.setAdapter(auctionAdapter);

		// 单个 item 更新时不会移动
		RecyclerView.ItemAnimator itemAnimator = mAuctionRecyclerView.getItemAnimator();
		// With change animations off, the once-per-second notifyItemRangeChanged rebinds rows in
		// place instead of cross-fading them.
		if (itemAnimator instanceof SimpleItemAnimator) {
			((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
		}

		mSwipeRefreshLayout.setOnRefreshListener(this);

		initTimer();
		initBanner();
		loadAuctions();
	}

	private View createHeaderView() {
		View view = LayoutInflater.from(mContext).inflate(R.layout.header_auction_home, mAuctionRecyclerView, false);
		sessionContainer = (LinearLayout) view.findViewById(R.id.auction_home_auction_session_container);
		sessionItemContainer = (LinearLayout) view.findViewById(R.id.auction_home_auction_session_item_container);
		return view;
	}

	private BaseLoadMoreAdapter.LoadMoreListener loadMoreListener = new BaseLoadMoreAdapter.LoadMoreListener() {

		@Override
		public void onLoadMore() {
			AppLog.info(TAG, "----->onLoadMore");
			try {
				// Load-more is skipped while a pull refresh is running, because that refresh has
				// reset mOffset to 0 and is already fetching the first page.
				if (!isDetached() && !mSwipeRefreshLayout.isRefreshing())
					loadAuctions();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Requests LIMIT_CNT items starting at mOffset. An offset of 0 means a first load or pull
	 * refresh, which replaces the sessions and the list; any other offset appends a page.
	 */
	private void loadAuctions() {
		AuctionListStudentParams params = new AuctionListStudentParams(getRequestTag());
		params.userId = App.getInstance().getServiceManager().getUserId();
		params.offset = mOffset;
		params.limit = LIMIT_CNT;

		CommonRequest<AuctionListResult> request = new CommonRequest<>(mContext);
		request.requestGetWithCallback(params, AuctionListResult.class, new ResponseListener<AuctionListResult>() {

			@Override
			public void onSuccess(AuctionListResult result) {
				hideLoadingPager();
				mSwipeRefreshLayout.setRefreshing(false);
				// The footer is reset on every successful response so that only this response's
				// outcome decides whether showLoadFinish follows.
				auctionAdapter.resetLoadMore();

				if (result.status == 1) {
					ArrayList<Banner> newBannerList = result.bannerList;
					// Banners are replaced only when the response holds a non-empty list; a
					// missing or empty list keeps the banners already shown.
					if (newBannerList != null && newBannerList.size() > 0) {
						bannerList.clear();
						bannerList.addAll(newBannerList);
					}

					// Sessions are rebuilt only on the first page, using this response's
					// serverTime to mark finished sessions.
					if (mOffset == 0) {
						// 清空并重新显示拍卖会场
						sessionList.clear();
						if (result.auctionSessionList != null && result.auctionSessionList.size() > 0)
							sessionList.addAll(result.auctionSessionList);
						showAuctionSessions(result.serverTime);
					}

					ArrayList<AuctionInfo> data = result.auctionList;

					if (data != null && data.size() > 0) {
						if (mOffset == 0) { // 下拉刷新直接 notifyDataSetChanged
							auctionList.clear();
							auctionList.addAll(data);
							auctionAdapter.notifyDataSetChanged();
						} else {// 上拉加载更多 notifyItemRangeInserted
							auctionList.addAll(data);
							// With 10 items already shown and 10 more appended, the list holds 20
							// and insertion starts at 20 - 10 + 1 = 11. That is list index 10
							// moved one place on, matching the header view given to the adapter.
							auctionAdapter.notifyItemRangeInserted(auctionList.size() - data.size() + 1, data.size());
						}

						// The offset moves by the number of items returned, for example from 0 to
						// 10 after a first page of 10, so the next load-more asks for the
						// following page.
						mOffset += data.size();
					} else { // 没有获取到数据
						AppLog.info(TAG, "----->data size 0");
						// An empty first page clears the old list. An empty later page means the
						// server has no more items, so the footer shows that loading has finished.
						if (mOffset == 0) {
							auctionList.clear();
							auctionAdapter.notifyDataSetChanged();
						} else { // 上拉时数据已经加载完
							AppLog.info(TAG, "----->no more data");
							auctionAdapter.showLoadFinish();
						}
					}

					// 更新定时器时间
					updateServerTime(result.serverTime);

					// Runs on appended pages too, so the banner pager is reloaded on every
					// successful response.
					updateBanners();
				} else {
					ErrorMessages.showError(getActivity(), result.errorCode);
				}
			}

			@Override
			public void onError(int errorCode) {
				AppLog.error(TAG, "----->onError: " + errorCode);
				hideLoadingPager();
				mSwipeRefreshLayout.setRefreshing(false);
				ErrorMessages.showError(mContext, errorCode);

				// A failed first page swaps in the error view. A failed later page only shows an
				// error in the footer, and since mOffset did not change, a retry asks for the same
				// page again.
				if (mOffset == 0) {
					showErrorView();
				} else {
					auctionAdapter.showLoadError();
				}
			}
		});
	}

	/**
	 * Cancelling before start makes the countdown begin again from its full length, with
	 * timeCounter now holding the latest server value.
	 */
	private void updateServerTime(long serverTime) {
		// 以服务器时间重启定时器
		AppLog.info(TAG, "----->refreshTimer: " + serverTime);
		timeCounter = serverTime;
		stopTimer();
		startTimer();
	}

	private void updateBanners() {
		bannerPagerController.reloadData(bannerList);
	}

	/* 显示拍卖会场批次 */
	private void showAuctionSessions(long serverTime) {
		// With no sessions the whole header block is hidden and any rows left over from the last
		// build stay in place, unseen.
		if (sessionList == null || sessionList.size() == 0) {
			sessionContainer.setVisibility(View.GONE);
			return;
		}

		sessionContainer.setVisibility(View.VISIBLE);
		// Rows are rebuilt from scratch each time. Each row's tag is its index in sessionList,
		// which sessionClickListener reads back.
		sessionItemContainer.removeAllViewsInLayout();
		for (int i = 0; i < sessionList.size(); i++) {
			final AuctionSessionInfo sessionInfo = sessionList.get(i);

			View viewItem = LayoutInflater.from(mContext).inflate(R.layout.item_auction_session, sessionItemContainer, false);
			viewItem.setTag(i);

			ImageView ivCover = (ImageView) viewItem.findViewById(R.id.item_auction_session_img);
			TextView tvTitle = (TextView) viewItem.findViewById(R.id.item_auction_session_title_tv);
			TextView tvEndTime = (TextView) viewItem.findViewById(R.id.item_auction_session_end_time_tv);
			TextView tvWatchNum = (TextView) viewItem.findViewById(R.id.item_auction_session_watch_num_tv);

			ImageLoader2.Companion.getInstance().displayImage(mContext, AppUtils.formatImageUrl(sessionInfo.cover), ivCover);
			tvTitle.setText(sessionInfo.title);
			// A session whose end time is at or before the server time gets the finished label
			// instead of a formatted end time.
			if (sessionInfo.endTime <= serverTime)
				tvEndTime.setText(getString(R.string.item_auction_state_has_finish));
			else
				tvEndTime.setText(getString(R.string.item_auction_end_time, PriceFormatter.formatDate(sessionInfo.endTime)));
			tvWatchNum.setText(sessionInfo.watchNum + "");

			sessionItemContainer.addView(viewItem, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			viewItem.setOnClickListener(sessionClickListener);

			// 最后一个不需要下划线
			if (i < sessionList.size() - 1) {
				View dividerView = new View(mContext);
				dividerView.setBackgroundColor(Color.WHITE);
				// 添加下划线
				sessionItemContainer.addView(dividerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						getResources().getDimensionPixelSize(R.dimen.common_item_divider_height)));
			}
		}
	}

	/**
	 * auction session click
	 */
	private View.OnClickListener sessionClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The tag is the Integer index set in showAuctionSessions. sessionList is only
			// refilled just before those rows are rebuilt, so the index matches the row that was
			// tapped.
			int tag = (int) v.getTag();
			AuctionSessionInfo auctionSessionInfo = sessionList.get(tag);
			PageNavigator.getInstance().openAuctionSession(mContext, auctionSessionInfo.id);
		}
	};

	/**
	 * Exceptions during banner setup are caught and printed, and the rest of initViews goes on.
	 */
	private void initBanner() {
		try {
			bannerAdapter = new CommonBannerAdapter(mContext, bannerList);
			bannerAdapter.setItemClickListener(bannerClickListener);
			mBannerViewPager.setAdapter(bannerAdapter);
			mBannerIndicate.setDrawable(R.drawable.auction_banner_indicate_selected_drawable, R.drawable.auction_banner_indicate_drawable);

			// 初始化 banner 的滚播控制器
			bannerPagerController = new BannerAutoScroller(mBannerViewPager, bannerAdapter, mBannerIndicate);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * banner click
	 */
	private ItemClickListener bannerClickListener = new ItemClickListener() {

		@Override
		public void onItemClick(int position, View view) {
			// position indexes bannerList, the same list object given to CommonBannerAdapter.
			Banner banner = bannerList.get(position);
			PageNavigator.getInstance().openBanner(getActivity(), banner);
		}
	};

	private BaseAdapter.ItemClickListener<AuctionInfo> auctionClickListener = new BaseAdapter.ItemClickListener<AuctionInfo>() {

		@Override
		public void onItemClick(int position, AuctionInfo auction) {
			openAuction(position, auction);
		}

		private void openAuction(int position, AuctionInfo auction) {
			PageNavigator.getInstance().openAuctionDetail(getActivity(), auction.id);
		}

	};

	/**
	 * The countdown lasts Integer.MAX_VALUE ms, about 24.8 days, and ticks every 1000 ms. The null
	 * check keeps a single timer per view; onDestroyView nulls it so the next view creates a new
	 * one.
	 */
	private void initTimer() {
		if (refreshTimer == null) {
			refreshTimer = new CountDownTimer(Integer.MAX_VALUE, 1000) {

				@Override
				public void onTick(long millisUntilFinished) {
					refreshVisibleItems();
				}

				@Override
				public void onFinish() {
					AppLog.info(TAG, "----->CountDownTimer onFinish");
				}
			};
		}
	}

	private void refreshVisibleItems() {
		if (auctionList == null)
			return;

		// The counter advances on every tick, even while hidden or scrolling, so the time is still
		// right when refreshing resumes.
		timeCounter++;
		if (!hidden && mAuctionRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
			auctionAdapter.setCurrentTime(timeCounter);

			LinearLayoutManager layoutManager = (LinearLayoutManager) mAuctionRecyclerView.getLayoutManager();
			int firstItemIndex = layoutManager.findFirstVisibleItemPosition();
			int lastItemIndex = layoutManager.findLastVisibleItemPosition();
			// -1 is returned when no rows are laid out, in which case nothing is notified.
			if (firstItemIndex == -1 || lastItemIndex == -1)
				return;

			// With rows 2 through 5 visible, this notifies 5 - 2 + 1 = 4 rows starting at position
			// 2.
			auctionAdapter.notifyItemRangeChanged(firstItemIndex, lastItemIndex - firstItemIndex + 1);
		}
	}

	private void startTimer() {
		if (refreshTimer != null)
			refreshTimer.start();
	}

	private void stopTimer() {
		if (refreshTimer != null) {
			refreshTimer.cancel();
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		AppLog.info(TAG, "----->hidden: " + hidden);
		this.hidden = hidden;

		if (hidden) {
			if (bannerPagerController != null)
				bannerPagerController.stopTimer();
		} else {
			if (bannerPagerController != null)
				bannerPagerController.startAutoScroll();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// After this the bound view fields are null. The timer is cancelled and dropped so its
		// ticks cannot touch the released list view.
		unbinder.unbind();
		if (refreshTimer != null) {
			refreshTimer.cancel();
			refreshTimer = null;
		}
		if (bannerPagerController != null)
			bannerPagerController.stopTimer();
	}

	@Override
	public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
		// Pull-to-refresh is enabled only while the app bar is fully expanded, with an offset of
		// 0, so a downward drag on a collapsed bar expands it instead of starting a refresh.
		if (verticalOffset == 0)
			mSwipeRefreshLayout.setEnabled(true);
		else
			mSwipeRefreshLayout.setEnabled(false);
	}

	/* 下拉刷新 */

	@Override
	public void onRefresh() {
		AppLog.info(TAG, "----->onRefresh");
		// Resetting the offset makes loadAuctions treat this as a first page, replacing the
		// sessions and the list.
		mOffset = 0;
		loadAuctions();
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

	/**
	 * onReload and onRetry only write log lines.
	 */
	@Override
	public void onReload() {
		AppLog.info(TAG, "----->onTabShow");
	}

	@Override
	public void onRetry() {
		AppLog.info(TAG, "----->onTabHide");
	}

	@Override
	public void reload() {
		AppLog.info(TAG, "----->onScrollTop");
		// Jumps to the first row without animation; any exception is caught and printed.
		try {
			mAuctionRecyclerView.scrollToPosition(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
