/*
 * Builds the news home list adapter by registering the plain news, big-image news and
 * source-header delegates, with an empty-layout delegate as fallback, and then loads the first
 * items. Load-more events go to the listener passed to the base adapter.
 */
package com.quarovo.student.ui.news.adapter

import android.content.Context
import com.quarovo.student.base.BaseLoadMoreDelegationAdapter
import com.quarovo.student.ui.home.delegate.CommonEmptyAdapterDelegate
import com.quarovo.student.ui.store.base.IBaseItem

open class NewsHomeListAdapter(
        context: Context,
        dataList: List<IBaseItem>,
        loadMoreListener: BaseLoadMoreDelegationAdapter.OnLoadMoreListener)
    : BaseLoadMoreDelegationAdapter(loadMoreListener) {

    init {
        // 普通资讯
        delegatesManager.addDelegate(NewsListAdapterDelegate<IBaseItem>(context))
        // 带大图的资讯
        delegatesManager.addDelegate(BigNewsListAdapterDelegate<IBaseItem>(context))
        // 头部资讯源
        delegatesManager.addDelegate(HeaderNewsHomeAdapterDelegate(context))
        // 空数据布局
        delegatesManager.setFallbackDelegate(CommonEmptyAdapterDelegate())
        setItems(dataList)
    }

    override fun getItemId(position: Int): Long {
        // Ids equal positions, so an item's id changes whenever items before it are inserted or
        // removed.
        return position.toLong()
    }
}
