package com.quarovo.student.ui.works;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarovo.student.R;
import com.quarovo.student.base.BaseLoadMoreAdapter;
import com.quarovo.student.base.ViewPagerFragment;
import com.quarovo.student.custom.MySwipeRefreshLayout;
import com.quarovo.student.model.WorksInfo;
import com.quarovo.student.model.temp.LatestWorksSectionInfo;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.base.ErrorMessages;
import com.quarovo.student.network.base.ResponseListener;
import com.quarovo.student.network.gsonbean.params.WorksListCommonParams;
import com.quarovo.student.network.gsonbean.result.WorksListResult;
import com.quarovo.student.ui.works.adapter.LatestWorksTimeFlowAdapter;
import com.quarovo.student.utils.PageNavigator;
import com.quarovo.student.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 最新作品: the newest works in a three-column grid, under one header per upload date.
 */
public class LatestWorksTimeFlowFragment extends ViewPagerFragment {
    private RecyclerView mRecyclerView;
    private MySwipeRefreshLayout mSwipeRefreshLayout;
    private final ArrayList<LatestWorksSectionInfo> sectionList = new ArrayList<>();
    private LatestWorksTimeFlowAdapter adapter;
    private String lastDate;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_refresh_list, parent, false);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mSwipeRefreshLayout = view.findViewById(R.id.swipe_refresh);
        return view;
    }

    @Override
    protected void initPrepare() {
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        adapter = new LatestWorksTimeFlowAdapter(mContext, sectionList, 3, loadMoreListener);
        adapter.setOnItemClickListener((position, item) -> {
            LatestWorksSectionInfo info = (LatestWorksSectionInfo) item;
            if (!info.isHeader) {
                PageNavigator.getInstance().openWorksDetail(mContext, info.worksInfo.worksId);
            }
        });
        mRecyclerView.setAdapter(adapter);
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            mOffset = 0;
            mCursor = 0;
            requestWorksList();
        });
    }

    @Override
    protected void initData() {
        requestWorksList();
    }

    private void requestWorksList() {
        WorksListCommonParams params = new WorksListCommonParams(getRequestTag());
        params.setOrderType(WorksListCommonParams.WorksListOrderType.WorksListOrderTypeLastest);
        params.offset = mOffset;
        params.cursor = mCursor;
        params.limit = 30;
        new CommonRequest<WorksListResult>(mContext).requestWithCache(params, WorksListResult.class,
                new ResponseListener<WorksListResult>() {
                    @Override
                    public void onSuccess(WorksListResult result) {
                        hideLoadingPager();
                        mSwipeRefreshLayout.setRefreshing(false);
                        adapter.resetLoadMore();
                        if (result.status != 1) {
                            ErrorMessages.showError(mContext, result.errorCode);
                            return;
                        }
                        if (mOffset == 0) {
                            sectionList.clear();
                            lastDate = null;
                        }
                        List<WorksInfo> data = result.worksList;
                        if (data != null && data.size() > 0) {
                            // A date header goes before the first work of each upload day.
                            for (WorksInfo worksInfo : data) {
                                String date = TimeUtils.formatDate(worksInfo.releaseTime * 1000L);
                                if (!TextUtils.equals(date, lastDate)) {
                                    lastDate = date;
                                    sectionList.add(new LatestWorksSectionInfo(worksInfo.releaseTime));
                                }
                                sectionList.add(new LatestWorksSectionInfo(worksInfo));
                            }
                            mOffset += data.size();
                            mCursor = result.cursor;
                        } else if (mOffset == 0) {
                            showEmptyView();
                        } else {
                            adapter.showLoadFinish();
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(int errorCode) {
                        hideLoadingPager();
                        mSwipeRefreshLayout.setRefreshing(false);
                        ErrorMessages.showError(mContext, errorCode);
                        if (mOffset == 0) {
                            showErrorView();
                        } else {
                            adapter.showLoadError();
                        }
                    }
                });
    }

    private BaseLoadMoreAdapter.LoadMoreListener loadMoreListener = () -> {
        if (!mSwipeRefreshLayout.isRefreshing()) {
            requestWorksList();
        }
    };
}
