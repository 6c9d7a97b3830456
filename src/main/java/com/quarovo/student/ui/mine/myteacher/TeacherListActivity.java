/*
 * Shows a paged, pull-to-refresh list of a student's teachers: the signed-in user's own list when
 * no "student_id" extra is given, otherwise the list of the student it names. initViews picks the
 * id and title, wires the adapter (which shares mTeachers) and the refresh and load-more
 * listeners, then fetches the first page. Every request sends mOffset and LIMIT_CNT; a non-empty
 * page is appended and advances mOffset, while a refresh resets mOffset to 0 so the next reply
 * replaces the list. Load-more requests are skipped while a swipe refresh is in progress.
 */
package com.quarovo.student.ui.mine.myteacher;

import android.content.Intent;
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
import com.quarovo.student.network.gsonbean.params.UserTeacherListParams;
import com.quarovo.student.network.gsonbean.result.UserTeacherListResult;
import com.quarovo.student.ui.student.adapter.UserListAdapter;
import com.quarovo.student.utils.AppLog;

import java.util.ArrayList;
import java.util.List;

public class TeacherListActivity extends BaseActivity {

    @BindView(R.id.tool_bar_title)
    TextView mToolbarTitle;
    @BindView(R.id.swipe_refresh)
    MySwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private UserListAdapter mAdapter;
    /**
     * The adapter is built on this same list object, so loadTeachers changes it in place and then
     * notifies the adapter; assigning a new list here would leave the adapter showing the old one.
     */
    private ArrayList<SimpleUserInfo> mTeachers = new ArrayList<>();
    /**
     * Sent as studentId in every page request; it is either the extra or the signed-in user's id.
     */
    private String mStudentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createContentView(R.layout.activity_common_refresh_list);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        // 如果是别人进到这一页，则标题为别人的导师列表页
        Intent intent = getIntent();
        mStudentId = intent.getStringExtra("student_id");
        String title;
        // isEmpty treats both a missing extra (null) and an empty string as the user's own list.
        if (TextUtils.isEmpty(mStudentId)) {
            mStudentId = App.getInstance().getServiceManager().getUserId();
            title = getString(R.string.my_teacher_title);
        } else {
            title = getString(R.string.others_teacher_title);
        }
        // 设置标题Toolbar
        initToolbar(R.id.toolbar);
        mToolbarTitle.setText(title);
        // 设置空白页
        if (mLoadingPager != null) {
            mLoadingPager.setEmptyTitle(R.string.teacher_empty_title);
        }

        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new UserListAdapter(this, mTeachers, mLoadMoreListener);
        mRecyclerView.setAdapter(mAdapter);

        mSwipeRefreshLayout.setOnRefreshListener(mRefreshListener);

        loadTeachers();
    }

    private void loadTeachers() {
        UserTeacherListParams params = new UserTeacherListParams(getRequestTag());
        params.studentId = mStudentId;
        params.offset = mOffset;
        params.limit = LIMIT_CNT;
        CommonRequest<UserTeacherListResult> request = new CommonRequest<>(mContext);
        // Both callbacks stop the swipe spinner, so a pull-to-refresh ends whether the request
        // succeeds or fails.
        request.requestWithCache(params, UserTeacherListResult.class, new ResponseListener<UserTeacherListResult>() {
            @Override
            public void onSuccess(UserTeacherListResult result) {
                hideLoadingPager();
                mSwipeRefreshLayout.setRefreshing(false);
                // This runs before the null and status checks, so the adapter's load-more state is
                // reset on every successful reply.
                mAdapter.resetLoadMore();
                // A null body is reported as error 997, and the list and offset are left
                // unchanged.
                if (result == null) {
                    ErrorMessages.showError(TeacherListActivity.this, 997);
                    return;
                }
                if (result.status == 1) {
                    List<SimpleUserInfo> teachers = result.teacherList;
                    // A missing teacherList is handled the same way as an empty page.
                    int size = teachers == null ? 0 : teachers.size();
                    if (size > 0) {
                        // Offset 0 means a first load or a refresh, so the old rows are dropped
                        // before appending. For example, with LIMIT_CNT 20 and two pages loaded,
                        // mOffset is 40; a refresh sets it to 0, the reply replaces all 40 rows,
                        // and mOffset becomes 20.
                        if (mOffset == 0) {
                            mTeachers.clear();
                        }
                        mTeachers.addAll(teachers);
                        // The offset advances by LIMIT_CNT, not by the number of rows received.
                        // After a short last page the next request therefore comes back empty and
                        // reaches showLoadFinish.
                        mOffset += LIMIT_CNT;
                        mAdapter.notifyDataSetChanged();
                    } else {
                        // An empty first page shows the empty view; an empty later page only marks
                        // the end of the list in the footer.
                        if (mOffset == 0) {
                            mTeachers.clear();
                            mAdapter.notifyDataSetChanged();
                            showEmptyView();
                        } else {
                            mAdapter.showLoadFinish();
                        }
                    }
                } else {
                    // A status other than 1 shows the server's error code and keeps the rows
                    // already loaded.
                    ErrorMessages.showError(TeacherListActivity.this, result.errorCode);
                }
            }

            @Override
            public void onError(int error) {
                AppLog.error(TAG, "----->onError: " + error);
                mSwipeRefreshLayout.setRefreshing(false);
                ErrorMessages.showError(mContext, error);
                // A failed first page replaces the screen with the error view. A failed later page
                // only shows an error in the load-more footer, so the rows already loaded stay
                // visible.
                if (mOffset == 0) {
                    showErrorView();
                } else {
                    mAdapter.showLoadError();

                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Home finishes the activity but still passes the item to super.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = this::refreshList;

    private void refreshList() {
        AppLog.info(TAG, "----->onRefresh");
        // Resetting the offset makes the next successful reply clear the list before adding the
        // new rows.
        mOffset = 0;
        loadTeachers();
    }

    private BaseLoadMoreDelegationAdapter.OnLoadMoreListener mLoadMoreListener = new BaseLoadMoreDelegationAdapter.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            AppLog.info(TAG, "----->onLoadMore");
            try {
                // Requests are skipped while a refresh is running, so a page load and a refresh
                // never both change mOffset. Any exception is only printed.
                if (!isFinishing() && !mSwipeRefreshLayout.isRefreshing()) {
                    loadTeachers();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
}
