/*
 * Runs a paged keyword search and shows the results in a RecyclerView list, with subclasses
 * supplying the request params, the result class and the list extraction. A keyword from
 * setKeyword is first stored as pending. It is searched at once if the fragment is visible;
 * otherwise judgeToSearch starts it later, but only if it differs from the committed keyword. Each
 * search commits the keyword, increments mSearchSeq, resets mOffset and fires requestSearch.
 * Responses carrying an older sequence are dropped. Page results replace the list at offset 0 and
 * are appended otherwise, and the load-more listener repeats the committed keyword to fetch
 * further pages.
 */
package com.quarovo.student.ui.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.quarovo.student.R
import com.quarovo.student.base.BaseLoadMoreDelegationAdapter
import com.quarovo.student.base.ViewPagerFragment
import com.quarovo.student.network.base.BaseParams
import com.quarovo.student.network.base.CommonRequest
import com.quarovo.student.network.base.ErrorMessages
import com.quarovo.student.network.base.ResponseListener
import com.quarovo.student.network.gsonbean.result.CommonResult
import com.quarovo.student.utils.AppLog

/**
 * T is the row type held in mDataList; C is the parsed response type handed to CommonRequest and
 * back to getListFromResult.
 */
abstract class BaseSearchFragment<T, C : CommonResult> : ViewPagerFragment(), CommonSearchListener {

    @BindView(R.id.recycler_view)
    lateinit var mRecyclerView: RecyclerView

    private var mUnbinder: Unbinder? = null
    var mAdapter: BaseLoadMoreDelegationAdapter? = null
    /**
     * Holds every row loaded so far for the current keyword; the adapter notify ranges below are
     * computed from its size.
     */
    var mDataList = ArrayList<T>()

    /** 当前搜索关键字  */
    private var mKeyword: String? = null

    /** 准备搜索的关键字  */
    private var mNewKeyword: String? = null

    /** 当前搜索序号，每次新搜索递增  */
    private var mSearchSeq = 0

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(getLayoutResId(), container, false)
        // The Unbinder is kept so onDestroyView can release the bindings made here.
        mUnbinder = ButterKnife.bind(this, root)
        return root
    }

    override fun initData() {
    }

    /**
     * Returns true only when a search actually started; while hidden, the keyword is only
     * remembered for judgeToSearch.
     */
    override fun setKeyword(keyword: String): Boolean {
        mNewKeyword = keyword
        return if (userVisibleHint) {
            research()
        } else {
            false
        }
    }

    /**
     * Needs a non-blank pending keyword that passes checkKeyword; setting mOffset to 0 makes the
     * response handler replace the list instead of appending.
     */
    private fun doSearch(): Boolean {
        val newKeyword = mNewKeyword
        if (!newKeyword.isNullOrBlank()) {
            if (checkKeyword(newKeyword)) {
                mKeyword = newKeyword
                mSearchSeq++
                mOffset = 0
                showLoadingView()
                requestSearch(newKeyword!!)
                return true
            }
        }
        return false
    }

    fun requestSearch(keyword: String) {
        // Snapshot of the sequence at request time; both callbacks compare it with the live value.
        val seq = mSearchSeq
        val request = CommonRequest<C>(mContext)
        request.requestWithCache(getRequestParams(keyword), getClassOfResult(), object : ResponseListener<C> {
            override fun onSuccess(result: C?) {
                // If "a" was sent as seq 1 and "b" as seq 2 before a reply arrived, the late seq 1
                // reply returns here without touching the list.
                if (seq != mSearchSeq) return
                hideLoadingPager()
                mAdapter?.resetLoadMore()

                if (result != null && result.status == 1) {
                    val dataList = getListFromResult(result)

                    if (!dataList.isNullOrEmpty()) {

                        // 有效数据size
                        val dataSize = dataList.size
                        // Offset 0 is a fresh search, so the list is cleared and redrawn in full.
                        if (mOffset == 0) {
                            mDataList.clear()
                            handleWhenResultNotEmpty(true, result)
                            mDataList.addAll(dataList)
                            mAdapter?.notifyDataSetChanged()
                        } else {
                            handleWhenResultNotEmpty(false, result)
                            mDataList.addAll(dataList)
                            // For example, with 10 rows shown and 10 new ones added, the size is
                            // 20 and the insert range starts at 10 with a count of 10.
                            mAdapter?.notifyItemRangeInserted(mDataList.size - dataList.size, dataList.size)
                        }

                        // 如果少于一页则提示已经加载完所有数据
                        if (dataSize < LIMIT_CNT) {
                            mAdapter?.showLoadFinish()
                        }

                        // Advances by the rows actually received, so the next load-more page
                        // continues from there.
                        mOffset += dataSize
                    } else {
                        // data array为空
                        AppLog.info(TAG, "----->data size 0")
                        // An empty first page shows the empty view; an empty later page only marks
                        // loading as finished.
                        if (mOffset == 0) {
                            // 如果是重置操作
                            mDataList.clear()
                            mAdapter?.notifyDataSetChanged()
                            showEmptyView()
                        } else {
                            AppLog.info(TAG, "----->no more data")
                            // 如果是加载更多
                            mAdapter?.showLoadFinish()
                        }
                    }
                } else {
                    // A null result or a status other than 1 shows an error and leaves the list
                    // and mOffset unchanged.
                    ErrorMessages.showError(mContext, result?.errorCode)
                }


            }

            override fun onError(status: Int) {
                if (seq != mSearchSeq) return
                AppLog.error(TAG, "----->onError: $status")
                // 即使加载失败也当做加载完成处理
                hideLoadingPager()
                ErrorMessages.showError(mContext, status)

                // A failed first page replaces the content with the error view; a failed later
                // page keeps the rows and sets the adapter's load error state.
                if (mOffset == 0) {
                    showErrorView()
                } else {
                    mAdapter?.showLoadError()
                }
            }
        })
    }

    override fun initPrepare() {
        hideLoadingPager()
        mRootView.setBackgroundColor(resources.getColor(R.color.base_gray_bg_color))
    }

    override fun judgeToSearch(): Boolean {
        val newKeyword = mNewKeyword
        // Repeating the committed keyword does nothing, so calling this again does not reload the
        // same results.
        return if (!newKeyword.isNullOrBlank() && newKeyword != mKeyword) {
            doSearch()
        } else {
            false
        }

    }

    open fun research(): Boolean {
        return doSearch()
    }

    override fun onVisible() {
    }

    override fun onInvisible() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is cleared while the bound view is still reachable, before unbind releases
        // the binding.
        mRecyclerView.adapter = null
        mUnbinder?.unbind()
    }

    open fun getLayoutResId(): Int {
        return R.layout.fragment_common_list
    }

    /**
     * get request params
     *
     * @param keyword keyword
     * @return request params
     */
    abstract fun getRequestParams(keyword: String): BaseParams

    /**
     * get class of result
     *
     * @return result class
     */
    abstract fun getClassOfResult(): Class<C>

    /**
     * get data list from result
     *
     * @param result result
     * @return data list
     */
    abstract fun getListFromResult(result: C): List<T>?

    /**
     * handle data when result is not empty
     *
     * @param offsetIsZero true if offset == 0
     * @param result       result
     */
    open fun handleWhenResultNotEmpty(offsetIsZero: Boolean, result: C) {
    }

    /**
     * check whether the keyword is valid
     *
     * @return keyword check result
     */
    protected fun checkKeyword(keyword: String): Boolean {
        return true
    }

    /**
     * load more listener
     */
    protected val mLoadMoreListener: BaseLoadMoreDelegationAdapter.OnLoadMoreListener = object : BaseLoadMoreDelegationAdapter.OnLoadMoreListener {
        override fun onLoadMore() {
            AppLog.info(TAG, "----->onLoadMore")
            // Uses the committed mKeyword rather than the pending one, and leaves mOffset as it
            // is, so the next page is appended to the current results.
            if (!isDetached) {
                val lastSearch = mKeyword
                if (!lastSearch.isNullOrBlank()) {
                    requestSearch(lastSearch!!)
                }
            }
        }
    }
}
