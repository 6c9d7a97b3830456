/*
 * Lists the store items of one group, page by page, by offset. title and group_id come from the
 * intent, and the screen closes when group_id is empty. The first page is requested at once. The
 * adapter's load-more callback asks for the next page, and pull-to-refresh starts again at offset
 * 0. Every reply is checked against mRequestGeneration as it was when the request was sent, so
 * replies to requests made before a refresh are dropped. A first page replaces itemList, later
 * pages are appended, and an empty later page marks loading as finished.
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
import com.quarovo.student.network.gsonbean.params.StoreGroupParams;
import com.quarovo.student.network.gsonbean.result.StoreGroupResult;
import com.quarovo.student.ui.store.adapter.GoodsCalliPaintAdapter;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.MetricUtils;
import com.quarovo.student.utils.PageNavigator;

import java.util.ArrayList;

/**
 * 商品列表：书法和美术
 */
public class GoodsCalliPaintActivity extends BaseActivity implements BaseLoadMoreAdapter.LoadMoreListener {

	@BindView(R.id.tool_bar_title) TextView mToolbarTitle;

	@BindView(R.id.recycler_view) RecyclerView mRecyclerView;

	@BindView(R.id.swipe_refresh) MySwipeRefreshLayout mSwipeRefreshLayout;

	// 商品列表
	private ArrayList<CommonStoreItemInfo> itemList = new ArrayList<>();

	private GoodsCalliPaintAdapter adapter;

	// 标题
	private String title;

	// 商品组id
	private String groupId;

	// Bumped on every refresh so that replies to earlier requests are ignored.
	private int mRequestGeneration;

	/**
	 * The content view must be set before ButterKnife.bind, so the bound ids exist.
	 */
	@Override protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		createContentView(R.layout.activity_common_refresh_list);
		ButterKnife.bind(this);
		initViews();
	}

	/**
	 * "group_id" is required. Without it the screen finishes and nothing more is set up or
	 * requested.
	 */
	private void initViews() {
		initToolbar(R.id.toolbar);

		final Intent intent = getIntent();
		if (intent != null) {
			title = intent.getStringExtra("title");
			groupId = intent.getStringExtra("group_id");
		}

		if (TextUtils.isEmpty(groupId)) {
			AppLog.error(TAG, "----->mGroupId error");
			finish();
			return;
		}
		// The title may be null or empty here; a successful reply then fills in result.title.
		mToolbarTitle.setText(title);

		final MetricUtils utils = new MetricUtils(mContext);
		final int paddingLeftRight = utils.dpToPx(0.0F);
		final int paddingTopBottom = utils.dpToPx(10.0F);
		// Items get 10 dp above and below the list and no side padding.
		mRecyclerView.setPadding(paddingLeftRight, paddingTopBottom, paddingLeftRight, paddingTopBottom);
		mRecyclerView.setHasFixedSize(true);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

		mSwipeRefreshLayout.setOnRefreshListener(refreshListener);
		// Passing this registers the activity as the adapter's LoadMoreListener, which is how
		// onLoadMore gets called.
		adapter = new GoodsCalliPaintAdapter(mContext, itemList, this);
		mRecyclerView.setAdapter(adapter);

		// 获取数据
		requestGoodsGroup();
	}

	private void requestGoodsGroup() {
		AppLog.info(TAG, "----->requestGoodsGroup");
		final StoreGroupParams params = new StoreGroupParams(getRequestTag());
		params.blockId = groupId;
		// mOffset only advances on a non-empty successful reply, so a failed page is requested
		// again at the same offset.
		params.offset = mOffset;
		params.limit = LIMIT_CNT;
		// This is captured at send time. reloadData increments the field, so a reply to a request
		// sent before a refresh no longer matches and is ignored.
		final int requestGeneration = mRequestGeneration;
		new CommonRequest<>(mContext).requestWithCache(params, StoreGroupResult.class, new ResponseListener<StoreGroupResult>() {
			@Override public void onSuccess(final StoreGroupResult result) {
				// A stale reply changes nothing: no spinner, list or offset updates.
				if (requestGeneration != mRequestGeneration) {
					return;
				}
				hideLoadingPager();
				mSwipeRefreshLayout.setRefreshing(false);
				// This runs for every accepted reply, whether it succeeds or fails.
				adapter.resetLoadMore();

				// In this case the list and mOffset stay as they were.
				if (result == null) {
					// a missing result is reported with error code 997
					ErrorMessages.showError(mContext, 997);
				} else if (result.status == 1) {
					if (TextUtils.isEmpty(title)) {
						mToolbarTitle.setText(result.title);
					}

					final ArrayList<CommonStoreItemInfo> data = result.itemList;
					if (data != null && data.size() > 0) {
						AppLog.info(TAG, "----->goodsList size: " + data.size());

						if (mOffset == 0) {
							itemList.clear();
							itemList.addAll(data);
							adapter.notifyDataSetChanged();
						} else {
							itemList.addAll(data);
							// The new rows start where the old list ended: with 20 rows held and
							// 10 received, the size becomes 30 and rows 20 to 29 are inserted.
							adapter.notifyItemRangeInserted(itemList.size() - data.size(), data.size());
						}
						// The offset moves by LIMIT_CNT, not by data.size(), so a short page still
						// advances it by the full page length.
						mOffset += LIMIT_CNT;
					} else {
						AppLog.info(TAG, "----->data size 0");
						// An empty first page clears any old rows and shows the empty view.
						if (mOffset == 0) {
							itemList.clear();
							adapter.notifyDataSetChanged();
							showEmptyView();
						} else {
							// An empty later page means the group has no more items.
							adapter.showLoadFinish();
							AppLog.info(TAG, "----->no more data");
						}
					}
				} else {
					// A status other than 1 only shows the message; the list, offset and view
					// state are kept.
					ErrorMessages.showError(mContext, result.errorCode);
				}
			}

			@Override public void onError(final int errorCode) {
				if (requestGeneration != mRequestGeneration) {
					return;
				}
				AppLog.error(TAG, "----->onError: " + errorCode);
				hideLoadingPager();
				mSwipeRefreshLayout.setRefreshing(false);
				adapter.resetLoadMore();
				ErrorMessages.showError(mContext, errorCode);
				// The error view replaces the screen only when the first page fails; a failed
				// later page keeps the rows already shown.
				if (mOffset == 0) {
					showErrorView();
				}
			}
		});
	}

	///////////////////////////////////////////////////////////////////////////
	// Reload Data
	///////////////////////////////////////////////////////////////////////////

	private SwipeRefreshLayout.OnRefreshListener refreshListener = () -> reloadData();

	/**
	 * The generation is bumped before the offset is reset and the request sent, so a reply still
	 * in flight cannot mix an old page into the new list.
	 */
	private void reloadData() {
		AppLog.info(TAG, "----->onRefresh");
		mRequestGeneration++;
		mOffset = 0;
		mCursor = 0;
		requestGoodsGroup();
	}

	///////////////////////////////////////////////////////////////////////////
	// Load More
	///////////////////////////////////////////////////////////////////////////
	@Override public void onLoadMore() {
		AppLog.info(TAG, "----->onLoadMore");
		// Load-more is ignored while the screen is finishing or a refresh is running, so it cannot
		// race the page at offset 0.
		if (!isFinishing() && !mSwipeRefreshLayout.isRefreshing()) {
			requestGoodsGroup();
		}
	}

	///////////////////////////////////////////////////////////////////////////
	// Menu
	///////////////////////////////////////////////////////////////////////////
	@Override public boolean onCreateOptionsMenu(final Menu menu) {
		// Returning true shows the menu, whose cart item is handled below.
		getMenuInflater().inflate(R.menu.menu_store, menu);
		return true;
	}

	@Override public boolean onOptionsItemSelected(final MenuItem item) {
		final int menuId = item.getItemId();
		switch (menuId) {
			case R.id.menu_shopping_car:
				PageNavigator.getInstance().openShoppingCart(mContext);
				return true;
			case android.R.id.home:
				finish();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
