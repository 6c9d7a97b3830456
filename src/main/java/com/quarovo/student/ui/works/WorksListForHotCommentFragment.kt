/*
 * Shows a paged, pull-to-refresh list of works from the hot-comment list request.
 * createContentView binds the views, and init configures the list once the view exists, then sends
 * the first request. Refresh resets mCursor and mOffset to zero before requesting again, while
 * load-more requests with their current values. The response callback uses mOffset == 0 to decide
 * whether to replace or append to mDataList, which the adapter holds by reference. It then
 * advances mOffset by the page size and stores the cursor the server returned.
 */
package com.quarovo.student.ui.works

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
import com.quarovo.student.model.WorksDetailInfo
import com.quarovo.student.network.base.CommonRequest
import com.quarovo.student.network.base.ErrorMessages
import com.quarovo.student.network.base.ResponseListener
import com.quarovo.student.network.gsonbean.params.WorksListForHotCommentParams
import com.quarovo.student.network.gsonbean.result.WorksListForHotCommentResult
import com.quarovo.student.ui.works.adapter.WorksHotCommentAdapter
import com.quarovo.student.utils.AppLog
import com.quarovo.student.utils.DividerFactory

class WorksListForHotCommentFragment : BaseFragment() {
    private var mUnbinder: Unbinder? = null
    @BindView(R.id.recycler_view)
    lateinit var mRecyclerView: RecyclerView
    @BindView(R.id.swipe_refresh)
    lateinit var mSwipeRefreshLayout: MySwipeRefreshLayout

    /**
     * The adapter receives this same list at construction, so every change here must be followed
     * by a notify call on mWorksAdapter.
     */
    private val mDataList = ArrayList<WorksDetailInfo>()
    private var mWorksAdapter: WorksHotCommentAdapter? = null

    /**
     * Zeroing both values makes the next successful response clear and replace the list instead of
     * appending to it.
     */
    private val mOnRefreshListener: () -> Unit = {
        AppLog.info(TAG, "----->onRefresh")
        mCursor = 0
        mOffset = 0
        requestHotCommentWorksList()
    }

    /**
     * Leaves mCursor and mOffset untouched, so the request asks for the page after the last one
     * that loaded successfully.
     */
    private val mLoadMoreListener = object : BaseLoadMoreDelegationAdapter.OnLoadMoreListener {
                /**
                 * 加载更多功能
                 */
                override fun onLoadMore() {
                    AppLog.info(TAG, "----->onLoadMore")
                    requestHotCommentWorksList()
                }
            }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_common_refresh_list, container, false)
        // The Unbinder is kept so that onDestroyView can release the bindings made here.
        mUnbinder = ButterKnife.bind(this, view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()

    }

    private fun init() {
        mRecyclerView.setBackgroundColor(resources.getColor(R.color.base_white_bg_color))
        mRecyclerView.setHasFixedSize(true)
        mRecyclerView.layoutManager = LinearLayoutManager(mContext)
        val dp16 = mContext.resources.getDimensionPixelSize(R.dimen.works_for_hot_comment_divider_height)
        mRecyclerView.addItemDecoration(DividerFactory.createSizedDivider(mContext, dp16, false))
        // Turning off change animations stops the item animator from cross-fading rows when they
        // are updated in place.
        val animator = mRecyclerView.itemAnimator
        if (animator is SimpleItemAnimator) {
            animator.supportsChangeAnimations = false
        }
        mWorksAdapter = WorksHotCommentAdapter(mContext, mDataList, mLoadMoreListener)
        // Stable ids are enabled before the adapter is attached, because RecyclerView rejects this
        // call once the adapter has observers.
        mWorksAdapter!!.setHasStableIds(true)
        mRecyclerView.adapter = mWorksAdapter
        mSwipeRefreshLayout.setOnRefreshListener(mOnRefreshListener)
        requestHotCommentWorksList()
    }

    /**
     *  请求列表数据
     */
    private fun requestHotCommentWorksList() {
        AppLog.info(TAG, "----->requestHotCommentWorksList")
        val params = WorksListForHotCommentParams(requestTag)
        params.offset = mOffset
        params.limit = LIMIT_CNT
        params.cursor = mCursor
        val request = CommonRequest<WorksListForHotCommentResult>(mContext)
        request.requestWithCache(params, WorksListForHotCommentResult::class.java,
                object : ResponseListener<WorksListForHotCommentResult> {
                    override fun onSuccess(response: WorksListForHotCommentResult) {
                        hideLoadingPager()
                        mSwipeRefreshLayout.isRefreshing = false
                        // Load-more is re-armed on every successful response, whatever its status,
                        // so a later scroll can trigger the next page.
                        mWorksAdapter!!.resetLoadMore()
                        if (response.status == 1) {
                            val rowsData = response.worksList
                            if (rowsData != null && rowsData.size > 0) {
                                // An offset of zero means this response is a first page or a
                                // refresh, so the old rows are dropped.
                                if (mOffset == 0) {
                                    mDataList.clear()
                                }
                                mDataList.addAll(rowsData)
                                mCursor = response.cursor
                                if (mOffset == 0) {
                                    mWorksAdapter!!.notifyDataSetChanged()
                                } else {
                                    // Example: with 20 rows already shown and 10 new ones, the
                                    // list holds 30, so the insert starts at position 20 with a
                                    // count of 10.
                                    mWorksAdapter!!.notifyItemRangeInserted(mDataList.size - rowsData.size, rowsData.size)
                                }
                                // The offset only advances after a non-empty page, so an empty or
                                // failed page leaves the next request unchanged.
                                mOffset += rowsData.size
                            } else {
                                // An empty first page leaves an empty list and shows the empty
                                // view, while an empty later page marks the end of the list.
                                if (mOffset == 0) {
                                    mDataList.clear()
                                    mWorksAdapter!!.notifyDataSetChanged()
                                    showEmptyView()
                                } else {
                                    mWorksAdapter!!.showLoadFinish()
                                }
                            }
                        } else {
                            // When status is not 1, the list, offset and cursor stay as they were.
                            ErrorMessages.showError(mContext, response.errorCode)
                        }
                    }

                    override fun onError(errorCode: Int) {
                        AppLog.error(TAG, "----->onError: $errorCode")
                        hideLoadingPager()
                        mSwipeRefreshLayout.isRefreshing = false
                        // A failed first page replaces the content with the error view, while a
                        // failed later page only shows the adapter's load-error state. Because the
                        // offset is unchanged, a retry asks for the same page.
                        if (mOffset == 0) {
                            showErrorView()
                        } else {
                            mWorksAdapter!!.showLoadError()
                        }
                        ErrorMessages.showError(mContext, errorCode)
                    }
                })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (mUnbinder != null) mUnbinder!!.unbind()
    }
}
