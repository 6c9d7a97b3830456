/*
 * Shows a paged list of one teacher's courses in a swipe-to-refresh recycler view, for the user ID
 * passed through newInstance. createContentView inflates and binds the views, then onViewCreated
 * calls setupViews, which reads the arguments, configures the list and sends the first page
 * request. Scrolling, pull-to-refresh and row clicks go to listener objects built with this
 * fragment. Each network reply comes back through a callback object that receives the fragment
 * and, for per-row calls, the row position. The adapter is handed the courseList field, so rows
 * are read from that list.
 */
package com.quarovo.student.ui.profile.teacher;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quarovo.student.custom.MySwipeRefreshLayout;
import com.quarovo.student.custom.OnRecyclerScrollListener;
import com.quarovo.common.custom.divider.HorizontalDividerItemDecoration;
import com.quarovo.common.utils.LogUtils;
import com.quarovo.student.App;
import com.quarovo.student.R;
import com.quarovo.student.base.BaseFragment;
import com.quarovo.student.model.CourseBrief;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.gsonbean.params.CourseListParams;
import com.quarovo.student.network.gsonbean.result.CourseListResult;
import com.quarovo.student.network.utils.CommonRequestUtils;
import com.quarovo.student.ui.profile.teacher.adapter.CourseBriefAdapter;
import com.quarovo.student.ui.profile.teacher.adapter.CourseBriefListener;

import java.util.ArrayList;

public class CourseListFragment extends BaseFragment {

	@Bind(R.id.pts_recycler_view)
	RecyclerView mRecyclerView;
	@Bind(R.id.pts_swipe_refresh_layout)
	MySwipeRefreshLayout mSwipeRefreshLayout;

	private String userId;
	/**
	 * True when the profile being viewed belongs to the logged-in account; set in setupViews.
	 */
	boolean isMyself;
	private CommonRequestUtils requestUtils;

	CourseBriefAdapter adapter;
	ArrayList<CourseBrief> courseList = new ArrayList<>();
	private CourseBriefListener itemListener = new CourseItemClickHandler(this);
	private SwipeRefreshLayout.OnRefreshListener refreshListener = new CourseRefreshListener(this);
	OnRecyclerScrollListener scrollListener = new CourseScrollListener(this);

	public static CourseListFragment newInstance(String userId) {
		CourseListFragment fragment = new CourseListFragment();
		Bundle args = new Bundle();
		args.putString("user_id", userId);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_pager_teacher_student, container, false);
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setupViews();
	}

	/**
	 * 初始化View
	 */
	private void setupViews() {
		if(mLoadingPager != null) {
			mLoadingPager.setEmptyTitle(R.string.empty_course_list);
		}
		// Requires arguments set by newInstance; a fragment created another way has null arguments
		// and throws here.
		userId = getArguments().getString("user_id");
		// Case-insensitive match of the logged-in ID against the profile ID; getUserId() must not
		// return null or this throws.
		isMyself = App.getInstance().getAccountManager().getUserId().equalsIgnoreCase(userId);
		LogUtils.debug(TAG, "----->isMyself: " + isMyself);
		requestUtils = new CommonRequestUtils(mContext);
		mRecyclerView.setHasFixedSize(true);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
		// 设置分割线
		HorizontalDividerItemDecoration.Builder builder = new HorizontalDividerItemDecoration.Builder(mContext);
		builder.color(getResources().getColor(R.color.divider));
		builder.size(getResources().getDimensionPixelSize(R.dimen.divider_height));
		HorizontalDividerItemDecoration divider = builder.build(true);
		mRecyclerView.addItemDecoration(divider);
		mRecyclerView.addOnScrollListener(scrollListener);
		RecyclerView.ItemAnimator itemAnimator = mRecyclerView.getItemAnimator();
		// Turning off change animations keeps a row that is updated in place from cross-fading;
		// other animator types are left untouched.
		if(itemAnimator instanceof SimpleItemAnimator) {
			((SimpleItemAnimator)itemAnimator).setSupportsChangeAnimations(false);
		}
		adapter = new CourseBriefAdapter(mContext, courseList);
		adapter.setCourseBriefListener(itemListener);
		mRecyclerView.setAdapter(adapter);
		mRecyclerView.addOnScrollListener(scrollListener);
		mSwipeRefreshLayout.setOnRefreshListener(refreshListener);
		requestCourseList();
	}

	/**
	 * 获取课程列表
	 */
	final void requestCourseList() {
		LogUtils.debug(TAG, "----->requestCourseList");
		CourseListParams params = new CourseListParams(getRequestTag());
		// userId is the viewer while teacherId is the profile owner; the page starts at the
		// current mOffset and mCursor and holds up to 20 courses.
		params.userId = App.getInstance().getAccountManager().getUserId();
		params.teacherId = userId;
		params.offset = mOffset;
		params.limit = 20;
		params.cursor = mCursor;
		new CommonRequest<>(mContext)
				.request(params, CourseListResult.class, new CourseListCallback(this));
	}

	/**
	 * 删除课程
	 * @param position 位置
     */
	private void deleteCourse(int position) {
		// position must index courseList or get throws; it is also handed to the callback so the
		// reply can be matched to its row.
		requestUtils.deleteCourse(courseList.get(position).id, new DeleteCourseCallback(this, position));
	}

	/**
	 * 更新课程状态
	 * @param position 位置
     */
	final void updateCourseStatus(final int position) {
		// Same position contract as deleteCourse: only the course ID is sent, and the position
		// travels with the callback.
		requestUtils.updateCourseStatus(courseList.get(position).id, new UpdateCourseCallback(this, position));
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clears the bound view fields once the view hierarchy is gone.
		ButterKnife.unbind(this);
	}

}
