/*
 * Shows a home feed of recommended items in a two-column staggered grid, with a header item
 * holding poetry info at the top. initPrepare sets up the RecyclerView and adapter, then initData
 * loads page 0. Pull-to-refresh and onScrollTop reload page 0, while the adapter's load-more
 * callback asks for the next page. requestHomeData is the only data path: it builds request params
 * from the paging fields, and its callback updates those fields and edits mDataList before
 * notifying the adapter.
 */
package com.quarovo.student.ui.home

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
import com.quarovo.student.model.temp.HomeHeaderInfo
import com.quarovo.student.network.base.CommonRequest
import com.quarovo.student.network.base.ResponseListener
import com.quarovo.student.network.gsonbean.params.HomeRecommendParams
import com.quarovo.student.network.gsonbean.result.NewHomeResult
import com.quarovo.student.ui.store.base.IBaseItem
import com.quarovo.student.utils.AppLog
import com.quarovo.student.utils.GuideUtils

/**
 * 首页
 */
class NewHomeFragment : ViewPagerFragment(), ScrollTopListener {
    private var mUnbinder: Unbinder? = null
    /**
     * Cursor from the last successful response; sent back on load-more requests and replaced by 0
     * when page 0 is requested.
     */
    private var mWorksCursor: Int = 0
    /**
     * After a successful load that returned items, this holds the next page to request: it is set
     * to the loaded page, then incremented.
     */
    private var mPage: Int = 0
    /**
     * Taken only from a page-0 response and echoed on every later page until the next refresh.
     */
    private var mNeedRandomWorks: Int = 0
    /**
     * The list handed to NewHomeAdapter; every structural change below is followed by a notify
     * call so the adapter matches it.
     */
    private val mDataList = ArrayList<IBaseItem>()
    private var mHomeAdapter: NewHomeAdapter? = null
    /**
     * Kept from the latest page-0 response that carried a non-empty id, then sent with the next
     * refresh.
     */
    private var mLatestWorksId: String = ""

    @BindView(R.id.tooltip_view)
    lateinit var mTooltipView: View

    @BindView(R.id.recycler_view)
    lateinit var mRecyclerView: RecyclerView
    @BindView(R.id.swipe_refresh)
    lateinit var mSwipeRefreshLayout: MySwipeRefreshLayout

    /**
     * A refresh always restarts from page 0.
     */
    private val mOnRefreshListener: SwipeRefreshLayout.OnRefreshListener = SwipeRefreshLayout.OnRefreshListener {
        requestHomeData(0)
    }

    private val mLoadMoreListener: BaseLoadMoreDelegationAdapter.OnLoadMoreListener = object : BaseLoadMoreDelegationAdapter.OnLoadMoreListener {
        override fun onLoadMore() {
            AppLog.info(TAG, "----->start load more")
            // Asks for mPage, which already points past the last loaded page.
            requestHomeData(mPage)
        }
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_home, container, false)
        mUnbinder = ButterKnife.bind(this, view)
        return view
    }

    /**
     * 请求首页数据
     */
    private fun requestHomeData(page: Int) {
        val params = HomeRecommendParams(requestTag)
        params.page = page
        // Page 0 restarts the cursor, while later pages continue from the stored one.
        params.worksCursor = if (page == 0) 0 else mWorksCursor
        if (page == 0) {
            params.latestWorksId = mLatestWorksId
        } else {
            params.needRandomWorks = mNeedRandomWorks
        }
        CommonRequest<NewHomeResult>(mContext).requestWithCache(params, NewHomeResult::class.java, object : ResponseListener<NewHomeResult> {
            override fun onSuccess(result: NewHomeResult?) {
                hideLoadingPager()
                mSwipeRefreshLayout.isRefreshing = false
                mHomeAdapter?.resetLoadMore()
                // Paging state only changes when status is 1, so a rejected response leaves the
                // current list and page as they were.
                if (result != null && result.status == 1) {
                    mPage = page
                    mWorksCursor = result.worksCursor
                    if (mPage == 0) {
                        // 首页需要清空
                        mNeedRandomWorks = result.needRandomWorks
                        if (!result.latestWorksId.isNullOrEmpty()) {
                            mLatestWorksId = result.latestWorksId
                        }
                        // The list is cleared only here, after a page-0 success, so a failed
                        // refresh keeps the old items on screen.
                        mDataList.clear()
                    }

                    val recommendList = result.recommendList
                    if (recommendList != null && recommendList.size > 0) {
                        mDataList.addAll(recommendList)
                        if (mPage == 0) {
                            // 添加headerInfo
                            val info = HomeHeaderInfo()
                            info.poetryInfo = result.poetryInfo
                            // The header goes in at index 0, ahead of the recommendations just
                            // added.
                            mDataList.add(0, info)
                            mHomeAdapter?.notifyDataSetChanged()
                        } else {
                            // 刷新adapter
                            mHomeAdapter?.notifyItemRangeInserted(mDataList.size - recommendList.size, recommendList.size)
                            GuideUtils.showTooltip(mContext, mTooltipView)
                        }
                        mPage += 1
                    } else {
                        // With no items, page 0 still gets its header, and the footer is switched
                        // to finished so load-more stops asking.
                        if (mPage == 0) {
                            val info = HomeHeaderInfo()
                            info.poetryInfo = result.poetryInfo
                            mDataList.add(0, info)
                            mHomeAdapter?.notifyDataSetChanged()
                        }
                        mHomeAdapter?.showLoadFinish()
                    }
                }
            }

            override fun onError(errorCode: Int) {
                mSwipeRefreshLayout.isRefreshing = false
                // With nothing loaded, a full error view is shown. If a refresh fails over
                // existing data, the data stays with no message, and only a load-more failure
                // shows the footer error.
                if (mDataList.isEmpty()) {
                    showErrorView()
                } else {
                    if (page != 0) {
                        mHomeAdapter?.showLoadError()
                    }
                }
            }

        })
    }

    override fun initPrepare() {
        mSwipeRefreshLayout.setOnRefreshListener(mOnRefreshListener)

        val padding = resources.getDimensionPixelSize(R.dimen.work_flow_recycle_view_gap_unit)
        mRecyclerView.setHasFixedSize(true)
        mRecyclerView.setPadding(padding, 0, padding, 0)
        // 交错布局管理器
        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        mRecyclerView.layoutManager = layoutManager
        mRecyclerView.addItemDecoration(StaggeredGridDividerDecoration(2, padding, true))
        val itemAnimator = mRecyclerView.itemAnimator
        if (itemAnimator is SimpleItemAnimator) {
            // Turns off change animations so that items which change are redrawn in place without
            // the fade animation.
            itemAnimator.supportsChangeAnimations = false
        }
        mHomeAdapter = NewHomeAdapter(mContext, mDataList, true, mLoadMoreListener)
        mHomeAdapter?.setHasStableIds(true)
        mRecyclerView.adapter = mHomeAdapter
    }

    override fun initData() {
        requestHomeData(0)
    }

    override fun onScrollTop() {
        AppLog.info(TAG, "----->onScrollTop")
        try {
            mRecyclerView.scrollToPosition(0)
            mSwipeRefreshLayout.isRefreshing = true
            // Calls the listener directly, because setting isRefreshing only shows the spinner and
            // does not start a reload.
            mOnRefreshListener.onRefresh()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (mHomeAdapter)?.release()
        mRecyclerView.adapter = null
        mUnbinder?.unbind()
    }

    override fun onVisible() {
    }

    override fun onInvisible() {
    }
}
