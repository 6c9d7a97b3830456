/*
 * Shows a swipe-refreshable, paged list of answer and question items, optionally limited to one
 * author named in the fragment arguments. createContentView wires the RecyclerView and adapter,
 * initData asks for the first page, onRefresh resets paging and bumps the generation counter, and
 * the adapter's load-more callback asks for the next page. Each request captures the generation,
 * so a reply that lands after a newer refresh is dropped. A reply at offset zero replaces the
 * backing list; a later one appends to it and moves the offset and cursor forward for the next
 * call.
 */
package com.quarovo.student.ui.question

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.quarovo.student.R
import com.quarovo.student.base.BaseLoadMoreDelegationAdapter
import com.quarovo.student.base.ViewPagerFragment
import com.quarovo.student.custom.MySwipeRefreshLayout
import com.quarovo.student.network.base.CommonRequest
import com.quarovo.student.network.base.ErrorMessages
import com.quarovo.student.network.base.ResponseListener
import com.quarovo.student.network.gsonbean.params.QuestionAnswerListParams
import com.quarovo.student.network.gsonbean.result.QuestionAnswerListResult
import com.quarovo.student.ui.question.adapter.QuestionHomeListAdapter
import com.quarovo.student.ui.store.base.IBaseItem
import com.quarovo.student.utils.AppLog
import com.quarovo.student.utils.DividerFactory

/**
 * 个人回答列表
 * 回答列表，提问列表
 */
open class AnswerListFragment : ViewPagerFragment(), SwipeRefreshLayout.OnRefreshListener,
        BaseLoadMoreDelegationAdapter.OnLoadMoreListener {

    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mSwipeRefreshLayout: MySwipeRefreshLayout
    private lateinit var mAdapter: QuestionHomeListAdapter

    /**
     * Author filter read from the arguments; when null or empty the request goes out without
     * authorUserId.
     */
    private var mTargetUserId: String? = null

    /**
     * The adapter is given this same list, so it is changed in place and followed by
     * notifyDataSetChanged instead of being reassigned.
     */
    private val mRequestAnswerList = ArrayList<IBaseItem>()
    // 是否支持下拉刷新
    private var mRefreshEnabled: Boolean = true
    // Incremented on each refresh; responses from requests of an earlier generation are ignored.
    private var mRequestGeneration: Int = 0

    override fun createContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater!!.inflate(R.layout.fragment_common_refresh_list, container, false)
        init(rootView)
        return rootView
    }

    private fun init(view: View) {
        mTargetUserId = arguments?.getString(ARG_TARGET_USER_ID)
        // A missing arguments bundle and a missing key both leave refresh enabled.
        mRefreshEnabled = arguments?.getBoolean(ARG_REFRESH_ENABLED, true) ?: true

        mRecyclerView = view.findViewById(R.id.recycler_view)
        mSwipeRefreshLayout = view.findViewById(R.id.swipe_refresh)

        mRecyclerView.setHasFixedSize(true)
        mRecyclerView.layoutManager = LinearLayoutManager(mContext)
        mRecyclerView.addItemDecoration(DividerFactory.createDefaultDivider(mContext))
        // Change animations are switched off so that an item rebound with new data does not
        // cross-fade.
        val itemAnimator = mRecyclerView.itemAnimator
        if (itemAnimator is SimpleItemAnimator) {
            itemAnimator.supportsChangeAnimations = false
        }
        mAdapter = QuestionHomeListAdapter(mContext, mRequestAnswerList, this)
        mRecyclerView.adapter = mAdapter

        mSwipeRefreshLayout.isEnabled = mRefreshEnabled
        mSwipeRefreshLayout.setOnRefreshListener(this)
    }

    private fun requestList() {
        val commonParams = QuestionAnswerListParams(getRequestTag())
        if (!TextUtils.isEmpty(mTargetUserId)) {
            commonParams.authorUserId = mTargetUserId
        }
        commonParams.offset = mOffset
        commonParams.limit = LIMIT_CNT
        commonParams.cursor = mCursor
        // Taken before the call so both callbacks can compare it with the field and ignore replies
        // to a request made before the latest refresh.
        val requestGeneration = mRequestGeneration

        CommonRequest<QuestionAnswerListResult>(mContext).requestWithCache(commonParams, QuestionAnswerListResult::class.java, object : ResponseListener<QuestionAnswerListResult> {
            override fun onError(responseCode: Int) {
                if (requestGeneration != mRequestGeneration) return
                AppLog.error(TAG, "----->onError: $responseCode")
                hideLoadingPager()
                mSwipeRefreshLayout.isRefreshing = false
                ErrorMessages.showError(mContext, responseCode)
                // Offset zero means the first page failed, so the whole list gives way to the
                // error view; a later page only marks the footer as failed and keeps the items
                // already shown.
                if (mOffset == 0) {
                    showErrorView()
                } else {
                    mAdapter.showLoadError()
                }
            }

            override fun onSuccess(result: QuestionAnswerListResult) {
                if (requestGeneration != mRequestGeneration) return
                hideLoadingPager()
                mSwipeRefreshLayout.isRefreshing = false
                // Clears the adapter's load-more state before choosing between the empty, finished
                // and appended outcomes.
                mAdapter.resetLoadMore()
                if (result.status == 1) {
                    val answerAndQuestionList = result.answerAndQuestionList
                    // An empty page at offset zero clears stale items and shows the empty view; at
                    // a later offset it means there is no more data.
                    if (null == answerAndQuestionList || answerAndQuestionList.size <= 0) {
                        AppLog.info(TAG, "----->data size 0")
                        if (mOffset == 0) {
                            mRequestAnswerList.clear()
                            mAdapter.notifyDataSetChanged()
                            showEmptyView(false)
                        } else {
                            AppLog.info(TAG, "----->no more data")
                            mAdapter.showLoadFinish()
                        }
                    } else {
                        if (mOffset == 0) {
                            mRequestAnswerList.clear()
                        }
                        mRequestAnswerList.addAll(answerAndQuestionList)
                        mAdapter.notifyDataSetChanged()

                        // The offset grows by the page size, not by the count received; if
                        // LIMIT_CNT were 20 and 7 items came back, the next request would still
                        // start at offset 20.
                        mOffset += LIMIT_CNT
                        mCursor = result.cursor
                    }
                } else {
                    // A status other than 1 only marks the footer as failed, even on the first
                    // page, and leaves the current items in place.
                    ErrorMessages.showError(mContext, result.errorCode)
                    mAdapter.showLoadError()
                }
            }
        })
    }

    override fun onVisible() {

    }

    override fun onInvisible() {

    }

    override fun initPrepare() {

    }

    override fun initData() {
        requestList()
    }

    override fun onRefresh() {
        // Cursor and offset go back to zero so the reply is handled as a first page that replaces
        // the list, and the generation bump makes any reply still in flight stale.
        mCursor = 0
        mOffset = 0
        mRequestGeneration++
        requestList()
    }

    override fun onLoadMore() {
        try {
            // Load-more is skipped during a pull refresh, because the refresh reloads from offset
            // zero anyway.
            if (!mSwipeRefreshLayout.isRefreshing) {
                requestList()
            }
        } catch (error: Exception) {
            error.printStackTrace()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val ARG_TARGET_USER_ID = "target_user_id"
        private const val ARG_REFRESH_ENABLED = "refresh_enabled"
    }


}
