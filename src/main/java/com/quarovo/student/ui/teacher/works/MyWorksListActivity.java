/*
 * Shows a teacher's works in a two-column staggered grid, loaded page by page from the server.
 * setupViews wires the grid, the pull-to-refresh listener and the scroll listener, then requests
 * the first page. Scrolling near the end advances offset and requests the next page.
 * Pull-to-refresh and a 60001 activity result both reset offset and cursor and reload from the
 * start. All three paths share offset, cursor and the works list, and each response is checked
 * against the offset it was sent with, so stale replies are dropped.
 */
package com.quarovo.student.ui.teacher.works;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quarovo.student.custom.LoadingPager;
import com.quarovo.student.custom.MySwipeRefreshLayout;
import com.quarovo.student.custom.OnRecyclerScrollListener;
import com.quarovo.common.custom.divider.SpaceItemDecoration;
import com.quarovo.common.listener.ChapterActionListener;
import com.quarovo.common.utils.LogUtils;
import com.quarovo.common.utils.MetricUtils;
import com.quarovo.student.App;
import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.model.TeacherWorksInfo;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.gsonbean.params.WorksListParams;
import com.quarovo.student.network.gsonbean.result.WorksListResult;
import com.quarovo.student.utils.Navigator;

import java.util.ArrayList;
import java.util.List;

/**
 * 老师 - 作品列表
 */
public class MyWorksListActivity extends BaseActivity {

    @Bind(R.id.mToolbarTitle) TextView mToolbarTitle;

	@Bind(R.id.mSwipeRefreshLayout) MySwipeRefreshLayout mSwipeRefreshLayout;
	@Bind(R.id.mWorksRecyclerView) RecyclerView mWorksRecyclerView;
	/**
	 * Sent as the request limit; onLoadMore also uses it to tell a full last page from a partial
	 * one.
	 */
	private final int pageSize = 20;
	/**
	 * Position value returned by the server with each page and sent back with the next request;
	 * reset to 0 on reload.
	 */
	int cursor;
	/**
	 * Index of the first item of the page being requested. It grows by pageSize per page and moves
	 * back one page if a later page fails.
	 */
	int offset;

    /**
     * Shared with the adapter, so it is changed in place and the adapter is notified rather than
     * the list being replaced.
     */
    ArrayList<TeacherWorksInfo> works = new ArrayList<>();
    TeacherWorksAdapter worksAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		createContentView(R.layout.activity_my_works_list);
		ButterKnife.bind(this);

		setupViews();
	}

	private void setupViews() {
        initToolbar(R.id.mToolbar);
        mToolbarTitle.setText(getString(R.string.my_works));

        if (mLoadingPager != null) {
            mLoadingPager.setEmptyIcon(R.mipmap.empty_works);
            mLoadingPager.setEmptyTitle(R.string.empty_my_works_title);
            mLoadingPager.setEmptySubTitle(R.string.empty_my_works_desc);
        }

        // 5 dp converted to pixels, used for the grid spacing and passed to the adapter together
        // with the same column count of 2.
        int marginPx = new MetricUtils(mContext).dpToPx(5.0F);

        mWorksRecyclerView.setHasFixedSize(true);
        mWorksRecyclerView.setItemAnimator(null);
        mWorksRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mWorksRecyclerView.addItemDecoration(new SpaceItemDecoration(2, marginPx));
		worksAdapter = new TeacherWorksAdapter(mContext, works, 2, marginPx);
		worksAdapter.setActionListener(itemClickListener);
        mWorksRecyclerView.setAdapter(worksAdapter);
		mWorksRecyclerView.addOnScrollListener(scrollListener);

		mSwipeRefreshLayout.setOnRefreshListener(refreshListener);

		requestWorksData();
	}

    private ChapterActionListener itemClickListener = new ChapterActionListener() {
        @Override
        public void onChapterClick(int position, View sharedImageView) {

        }
    };

    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // The refresh indicator is stopped before the reload starts, so it is not shown while
            // the request runs.
            mSwipeRefreshLayout.setRefreshing(false);
            reloadWorks();
        }
    };

	OnRecyclerScrollListener scrollListener = new OnRecyclerScrollListener() {
		@Override
		public void onLoadMore(int pageIndex, int totalItemCount) {
			LogUtils.debug(TAG, "----->onLoadMore: " + pageIndex + "," + totalItemCount);
            int loadedCount = works.size();
			// More is requested only when the list holds a whole number of full pages. With 40
			// items loaded at offset 20, 40 % 20 == 0, so offset becomes 40 and the next page is
			// requested. With 35 items the last page was partial, and with 0 nothing has loaded
			// yet.
			if (loadedCount <= 0 || loadedCount % pageSize != 0) {
				LogUtils.error(TAG, "----->loadCount error: " + loadedCount + "," + offset);
				return;
			}
            offset += pageSize;
			requestWorksData();
		}
	};

    final void requestWorksData() {
        LogUtils.debug(TAG, "----->requestWorksData");
        WorksListParams params = new WorksListParams(getRequestTag());
        params.userId = App.getInstance().getAccount().getUserId();
        params.teacherId = App.getInstance().getAccount().getUserId();
        params.offset = offset;
        params.limit = pageSize;
        params.cursor = cursor;
        // Captured so the callbacks can tell whether offset has moved since this request was sent,
        // for example a pull-to-refresh resetting it to 0 while the page at 20 is still in flight.
        final int requestOffset = offset;
        new CommonRequest<>(mContext).request(params, WorksListResult.class, new CommonRequest.RequestListener<WorksListResult>() {
            @Override
            public void onSuccess(WorksListResult result) {
                if (requestOffset != offset) {
                    return;
                }
                mLoadingPager.setLoadingState(LoadingPager.STATE_CONTENT_VIEW);

                cursor = result.cursor;

                // a request from the first page replaces the current list
                if (offset == 0) {
                    works.clear();
                    worksAdapter.notifyDataSetChanged();
                }

                List<TeacherWorksInfo> currentList = result.list;
                if (currentList != null && currentList.size() > 0) {
                    int previousCount = works.size();
                    works.addAll(currentList);
                    // If the list was empty before the add, a full refresh is sent; otherwise only
                    // the appended range is announced, e.g. 20 existing items plus 20 new gives
                    // notifyItemRangeInserted(20, 20).
                    if (previousCount == 0) {
                        worksAdapter.notifyDataSetChanged();
                    } else {
                        worksAdapter.notifyItemRangeInserted(previousCount, currentList.size());
                    }
                }

                // An empty first page leaves works empty and switches the pager to its empty view;
                // an empty later page keeps the earlier items visible.
                if (works != null && works.size() > 0) {
                    mWorksRecyclerView.setVisibility(View.VISIBLE);
                } else {
                    mWorksRecyclerView.setVisibility(View.GONE);
                    mLoadingPager.setLoadingState(LoadingPager.STATE_EMPTY_VIEW);
                }
            }

            @Override
            public void onError(int errorCode) {
                if (requestOffset != offset) {
                    return;
                }
                // A failed later page moves offset back one page so the next onLoadMore asks for
                // the same page again. For example, a failure at offset 40 restores 20, and with
                // 40 items loaded the next scroll requests 40 once more. Only a failure on the
                // first page shows the error view.
                if (requestOffset > 0) {
                    offset -= pageSize;
                    return;
                }
                ifViewNotNull(mLoadingPager, new LoadingPager.ViewHandler() {
                    @Override
                    public void onHandleView() {
                        mLoadingPager.setLoadingState(LoadingPager.STATE_ERROR_VIEW);
                    }
                });
            }
        });
    }

	final void reloadWorks() {
		// Clearing both values makes the next response take the offset == 0 branch and replace the
		// list.
		cursor = 0;
		offset = 0;
		requestWorksData();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// the works were changed by the started page
		if (resultCode == 60001) {
			// 60001 is the result code UploadWorksActivity sets after a successful submit.
			reloadWorks();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_my_works, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean consumed = true;
		switch(item.getItemId()) {
			case android.R.id.home:
				finish();
				break;
			case R.id.uploadItem:
				Navigator.getInstance().startUploadWorks(mContext);
				break;
			default:
                consumed = super.onOptionsItemSelected(item);
		}
		return consumed;
	}

    @Override
    protected void onDestroy() {
        // Unbinding before super clears the view fields set by the generated binder.
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
