/*
 * Shows a paged two-column staggered grid of works loaded from the network, with a segmented sort
 * control as the list header and pull-to-refresh. initPrepare reads the category and sell flag
 * from the fragment arguments and wires up the adapter, then initData sends the first request;
 * later pages are requested by the adapter's load-more callback. Refresh, sort changes and
 * category changes all reset the inherited offset and cursor to zero and request again. The
 * success handler treats offset zero as a full replacement and anything else as an append, and
 * every change to worksList is followed by a notify call on the adapter.
 */
package com.quarovo.student.ui.works;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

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
import com.quarovo.student.network.gsonbean.params.RecommendSimpleWorksListParams;
import com.quarovo.student.network.gsonbean.result.WorksListResult;
import com.quarovo.student.ui.works.adapter.WorksFlowAdapter;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.PageNavigator;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered in createFilterView as the checked-change listener of the header's segmented group.
 */
public class WorksRecommendFlowFragment extends ViewPagerFragment implements
        RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh)
    MySwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Handed to WorksFlowAdapter in initPrepare; it is only changed inside the response handler,
     * each time followed by a notify call on the adapter.
     */
    private ArrayList<WorksInfo> worksList = new ArrayList<>();
    /**
     * Maps to order type 0 when true and 1 when false in requestWorksList, and starts true, so the
     * first request uses 0.
     */
    private boolean sortByHot = true;
    private WorksFlowAdapter adapter;
    private ClassifyInfo category;
    /**
     * Sent as 1 or 0 with every request.
     */
    private boolean isJustSell;
    private Unbinder unbinder;

    /**
     * Casts the event payload, so the adapter must deliver the clicked WorksInfo as eventData or a
     * ClassCastException follows.
     */
    private BaseAdapter.ItemClickListener itemClickListener = (position, eventData) -> onItemClick(position, (WorksInfo) eventData);

    private SwipeRefreshLayout.OnRefreshListener refreshListener = () -> onRefresh();

    // load more listener
    private BaseLoadMoreAdapter.LoadMoreListener loadMoreListener = new BaseLoadMoreAdapter
            .LoadMoreListener() {
        // Skips paging while the activity is finishing or a pull-to-refresh is running, because
        // that refresh has already reset the offset to zero and its response replaces the list.
        @Override
        public void onLoadMore() {
            AppLog.info(TAG, "----->onLoadMore");
            // getActivity() returns null once the fragment is detached; the resulting exception is
            // caught and only printed.
            try {
                if (getActivity().isFinishing() || mSwipeRefreshLayout.isRefreshing()) {
                    return;
                } else {
                    requestWorksList();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public WorksRecommendFlowFragment() {
        // Required empty public constructor
    }

    /**
     * The category may be null and is read back in initPrepare; the activity always passes false
     * for the sell flag.
     */
    public static WorksRecommendFlowFragment newInstance(ClassifyInfo category,
            boolean isJustSell) {
        WorksRecommendFlowFragment fragment = new WorksRecommendFlowFragment();
        Bundle args = new Bundle();
        args.putParcelable("category", category);
        args.putBoolean("is_just_sell", isJustSell);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_common_refresh_list, viewGroup, false);
        // Fills mRecyclerView and mSwipeRefreshLayout, which initPrepare uses; the Unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initPrepare() {
        AppLog.info(TAG, "----->initPrepare");
        mRootView.setBackgroundColor(getResources().getColor(R.color.base_gray_bg_color));

        // A missing category stays null, so requestWorksList sends neither a category nor the
        // override order type.
        category = getArguments().getParcelable("category");
        isJustSell = getArguments().getBoolean("is_just_sell", false);

        if (mLoadingPager != null) {
            mLoadingPager.setEmptyTitle(R.string.works_empty_title);
        }

        // The same gap is used for the list's side padding, the divider spacing, the adapter, and
        // the header margins.
        int gapUnit = getResources().getDimensionPixelSize(R.dimen.work_flow_recycle_view_gap_unit);
        AppLog.info(TAG, "----->gapUnit: " + gapUnit);
        mRecyclerView.setPadding(gapUnit, 0, gapUnit, 0);
        mRecyclerView.setHasFixedSize(true);

        // The span count of 2 must match the 2 passed to the divider decoration and the adapter.
        StaggeredGridLayoutManager layoutManager =
                new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new StaggeredGridDividerDecoration(2, gapUnit, true));
        RecyclerView.ItemAnimator itemAnimator = mRecyclerView.getItemAnimator();
        // Turning off change animations stops the default cross-fade when an item is rebound.
        if (itemAnimator instanceof SimpleItemAnimator) {
            SimpleItemAnimator simpleItemAnimator = (SimpleItemAnimator) itemAnimator;
            simpleItemAnimator.setSupportsChangeAnimations(false);
        }

        View filterView = createFilterView();
        adapter = new WorksFlowAdapter(mContext, worksList, 2, gapUnit, filterView,
                loadMoreListener);
        adapter.setOnItemClickListener(itemClickListener);
        // Must be set before setAdapter, because RecyclerView throws if stable ids change while
        // the adapter has registered observers.
        adapter.setHasStableIds(true);
        adapter.setHeaderEnabled(true);
        mRecyclerView.setAdapter(adapter);
        mSwipeRefreshLayout.setOnRefreshListener(refreshListener);
    }

    @Override
    protected void initData() {
        requestWorksList();
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int radioButtonIndex) {
        switch (radioButtonIndex){
            case R.id.works_filter_segmented_button_hot:
                setSortByHot(false);
                break;
            default:
                setSortByHot(true);
                break;
        }
    }

    /**
     * Called by the activity when a menu category is picked; it shows the spinner and goes through
     * onRefresh so paging restarts from zero. It needs the view to be bound.
     */
    public void setCategory(ClassifyInfo category) {
        this.category = category;
        mSwipeRefreshLayout.setRefreshing(true);
        refreshListener.onRefresh();
    }

    /**
     * 排序
     */
    private void setSortByHot(boolean flag) {
        // Picking the sort that is already active sends no request.
        if (sortByHot == flag) {
            return;
        }
        sortByHot = flag;
        mSwipeRefreshLayout.setRefreshing(true);
        refreshListener.onRefresh();
    }

    private View createFilterView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_works_filter,
                mRecyclerView, false);

        SegmentedGroup segmentedGroup = (SegmentedGroup) view.findViewById(R.id
                .works_filter_segmented_group);
        // The cast assumes the segmented group sits inside a FrameLayout in layout_works_filter.
        // For example, a gap of 8px gives a left margin of 8 and a top margin of 24.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) segmentedGroup.getLayoutParams();
        lp.leftMargin = getResources().getDimensionPixelSize(R.dimen.work_flow_recycle_view_gap_unit);
        lp.topMargin = lp.leftMargin * 3;
        segmentedGroup.setLayoutParams(lp);

        segmentedGroup.setOnCheckedChangeListener(this);
        return view;
    }

    private void requestWorksList() {
        AppLog.info(TAG, "----->requestWorksList");
        RecommendSimpleWorksListParams params = new RecommendSimpleWorksListParams(getRequestTag());
        // Offset and cursor are inherited paging fields: both are zero after onRefresh, and they
        // advance in the success handler.
        params.offset = mOffset;
        params.limit = LIMIT_CNT;
        params.cursor = mCursor;
        if (sortByHot) {
            params.setOrderType(0);
        } else {
            params.setOrderType(1);
        }
        // An id of -1 overrides the sort's order type with 4 and sends no category; for example,
        // id 12 with sortByHot true sends order type 0 and category "12".
        if (category != null) {
            if (category.id == -1) {
                params.setOrderType(4);
            } else {
                params.category = String.valueOf(category.id);
            }
        }
        params.isJustSell = isJustSell ? 1 : 0;

        new CommonRequest<WorksListResult>(mContext).requestWithCache(params,
                WorksListResult.class, new ResponseListener<WorksListResult>() {
                    @Override
                    public void onSuccess(WorksListResult data) {
                        hideLoadingPager();
                        mSwipeRefreshLayout.setRefreshing(false);
                        // Clears the footer state on every successful response, before any branch
                        // sets it to finished.
                        adapter.resetLoadMore();

                        // Any status other than 1 only shows the error and leaves the list and
                        // paging untouched.
                        if (data.status == 1) {
                            List<WorksInfo> commentList = data.worksList;
                            if (commentList != null && commentList.size() > 0) {
                                AppLog.info(TAG, "----->worksList size: " + commentList.size());
                                // Offset zero means a first load or a refresh, so the old items
                                // are dropped before the new page is added.
                                if (mOffset == 0) {
                                    worksList.clear();
                                }
                                worksList.addAll(commentList);
                                // The cursor returned by the server is sent with the next page
                                // request.
                                mCursor = data.cursor;
                                if (mOffset == 0) {
                                    adapter.notifyDataSetChanged();
                                } else {
                                    // If the list held 20 items and 10 arrive, startPosition is
                                    // 20; getRealPosition converts it to an adapter position,
                                    // which accounts for the header, before 10 insertions are
                                    // announced.
                                    int startPosition = worksList.size() - commentList.size();
                                    int resultPosition = adapter.getRealPosition(startPosition);
                                    adapter.notifyItemRangeInserted(resultPosition,
                                            commentList.size());
                                }
                                // The offset moves by the number of items actually received, not
                                // by LIMIT_CNT.
                                mOffset += commentList.size();
                            } else {
                                AppLog.info(TAG, "----->data size 0");
                                // An empty first page switches to the empty view; an empty later
                                // page only marks the footer as finished.
                                if (mOffset == 0) {
                                    worksList.clear();
                                    adapter.notifyDataSetChanged();
                                    showEmptyView();
                                    adapter.hideAll();
                                } else {
                                    AppLog.info(TAG, "----->no more data");
                                    adapter.showLoadFinish();
                                }
                            }
                        } else {
                            ErrorMessages.showError(mContext, data.errorCode);
                        }
                    }

                    @Override
                    public void onError(int errorCode) {
                        AppLog.error(TAG, "----->onError: " + errorCode);
                        hideLoadingPager();
                        mSwipeRefreshLayout.setRefreshing(false);
                        ErrorMessages.showError(mContext, errorCode);
                        // A failed first page replaces the screen with the error view, while a
                        // failed later page keeps the loaded items and shows the footer error.
                        if (mOffset == 0) {
                            showErrorView();
                        } else {
                            adapter.showLoadError();
                        }
                    }
                });
    }

    private void onItemClick(int position, WorksInfo worksInfo) {
        AppLog.info(TAG, "----->onItemClick: " + position);
        PageNavigator.getInstance().openWorksDetail(mContext, worksInfo.worksId);
    }

    private void onRefresh() {
        AppLog.info(TAG, "----->onRefresh");
        // Resetting before the request makes the response replace the list rather than append to
        // it.
        mOffset = 0;
        mCursor = 0;
        requestWorksList();
    }

    @Override
    public void onDestroyView() {
        // The adapter is detached before unbind, because unbind sets mRecyclerView to null.
        if (mRecyclerView != null) {
            mRecyclerView.setAdapter(null);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    protected void onVisible() {
        // Visibility changes trigger no reload; loading happens only through initData, refresh and
        // load-more.
        AppLog.info(TAG, "----->onVisible");
    }

    @Override
    protected void onInvisible() {

    }

}
