/*
 * Shows a two-column staggered grid of works that loads page by page, with pull-to-refresh and
 * load-more. initPrepare reads the category, sort type and sell-only flag from the arguments, then
 * wires up the grid, adapter and listeners. initData sends the first request after that.
 * requestWorksList builds its params from mOffset and mCursor. Its callback either replaces the
 * list (offset 0) or appends a page, then advances both values. Refresh resets them to zero, and
 * load-more asks for the next page.
 */
package com.quarovo.student.ui.works;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quarovo.student.R;
import com.quarovo.student.base.BaseAdapter;
import com.quarovo.student.base.BaseLoadMoreAdapter;
import com.quarovo.student.base.ViewPagerFragment;
import com.quarovo.student.custom.MySwipeRefreshLayout;
import com.quarovo.student.custom.divider.StaggeredGridDividerDecoration;
import com.quarovo.student.model.ClassifyInfo;
import com.quarovo.student.model.WorksInfo;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.base.ErrorMessages;
import com.quarovo.student.network.base.ResponseListener;
import com.quarovo.student.network.gsonbean.params.WorksListCommonParams;
import com.quarovo.student.network.gsonbean.result.WorksListResult;
import com.quarovo.student.ui.works.adapter.WorksFlowAdapter;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.PageNavigator;

import java.util.ArrayList;
import java.util.List;

public class WorksFlowFragment extends ViewPagerFragment {
  @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
  @BindView(R.id.swipe_refresh) MySwipeRefreshLayout mSwipeRefreshLayout;
  private ArrayList<WorksInfo> worksList = new ArrayList<>();
  private WorksFlowAdapter adapter;
  private ClassifyInfo classifyInfo;
  private int orderType;         // 排序类型
  private boolean justSell;      // 是否只显示可出售

  private Unbinder unbinder;
  @Override
  public View createContentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_common_refresh_list, parent, false);
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override
  protected void initPrepare() {
    AppLog.info(TAG, "----->initPrepare");
    // getArguments() must be non-null here. A missing category leaves classifyInfo null, and the
    // request then goes out without a category.
    classifyInfo = getArguments().getParcelable("category");
    orderType = getArguments().getInt("order_type", 0);
    justSell = getArguments().getBoolean("is_just_sell", false);
    if (mLoadingPager != null) {
      mLoadingPager.setEmptyTitle(R.string.works_empty_title);
    }
    mRootView.setBackgroundColor(getResources().getColor(R.color.base_white_bg_color));

    // The same gap pads the list's left and right edges, spaces the cells through the divider
    // decoration, and is passed to the adapter.
    int gap = getResources().getDimensionPixelSize(R.dimen.work_flow_recycle_view_gap_unit);
    AppLog.info(TAG, "----->gapUnit: " + gap);
    mRecyclerView.setPadding(gap, 0, gap, 0);
    mRecyclerView.setHasFixedSize(true);
    StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    mRecyclerView.setLayoutManager(layoutManager);
    mRecyclerView.addItemDecoration(new StaggeredGridDividerDecoration(2, gap));
    RecyclerView.ItemAnimator itemAnimator = mRecyclerView.getItemAnimator();
    // Updated items are redrawn in place without the cross-fade change animation.
    if (itemAnimator instanceof SimpleItemAnimator) {
      ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
    }
    adapter = new WorksFlowAdapter(mContext, worksList, 2, gap, loadMoreListener);
    adapter.setOnItemClickListener(onItemClickListener);
    adapter.setHasStableIds(true);
    adapter.setLoadMoreEnabled(true);
    mRecyclerView.setAdapter(adapter);

    mSwipeRefreshLayout.setOnRefreshListener(onRefreshListener);
  }

  @Override
  protected void initData() {
    requestWorksList();
  }

  private void requestWorksList() {
    AppLog.info(TAG, "----->requestWorksList");
    WorksListCommonParams requestParams = new WorksListCommonParams(getRequestTag());
    // mOffset counts the items already loaded, and mCursor is the server's marker for the next
    // page. Both are zero for the first page or a refresh.
    requestParams.offset = mOffset;
    requestParams.limit = LIMIT_CNT;
    requestParams.cursor = mCursor;
    if (classifyInfo != null) {
      requestParams.category = classifyInfo.id + "";
    }
    requestParams.setOrderType(orderType);
    requestParams.isJustSell = justSell ? 1 : 0;

    CommonRequest<WorksListResult> request = new CommonRequest<>(mContext);
    request.requestWithCache(requestParams, WorksListResult.class, new ResponseListener<WorksListResult>() {
      @Override
      public void onSuccess(WorksListResult result) {
        // Loading indicators are cleared and load-more is reset before the status check, so they
        // are cleared whether or not the status is 1.
        hideLoadingPager();
        mSwipeRefreshLayout.setRefreshing(false);
        adapter.resetLoadMore();
        if (result.status == 1) {
          List<WorksInfo> subList = result.worksList;
          if (subList != null && subList.size() > 0) {
            AppLog.info(TAG, "----->worksList size: " + subList.size());
            // On the first page the old items are dropped, so a refresh replaces the list rather
            // than appending to it.
            if (mOffset == 0) {
              worksList.clear();
            }
            worksList.addAll(subList);
            mCursor = result.cursor;    // 请求下一页的标识
            if (mOffset == 0) {
              adapter.notifyDataSetChanged();
            } else {
              // For later pages only the new tail is announced. With 20 items shown and a page of
              // 10 added, the size is 30, so the range starts at 20 and spans 10.
              adapter.notifyItemRangeInserted(worksList.size()-subList.size(), subList.size());
            }
            // Advancing by the received count rather than LIMIT_CNT keeps the offset right when a
            // page comes back short.
            mOffset += subList.size();
          } else {
            AppLog.info(TAG, "----->data size 0");
            // An empty first page clears the grid and shows the empty view. An empty later page
            // only marks the list as fully loaded.
            if (mOffset == 0) {
              worksList.clear();
              adapter.notifyDataSetChanged();
              showEmptyView();
            } else {
              AppLog.info(TAG, "----->no more data");
              adapter.showLoadFinish();
            }
          }
        } else {
          ErrorMessages.showError(mContext, result.errorCode);
        }
      }

      @Override
      public void onError(int errorCode) {
        AppLog.error(TAG, "----->onError: " + errorCode);
        hideLoadingPager();
        mSwipeRefreshLayout.setRefreshing(false);
        ErrorMessages.showError(mContext, errorCode);
        // A failed first page replaces the screen with the error view. A failed later page only
        // flags the load-more error on the adapter and keeps the items already shown.
        if (mOffset == 0) {
          showErrorView();
        } else {
          adapter.showLoadError();
        }
      }
    });
  }

  // item点击事件
  private BaseAdapter.ItemClickListener<WorksInfo> onItemClickListener = (position1, item) -> onItemClick(position1, item);
  private void onItemClick(int position, WorksInfo item) {
    AppLog.info(TAG, "----->onItemClick: " + position);
    PageNavigator.getInstance().openWorksDetail(mContext, item.worksId);
  }

  // 列表下拉刷新
  private SwipeRefreshLayout.OnRefreshListener onRefreshListener = () -> onRefresh();
  private void onRefresh() {
    AppLog.info(TAG, "----->onRefresh");
    // Resetting both values sends the next response down the first-page path, which clears and
    // reloads the list.
    mOffset = 0;
    mCursor = 0;
    requestWorksList();
  }

  // 加载更多
  private BaseLoadMoreAdapter.LoadMoreListener loadMoreListener = new BaseLoadMoreAdapter.LoadMoreListener() {
    @Override
    public void onLoadMore() {
      AppLog.info(TAG, "----->onLoadMore");
      try {
        // Load-more is skipped while a refresh is running, since that refresh restarts from offset
        // zero. It is also skipped when the activity is finishing.
        if (getActivity().isFinishing() || mSwipeRefreshLayout.isRefreshing()) {
          return;
        }
        requestWorksList();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  };

  @Override
  public void onDestroyView() {
    // From here on the bound view fields are null.
    unbinder.unbind();
    super.onDestroyView();
  }

  @Override
  protected void onVisible() {
    AppLog.info(TAG, "----->onVisible");
  }

  @Override
  protected void onInvisible() {
  }
}
