/*
 * Shows news search results in a vertical list by filling in the hooks of BaseSearchFragment: it
 * builds the adapter over mDataList, builds request parameters from the current offset and
 * keyword, names the result class to parse into, and pulls the news list out of each result.
 */
package com.quarovo.student.ui.search

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.quarovo.student.network.base.BaseParams
import com.quarovo.student.network.gsonbean.params.SearchNewsParams
import com.quarovo.student.network.gsonbean.result.NewsListResult
import com.quarovo.student.ui.news.adapter.CommonNewsListAdapter
import com.quarovo.student.ui.store.base.IBaseItem

class SearchNewsFragment : BaseSearchFragment<IBaseItem, NewsListResult>() {

    override fun initPrepare() {
        super.initPrepare()
        mRecyclerView?.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(mContext)
            (itemAnimator as? SimpleItemAnimator)?.apply {
                // With change animations off, an item updated in place is redrawn directly instead
                // of cross-fading.
                supportsChangeAnimations = false
            }
        }
        mAdapter = CommonNewsListAdapter(mContext, mDataList, needShowBig = false, listener = mLoadMoreListener)
        // Stable ids only work if the adapter returns a fixed, unique id for each item.
        mAdapter?.setHasStableIds(true)
        mRecyclerView?.adapter = mAdapter
    }

    override fun getRequestParams(keyword: String): BaseParams {
        return SearchNewsParams(requestTag).apply {
            // mOffset is read each time parameters are built, so each request uses whatever offset
            // the base class holds at that moment.
            offset = mOffset
            limit = LIMIT_CNT
            this.keyword = keyword
        }
    }

    override fun getClassOfResult(): Class<NewsListResult> {
        return NewsListResult::class.java
    }

    override fun getListFromResult(result: NewsListResult): List<IBaseItem>? {
        return result.newsList
    }
}
