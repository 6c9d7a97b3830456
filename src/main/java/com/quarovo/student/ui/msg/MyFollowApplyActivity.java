package com.quarovo.student.ui.msg;

import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.quarovo.student.App;
import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.custom.ContextMenuRecyclerView;
import com.quarovo.student.custom.MySwipeRefreshLayout;
import com.quarovo.student.custom.OnRecyclerScrollListener;
import com.quarovo.student.model.FollowApplyInfo;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.base.ErrorMessages;
import com.quarovo.student.network.base.ResponseListener;
import com.quarovo.student.network.gsonbean.params.MyFollowApplyParams;
import com.quarovo.student.network.gsonbean.params.RespondApplyParams;
import com.quarovo.student.network.gsonbean.result.MyFollowApplyResult;
import com.quarovo.student.network.utils.CommonRequestUtils;
import com.quarovo.student.ui.msg.adapter.MyFollowApplyAdapter;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.PageNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * 收徒请求列表: accept a request, open the applicant's page, delete a request with a long press.
 */
public class MyFollowApplyActivity extends BaseActivity {

    private ContextMenuRecyclerView mRecyclerView;
    private MySwipeRefreshLayout mSwipeRefreshLayout;
    private ArrayList<FollowApplyInfo> applyList = new ArrayList<>();
    private MyFollowApplyAdapter adapter;
    private CommonRequestUtils requestUtils;

    private OnRecyclerScrollListener scrollListener = new OnRecyclerScrollListener() {
        @Override
        public void onLoadMore() {
            if (!isFinishing() && !mSwipeRefreshLayout.isRefreshing()) {
                requestApplyList();
            }
        }
    };

    private MyFollowApplyAdapter.OnApplyActionListener applyListener = new MyFollowApplyAdapter.OnApplyActionListener() {
        @Override
        public void onItemClick(int position) {
            PageNavigator.getInstance().openHomePageByUserId(mContext, applyList.get(position).userId);
        }

        @Override
        public void onAcceptClick(int position) {
            respondApply(position);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createContentView(R.layout.activity_context_refresh_list);
        initToolbar(R.id.toolbar);
        ((TextView) findViewById(R.id.tool_bar_title)).setText("收徒请求");
        if (mLoadingPager != null) {
            mLoadingPager.setEmptyTitle(R.string.msg_empty_title);
        }
        requestUtils = new CommonRequestUtils(mContext);
        mRecyclerView = findViewById(R.id.recycler_view);
        mSwipeRefreshLayout = findViewById(R.id.swipe_refresh);
        adapter = new MyFollowApplyAdapter(mContext, applyList);
        adapter.setOnApplyActionListener(applyListener);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addOnScrollListener(scrollListener);
        mRecyclerView.setAdapter(adapter);
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            mOffset = 0;
            requestApplyList();
        });
        registerForContextMenu(mRecyclerView);
        requestApplyList();
    }

    /**
     * 请求收徒请求列表
     */
    private void requestApplyList() {
        MyFollowApplyParams params = new MyFollowApplyParams(getRequestTag());
        params.userId = App.getInstance().getServiceManager().getUserId();
        params.offset = mOffset;
        params.limit = LIMIT_CNT;
        params.cursor = mCursor;
        new CommonRequest<MyFollowApplyResult>(mContext).requestWithCache(params, MyFollowApplyResult.class,
                new ResponseListener<MyFollowApplyResult>() {
                    @Override
                    public void onSuccess(MyFollowApplyResult result) {
                        hideLoadingPager();
                        mSwipeRefreshLayout.setRefreshing(false);
                        scrollListener.resetLoadMore();
                        if (result.status != 1) {
                            ErrorMessages.showError(mContext, result.errorCode);
                            return;
                        }
                        List<FollowApplyInfo> data = result.applyList;
                        if (mOffset == 0) {
                            applyList.clear();
                        }
                        applyList.addAll(data);
                        mOffset += data.size();
                        adapter.notifyDataSetChanged();
                        if (applyList.isEmpty()) {
                            showEmptyView();
                        }
                    }

                    @Override
                    public void onError(int errorCode) {
                        AppLog.error(TAG, "----->onError: " + errorCode);
                        hideLoadingPager();
                        mSwipeRefreshLayout.setRefreshing(false);
                        scrollListener.resetLoadMore();
                        ErrorMessages.showError(mContext, errorCode);
                        if (mOffset == 0) {
                            showErrorView();
                        }
                    }
                });
    }

    /**
     * 接受收徒请求
     */
    private void respondApply(int position) {
        final FollowApplyInfo applyInfo = applyList.get(position);
        RespondApplyParams params = new RespondApplyParams(getRequestTag());
        params.userId = App.getInstance().getServiceManager().getUserId();
        params.studentId = applyInfo.userId;
        params.result = 1;
        new CommonRequest<>(mContext).requestWithSuccessListener(params, result -> {
            applyInfo.result = 1;
            adapter.notifyItemChanged(position);
        });
    }

    private void onDeleteSuccess(int position) {
        applyList.remove(position);
        adapter.notifyItemRemoved(position);
        if (applyList.isEmpty()) {
            showEmptyView();
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        getMenuInflater().inflate(R.menu.context_menu_delete, menu);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_delete) {
            int position = ((ContextMenuRecyclerView.RecyclerViewContextMenuInfo) item.getMenuInfo()).position;
            requestUtils.deleteFollowApply(applyList.get(position).userId, position, this::onDeleteSuccess);
            return true;
        }
        return super.onContextItemSelected(item);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Leaving the page marks the apply group (2) read.
        requestUtils.setMsgGroupRead(2);
        super.onDestroy();
    }
}
