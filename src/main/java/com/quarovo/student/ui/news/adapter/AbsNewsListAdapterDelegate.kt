/*
 * Base delegate that turns news items into NewsListViewHolder rows. The options set through the
 * setters are copied into each holder only when onCreateViewHolder builds it, so they must be set
 * before holders are created. Binding accepts a NewsInfo, or the NewsInfo inside a
 * HomeRecommendInfo. Subclasses override getLayoutId and isShowBig to choose the layout and the
 * size flag.
 */
package com.quarovo.student.ui.news.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.quarovo.student.R
import com.quarovo.student.base.BaseLoadMoreListItemAdapterDelegate
import com.quarovo.student.model.NewsInfo
import com.quarovo.student.model.temp.HomeRecommendInfo
import com.quarovo.student.ui.store.base.IBaseItem

abstract class AbsNewsListAdapterDelegate<I : IBaseItem>(private val context: Context) : BaseLoadMoreListItemAdapterDelegate<I, IBaseItem, NewsListViewHolder>() {
    private var needShowContextMenu: Boolean = false
    private var keyword: String? = null
    /**
     * Defaults to true, so counts show unless a caller turns them off.
     */
    private var showCount: Boolean = true

    fun setShowCount(showCount: Boolean) {
        this.showCount = showCount
    }

    /**
     * Null is ignored as well, so once a keyword is set this setter cannot clear it.
     */
    fun setKeyword(keyword: String?) {
        // An empty keyword keeps the previous one
        if (!keyword.isNullOrEmpty()) {
            this.keyword = keyword
        }
    }

    fun setNeedShowContextMenu(needShowContextMenu: Boolean) {
        this.needShowContextMenu = needShowContextMenu
    }

    override fun onCreateViewHolder(parent: ViewGroup): NewsListViewHolder {
        val view = LayoutInflater.from(context).inflate(getLayoutId(), parent, false)
        return NewsListViewHolder(view).apply {
            // The label makes the call reach this delegate's isShowBig, which subclasses override,
            // rather than anything in the holder's scope.
            setShowBig(this@AbsNewsListAdapterDelegate.isShowBig())
            setKeyword(context, keyword)
            setShowCount(showCount)
            setNeedShowContextMenu(needShowContextMenu)
        }
    }

    /**
     * Items of any other type are not bound, so a recycled holder keeps whatever it showed before.
     */
    override fun onBindViewHolder(item: I, viewHolder: NewsListViewHolder, payloads: MutableList<Any>) {
        if (item is NewsInfo) {
            viewHolder.bind(context, item)
        } else if (item is HomeRecommendInfo) {
            viewHolder.bind(context, item.newsInfo)
        }
    }

    open fun getLayoutId(): Int {
        return R.layout.item_news
    }

    open fun isShowBig(): Boolean {
        return false
    }
}
