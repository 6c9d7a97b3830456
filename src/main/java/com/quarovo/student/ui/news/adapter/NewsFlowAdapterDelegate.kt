/*
 * Binds news rows in the flow layout through NewsFlowViewHolder, taking either a NewsInfo directly
 * or a HomeRecommendInfo that wraps one.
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

class NewsFlowAdapterDelegate<I : IBaseItem>(context: Context) :
        BaseLoadMoreListItemAdapterDelegate<I, IBaseItem, NewsFlowViewHolder>() {

    private var mContext: Context = context

    override fun isForViewType(item: IBaseItem, items: MutableList<IBaseItem>, position: Int): Boolean {
        // A bare NewsInfo is always accepted, and a HomeRecommendInfo only when it carries a
        // newsInfo. Anything else is left to other delegates.
        return if (item is NewsInfo) {
            true
        } else if (item is HomeRecommendInfo) {
            var show = false
            val info = item
            if (info.newsInfo != null) {
                show = true
            }
            show
        } else {
            false
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): NewsFlowViewHolder {
        val layout = LayoutInflater.from(mContext).inflate(R.layout.item_news_flow, parent, false)
        return NewsFlowViewHolder(layout)
    }

    override fun onBindViewHolder(item: I, viewHolder: NewsFlowViewHolder, payloads: MutableList<Any>) {
        if (item is NewsInfo) {
            viewHolder.bindData(mContext, item)
        } else if (item is HomeRecommendInfo) {
            // Passing the wrapped newsInfo relies on isForViewType having accepted this item only
            // when that field was non-null.
            val info = item
            val newsInfo = info.newsInfo
            viewHolder.bindData(mContext, newsInfo)
        }
    }
}
