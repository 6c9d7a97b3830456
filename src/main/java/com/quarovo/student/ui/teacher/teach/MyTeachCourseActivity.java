/*
 * Shows the courses of the signed-in account as a paged list with pull-to-refresh and
 * scroll-to-load-more. The constructor builds the refresh and load-more listeners, setupViews
 * attaches them and the adapter to the bound views and then sends the first request. Every request
 * goes through requestCourseList, which reads the shared offset and cursor fields that the
 * listeners set. A non-empty response page is handed to CommonUtils.updateListData together with
 * the shared courses list and adapter. An empty page switches to the empty view on the first page,
 * and to a no-more-data state on later pages.
 */
package com.quarovo.student.ui.teacher.teach;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quarovo.student.custom.MySwipeRefreshLayout;
import com.quarovo.student.custom.OnRecyclerScrollListener;
import com.quarovo.common.custom.divider.HorizontalDividerItemDecoration;
import com.quarovo.common.utils.LogUtils;
import com.quarovo.common.utils.ToastUtils;
import com.quarovo.student.App;
import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.model.CourseBrief;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.base.Listener;
import com.quarovo.student.network.gsonbean.params.CourseListParams;
import com.quarovo.student.network.gsonbean.result.CourseListResult;
import com.quarovo.student.ui.teacher.teach.adapter.CourseAdapter;
import com.quarovo.student.ui.teacher.teach.adapter.CourseItemClickListener;
import com.quarovo.student.utils.CommonUtils;
import com.quarovo.student.utils.Navigator;

import java.util.ArrayList;

/**
 * 授课课程
 */
public class MyTeachCourseActivity extends BaseActivity {
    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.works_rv)
    RecyclerView mWorksRecyclerView;
    @Bind(R.id.swipe)
    MySwipeRefreshLayout mSwipeRefreshLayout;
    /* 分页的偏移量 */
    int offset;
    /* 本页查询的数量 */
    private final int pageSize = 20;
    /* 分页需要的 */
    int cursor;
    /* 课程列表 */
    ArrayList<CourseBrief> courses;
    /* 课程列表的adapter */
    CourseAdapter courseAdapter;
    /* 下拉刷新的监听 */
    private SwipeRefreshLayout.OnRefreshListener refreshListener;
    /* 上拉加载的监听 */
    OnRecyclerScrollListener scrollListener;
    /* item click listener */
    private CourseItemClickListener itemClickListener;

    /**
     * The listeners are created here, before onCreate runs, so they already exist when setupViews
     * attaches them. They read offset and cursor only when they fire.
     */
    public MyTeachCourseActivity() {
        courses = new ArrayList<>();
        refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts paging at the first page, with offset 0 and cursor 0.
                offset = 0;
                cursor = 0;
                requestCourseList();
            }
        };
        scrollListener = new OnRecyclerScrollListener() {
            @Override
            public void onLoadMore() {
                // Offset is computed from the old cursor before cursor moves, so both stay equal.
                // For example, from 0 both become 20, then 40, so each call asks for the next 20
                // courses.
                offset = cursor + pageSize;
                cursor += pageSize;
                requestCourseList();
            }
        };
        itemClickListener = new CourseItemClickListener() {
            @Override
            public void taskItemClicked(CourseBrief course) {
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before ButterKnife.bind, because bind needs the views to
        // exist to fill the @Bind fields.
        createContentView(R.layout.activity_my_teach_course);
        ButterKnife.bind(this);
        setupViews();
    }

    /** 初始化起始数据 */
    private void setupViews() {
        initToolbar(R.id.toolbar);
        mToolbarTitle.setText(getString(R.string.my_teach_course_title));
        // The loading pager comes from the base class and may be absent. When it is present, it
        // gets this screen's empty-state icon and texts.
        if (mLoadingPager != null) {
            mLoadingPager.setEmptyIcon(R.drawable.ic_loading_empty);
            mLoadingPager.setEmptyTitle(R.string.my_teach_course_empty_title);
            mLoadingPager.setEmptySubTitle(R.string.my_teach_course_empty_sub_title);
        }
        mWorksRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        HorizontalDividerItemDecoration.Builder builder = new HorizontalDividerItemDecoration.Builder(mContext);
        // A transparent divider of a fixed height only adds space between the rows.
        builder.color(getResources().getColor(R.color.transparent));
        builder.size(getResources().getDimensionPixelSize(R.dimen.home_eva_rv_divide_margin));
        HorizontalDividerItemDecoration divide = builder.build(false);
        mWorksRecyclerView.addItemDecoration(divide);
        // The adapter is given the same courses list instance that is later passed to
        // updateListData.
        courseAdapter = new CourseAdapter(mContext, courses);
        // 先设置 item click listener
        courseAdapter.setItemClickListener(itemClickListener);
        mWorksRecyclerView.setAdapter(courseAdapter);
        mWorksRecyclerView.addOnScrollListener(scrollListener);
        mSwipeRefreshLayout.setOnRefreshListener(refreshListener);
        // The first request uses offset and cursor at their default value of 0.
        requestCourseList();
    }

    /** 获得课程列表 */
    final void requestCourseList() {
        LogUtils.d(TAG, "----->requestCourseList");
        CourseListParams params = new CourseListParams(getRequestTag());
        // The same account id is sent as both the user and the teacher.
        params.userId = App.getInstance().getAccountManager().getUserId();
        params.teacherId = App.getInstance().getAccountManager().getUserId();
        params.offset = offset;
        params.limit = pageSize;
        params.cursor = cursor;
        CommonRequest<CourseListResult> request = new CommonRequest<>(mContext);
        request.sendRequest(params, CourseListResult.class, new Listener<CourseListResult>() {
            @Override
            public void onResponse(CourseListResult result) {
                // Code 1 is treated as success. Any other code only shows the server message in a
                // toast.
                if (result.code == 1) {
                    if (!result.courses.isEmpty()) {
                        showContentView();
                        // A non-empty page prepares the scroll listener for the next load-more
                        // before the data is merged into the list.
                        scrollListener.ajustForNextPage();
                        CommonUtils.updateListData(mContext, mSwipeRefreshLayout, result.courses, pageSize,
                                courses, courseAdapter);
                    } else if (offset <= 0) {
                        showEmptyView();
                    } else {
                        scrollListener.setLoadState(OnRecyclerScrollListener.STATE_NO_MORE_DATA);
                    }
                } else {
                    ToastUtils.show(mContext, result.msg);
                }
                // This runs after every response, whatever the outcome, so the refresh spinner is
                // always stopped.
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // 加载menu文件到布局
        getMenuInflater().inflate(R.menu.upload_menu, menu);
        // Returning true makes the inflated menu, with its upload action, visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                result = true;
                break;
            case R.id.action_upload:
                Navigator.getInstance().openUploadCourse(mContext);
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields through the binder's unbind.
        ButterKnife.unbind(this);
    }
}
