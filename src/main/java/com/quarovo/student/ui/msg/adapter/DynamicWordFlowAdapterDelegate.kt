/*
 * Supplies the list row for feed items that carry a word recommendation. isForViewType claims a
 * HomeRecommendInfo or DynamicInfo only when its wordInfo is non-null. onCreateViewHolder inflates
 * the row with the stored context, and onBindViewHolder hands that item's wordInfo to
 * DynamicWordFlowViewHolder.bindData.
 */
package com.quarovo.student.ui.msg.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.quarovo.student.R
import com.quarovo.student.base.BaseLoadMoreListItemAdapterDelegate
import com.quarovo.student.model.DynamicInfo
import com.quarovo.student.model.temp.HomeRecommendInfo
import com.quarovo.student.ui.store.base.IBaseItem

/**
 * 动态下面的推荐文笔delegate
 *
 */
class DynamicWordFlowAdapterDelegate<I : IBaseItem>(context: Context) : BaseLoadMoreListItemAdapterDelegate<I, IBaseItem, DynamicWordFlowViewHolder>() {

    private var mContext: Context = context

    override fun onCreateViewHolder(parent: ViewGroup): DynamicWordFlowViewHolder {
        // Passing false for attachToRoot leaves adding the view to the RecyclerView.
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_dynamic_word_flow, parent, false)
        return DynamicWordFlowViewHolder(view)
    }

    override fun onBindViewHolder(item: I, viewHolder: DynamicWordFlowViewHolder, payloads: MutableList<Any>) {
        if (item is HomeRecommendInfo) {
            viewHolder.bindData(mContext, item.wordInfo)
        } else if (item is DynamicInfo) {
            viewHolder.bindData(mContext, item.wordInfo)
        }
    }

    override fun isForViewType(item: IBaseItem, items: MutableList<IBaseItem>, position: Int): Boolean {
        // The non-null check here is what lets onBindViewHolder pass wordInfo on without a null
        // check; any other item type returns false.
        return (item is HomeRecommendInfo && item.wordInfo != null) || (item is DynamicInfo && item.wordInfo != null)
    }
}
