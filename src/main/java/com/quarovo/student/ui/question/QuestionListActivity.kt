/*
 * Shows a paged, pull-to-refresh list of questions and opens a question's detail screen when a row
 * is tapped. onCreate builds the views and requests the first page; pull-to-refresh resets mOffset
 * and mCursor to zero and requests again, while the adapter's load-more callback requests the next
 * page with the current values. Both paths go through requestList, whose success handler replaces
 * mRequestList when mOffset is 0 and appends to it otherwise, then advances mOffset and stores the
 * returned cursor. The adapter holds this same mRequestList, so every change is made in place and
 * followed by a notify call.
 */
package com.quarovo.student.ui.question

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.quarovo.student.R
import com.quarovo.student.base.BaseActivity
import com.quarovo.student.base.BaseAdapter
import com.quarovo.student.base.BaseLoadMoreAdapter
import com.quarovo.student.custom.MySwipeRefreshLayout
import com.quarovo.student.model.QuestionInfo
import com.quarovo.student.network.base.CommonRequest
import com.quarovo.student.network.base.ErrorMessages
import com.quarovo.student.network.base.ResponseListener
import com.quarovo.student.network.gsonbean.params.QuestionListParams
import com.quarovo.student.network.gsonbean.result.QuestionListResult
import com.quarovo.student.ui.question.adapter.QuestionListAdapter
import com.quarovo.student.utils.AppLog
import com.quarovo.student.utils.DividerFactory
import com.quarovo.student.utils.PageNavigator

open class QuestionListActivity : BaseActivity(), SwipeRefreshLayout.OnRefreshListener,
    BaseAdapter.ItemClickListener<QuestionInfo>, BaseLoadMoreAdapter.LoadMoreListener {
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mSwipeRefreshLayout: MySwipeRefreshLayout
    private lateinit var mAdapter: QuestionListAdapter
    /**
     * Shared with the adapter, so it is only cleared or added to, never reassigned.
     */
    private val mRequestList = ArrayList<QuestionInfo>()

    override fun onItemClick(position: Int, data: QuestionInfo?) {
        // data may be null, in which case a null question id is passed on.
        PageNavigator.getInstance().openQuestionDetail(mContext, data?.questionId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        createContentView(R.layout.activity_common_refresh_list)
        init()
    }

    private fun init() {
        initToolbar(R.id.toolbar)
        findViewById<TextView>(R.id.tool_bar_title).setText(R.string.goto_answer)
        mRecyclerView = findViewById<View>(R.id.recycler_view) as RecyclerView
        mSwipeRefreshLayout = findViewById<View>(R.id.swipe_refresh) as MySwipeRefreshLayout
        mRecyclerView.setHasFixedSize(true)
        mRecyclerView.layoutManager = LinearLayoutManager(mContext)
        mRecyclerView.addItemDecoration(DividerFactory.createDefaultDivider(mContext))
        val itemAnimator = mRecyclerView.itemAnimator
        if (itemAnimator is SimpleItemAnimator) {
            // Stops the crossfade that SimpleItemAnimator plays when a row is rebound after a
            // change.
            itemAnimator.supportsChangeAnimations = false
        }
        mAdapter = QuestionListAdapter(mContext, mRequestList, this)
        mAdapter.setOnItemClickListener(this)
        mRecyclerView.adapter = mAdapter
        mSwipeRefreshLayout.setOnRefreshListener(this)
        // The first page is requested at once, using whatever mOffset and mCursor hold at this
        // point.
        requestList()
    }

    private fun requestList() {
        val params = QuestionListParams(requestTag)
        params.offset = mOffset
        params.limit = LIMIT_CNT
        params.cursor = mCursor
        val request = CommonRequest<QuestionListResult>(mContext)
        request.requestWithCache(params, QuestionListResult::class.java, object : ResponseListener<QuestionListResult> {
            override fun onSuccess(response: QuestionListResult) {
                hideLoadingPager()
                mSwipeRefreshLayout.isRefreshing = false
                // Load-more state is reset on every success, before the branches below may set it
                // to finished or error.
                mAdapter.resetLoadMore()
                if (response.status == 1) {
                    val data = response.questionList
                    if (data != null && data.size > 0) {
                        // An offset of 0 means a first load or a refresh, so any old rows are
                        // replaced instead of kept.
                        if (mOffset == 0) {
                            mRequestList.clear()
                            mRequestList.addAll(data)
                            mAdapter.notifyDataSetChanged()
                        } else {
                            mRequestList.addAll(data)
                            // The insert starts at the first new item, converted through
                            // getRealPosition; with 20 rows already shown and 20 arriving, the
                            // list grows to 40 and 40 - 20 = 20 is passed in.
                            mAdapter.notifyItemRangeInserted(mAdapter.getRealPosition(mRequestList.size - data.size), data.size)
                        }
                        // The offset grows by LIMIT_CNT, not by data.size, so a page shorter than
                        // the limit still moves it by the full LIMIT_CNT.
                        mOffset += LIMIT_CNT
                        mCursor = response.cursor
                    } else {
                        AppLog.info(TAG, "----->data size 0")
                        // An empty first page clears stale rows; an empty later page marks the end
                        // of the list.
                        if (mOffset == 0) {
                            mRequestList.clear()
                            mAdapter.notifyDataSetChanged()
                        } else {
                            AppLog.info(TAG, "----->no more data")
                            mAdapter.showLoadFinish()
                        }
                    }
                } else {
                    // A status other than 1 leaves mOffset and mCursor unchanged, so a retry asks
                    // for the same page again.
                    ErrorMessages.showError(mContext, response.errorCode)
                    mAdapter.showLoadError()
                }
            }

            override fun onError(errorCode: Int) {
                AppLog.error(TAG, "----->onError: $errorCode")
                hideLoadingPager()
                mSwipeRefreshLayout.isRefreshing = false
                ErrorMessages.showError(mContext, errorCode)
                // A failed first page replaces the whole screen with the error view; a failed
                // later page only marks the load-more footer as failed.
                if (mOffset == 0) {
                    showErrorView()
                } else {
                    mAdapter.showLoadError()
                }
            }
        })
    }

    override fun onRefresh() {
        // Both are zeroed so that the success handler takes the replace branch instead of
        // appending.
        mCursor = 0
        mOffset = 0
        requestList()
    }

    override fun onLoadMore() {
        try {
            // Skipped while a refresh is running, so a next page is not appended to a list that
            // the refresh is about to replace.
            if (!mSwipeRefreshLayout.isRefreshing) {
                requestList()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            // The toolbar's home button closes the screen.
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
