package com.quarovo.student.ui.question

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.quarovo.student.R
import com.quarovo.student.base.BaseLoadMoreDelegationAdapter
import com.quarovo.student.base.ViewPagerFragment
import com.quarovo.student.custom.MySwipeRefreshLayout
import com.quarovo.student.model.temp.EmptyHeaderInfo
import com.quarovo.student.model.temp.LatestQuestionListInfo
import com.quarovo.student.network.base.CommonRequest
import com.quarovo.student.network.base.ErrorMessages
import com.quarovo.student.network.base.ResponseListener
import com.quarovo.student.network.gsonbean.params.QuestionHomeParams
import com.quarovo.student.network.gsonbean.result.QuestionHomeResult
import com.quarovo.student.ui.question.adapter.QuestionHomeListAdapter
import com.quarovo.student.ui.store.base.IBaseItem
import com.quarovo.student.utils.AppLog
import com.quarovo.student.utils.DividerFactory

/**
 * 大家都在问：头部入口、最新问题和问答列表
 */
class QuestionHomeFragment : ViewPagerFragment(), SwipeRefreshLayout.OnRefreshListener,
        BaseLoadMoreDelegationAdapter.OnLoadMoreListener {

    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mSwipeRefreshLayout: MySwipeRefreshLayout
    private lateinit var mAdapter: QuestionHomeListAdapter
    private val mItems = ArrayList<IBaseItem>()

    override fun createContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater!!.inflate(R.layout.fragment_common_refresh_list, container, false)
    }

    override fun initPrepare() {
        mRecyclerView = mRootView.findViewById(R.id.recycler_view)
        mSwipeRefreshLayout = mRootView.findViewById(R.id.swipe_refresh)
        mRecyclerView.setHasFixedSize(true)
        mRecyclerView.layoutManager = LinearLayoutManager(mContext)
        mRecyclerView.addItemDecoration(DividerFactory.createDefaultDivider(mContext))
        mAdapter = QuestionHomeListAdapter(mContext, mItems, this)
        mRecyclerView.adapter = mAdapter
        mSwipeRefreshLayout.setOnRefreshListener(this)
    }

    override fun initData() {
        requestHome()
    }

    private fun requestHome() {
        val params = QuestionHomeParams(getRequestTag())
        params.offset = mOffset
        params.limit = LIMIT_CNT
        params.cursor = mCursor
        CommonRequest<QuestionHomeResult>(mContext).requestWithCache(params, QuestionHomeResult::class.java, object : ResponseListener<QuestionHomeResult> {
            override fun onSuccess(result: QuestionHomeResult) {
                hideLoadingPager()
                mSwipeRefreshLayout.isRefreshing = false
                mAdapter.resetLoadMore()
                if (result.status != 1) {
                    ErrorMessages.showError(mContext, result.errorCode)
                    mAdapter.showLoadError()
                    return
                }
                // 第一页：头部入口 + 最新问题
                if (mOffset == 0) {
                    mItems.clear()
                    mItems.add(EmptyHeaderInfo())
                    val latest = LatestQuestionListInfo()
                    latest.questionList = result.latestQuestionList
                    mItems.add(latest)
                }
                val list = result.answerAndQuestionList
                if (list.isNullOrEmpty()) {
                    mAdapter.showLoadFinish()
                } else {
                    mItems.addAll(list)
                    mOffset += list.size
                    mCursor = result.cursor
                    if (list.size < LIMIT_CNT) {
                        mAdapter.showLoadFinish()
                    }
                }
                mAdapter.notifyDataSetChanged()
            }

            override fun onError(errorCode: Int) {
                AppLog.error(TAG, "----->onError: $errorCode")
                hideLoadingPager()
                mSwipeRefreshLayout.isRefreshing = false
                ErrorMessages.showError(mContext, errorCode)
                if (mOffset == 0) {
                    showErrorView()
                } else {
                    mAdapter.showLoadError()
                }
            }
        })
    }

    override fun onRefresh() {
        mCursor = 0
        mOffset = 0
        requestHome()
    }

    override fun onLoadMore() {
        if (!mSwipeRefreshLayout.isRefreshing) {
            requestHome()
        }
    }
}
