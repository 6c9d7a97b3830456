/*
 * Shows a pull-to-refresh, paged list of PoetryInfo entries. setupViews wires the RecyclerView, a
 * PoetryDayAdapter over dataList and the refresh listener, then sends the first request.
 * requestPoetryList sends the current offset, LIMIT_CNT and cursor through
 * CommonRequest.requestWithCache. On success it replaces dataList when the offset is 0 and appends
 * otherwise, then advances mOffset by the page size. Pull-to-refresh zeroes the paging state
 * before requesting again, while the adapter's load-more callback asks for the next page from the
 * current offset.
 */
package com.quarovo.student.ui.poetry

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.quarovo.student.R
import com.quarovo.student.base.BaseFragment
import com.quarovo.student.base.BaseLoadMoreDelegationAdapter
import com.quarovo.student.custom.MySwipeRefreshLayout
import com.quarovo.student.model.PoetryInfo
import com.quarovo.student.network.base.CommonRequest
import com.quarovo.student.network.base.ErrorMessages
import com.quarovo.student.network.base.ResponseListener
import com.quarovo.student.network.gsonbean.params.PoetryDayListParams
import com.quarovo.student.network.gsonbean.result.PoetryListResult
import com.quarovo.student.ui.poetry.adapter.PoetryDayAdapter
import com.quarovo.student.utils.Logger

open class PoetryDayListFragment : BaseFragment() {
    private var unbinder: Unbinder? = null

    @BindView(R.id.swipe_refresh)
    lateinit var mSwipeRefreshLayout: MySwipeRefreshLayout
    @BindView(R.id.recycler_view)
    lateinit var mRecyclerView: RecyclerView

    private val dataList: ArrayList<PoetryInfo> = ArrayList()

    private var poetryAdapter: PoetryDayAdapter? = null

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_common_refresh_list, container, false)
        unbinder = ButterKnife.bind(this, view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        mRecyclerView.setBackgroundColor(resources.getColor(R.color.base_white_bg_color))
        mRecyclerView.setHasFixedSize(true)
        mRecyclerView.layoutManager = LinearLayoutManager(mContext)
        val itemAnimator: RecyclerView.ItemAnimator? = mRecyclerView.itemAnimator
        // Turning off change animations lets changed rows rebind in place without the default
        // cross-fade.
        if (itemAnimator is SimpleItemAnimator) {
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }

        poetryAdapter = PoetryDayAdapter(mContext, dataList, loadMoreListener)
        poetryAdapter!!.setHasStableIds(true)
        mRecyclerView.adapter = poetryAdapter

        mSwipeRefreshLayout.setOnRefreshListener(refreshListener)
        // The first page loads as soon as the views exist, using whatever offset and cursor are
        // current.
        requestPoetryList()
    }

    private fun requestPoetryList() {
        Logger.info(TAG, "----->requestHotCommentWorksList")
        val request = PoetryDayListParams(requestTag)
        request.offset = mOffset
        request.limit = LIMIT_CNT
        request.cursor = mCursor
        CommonRequest<PoetryListResult>(mContext).requestWithCache(request, PoetryListResult::class.java, object : ResponseListener<PoetryListResult> {
            override fun onSuccess(listResult: PoetryListResult) {
                hideLoadingPager()
                mSwipeRefreshLayout.isRefreshing = false
                // Every successful response passes through here, so the footer state is cleared
                // before showLoadFinish may set it again below.
                poetryAdapter!!.resetLoadMore()
                if (listResult.status == 1) {
                    val poetries = listResult.poetryList
                    if (null == poetries || poetries.isEmpty()) {
                        // An empty first page means there is nothing to show at all, so old items
                        // are dropped and the empty view appears; an empty later page only means
                        // the end was reached.
                        if (mOffset == 0) {
                            dataList.clear()
                            poetryAdapter!!.notifyDataSetChanged()
                            showEmptyView()
                        } else {
                            poetryAdapter!!.showLoadFinish()
                        }
                        return
                    }
                    if (mOffset == 0) {
                        dataList.clear()
                    }
                    dataList.addAll(poetries)
                    if (mOffset == 0) {
                        poetryAdapter!!.notifyDataSetChanged()
                    } else {
                        // The new rows sit at the tail, for example 20 old items plus 10 new gives
                        // size 30, so 10 rows are inserted from position 20.
                        poetryAdapter!!.notifyItemRangeInserted(dataList.size - poetries.size, poetries.size)
                    }
                    // The offset moves past the items actually received, so the next load-more
                    // request continues right after them.
                    mOffset += poetries.size
                    // A page shorter than LIMIT_CNT is taken as the last one, so no further
                    // load-more is offered.
                    if (poetries.size < LIMIT_CNT) {
                        poetryAdapter?.showLoadFinish()
                    }
                } else {
                    ErrorMessages.showError(mContext, listResult.errorCode)
                }
            }

            override fun onError(errorCode: Int) {
                Logger.error(TAG, "----->onError: $errorCode")
                hideLoadingPager()
                mSwipeRefreshLayout.isRefreshing = false
                // A failed first page replaces the content with the error view, while a failed
                // later page only marks the footer and keeps the items already loaded.
                if (mOffset == 0) {
                    showErrorView()
                } else {
                    poetryAdapter!!.showLoadError()
                }
                ErrorMessages.showError(mContext, errorCode)
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The ButterKnife-bound views must not be touched after this point, because unbinding
        // releases them along with the destroyed view.
        unbinder?.unbind()
    }

    // Pull-to-refresh resets paging and reloads from the start
    private val refreshListener: () -> Unit = {
        Logger.info(TAG, "----->onRefresh")
        mCursor = 0
        mOffset = 0
        requestPoetryList()
    }

    /**
     * The next page is requested with the current mOffset, which onSuccess has already advanced
     * past the loaded items.
     */
    private val loadMoreListener = object : BaseLoadMoreDelegationAdapter.OnLoadMoreListener {
        override fun onLoadMore() {
            Logger.info(TAG, "----->onLoadMore")
            requestPoetryList()
        }
    }
}
