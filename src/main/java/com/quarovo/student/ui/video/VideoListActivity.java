package com.quarovo.student.ui.video;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.base.BaseLoadMoreDelegationAdapter;
import com.quarovo.student.custom.MySwipeRefreshLayout;
import com.quarovo.student.model.SimpleVideoInfo;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.base.ErrorMessages;
import com.quarovo.student.network.base.ResponseListener;
import com.quarovo.student.network.gsonbean.params.VideoListParams;
import com.quarovo.student.network.gsonbean.result.VideoListResult;
import com.quarovo.student.ui.video.adapter.VideoListAdapter;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.DividerFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程列表，每页20条，下拉刷新、上拉加载
 */
public class VideoListActivity extends BaseActivity {

    private MySwipeRefreshLayout mSwipeRefreshLayout;
    private VideoListAdapter adapter;
    private ArrayList<SimpleVideoInfo> videos = new ArrayList<>();
    // Bumped on each pull refresh so replies to requests sent before it are ignored
    private int mRequestGeneration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createContentView(R.layout.activity_common_refresh_list);
        initToolbar(R.id.toolbar);
        ((TextView) findViewById(R.id.tool_bar_title)).setText(R.string.home_video_block_title);

        mSwipeRefreshLayout = findViewById(R.id.swipe_refresh);
        mSwipeRefreshLayout.setOnRefreshListener(this::onRefresh);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(DividerFactory.createDefaultDivider(mContext));
        adapter = new VideoListAdapter(mContext, videos, false, loadMoreListener);
        recyclerView.setAdapter(adapter);
        requestVideoList();
    }

    private BaseLoadMoreDelegationAdapter.OnLoadMoreListener loadMoreListener = new BaseLoadMoreDelegationAdapter.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            AppLog.info(TAG, "----->onLoadMore");
            if (!isFinishing() && !mSwipeRefreshLayout.isRefreshing()) {
                requestVideoList();
            }
        }
    };

    private void onRefresh() {
        mOffset = 0;
        mRequestGeneration++;
        requestVideoList();
    }

    private void requestVideoList() {
        VideoListParams params = new VideoListParams(getRequestTag());
        params.offset = mOffset;
        params.limit = LIMIT_CNT;
        final int generation = mRequestGeneration;
        new CommonRequest<VideoListResult>(mContext).requestWithCache(params, VideoListResult.class, new ResponseListener<VideoListResult>() {
            @Override
            public void onSuccess(VideoListResult result) {
                if (generation != mRequestGeneration) return;
                hideLoadingPager();
                mSwipeRefreshLayout.setRefreshing(false);
                adapter.resetLoadMore();
                if (result.status == 1) {
                    List<SimpleVideoInfo> videoList = result.videoList;
                    if (videoList != null && videoList.size() > 0) {
                        if (mOffset == 0) videos.clear();
                        videos.addAll(videoList);
                        mOffset += LIMIT_CNT;
                        adapter.notifyDataSetChanged();
                    } else if (mOffset == 0) {
                        // 第一页为空显示空页面，之后的空页表示加载完毕
                        videos.clear();
                        adapter.notifyDataSetChanged();
                        showEmptyView();
                    } else {
                        adapter.showLoadFinish();
                    }
                } else {
                    ErrorMessages.showError(mContext, result.errorCode);
                }
            }

            @Override
            public void onError(int errorCode) {
                AppLog.error(TAG, "----->onError: " + errorCode);
                if (generation != mRequestGeneration) return;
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

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
