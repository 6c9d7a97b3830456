/*
 * Shows a two-column staggered grid of video posts that refreshes on swipe or scroll-to-top and
 * appends more when the list end is reached. Refresh and load-more both go through loadPage:
 * refresh passes 0, load-more passes the current page counter. The success callback uses that
 * number to decide whether to clear the shared dataList and which adapter notification to send.
 * The adapter holds the same dataList instance, so every change to the list is followed by a
 * notify call.
 */
package com.quarovo.student.ui.explore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.quarovo.student.R
import com.quarovo.student.base.BaseLoadMoreDelegationAdapter
import com.quarovo.student.base.ScrollTopListener
import com.quarovo.student.base.ViewPagerFragment
import com.quarovo.student.custom.MySwipeRefreshLayout
import com.quarovo.student.custom.divider.StaggeredGridDividerDecoration
import com.quarovo.student.network.base.CommonRequest
import com.quarovo.student.network.base.ErrorMessages
import com.quarovo.student.network.base.ResponseListener
import com.quarovo.student.network.gsonbean.params.SimpleRecommendPostListByRandomParams
import com.quarovo.student.network.gsonbean.result.PostListResult
import com.quarovo.student.ui.explore.adapter.PostFlowAdapter
import com.quarovo.student.ui.store.base.IBaseItem
import com.quarovo.student.utils.AppLog

/**
 * Description: 短视频页面
 */

class ShortVideoListFragment : ViewPagerFragment(), ScrollTopListener {

    @BindView(R.id.swipe_refresh)
    lateinit var mSwipeRefreshLayout: MySwipeRefreshLayout

    @BindView(R.id.recycler_view)
    lateinit var mRecyclerView: RecyclerView

    private var unbinder: Unbinder? = null

    /**
     * Passed by reference to the adapter in initPrepare and changed only in loadPage's success
     * callback.
     */
    private val dataList = ArrayList<IBaseItem>()

    private var adapter: PostFlowAdapter? = null
    /**
     * Page that load-more will ask for next: set to the page just loaded, then incremented after a
     * non-empty result, so it is 1 once the first page arrives.
     */
    private var page = 0

    override fun createContentView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_common_refresh_list, parent, false)
        unbinder = ButterKnife.bind(this, rootView)
        return rootView
    }

    private fun loadPage(pageNum: Int) {
        // pageNum is not set on the request; it only decides below whether results replace or
        // extend the list.
        val request = SimpleRecommendPostListByRandomParams(requestTag)
        request.limit = LIMIT_CNT
        request.isVideo = 1
        CommonRequest<PostListResult>(mContext).requestWithCache(request, PostListResult::class.java, object: ResponseListener<PostListResult> {
            override fun onSuccess(result: PostListResult?) {
                hideLoadingPager()
                mSwipeRefreshLayout.isRefreshing = false
                // Runs on every success, even when the status check below fails.
                adapter?.resetLoadMore()
                // Any status other than 1 leaves the list, page and footer as they are.
                if (result != null && result.status == 1) {
                    page = pageNum
                    if (page == 0) {
                        dataList.clear()
                    }
                    val postList = result.postList
                    if (postList?.isNotEmpty() == true) {
                        dataList.addAll(postList)
                        if (page == 0) {
                            adapter?.notifyDataSetChanged()
                        } else {
                            // New rows start where the old list ended, e.g. 10 existing plus 10
                            // new gives size 20 and inserts positions 10 to 19.
                            adapter?.notifyItemRangeInserted(dataList.size - postList.size, postList.size)
                        }
                        page++
                    } else {
                        // An empty first page still redraws because the list was just cleared; an
                        // empty later page only marks the end.
                        if (page == 0) {
                            adapter?.notifyDataSetChanged()
                        }
                        adapter?.showLoadFinish()
                    }
                }
            }

            override fun onError(errorCode: Int) {
                mSwipeRefreshLayout.isRefreshing = false
                ErrorMessages.showError(mContext, errorCode)
                // With nothing shown yet, a full-page error view replaces the list.
                if (dataList.isEmpty()) {
                    showErrorView()
                } else {
                    // A failed refresh keeps the existing items and shows only the error message;
                    // a failed load-more shows the footer error.
                    if (pageNum != 0) {
                        adapter?.showLoadError();
                    }
                }
            }
        })
    }

    override fun initPrepare() {
        mRootView.setBackgroundColor(resources.getColor(R.color.base_gray_bg_color))
        mSwipeRefreshLayout.setOnRefreshListener(refreshListener)
        val spanCnt = 2
        val itemSpace = resources.getDimensionPixelSize(R.dimen.work_flow_recycle_view_gap_unit)
        mRecyclerView.setHasFixedSize(true)
        mRecyclerView.setPadding(itemSpace, 0, itemSpace, 0)
        val layoutManager = StaggeredGridLayoutManager(spanCnt, StaggeredGridLayoutManager.VERTICAL)
        mRecyclerView.layoutManager = layoutManager
        mRecyclerView.addItemDecoration(StaggeredGridDividerDecoration(spanCnt, itemSpace))
        (mRecyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        adapter = PostFlowAdapter(mContext, dataList, false, loadMoreListener)
        adapter?.setHasStableIds(true)
        mRecyclerView.adapter = adapter
    }

    override fun initData() {
        loadPage(0)
    }

    override fun onScrollTop() {
        AppLog.info(TAG, "----->onScrollTop")
        //刷新页面
        try {
            mRecyclerView.scrollToPosition(0)
            // Calling the listener directly does not show the spinner, so it is switched on here
            // first.
            mSwipeRefreshLayout.isRefreshing = true
            refreshListener.onRefresh()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onInvisible() {
    }

    override fun onVisible() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the adapter before unbinding the views.
        mRecyclerView.adapter = null
        unbinder?.unbind()
    }

    private val refreshListener = SwipeRefreshLayout.OnRefreshListener {
        loadPage(0)
    }

    private val loadMoreListener = object : BaseLoadMoreDelegationAdapter.OnLoadMoreListener {
        override fun onLoadMore() {
            AppLog.info(TAG, "----->start load more")
            // Uses the counter left by the last successful load, so a failed load-more retries the
            // same page.
            loadPage(page)
        }
    }
}
