/*
 * Lists one target user's news items in a vertical list that loads further pages on demand.
 * initPrepare reads the user id and builds the list and adapter, and initData requests the first
 * page. After that, the adapter's load-more callback requests each next page. Paging state lives
 * in the inherited mOffset and mCursor: each non-empty page is appended to newsList and advances
 * mOffset by its size. Offset 0 decides whether a result replaces the list, and whether an error
 * takes over the whole screen.
 */
package com.quarovo.student.ui.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quarovo.student.R;
import com.quarovo.student.base.BaseLoadMoreDelegationAdapter;
import com.quarovo.student.base.ViewPagerFragment;
import com.quarovo.student.model.NewsInfo;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.base.ErrorMessages;
import com.quarovo.student.network.base.ResponseListener;
import com.quarovo.student.network.gsonbean.params.UserNewsListParams;
import com.quarovo.student.network.gsonbean.result.NewsListResult;
import com.quarovo.student.ui.news.adapter.CommonNewsListAdapter;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.DividerFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户资讯列表
 */
public class UserNewsListFragment extends ViewPagerFragment {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private Unbinder unbinder;
    private String targetUserId;

    private CommonNewsListAdapter adapter;
    private ArrayList<NewsInfo> newsList = new ArrayList<>();

    public static UserNewsListFragment newInstance(String targetUserId) {
        UserNewsListFragment fragment = new UserNewsListFragment();
        Bundle args = new Bundle();
        args.putString("target_user_id", targetUserId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_common_list, container, false);
        this.unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initPrepare() {
        this.targetUserId = this.getArguments().getString("target_user_id");
        this.mRecyclerView.setHasFixedSize(true);
        this.mRecyclerView.setLayoutManager(new LinearLayoutManager(this.mContext));
        this.mRecyclerView.addItemDecoration(DividerFactory.createDefaultDivider(this.mContext));
        // 防止刷新花屏
        RecyclerView.ItemAnimator animator = this.mRecyclerView.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        // loadMoreListener is a field initialiser, so it already exists when it is handed to the
        // adapter here.
        this.adapter = new CommonNewsListAdapter(this.mContext, this.newsList, false, this.loadMoreListener);
        this.mRecyclerView.setAdapter(this.adapter);
    }

    @Override
    protected void initData() {
        this.requestNewsList();
    }

    private BaseLoadMoreDelegationAdapter.OnLoadMoreListener loadMoreListener = new BaseLoadMoreDelegationAdapter.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            AppLog.info(TAG, "----->onLoadMore");
            try {
                // Requests are skipped once the fragment is detached; any exception from the check
                // or the request is printed and swallowed.
                boolean isDetached = UserNewsListFragment.this.isDetached();
                if (!isDetached) {
                    requestNewsList();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private void requestNewsList() {
        // Sends the current offset, cursor and page size; mCursor is passed as it is and not
        // changed in this class.
        UserNewsListParams params = new UserNewsListParams(this.getRequestTag());
        params.targetUserId = this.targetUserId;
        params.offset = mOffset;
        params.limit = LIMIT_CNT;
        params.cursor = mCursor;
        CommonRequest<NewsListResult> request = new CommonRequest<>(this.mContext);
        request.requestWithCache(params, NewsListResult.class, new ResponseListener<NewsListResult>() {
            @Override
            public void onSuccess(NewsListResult result) {
                // Runs first on every response, including non-1 statuses.
                adapter.resetLoadMore();
                hideLoadingPager();
                if (result.status == 1) {
                    List<NewsInfo> tempList = result.newsList;
                    if (tempList != null && tempList.size() > 0) {
                        // Offset 0 means the first page, so old items are cleared only then; later
                        // pages append.
                        if (mOffset == 0) {
                            newsList.clear();
                        }
                        newsList.addAll(tempList);
                        // Offset grows by the items received: a first page of 20 gives offset 20,
                        // then a page of 7 gives 27 and, being under 20, marks loading as
                        // finished.
                        mOffset += tempList.size();
                        adapter.notifyDataSetChanged();

                        if (tempList.size() < 20) {
                            adapter.showLoadFinish();
                        }
                    } else {
                        // An empty first page clears the list and shows the empty view; an empty
                        // later page only ends loading.
                        if (mOffset == 0) {
                            newsList.clear();
                            adapter.notifyDataSetChanged();
                            showEmptyView(false);
                        } else {
                            adapter.showLoadFinish();
                        }
                    }
                } else {
                    ErrorMessages.showError(mContext, result.errorCode);
                }
            }

            @Override
            public void onError(int errorCode) {
                hideLoadingPager();
                ErrorMessages.showError(mContext, errorCode);
                // A failure on the first page replaces the screen with the error view; a failure
                // on a later page keeps the loaded items and shows the adapter's load-error row.
                if (mOffset == 0) {
                    showErrorView();
                } else {
                    adapter.showLoadError();
                }
            }
        });
    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    public void onDestroyView() {
        // Unbinding is skipped when createContentView never ran and no unbinder exists.
        super.onDestroyView();
        if (this.unbinder != null) {
            this.unbinder.unbind();
        }
    }
}
