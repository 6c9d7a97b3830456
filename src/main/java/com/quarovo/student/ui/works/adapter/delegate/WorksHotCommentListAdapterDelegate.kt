/*
 * Renders the list-layout version of the hot-comment card. It claims the same items as the flow
 * delegate: a WorksInfo, or a HomeRecommendInfo with a non-null hotCommentWorksInfo. It inflates
 * item_works_for_hot_comment and passes the unwrapped WorksInfo to the shared
 * WorksHotCommentViewHolder for binding.
 */
package com.quarovo.student.ui.works.adapter.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.quarovo.student.R
import com.quarovo.student.base.BaseLoadMoreListItemAdapterDelegate
import com.quarovo.student.model.WorksInfo
import com.quarovo.student.model.temp.HomeRecommendInfo
import com.quarovo.student.ui.store.base.IBaseItem
import com.quarovo.student.ui.works.adapter.holder.WorksHotCommentViewHolder

open class WorksHotCommentListAdapterDelegate<I : IBaseItem>(context: Context) : BaseLoadMoreListItemAdapterDelegate<I, IBaseItem, WorksHotCommentViewHolder>() {

    override fun isForViewType(item: IBaseItem, items: MutableList<IBaseItem>, position: Int): Boolean {
        return item is WorksInfo || (item is HomeRecommendInfo
                && item.hotCommentWorksInfo != null)
    }

    override fun onCreateViewHolder(parent: ViewGroup): WorksHotCommentViewHolder {
        return WorksHotCommentViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_works_for_hot_comment, parent, false))
    }

    /**
     * Payloads are ignored; any other item type leaves the holder untouched.
     */
    override fun onBindViewHolder(item: I, viewHolder: WorksHotCommentViewHolder, payloads: MutableList<Any>) {
        if (item is WorksInfo) {
            viewHolder.bindData(mContext, item)
        } else if (item is HomeRecommendInfo) {
            viewHolder.bindData(mContext, item.hotCommentWorksInfo)
        }
    }

    /**
     * Property initializers run during construction, so mContext is set before any create or bind
     * call, even though it is declared below them.
     */
    private var mContext: Context = context

}
