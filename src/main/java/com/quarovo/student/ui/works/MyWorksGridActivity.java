package com.quarovo.student.ui.works;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarovo.student.App;
import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.base.BaseLoadMoreAdapter;
import com.quarovo.student.custom.MySwipeRefreshLayout;
import com.quarovo.student.model.WorksInfo;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.base.ErrorMessages;
import com.quarovo.student.network.base.ResponseListener;
import com.quarovo.student.network.gsonbean.params.SimpleWorksListByUserIdParams;
import com.quarovo.student.network.gsonbean.result.WorksListResult;
import com.quarovo.student.ui.works.adapter.WorksFlowAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的作品: the user's works in two columns; a tap returns the work as "works_info".
 */
public class MyWorksGridActivity extends BaseActivity {

    @BindView(R.id.tool_bar_title) TextView mToolbarTitle;
    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh) MySwipeRefreshLayout mSwipeRefreshLayout;

    private final ArrayList<WorksInfo> worksList = new ArrayList<>();
    private WorksFlowAdapter adapter;
    private int offset;
    private int cursor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createContentView(R.layout.activity_common_refresh_list);
        ButterKnife.bind(this);
        initToolbar(R.id.toolbar);
        mToolbarTitle.setText(R.string.my_works_title);

        int gap = getResources().getDimensionPixelSize(R.dimen.work_flow_recycle_view_gap_unit);
        mRecyclerView.setPadding(gap, 0, gap, 0);
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        adapter = new WorksFlowAdapter(mContext, worksList, 2, gap, loadMoreListener);
        adapter.setOnItemClickListener((position, item) -> {
            Intent data = new Intent();
            data.putExtra("works_info", (WorksInfo) item);
            setResult(RESULT_OK, data);
            finish();
        });
        mRecyclerView.setAdapter(adapter);
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            offset = 0;
            cursor = 0;
            requestWorksList();
        });
        requestWorksList();
    }

    private void requestWorksList() {
        SimpleWorksListByUserIdParams params = new SimpleWorksListByUserIdParams(getRequestTag());
        params.authorId = App.getInstance().getServiceManager().getUserId();
        params.offset = offset;
        params.cursor = cursor;
        params.limit = LIMIT_CNT;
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
                        List<WorksInfo> data = result.worksList;
                        if (offset == 0) {
                            worksList.clear();
                        }
                        if (data != null && data.size() > 0) {
                            worksList.addAll(data);
                            offset += data.size();
                            cursor = result.cursor;
                        } else if (offset == 0) {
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
                        adapter.showLoadError();
                    }
                });
    }

    private BaseLoadMoreAdapter.LoadMoreListener loadMoreListener = () -> {
        if (!mSwipeRefreshLayout.isRefreshing()) {
            requestWorksList();
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
