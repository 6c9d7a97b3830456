/*
 * Shows a paged, two-column staggered grid of works for the logged-in user, with pull-to-refresh.
 * The scroll listener is built in the constructor, before any view exists, and attached once the
 * content view is bound. setupViews then gives the adapter the works list and sends the first
 * request. Each request reads offset and cursor and hands this fragment to its callback object.
 */
package com.quarovo.student.ui.student.teacherhome;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quarovo.common.listener.ChapterActionListener;
import com.quarovo.student.custom.MySwipeRefreshLayout;
import com.quarovo.student.custom.OnRecyclerScrollListener;
import com.quarovo.common.custom.divider.SpaceItemDecoration;
import com.quarovo.common.utils.LogUtils;
import com.quarovo.common.utils.MetricUtils;
import com.quarovo.student.App;
import com.quarovo.student.R;
import com.quarovo.student.base.BaseFragment;
import com.quarovo.student.model.TeacherWorksInfo;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.gsonbean.params.WorksListParams;
import com.quarovo.student.network.gsonbean.result.WorksListResult;
import com.quarovo.student.ui.teacher.works.TeacherWorksAdapter;

import java.util.ArrayList;

public class TeacherWorksFragment extends BaseFragment {

	@Bind(R.id.swipe_refresh)
	MySwipeRefreshLayout mSwipeRefreshLayout;
	@Bind(R.id.works_recyclerview)
	RecyclerView mWorksRecyclerView;

	TeacherWorksAdapter adapter; // 作品列表Adapter
	
	int offset; // 数据偏移量
	/**
	 * Sent with offset on each request; requestWorks reads both and changes neither.
	 */
	int cursor;
	private final int pageSize = 20; // 页大小
	/**
	 * This same list object is given to the adapter constructor in setupViews.
	 */
	ArrayList<TeacherWorksInfo> works = new ArrayList<>(); // 作品列表
	OnRecyclerScrollListener scrollListener; // 滚动监听器

	// 构造方法
	public TeacherWorksFragment() {
		// 构造滚动监听器
		scrollListener = new WorksScrollListener(this);
	}

	@Override
	public View createContentView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The container is not attached here; the returned view is added by the fragment
		// machinery.
		View view = inflater.inflate(R.layout.fragment_teacher_works, container, false);
		ButterKnife.bind(this, view);
		setupViews(); //设置视图
		// 返回视图
		return view;
	}

	// 设置视图
	private void setupViews() {
		// 5dp in pixels, passed along with the column count 2 to both the spacing decoration and
		// the adapter.
		int dividerSize = new MetricUtils(getActivity()).dpToPx(5.0F);
		// 设置RecyclerView
		mWorksRecyclerView.setHasFixedSize(true);
		// With no item animator, list changes appear without animations.
		mWorksRecyclerView.setItemAnimator(null);
		// 设置布局管理器(StaggeredGridLayoutManager
		mWorksRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
		// 添加网格间隔
		mWorksRecyclerView.addItemDecoration(new SpaceItemDecoration(2, dividerSize));
		// 绑定Adapter
		adapter = new TeacherWorksAdapter(mContext, works, 2, dividerSize);
		adapter.setItemClickListener(itemClickListener); // 设置点击监听器
		mWorksRecyclerView.setAdapter(adapter);
		// 设置滚动监听
		mWorksRecyclerView.addOnScrollListener(scrollListener);
		// 设置下拉刷新监听
		mSwipeRefreshLayout.setOnRefreshListener(refreshListener);

		// 请求作品数据
		requestWorks();
	}

	// 请求作品列表
	final void requestWorks() {
		LogUtils.debug(TAG, "----->requestWorksData");
		WorksListParams params = new WorksListParams(getRequestTag());
		// Uses the logged-in user's id, with the current offset and cursor and a limit of 20.
		params.userId = App.getInstance().getUser().getUserId();
		params.offset = offset;
		params.limit = pageSize;
		params.cursor = cursor;
		// 发起请求
		new CommonRequest<>(mContext).request(params, WorksListResult.class, new WorksListCallback(this));
	}

	// 列表点击事件监听器
	private ChapterActionListener itemClickListener = new WorksItemClickListener(this);

	// 下拉刷新监听器
	private SwipeRefreshLayout.OnRefreshListener refreshListener = new WorksRefreshListener(this);

	/**
	 * ************************************************************************************
	 * ************************************ 周期函数
	 * *********************************************************************
	 * ******************
	 */

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Unbinding here rather than in onDestroy drops the views each time the view is torn down,
		// so a recreated view is bound fresh.
		ButterKnife.unbind(this);
	}
}
