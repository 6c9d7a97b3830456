/*
 * Shows a teacher's works in a two-column staggered grid that loads pages from the server.
 * newInstance stores the teacher id in the arguments, and setupViews reads it back, wires the
 * grid, adapter, scroll and refresh listeners, and sends the first request. Pull-to-refresh resets
 * the offset to zero before requesting, while reaching the end of the list requests again with the
 * current offset and cursor. Responses go to WorksListResponseListener. Views are bound in
 * createContentView and unbound in onDestroyView.
 */
package com.quarovo.student.ui.profile.teacher;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quarovo.student.custom.MySwipeRefreshLayout;
import com.quarovo.student.custom.OnRecyclerScrollListener;
import com.quarovo.common.custom.divider.SpaceItemDecoration;
import com.quarovo.common.listener.ChapterActionListener;
import com.quarovo.common.utils.LogUtils;
import com.quarovo.common.utils.MetricUtils;
import com.quarovo.student.App;
import com.quarovo.student.R;
import com.quarovo.student.base.BaseFragment;
import com.quarovo.student.model.TeacherWorksInfo;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.gsonbean.params.WorksListParams;
import com.quarovo.student.network.gsonbean.result.WorksListResult;
import com.quarovo.student.ui.profile.teacher.adapter.WorksListAdapter;

import java.util.ArrayList;

public class WorksListFragment extends BaseFragment {

    static final String TAG = WorksListFragment.class.getSimpleName();

    // Request
    private String teacherId;

    // View
    @Bind(R.id.work_list_recyclerview)
    RecyclerView mRecyclerView;
    @Bind(R.id.work_list_refresh_layout)
    MySwipeRefreshLayout mSwipeRefreshLayout;
    WorksListAdapter adapter;
    /**
     * Handed to the adapter by reference in setupViews, so the adapter shows whatever this list
     * holds.
     */
    ArrayList<TeacherWorksInfo> works = new ArrayList<>();

    private ChapterActionListener itemListener = new WorksItemClickListener(this);

    /**
     * Starting from offset zero makes a refresh fetch the first page again rather than the next
     * one.
     */
    private OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh() {
            mOffset = 0;
            requestWorksList();
        }
    };

    /**
     * The page number passed in is unused; the next request relies on mOffset and mCursor instead.
     */
    OnRecyclerScrollListener scrollListener = new OnRecyclerScrollListener() {
        @Override
        public void onLoadMore(int currentPage) {
            requestWorksList();
        }
    };

    public static WorksListFragment newInstance(String teacherId) {
        WorksListFragment fragment = new WorksListFragment();
        Bundle args = new Bundle();
        // setupViews reads this same "user_id" key back, so both must change together.
        args.putString("user_id", teacherId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_works_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    private void setupViews() {
        if (mLoadingPager != null) {
            mLoadingPager.setEmptyTitle(R.string.empty_works);
        }
        teacherId = getArguments().getString("user_id");

        // The same 5dp spacing and the same column count of 2 go to both the item decoration and
        // the adapter, so item sizes and gaps agree.
        int spacingLeftRight = new MetricUtils(mContext).dpToPx(5.0F);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(2, spacingLeftRight));

        adapter = new WorksListAdapter(mContext, works, 2, spacingLeftRight);
        adapter.setOnItemActionListener(itemListener);
        mRecyclerView.addOnScrollListener(scrollListener);
        mRecyclerView.setAdapter(adapter);

        mSwipeRefreshLayout.setOnRefreshListener(refreshListener);

        requestWorksList();
    }

    /**
     * Builds a request for up to 20 works of this teacher, starting at the current offset and
     * cursor and sent for the logged-in user. The result goes to a WorksListResponseListener
     * holding this fragment.
     */
    final void requestWorksList() {
        LogUtils.debug(TAG, "----->requestWorksList");
        WorksListParams params = new WorksListParams(getRequestTag());
        params.userId = App.getInstance().getUser().getUserId();
        params.teacherId = teacherId;
        params.offset = mOffset;
        params.limit = 20;
        params.cursor = mCursor;
        new CommonRequest<>(mContext).sendRequest(params, WorksListResult.class, new WorksListResponseListener(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields after the view is gone.
        ButterKnife.unbind(this);
    }

}
