/*
 * Shows a pull-to-refresh, paged list of works in one pager tab, filtered by a category or an
 * order type read from the fragment arguments. initPrepare reads those arguments and wires up the
 * RecyclerView, the adapter and the refresh listener. initData issues the first request, which
 * relies on that setup. requestWorksList builds its query from the shared paging state mOffset and
 * mCursor, and its callback either replaces the list when the offset is 0 or appends a page and
 * advances both values. Pull-to-refresh zeroes the paging state before requesting again, and the
 * adapter's load-more callback requests the next page.
 */
package com.quarovo.student.ui.works;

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

import com.quarovo.student.R;
import com.quarovo.student.base.BaseLoadMoreDelegationAdapter;
import com.quarovo.student.base.ViewPagerFragment;
import com.quarovo.student.custom.MySwipeRefreshLayout;
import com.quarovo.student.model.ClassifyInfo;
import com.quarovo.student.model.WorksInfo;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.base.ErrorMessages;
import com.quarovo.student.network.base.ResponseListener;
import com.quarovo.student.network.gsonbean.params.RecommendWorksListParams;
import com.quarovo.student.network.gsonbean.result.WorksListResult;
import com.quarovo.student.ui.share.ShareHelper;
import com.quarovo.student.ui.share.ShareOptionsDialog;
import com.quarovo.student.ui.works.adapter.WorksRankListAdapter;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.AppUtils;
import com.quarovo.student.utils.DividerFactory;
import com.quarovo.student.utils.PageNavigator;

import java.util.ArrayList;
import java.util.List;

public class WorksRecommendListFragment extends ViewPagerFragment {

	//所属分类
	private ClassifyInfo classifyInfo;
	//排序方式
	private int orderType;
	/**
	 * Read from the "is_just_sell" argument, defaulting to false, and sent to the server as 1 or
	 * 0.
	 */
	private boolean justSell;

	@BindView(R.id.recycler_view)
	RecyclerView mRecyclerView;
	@BindView(R.id.swipe_refresh)
	MySwipeRefreshLayout mSwipeRefreshLayout;

	/**
	 * Holds the bindings made in createContentView; onDestroyView releases them.
	 */
	private Unbinder unbinder;
	private WorksRankListAdapter adapter;
	//分享选项
	private ShareOptionsDialog sharePanel;
	private ShareHelper shareHelper;
	/**
	 * Passed to the adapter and changed in place by the request callback, always followed by a
	 * notify call; the share callbacks index into it with selectedPosition.
	 */
	private ArrayList<WorksInfo> worksList = new ArrayList<>();
	//当前选中项
	private int selectedPosition = 0;

	@Override
	public View createContentView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_common_refresh_list, container, false);
		// Fills mRecyclerView and mSwipeRefreshLayout from rootView; initPrepare dereferences
		// both, so binding has to happen here first.
		unbinder = ButterKnife.bind(this, rootView);
		return rootView;
	}

	@Override
	protected void initPrepare() {
		AppLog.info(TAG, "----->initPrepare");
		// getArguments() is dereferenced directly, so the fragment must be created with a Bundle;
		// a missing "category" leaves classifyInfo null, which selects the orderType branch in
		// requestWorksList.
		classifyInfo = getArguments().getParcelable("category");
		orderType = getArguments().getInt("order_type", 0);
		justSell = getArguments().getBoolean("is_just_sell", false);

		// mLoadingPager comes from the base class and may be null, so it is checked before the
		// empty-state title is set.
		if (mLoadingPager != null) {
			mLoadingPager.setEmptyTitle(R.string.works_empty_title);
		}

		mRecyclerView.setClipChildren(false);
		//固定大小
		mRecyclerView.setHasFixedSize(true);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
		mRecyclerView.addItemDecoration(DividerFactory.createDefaultDivider(mContext));
		// With change animations off, a notify for a changed item redraws it in place rather than
		// cross-fading between an old and a new holder.
		RecyclerView.ItemAnimator itemAnimator = mRecyclerView.getItemAnimator();
		if (itemAnimator instanceof SimpleItemAnimator) {
			// 禁止Change动画
			((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
		}

		// The lambda routes each item's share action to showSharePanel with that item's position;
		// setHasStableIds must come before setAdapter, because the adapter rejects the change once
		// it has observers.
		adapter = new WorksRankListAdapter(mContext, worksList, loadMoreListener, position -> showSharePanel(position));
		adapter.setHasStableIds(true);
		mRecyclerView.setAdapter(adapter);

		mSwipeRefreshLayout.setOnRefreshListener(refreshListener);
	}

	/**
	 * 显示分享面板
	 *
	 * @param position 当前位置
	 */
	private void showSharePanel(int position) {
		selectedPosition = position;
		// The dialog and ShareHelper are created together on the first share tap and reused after
		// that; shareListener needs both.
		if (sharePanel == null) {
			shareHelper = new ShareHelper(getActivity());
			sharePanel = new ShareOptionsDialog(mContext,
					shareListener, 71);
		}
		sharePanel.show();
	}

	@Override
	protected void initData() {
		requestWorksList();
	}

	/**
	 * One method serves first load, refresh and load-more; the callback tells them apart only by
	 * whether mOffset is 0.
	 */
	private void requestWorksList() {
		AppLog.info(TAG, "----->requestWorksList");
		RecommendWorksListParams params = new RecommendWorksListParams(getRequestTag());
		params.offset = mOffset;
		params.limit = LIMIT_CNT;
		params.cursor = mCursor;
		// A category takes precedence over orderType. For example, category id 12 sends category
		// "12" with order type 0, id -1 sends order type 4 with no category, and the argument
		// orderType is used only when there is no category.
		if (classifyInfo != null) {
			//分类为-1时使用排序方式4
			if (classifyInfo.id == -1) {
				params.setOrderType(4);
			} else {
				params.setOrderType(0);
				//查询具体分类
				params.category = String.valueOf(classifyInfo.id);
			}
		} else {
			//查询指定的排序方式
			params.setOrderType(orderType);
		}
		params.isJustSell = justSell ? 1 : 0;
		new CommonRequest<>(mContext).requestGetWithCallback(params, WorksListResult.class,
				new ResponseListener<WorksListResult>() {
					@Override
					public void onSuccess(WorksListResult itemResult) {
						hideLoadingPager();
						mSwipeRefreshLayout.setRefreshing(false);
						// Runs before any branch, so each outcome below starts from the adapter's
						// reset load-more state.
						adapter.resetLoadMore();
						if (itemResult.status == 1) {
							List<WorksInfo> worksList = itemResult.worksList;
							if (worksList != null && worksList.size() > 0) {
								AppLog.info(TAG, "----->worksList size: " + worksList.size());
								// Offset 0 means a first load or a refresh, so the old items are
								// dropped before the page is added.
								if (mOffset == 0) {
									WorksRecommendListFragment.this.worksList.clear();
								}
								WorksRecommendListFragment.this.worksList.addAll(worksList);
								// The cursor is stored only when items arrive, so an empty page
								// keeps the previous cursor.
								mCursor = itemResult.cursor;
								if (mOffset == 0) {
									adapter.notifyDataSetChanged();
								} else {
									// Only the new tail is announced: with 20 items before and 10
									// received, the list holds 30 and the range starts at 30 - 10
									// = 20 with a count of 10.
									adapter.notifyItemRangeInserted(
											WorksRecommendListFragment.this.worksList.size() - worksList.size(),
											worksList.size());
								}
								// Advances by the number of items actually received, not by
								// LIMIT_CNT, so a short page still yields the correct next offset.
								mOffset += worksList.size();
							} else {
								AppLog.info(TAG, "----->data size 0");
								// An empty first page clears any earlier items and shows the empty
								// view; an empty later page only marks the end of the list.
								if (mOffset == 0) {
									worksList = WorksRecommendListFragment.this.worksList;
									worksList.clear();
									adapter.notifyDataSetChanged();
									showEmptyView();
									adapter.hideAll();
								} else {
									//没有更多数据了
									AppLog.info(TAG, "----->no more data");
									adapter.showLoadFinish();
								}
							}
						} else {
							// A status other than 1 only shows an error message; the list, the
							// paging state and the views stay as they were.
							ErrorMessages.showError(mContext, itemResult.errorCode);
						}
					}

					@Override
					public void onError(int status) {
						AppLog.error(TAG, "----->onError: " + status);
						hideLoadingPager();
						mSwipeRefreshLayout.setRefreshing(false);
						ErrorMessages.showError(mContext, status);
						// A failed first page swaps the list for the error view; a failed later
						// page only shows an error in the footer and keeps mOffset, so the next
						// load-more asks for the same page.
						if (mOffset == 0) {
							showErrorView();
						} else {
							adapter.showLoadError();
						}
					}
				});
	}

	/**
	 * 下拉刷新
	 */
	private SwipeRefreshLayout.OnRefreshListener refreshListener = this::onRefresh;

	/**
	 * Zeroing both mOffset and mCursor makes the next response replace the list instead of
	 * appending to it.
	 */
	private void onRefresh() {
		AppLog.info(TAG, "----->onRefresh");
		mOffset = 0;
		mCursor = 0;
		requestWorksList();
	}

	/**
	 * 上拉加载
	 */
	private BaseLoadMoreDelegationAdapter.OnLoadMoreListener loadMoreListener = new BaseLoadMoreDelegationAdapter.OnLoadMoreListener() {
		@Override
		public void onLoadMore() {
			AppLog.info(TAG, "----->onLoadMore");
			try {
				// Skipped while a pull-to-refresh runs, so a load-more page is not appended to a
				// list the refresh is about to replace; a null activity after detach throws inside
				// the try and is only printed.
				if (!getActivity().isFinishing() && !mSwipeRefreshLayout.isRefreshing()) {
					requestWorksList();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * 分享操作回调
	 */
	private ShareOptionsDialog.OptionListener shareListener = new ShareOptionsDialog.OptionListener() {
		@Override
		public void onShareClick(int shareType) {
			// showSharePanel set selectedPosition just before it opened the dialog, so this shares
			// the item that was tapped.
			shareHelper.shareWorks(worksList.get(selectedPosition), shareType, false);
		}

		@Override
		public void onOptionClick(int optionIndex) {
			WorksInfo item = worksList.get(selectedPosition);
			if (item != null) {
				// Option 64 opens the works share page, 2 copies the URL built by ShareHelper to
				// the clipboard, and 4 opens the report page for the works id; any other index
				// does nothing.
				if (optionIndex == 64) {
					PageNavigator.getInstance().shareWorks(mContext, item);
				} else if (optionIndex == 2) {
					String url = shareHelper.buildWorksUrl(item);
					AppUtils.copyToClipboard(mContext, url);
				} else if (optionIndex == 4) {
					PageNavigator.getInstance().openReport(mContext, 0, item.worksId);
				}
			}
		}
	};

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// unbind clears the bound view fields and throws IllegalStateException if they were
		// already cleared.
		if (unbinder != null) {
			unbinder.unbind();
		}
		if (mRecyclerView != null) {
			mRecyclerView.setAdapter(null);
		}
	}

	/**
	 * Visibility changes only log; loading is driven by initData, not by the tab becoming visible.
	 */
	@Override
	protected void onVisible() {
		AppLog.info(TAG, "----->onVisible");
	}

	@Override
	protected void onInvisible() {
	}
}
