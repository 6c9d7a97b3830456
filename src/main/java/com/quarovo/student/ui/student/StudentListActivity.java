/*
 * Shows a paged list of students for a teacher, refreshed by swipe and extended by the adapter's
 * load-more callback. Both paths call requestStudentList, which sends the current mOffset with a
 * fixed page size. The reply callback fills the students list that the adapter displays, advances
 * mOffset, and picks the empty, error, load-finished or load-error state depending on whether the
 * first page (mOffset 0) was requested. A refresh resets mOffset to 0, and replies whose captured
 * offset no longer matches are ignored.
 */
package com.quarovo.student.ui.student;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarovo.student.App;
import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.base.BaseLoadMoreDelegationAdapter;
import com.quarovo.student.custom.MySwipeRefreshLayout;
import com.quarovo.student.model.SimpleUserInfo;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.base.ErrorMessages;
import com.quarovo.student.network.base.ResponseListener;
import com.quarovo.student.network.gsonbean.params.StudentListParams;
import com.quarovo.student.network.gsonbean.result.StudentListResult;
import com.quarovo.student.ui.student.adapter.UserListAdapter;
import com.quarovo.student.utils.AppLog;

import java.util.ArrayList;
import java.util.List;

public class StudentListActivity extends BaseActivity {
    private static final String TAG = "StudentListActivity";


    @BindView(R.id.tool_bar_title)
    TextView mToolbarTitle;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh)
    MySwipeRefreshLayout mSwipeRefreshLayout;

    private UserListAdapter adapter;
    /**
     * Filled only in the success callback, each change followed by notifyDataSetChanged so the
     * adapter redraws.
     */
    private ArrayList<SimpleUserInfo> students = new ArrayList<>();
    private String teacherId;
    private boolean isMyTeacher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createContentView(R.layout.activity_common_refresh_list);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        initToolbar(R.id.toolbar);
        String title = getString(R.string.student_list_title);
        teacherId = getIntent().getStringExtra("teacher_id");
        isMyTeacher = getIntent().getBooleanExtra("is_my_teacher",
                false);
        // Without a teacher_id extra the list falls back to the signed-in user's own students,
        // forcing isMyTeacher to true and switching the title.
        if (TextUtils.isEmpty(teacherId)) {
            teacherId = App.getInstance().getServiceManager().getUserId();
            isMyTeacher = true;
            title = getString(R.string.my_student_list_title);
        }
        mToolbarTitle.setText(title);
        // mLoadingPager may be null, so the empty title is set only when it exists.
        if (mLoadingPager != null) {
            mLoadingPager.setEmptyTitle(R.string.student_list_empty_title);
        }
        adapter = new UserListAdapter(mContext, students, loadMoreListener);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        mSwipeRefreshLayout.setOnRefreshListener(refreshListener);
        // The first request is sent as soon as the views are ready, before any swipe.
        requestStudentList();
    }

    private SwipeRefreshLayout.OnRefreshListener refreshListener = this::onRefresh;
    private BaseLoadMoreDelegationAdapter.OnLoadMoreListener loadMoreListener =
            new BaseLoadMoreDelegationAdapter.OnLoadMoreListener() {

        @Override
        public void onLoadMore() {
            AppLog.info(TAG, "----->onLoadMore");
            try {
                // Skipped while a refresh is running, so no second request for the same reset
                // offset is sent alongside it.
                if (isFinishing() || mSwipeRefreshLayout.isRefreshing()) {
                    return;
                }
                requestStudentList();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:{
                return super.onOptionsItemSelected(item);
            }
        }
    }

    private void requestStudentList() {
        AppLog.info(TAG, "----->requestStudentData");
        StudentListParams params = new StudentListParams(getRequestTag());
        params.userId = App.getInstance().getServiceManager().getUserId();
        params.teacherId = teacherId;
        params.offset = mOffset;
        // Captured for the callbacks' staleness check: with a page size of 20, a load-more sent at
        // 20 whose reply comes after a refresh set mOffset back to 0 sees 20 != 0 and does
        // nothing.
        final int requestOffset = mOffset;
        params.limit = LIMIT_CNT;
        CommonRequest<StudentListResult> request =
                new CommonRequest<>(mContext);
        request.requestGetWithCallback(params,
                StudentListResult.class, new ResponseListener<StudentListResult>() {
                    @Override
                    public void onSuccess(StudentListResult result) {
                        // A reply for an offset that a refresh has since reset is stale.
                        if (requestOffset != mOffset) {
                            return;
                        }
                        hideLoadingPager();
                        mSwipeRefreshLayout.setRefreshing(false);
                        // Resets the adapter's load-more state on every non-stale reply, before
                        // the result is examined.
                        adapter.resetLoadMore();

                        if (result == null) {
                            ErrorMessages.showError(mContext, 997);
                        } else if (result.status == 1) {
                            List<SimpleUserInfo> datas = result.studentList;
                            if (datas != null && datas.size() > 0) {
                                AppLog.info(TAG, "----->studentList size: " + datas.size());
                                // Only the first page replaces the list; later pages append.
                                if (mOffset == 0) {
                                    students.clear();
                                }
                                students.addAll(datas);
                                // The offset grows by the full page size even if fewer items came
                                // back, e.g. from 20 to 40 after a reply of 7.
                                mOffset += LIMIT_CNT;
                                adapter.notifyDataSetChanged();
                            } else {
                                AppLog.info(TAG, "----->data size 0");
                                // An empty first page clears old rows and shows the empty view,
                                // while an empty later page only marks the end of the list.
                                if (mOffset == 0) {
                                    students.clear();
                                    adapter.notifyDataSetChanged();
                                    showEmptyView();
                                } else {
                                    AppLog.info(TAG, "----->no more data");
                                    adapter.showLoadFinish();
                                }
                            }
                        } else {
                            // A reply with a status other than 1 shows its errorCode and leaves
                            // the list and offset unchanged.
                            ErrorMessages.showError(mContext, result.errorCode);
                        }
                    }

                    @Override
                    public void onError(int errorCode) {
                        AppLog.error(TAG, "----->onError: " + errorCode);
                        // Same staleness check as on success, so a failed superseded request does
                        // not touch the views.
                        if (requestOffset != mOffset) {
                            return;
                        }
                        hideLoadingPager();
                        mSwipeRefreshLayout.setRefreshing(false);
                        ErrorMessages.showError(mContext, errorCode);
                        // A failure on the first page swaps in the error view; on later pages the
                        // rows stay and the adapter shows its load error, and since mOffset is not
                        // advanced the next load-more asks for the same page.
                        if (mOffset == 0) {
                            showErrorView();
                        } else {
                            adapter.showLoadError();
                        }
                    }
                });
    }

    private void onRefresh() {
        AppLog.info(TAG, "----->onRefresh");
        // Resetting before the request makes the reply clear the list and makes replies to earlier
        // offsets stale.
        mOffset = 0;
        requestStudentList();
    }
}
