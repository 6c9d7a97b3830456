/*
 * Shows one ranking list of works for the time type passed to newInstance, paging through results
 * from the server and letting the user share, copy a link to, or report an entry. initPrepare sets
 * up the RecyclerView, the adapter and swipe refresh, and initData makes the first request.
 * requestWorksList is the single loader: mOffset and mCursor carry paging state between calls. A
 * refresh resets both to 0 while load-more reuses them, so a response at offset 0 replaces the
 * list and later responses append to it. worksList is shared with the adapter, so every change is
 * followed by a notify call.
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
import com.quarovo.student.model.WorksInfo;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.base.ErrorMessages;
import com.quarovo.student.network.base.ResponseListener;
import com.quarovo.student.network.gsonbean.params.WorksListCommonParams;
import com.quarovo.student.network.gsonbean.result.WorksListResult;
import com.quarovo.student.ui.share.ShareHelper;
import com.quarovo.student.ui.share.ShareOptionsDialog;
import com.quarovo.student.ui.works.adapter.WorksRankListAdapter;
import com.quarovo.student.utils.AppUtils;
import com.quarovo.student.utils.DividerFactory;
import com.quarovo.student.utils.Logger;
import com.quarovo.student.utils.PageNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * 作品排行榜
 */
public class WorksRankListFragment extends ViewPagerFragment {

  @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
  @BindView(R.id.swipe_refresh) MySwipeRefreshLayout mSwipeRefreshLayout;

  /**
   * One of 1, 2 or 3 as set by WorksRankActivity; it is sent with each request as the time type.
   */
  private int timeType;

  /**
   * The same list instance the adapter renders, so it must be changed in place and followed by a
   * notify call, never reassigned.
   */
  private ArrayList<WorksInfo> worksList = new ArrayList<>();

  private WorksRankListAdapter adapter;

  /**
   * Index in worksList of the entry whose share dialog was opened last; the share listener reads
   * it.
   */
  private int selectedPosition = 0;

  private Unbinder unbinder;

  private ShareHelper shareHelper;
  private ShareOptionsDialog shareDialog;

  /**
   * The type goes into the arguments bundle, which initPrepare reads back under the same key.
   */
  public static WorksRankListFragment newInstance(int type) {
    WorksRankListFragment fragment = new WorksRankListFragment();
    Bundle args = new Bundle();
    args.putInt("type", type);
    fragment.setArguments(args);

    return fragment;
  }

  @Override
  public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_common_refresh_list, container, false);
    // Kept so onDestroyView can release the bound views.
    unbinder = ButterKnife.bind(this, view);

    return view;
  }

  @Override
  protected void initPrepare() {
    Logger.info(TAG, "----->initPrepare");
    timeType = getArguments().getInt("type");
    mRecyclerView.setHasFixedSize(true);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    mRecyclerView.addItemDecoration(DividerFactory.createDefaultDivider(mContext));
    RecyclerView.ItemAnimator animator = mRecyclerView.getItemAnimator();
    // Turning off change animations stops an updated row from cross-fading when it changes.
    if (animator instanceof SimpleItemAnimator) {
      ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
    }

    // The last argument runs when a row's share action is tapped, and it receives that row's
    // index.
    adapter = new WorksRankListAdapter(mContext, worksList, loadMoreListener, index -> showShareDialog(index));
    adapter.setHasStableIds(true);
    mRecyclerView.setAdapter(adapter);
    mSwipeRefreshLayout.setOnRefreshListener(refreshListener);
  }

  private void showShareDialog(int index) {
    selectedPosition = index;
    // The helper and the dialog are created together on first use and then reused; only
    // selectedPosition changes between openings.
    if (null == shareDialog) {
      shareHelper = new ShareHelper(getActivity());
      shareDialog = new ShareOptionsDialog(mContext, shareListener, 71);
    }

    shareDialog.show();
  }

  @Override
  protected void initData() {
    Logger.info(TAG, "----->initData");
    requestWorksList();
  }

  @Override
  protected void onVisible() {
    Logger.info(TAG, "----->onVisible");
  }

  @Override
  protected void onInvisible() {
    Logger.info(TAG, "----->onInvisible");
  }

  private void requestWorksList() {
    Logger.info(TAG, "----->requestWorksList");
    WorksListCommonParams params = new WorksListCommonParams(getRequestTag());
    // A refresh sets both of these to 0 first; after a success, the offset grows by the number of
    // items received and the cursor becomes the one the server returned.
    params.offset = mOffset;
    params.limit = LIMIT_CNT;
    params.cursor = mCursor;
    params.setOrderType(1);
    params.setTimeType(timeType);

    CommonRequest<WorksListResult> common = new CommonRequest<>(mContext);
    common.requestWithCache(params, WorksListResult.class, new ResponseListener<WorksListResult>() {
      @Override public void onSuccess(WorksListResult object) {
        hideLoadingPager();
        // Loading indicators are cleared on every success path, including the null, empty and
        // error-status ones.
        mSwipeRefreshLayout.setRefreshing(false);
        adapter.resetLoadMore();

        if (object == null) {
          ErrorMessages.showError(mContext, 997);
        } else if (object.status == 1) {
          List<WorksInfo> data = object.worksList;
          // No data at offset 0 means the list itself is empty, so old rows are cleared and the
          // empty view is shown; at a later offset it only means the last page was reached.
          if (data == null || data.size() <= 0) {
            Logger.info(TAG, "----->data size 0");

            if (mOffset == 0) {
              worksList.clear();
              adapter.notifyDataSetChanged();
              showEmptyView();
            } else {
              Logger.info(TAG, "----->no more data");
              adapter.showLoadFinish();
            }
          } else {
            Logger.info(TAG, "----->worksList size: " + data.size());

            if (mOffset == 0) {
              worksList.clear();
              worksList.addAll(data);
              adapter.notifyDataSetChanged();
            } else {
              worksList.addAll(data);
              // Inserted rows start where the old list ended: with 20 rows and 10 new ones, the
              // size becomes 30 and the range is positions 20 to 29.
              adapter.notifyItemRangeInserted(worksList.size() - data.size(), data.size());
            }

            // Paging advances only when data arrived, so an empty or failed page leaves the next
            // request at the same offset and cursor.
            mOffset += data.size();
            mCursor = object.cursor;
          }
        } else {
          ErrorMessages.showError(mContext, object.errorCode);
        }
      }

      @Override public void onError(int errorCode) {
        Logger.error(TAG, "----->onError: " + errorCode);

        hideLoadingPager();
        mSwipeRefreshLayout.setRefreshing(false);
        ErrorMessages.showError(mContext, errorCode);

        // A failed first page replaces the screen with the error view; a failed later page only
        // marks the load-more footer and keeps the rows already shown.
        if(mOffset == 0) {
          showErrorView();
        } else {
          adapter.showLoadError();
        }
      }
    });
  }

  private SwipeRefreshLayout.OnRefreshListener refreshListener = () -> refreshWorksList();

  private void refreshWorksList() {
    Logger.info(TAG, "----->onRefresh");
    mOffset = 0;
    mCursor = 0;
    requestWorksList();
  }

  private BaseLoadMoreDelegationAdapter.OnLoadMoreListener loadMoreListener = new BaseLoadMoreDelegationAdapter.OnLoadMoreListener() {
    @Override
    public void onLoadMore() {
      Logger.info(TAG, "----->onLoadMore");
      try {
        // The request is skipped during a pull-to-refresh, so a load-more does not run alongside
        // the offset-0 request.
        if (!mSwipeRefreshLayout.isRefreshing()) {
          requestWorksList();
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  };

  private ShareOptionsDialog.OptionListener shareListener = new ShareOptionsDialog.OptionListener() {
    @Override public void onShareClick(int type) {
      // selectedPosition was set by showShareDialog before the dialog appeared.
      WorksInfo worksInfo = worksList.get(selectedPosition);
      shareHelper.shareWorks(worksInfo, type, false);
    }

    @Override public void onOptionClick(int type) {
      WorksInfo worksInfo = worksList.get(selectedPosition);
      if (null != worksInfo) {
        // Option 64 opens the share screen, 2 copies the work's link to the clipboard, and 4 opens
        // a report for the work's id; other types do nothing.
        if (type == 64) {
          PageNavigator.getInstance().shareWorks(mContext, worksInfo);
        } else if (type == 2) {
          AppUtils.copyToClipboard(mContext, shareHelper.buildWorksUrl(worksInfo));
        } else if (type == 4) {
          PageNavigator.getInstance().openReport(mContext, 0, worksInfo.worksId);
        }
      }
    }
  };

  @Override
  public void onDestroyView() {
    super.onDestroyView();

    // The adapter is detached while mRecyclerView is still set, because unbind below nulls the
    // bound fields.
    if (mRecyclerView != null) {
      mRecyclerView.setAdapter(null);
    }

    unbinder.unbind();
  }
}
