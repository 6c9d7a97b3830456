/*
 * Lets a load-more list show news entries. It claims items that are DynamicInfo with a non-null
 * newsInfo, inflates item_dynamic_news rows for them, and passes that newsInfo with the stored
 * context to DynamicNewsViewHolder.bind.
 */
package com.quarovo.student.ui.msg.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.quarovo.student.R
import com.quarovo.student.base.BaseLoadMoreListItemAdapterDelegate
import com.quarovo.student.model.DynamicInfo
import com.quarovo.student.ui.store.base.IBaseItem

class DynamicNewsListAdapterDelegate<I : IBaseItem>(context: Context) :
    BaseLoadMoreListItemAdapterDelegate<I, IBaseItem, DynamicNewsViewHolder>() {

    private var mContext: Context = context

    override fun onBindViewHolder(item: I, viewHolder: DynamicNewsViewHolder, payloads: MutableList<Any>) {
        // Items arrive typed as I, so the type check is repeated here. A non-DynamicInfo item
        // leaves the holder untouched, and payloads are ignored.
        if (item is DynamicInfo) {
            viewHolder.bind(mContext, item.newsInfo)
        }
    }

    override fun isForViewType(item: IBaseItem, items: MutableList<IBaseItem>, position: Int): Boolean {
        return if (item is DynamicInfo && item.newsInfo != null) {
            true
        } else false
    }

    override fun onCreateViewHolder(parent: ViewGroup): DynamicNewsViewHolder {
        // Passing parent with attachToRoot false gives the row its parent's layout params and
        // leaves attaching the row to RecyclerView.
        val itemView = LayoutInflater.from(mContext).inflate(R.layout.item_dynamic_news, parent, false)
        return DynamicNewsViewHolder(itemView)
    }

}
