/*
 * Shows the signed-in user's courses as a paged list and sends customise and cancel requests for a
 * chosen course. Views are bound in onCreate, and then initViews wires the adapter, the scroll
 * listener and the swipe-to-refresh listener and starts the first load. Each request goes through
 * CommonRequest with a params object tagged by getRequestTag. Its result goes to a callback object
 * that is given this activity and, for per-course actions, the row position.
 */
package com.quarovo.student.ui.mine.mycourse;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quarovo.student.custom.MySwipeRefreshLayout;
import com.quarovo.student.custom.OnRecyclerScrollListener;
import com.quarovo.common.custom.divider.HorizontalDividerItemDecoration;
import com.quarovo.student.App;
import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.model.CourseBrief;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.gsonbean.params.CancelCourseParams;
import com.quarovo.student.network.gsonbean.params.CustomiseCourseParams;
import com.quarovo.student.network.gsonbean.params.MyCourseParams;
import com.quarovo.student.network.gsonbean.result.CommonResult;
import com.quarovo.student.network.gsonbean.result.MyCourseResult;
import com.quarovo.student.ui.profile.teacher.adapter.CourseBriefAdapter;
import com.quarovo.student.ui.profile.teacher.adapter.CourseBriefListener;

import java.util.ArrayList;

/**
 * 我(老师)的课程 .
 */
public class MyCourseActivity extends BaseActivity {

    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.swipe_layout)
    MySwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.recyclerView)
    RecyclerView mCourseRecyclerView;

    // 请求课程的偏移量
    int offset;
    // 请求课程每页20条数据
    private final int pageSize = 20;

    /**
     * Handed to the adapter at construction, so the displayed rows come from changes made to this
     * list in place.
     */
    ArrayList<CourseBrief> courses = new ArrayList<>();
    CourseBriefAdapter adapter;

    /**
     * Attached to the swipe layout in initViews, and CourseRefreshListener is given the activity
     * so that a pull can act on it.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new CourseRefreshListener(this);
    /**
     * 滚动监听接口.
     */
    OnRecyclerScrollListener scrollListener = new CourseScrollListener(this);
    /**
     * 课程监听事件.
     */
    private CourseBriefListener adapterListener = new CourseBriefClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createContentView(R.layout.activity_my_course);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        initToolbar(R.id.toolBar);
        mToolbarTitle.setText(getString(R.string.course_manage));

        if (mLoadingPager != null) {
            mLoadingPager.setEmptyTitle(R.string.list_empty_title);
        }

        mCourseRecyclerView.setHasFixedSize(true);

        // 关闭item内容变化时的动画
        RecyclerView.ItemAnimator itemAnimator = mCourseRecyclerView.getItemAnimator();
        // The change-animation switch exists only on SimpleItemAnimator, so it is turned off only
        // when the current animator is one, and a changed row is then redrawn without the default
        // cross-fade.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }

        mCourseRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        HorizontalDividerItemDecoration.Builder builder = new HorizontalDividerItemDecoration.Builder(mContext);
        builder.color(getResources().getColor(R.color.line));
        builder.size(getResources().getDimensionPixelSize(R.dimen.divider_height));
        HorizontalDividerItemDecoration itemDecoration = builder.build(false);
        mCourseRecyclerView.addItemDecoration(itemDecoration);
        adapter = new CourseBriefAdapter(this, courses);
        // The listener is set before the adapter is attached, so the first bound rows already
        // report clicks to CourseBriefClickListener.
        adapter.setListener(adapterListener);
        mCourseRecyclerView.setAdapter(adapter);
        // Added after setAdapter, and CourseScrollListener, like the other helpers, holds this
        // activity.
        mCourseRecyclerView.addOnScrollListener(scrollListener);

        mSwipeRefreshLayout.setOnRefreshListener(refreshListener);

        // The loading view is shown before the request is sent, so it is up while the first
        // request is in flight.
        showLoadingView();
        loadCourses();
    }

    final void loadCourses() {
        // offset is read but not changed here and is 0 on the first call. With offset 40 and
        // pageSize 20, the request asks for up to 20 courses starting at offset 40.
        MyCourseParams params = new MyCourseParams(getRequestTag());
        params.userId = App.getInstance().getUserManager().getUserId();
        params.offset = offset;
        params.limit = pageSize;

        CommonRequest<MyCourseResult> request = new CommonRequest<>(mContext);
        request.request(params, MyCourseResult.class, new LoadCoursesCallback(this));
    }

    final void customiseCourse(int position) {
        CustomiseCourseParams params = new CustomiseCourseParams(getRequestTag());
        params.userId = App.getInstance().getUserManager().getUserId();
        // An out-of-range position throws IndexOutOfBoundsException here, before any request is
        // built or sent.
        params.courseId = courses.get(position).id;

        CommonRequest<CommonResult> commonRequest = new CommonRequest<>(mContext);
        // The position goes to the callback along with the activity, so the response can be
        // matched to the row it was sent for.
        commonRequest.request(params, CommonResult.class, new CustomiseCourseCallback(this, position));
    }

    final void cancelCourse(int position) {
        CancelCourseParams params = new CancelCourseParams(getRequestTag());
        params.userId = App.getInstance().getUserManager().getUserId();
        params.courseId = courses.get(position).id;

        CommonRequest<CommonResult> commonRequest = new CommonRequest<>(mContext);
        // Same pattern as customiseCourse, using CancelCourseParams and CancelCourseCallback.
        commonRequest.request(params, CommonResult.class, new CancelCourseCallback(this, position));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        switch (item.getItemId()) {
            // The toolbar's home button closes the screen.
            case android.R.id.home:
                finish();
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
        // Clears the bound views before the base class finishes destroying the activity.
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
