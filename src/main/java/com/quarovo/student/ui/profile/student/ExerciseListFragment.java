/*
 * Shows one student's exercises in a paged list with pull-to-refresh. newInstance stores the
 * student id in the arguments. Once the view exists, setupViews reads that id, wires the
 * RecyclerView, adapter, divider, scroll listener and refresh listener, and then sends the first
 * request. requestExerciseList builds each page request from the shared offset and cursor fields
 * and passes the response to ExerciseListCallback, while exercises is the list handed to the
 * adapter. Views are bound in createContentView and released in onDestroyView.
 */
package com.quarovo.student.ui.profile.student;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.quarovo.student.model.StudentExercise;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.gsonbean.params.StudentExerciseListParams;
import com.quarovo.student.network.gsonbean.result.ExerciseListResult;
import com.quarovo.student.network.utils.CommonRequestUtils;
import com.quarovo.student.ui.student.adapter.ExerciseAdapter;
import com.quarovo.student.ui.student.adapter.ExerciseItemListener;

import java.util.ArrayList;

public class ExerciseListFragment extends BaseFragment {

    @Bind(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.mSwipeRefreshLayout)
    MySwipeRefreshLayout mSwipeRefreshLayout;

    ArrayList<StudentExercise> exercises = new ArrayList<>();
    ExerciseAdapter exerciseAdapter;
    /**
     * The listener objects are built together with the fragment and get this instance, so they
     * already exist when setupViews attaches them.
     */
    private ExerciseItemListener adapterListener = new ExerciseItemClickListener(this);
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new ExerciseRefreshListener(this);
    OnRecyclerScrollListener scrollListener = new ExerciseScrollListener(this);

    private CommonRequestUtils requestUtils;
    private String studentId;

    /**
     * The id goes under the "user_id" key, which setupViews reads back through getArguments(). The
     * fragment must be built here so that its arguments exist.
     */
    public static ExerciseListFragment newInstance(String userId) {
        LogUtils.debug("TAG", "----->newInstance userId: "+userId);
        ExerciseListFragment fragment = new ExerciseListFragment();
        Bundle args = new Bundle();
        args.putString("user_id", userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exercise_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtils.debug(TAG, "----->onViewCreated");
        setupViews();
    }

    private void setupViews() {
        Bundle bd = getArguments();
        studentId = bd.getString("user_id");

        //设置无数据时显示的内容．
        if(mLoadingPager != null) {
            // mLoadingPager comes from BaseFragment. The empty-state title is set only when it
            // exists; otherwise only a log line is written.
            LogUtils.debug(TAG, "----->test");
            mLoadingPager.setEmptyTitle(R.string.label_no_data);
        }else {
            LogUtils.debug(TAG, "----->test mLoadingPager null");
        }

        requestUtils = new CommonRequestUtils(mContext);
        // setHasFixedSize tells RecyclerView that adapter changes never change its own size, so it
        // can skip measuring itself again on each update.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        HorizontalDividerItemDecoration.Builder builder = new HorizontalDividerItemDecoration.Builder(mContext);
        // The divider's color and thickness come from resources, so the line matches other lists
        // that use the same values.
        HorizontalDividerItemDecoration itemDecoration = builder.color(getResources().getColor(R.color.divider)).size(getResources().getDimensionPixelSize(R.dimen.divider_thickness)).build(false);
        mRecyclerView.addItemDecoration(itemDecoration);
        exerciseAdapter = new ExerciseAdapter(mContext, exercises);
        exerciseAdapter.setListener(adapterListener);
        mRecyclerView.setAdapter(exerciseAdapter);
        mRecyclerView.addOnScrollListener(scrollListener);
        mSwipeRefreshLayout.setOnRefreshListener(refreshListener);

        // The first page is requested last, after the adapter and all listeners are in place.
        requestExerciseList();
    }

    /**
     * mOffset and mCursor are read at call time, so the page asked for depends on their current
     * values. The page size is fixed at 20, and the viewer's id is sent along with the student id.
     */
    final void requestExerciseList() {
        LogUtils.debug(TAG, "----->requestExerciseList");
        StudentExerciseListParams params = new StudentExerciseListParams(getRequestTag());
        params.userId = App.getInstance().getUserManager().getUserId();
        params.studentId = studentId;
        params.offset = mOffset;
        params.limit = 20;
        params.cursor = mCursor;
        new CommonRequest<ExerciseListResult>(mContext).request(params, ExerciseListResult.class, new ExerciseListCallback(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
