/*
 * Lets a load-more list show word-card rows. It claims HomeRecommendInfo or DynamicInfo items that
 * carry a non-null wordInfo, inflates item_dynamic_word into a DynamicWordViewHolder, and passes
 * that wordInfo to bindData. The context and follow flag are fixed at construction and shared by
 * every holder it creates.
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
 * @Description: 动态词卡
 */
class DynamicWordListAdapterDelegate<I : IBaseItem> constructor(context: Context, isShowFollow: Boolean) : BaseLoadMoreListItemAdapterDelegate<I, IBaseItem, DynamicWordViewHolder>() {
    private var mContext: Context = context
    private val mIsShowFollow: Boolean = isShowFollow

    override fun isForViewType(item: IBaseItem, items: MutableList<IBaseItem>, position: Int): Boolean {
        // && binds tighter than ||, so this reads as a recommend item with a word or a dynamic
        // item with a word; an item of either type whose wordInfo is null is not claimed here.
        return item is HomeRecommendInfo && (item as? HomeRecommendInfo)?.wordInfo != null || item is DynamicInfo && (item as? DynamicInfo)?.wordInfo != null
    }

    override fun onCreateViewHolder(parent: ViewGroup): DynamicWordViewHolder {
        val inflater = LayoutInflater.from(mContext)
        // attachToRoot is false because RecyclerView adds the row view itself.
        val itemView = inflater.inflate(R.layout.item_dynamic_word, parent, false)
        return DynamicWordViewHolder(itemView, isShowFollow = mIsShowFollow)
    }

    /**
     * Payloads are ignored, so every bind is a full bind of the word.
     */
    override fun onBindViewHolder(item: I, viewHolder: DynamicWordViewHolder, payloads: MutableList<Any>) {
        if (item is HomeRecommendInfo) {
            viewHolder.bindData(mContext, item.wordInfo)
        } else if (item is DynamicInfo) {
            viewHolder.bindData(mContext, item.wordInfo)
        }
    }
}
