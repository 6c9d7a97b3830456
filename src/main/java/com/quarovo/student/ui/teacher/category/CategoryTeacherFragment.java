/*
 * Shows one category's teachers as a swipe-refresh list backed by TeacherListAdapter and filled by
 * paged requests. newInstance stores the category id in the arguments. initPrepare reads it back
 * and sets up the list, and initData sends the first request. Pull-to-refresh resets the paging
 * state and reloads, while reaching the list end fetches the next page. Every request sends the
 * shared mOffset and mCursor. The response handler then replaces or appends teachers, advances
 * paging, or shows an empty, end-of-list or error state, depending on whether the offset was 0.
 */
package com.quarovo.student.ui.teacher.category;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quarovo.student.App;
import com.quarovo.student.R;
import com.quarovo.student.base.BaseLoadMoreAdapter;
import com.quarovo.student.base.ViewPagerFragment;
import com.quarovo.student.custom.MySwipeRefreshLayout;
import com.quarovo.student.model.TeacherInfo;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.base.ErrorMessages;
import com.quarovo.student.network.base.ResponseListener;
import com.quarovo.student.network.gsonbean.params.TeacherListParams;
import com.quarovo.student.network.gsonbean.result.TeacherListResult;
import com.quarovo.student.ui.student.teacherhome.adapter.TeacherListAdapter;
import com.quarovo.student.utils.DividerFactory;
import com.quarovo.student.utils.Logger;

import java.util.ArrayList;

public class CategoryTeacherFragment extends ViewPagerFragment {
    private Unbinder unbinder;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh)
    MySwipeRefreshLayout mSwipeRefreshLayout;
    private TeacherListAdapter adapter;
    private ArrayList<TeacherInfo> teachers = new ArrayList<>();
    private int category;

    /**
     * The category goes into arguments rather than a field so the framework restores it along with
     * the fragment.
     */
    public static CategoryTeacherFragment newInstance(int category) {
        CategoryTeacherFragment fragment = new CategoryTeacherFragment();
        Bundle args = new Bundle();
        args.putInt("category", category);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getRequestTag() {
        // Appending the category gives each tab's requests its own tag, so pages of different
        // categories do not share one.
        return super.getRequestTag() + category;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_refresh_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initPrepare() {
        Logger.info(TAG, "----->initPrepare");
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing key reads as 0.
            category = arguments.getInt("category");

            Logger.info(TAG, "----->mCategory: " + category);
        } else {
            Logger.error(TAG, "----->dataBundle null");
        }

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        mRecyclerView.addItemDecoration(DividerFactory.createDefaultDivider(mContext));

        mSwipeRefreshLayout.setOnRefreshListener(refreshListener);

        // The adapter holds the same teachers list that responses clear and append to, so
        // notifying it is enough to refresh rows.
        adapter = new TeacherListAdapter(mContext, teachers, loadMoreListener);
        mRecyclerView.setAdapter(adapter);
    }

    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            Logger.info(TAG, "----->onRefresh");
            // Zeroing both values sends the next response down the first-page path, which replaces
            // the old list.
            mOffset = 0;
            mCursor = 0;
            requestTeachers();
        }
    };

    private BaseLoadMoreAdapter.LoadMoreListener loadMoreListener = new BaseLoadMoreAdapter.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            Logger.info(TAG, "----->onLoadMore");
            try {
                // Load-more is skipped during a refresh, so a next-page request does not race a
                // refresh that has just reset the offset to 0.
                if (!isDetached() && !mSwipeRefreshLayout.isRefreshing()) {
                    requestTeachers();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void initData() {
        Logger.info(TAG, "----->initData");
        requestTeachers();
    }

    @Override
    protected void onVisible() {
        Logger.info(TAG, "----->onVisible");
    }

    @Override
    protected void onInvisible() {
        Logger.info(TAG, "----->onInvisible");
    }

    private void requestTeachers() {
        Logger.info(TAG, "----->requestCategoryTeacher");
        // The parameters capture paging state at call time: offset and cursor from the last
        // success, and a page size of LIMIT_CNT.
        TeacherListParams params = new TeacherListParams(getRequestTag());
        params.userId = App.getInstance().getServiceManager().getUserId();
        params.category = category;
        params.offset = mOffset;
        params.limit = LIMIT_CNT;
        params.cursor = mCursor;

        CommonRequest<TeacherListResult> request = new CommonRequest<>(mContext);
        request.requestWithCache(params, TeacherListResult.class, new ResponseListener<TeacherListResult>() {
            @Override
            public void onSuccess(TeacherListResult teacherListResult) {
                hideLoadingPager();
                mSwipeRefreshLayout.setRefreshing(false);
                // The load-more state is reset before the result is examined, so the footer can
                // fire again whatever the outcome.
                adapter.resetLoadMore();

                if (teacherListResult == null) {
                    ErrorMessages.showError(mContext, 997);
                    return;
                }

                // Only status 1 counts as success; any other status shows the server's errorCode.
                if (teacherListResult.status == 1) {
                    ArrayList<TeacherInfo> teacherList = teacherListResult.teacherList;
                    if (teacherList != null && teacherList.size() > 0) {
                        Logger.info(TAG, "----->teacherList size: " + teacherList.size());

                        // Offset 0 means a first page or a refresh, so old rows are dropped before
                        // the new ones are added.
                        if (mOffset == 0) {
                            teachers.clear();
                        }
                        teachers.addAll(teacherList);

                        // The offset advances by LIMIT_CNT however many rows arrived. If LIMIT_CNT
                        // were 20, requests would go out at offsets 0, 20 and 40. The cursor is
                        // taken from the server.
                        mOffset += LIMIT_CNT;
                        mCursor = teacherListResult.cursor;
                        adapter.notifyDataSetChanged();
                    } else {
                        Logger.info(TAG, "----->data size 0");
                        // An empty first page clears the list and shows the empty view. An empty
                        // later page only marks the footer as finished and keeps the loaded rows.
                        if (mOffset == 0) {
                            teachers.clear();
                            adapter.notifyDataSetChanged();
                            showEmptyView();
                        } else {
                            Logger.info(TAG, "----->no more data");
                            adapter.showLoadFinish();
                        }
                    }
                } else {
                    ErrorMessages.showError(mContext, teacherListResult.errorCode);
                }
            }

            @Override
            public void onError(int errorCode) {
                Logger.error(TAG, "----->onError: " + errorCode);
                hideLoadingPager();
                mSwipeRefreshLayout.setRefreshing(false);
                ErrorMessages.showError(mContext, errorCode);

                // A first-page failure replaces the page with the error view. A later failure
                // shows an error in the footer and keeps the rows already loaded.
                if (mOffset == 0) {
                    showErrorView();
                } else {
                    adapter.showLoadError();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound view references after the base class tears down the view.
        unbinder.unbind();
    }
}
