/*
 * Shows poetry search results in a list inside a pager fragment. The view binding is inflated in
 * createContentView and released in onDestroyView, and initPrepare wires the RecyclerView to an
 * adapter that shares mDataList. A caller sets the optional mDynasty and mAuthorName filters, then
 * calls setKeyword, which stores the keyword and sends one cached request. The response either
 * replaces the whole list or switches the pager to an empty or error state. setKeyword must come
 * after init, because it uses the lateinit adapter.
 */
package com.quarovo.student.ui.poetry

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.quarovo.student.R
import com.quarovo.student.base.ViewPagerFragment
import com.quarovo.student.databinding.FragmentCommonListBinding
import com.quarovo.student.model.PoetryInfo
import com.quarovo.student.network.base.CommonRequest
import com.quarovo.student.network.base.ErrorMessages
import com.quarovo.student.network.base.ResponseListener
import com.quarovo.student.network.gsonbean.params.SearchPoetryParams
import com.quarovo.student.network.gsonbean.result.PoetryListResult
import com.quarovo.student.ui.poetry.adapter.PoetryListAdapter
import com.quarovo.student.utils.AppLog

class PoetrySearchFragment : ViewPagerFragment() {

    /**
     * The adapter holds this list by reference, so results are swapped in place and the adapter is
     * notified afterwards.
     */
    private val mDataList = ArrayList<PoetryInfo>()
    private var mKeyword: String? = null
    /**
     * Both filters are read only when a request is built, so they must be set before setKeyword to
     * affect that search.
     */
    var mDynasty: String? = null
    var mAuthorName: String? = null

    private lateinit var mSearchAdapter: PoetryListAdapter

    private var _binding: FragmentCommonListBinding? = null
    /**
     * Throws if read before createContentView or after onDestroyView.
     */
    private val mBinding get() = _binding!!

    override fun initData() {}

    override fun createContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentCommonListBinding.inflate(inflater!!)
        return mBinding.root
    }

    override fun initPrepare() {
        init()
    }

    private fun init() {
        mLoadingPager?.setEmptyTitle(R.string.search_empty_title)
        mBinding.recyclerView.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(mContext)
        mBinding.recyclerView.apply {
            this.layoutManager = layoutManager
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            mSearchAdapter = PoetryListAdapter(mContext, mDataList)
            adapter = mSearchAdapter
        }
        mSearchAdapter.hideAll()
        hideLoadingPager()
    }

    fun setKeyword(keyword: String?) {
        // A null or empty keyword is ignored, so no loading view appears and the previous results
        // stay.
        if (!TextUtils.isEmpty(keyword)) {
            showLoadingView()
            mKeyword = keyword
            mSearchAdapter.keyword = keyword
            requestSearch()
        }
    }

    private fun requestSearch() {
        AppLog.info(TAG, "----->requestSearch:$mKeyword")
        if (!TextUtils.isEmpty(mKeyword)) {
            val params = SearchPoetryParams(requestTag)
            // Up to 2000 results are asked for in one request, and no further pages are requested
            // here.
            params.limit = 2000
            params.keyword = mKeyword
            params.authorName = mAuthorName
            params.dynasty = mDynasty
            CommonRequest<PoetryListResult>(mContext).requestWithCache(params, PoetryListResult::class.java, object : ResponseListener<PoetryListResult> {
                override fun onSuccess(response: PoetryListResult) {
                    hideLoadingPager()
                    // Only status 1 counts as success. Any other status shows the error message
                    // and leaves the list as it was.
                    if (response.status == 1) {
                        val poetryList = response.poetryList
                        if (poetryList != null && poetryList.isNotEmpty()) {
                            AppLog.info(TAG, "----->poetryList size: " + poetryList.size)
                            mDataList.clear()
                            mDataList.addAll(poetryList)
                            mSearchAdapter.notifyDataSetChanged()
                            mSearchAdapter.showLoadFinish()
                        } else {
                            AppLog.info(TAG, "----->data size 0")
                            // Old results are cleared so that an empty search does not leave the
                            // previous list on screen.
                            mDataList.clear()
                            mSearchAdapter.notifyDataSetChanged()
                            showEmptyView()
                        }
                    } else {
                        ErrorMessages.showError(mContext, response.errorCode)
                    }
                }

                override fun onError(errorCode: Int) {
                    AppLog.error(TAG, "----->onError: $errorCode")
                    hideLoadingPager()
                    ErrorMessages.showError(mContext, errorCode)
                    // When mOffset is 0 the whole page shows the error view; otherwise the
                    // adapter's load-error state is used.
                    if (mOffset == 0) {
                        showErrorView()
                    } else {
                        mSearchAdapter.showLoadError()
                    }
                }
            })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, any mBinding access throws until createContentView runs again.
        _binding = null
    }

}
