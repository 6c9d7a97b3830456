/*
 * Renders works cards for three item kinds: a bare WorksInfo, or a HomeRecommendInfo or
 * DynamicInfo that wraps one. isForViewType claims an item only when a WorksInfo can be reached,
 * and onBindViewHolder unwraps it the same way before handing it to WorksFlowViewHolder. The
 * mIsShowTime flag is fixed at construction and passed into each holder; the one-argument
 * constructor sets it to false.
 */
package com.quarovo.student.ui.works.adapter.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.quarovo.student.R
import com.quarovo.student.base.BaseLoadMoreListItemAdapterDelegate
import com.quarovo.student.model.DynamicInfo
import com.quarovo.student.model.WorksInfo
import com.quarovo.student.model.temp.HomeRecommendInfo
import com.quarovo.student.ui.store.base.IBaseItem
import com.quarovo.student.ui.works.adapter.holder.WorksFlowViewHolder

class WorksFlowAdapterDelegate<I : IBaseItem>(private var mContext: Context, private val mIsShowTime: Boolean) : BaseLoadMoreListItemAdapterDelegate<I, IBaseItem, WorksFlowViewHolder>() {
    constructor (context: Context) : this(context, false)

    // Handles works items directly or wrapped in recommend / dynamic entries
    override fun isForViewType(item: IBaseItem, items: MutableList<IBaseItem>, position: Int): Boolean {
        return item is WorksInfo ||
                item is HomeRecommendInfo && item.worksInfo != null ||
                item is DynamicInfo && item.worksInfo != null
    }

    override fun onCreateViewHolder(parent: ViewGroup): WorksFlowViewHolder {
        // attachToRoot is false so the RecyclerView attaches the view itself; every wrapped type
        // shares this one layout.
        val worksFlowViewHolder = WorksFlowViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_works_rank_flow,
                parent, false), mIsShowTime)

        return worksFlowViewHolder
    }

    /**
     * The branch order mirrors isForViewType; the wrapper branches pass worksInfo, which was
     * non-null when the view type was chosen.
     */
    override fun onBindViewHolder(item: I, viewHolder: WorksFlowViewHolder, payloads: MutableList<Any>) {
        if (item is WorksInfo) {
            viewHolder.bindData(mContext, item)
        }else if (item is HomeRecommendInfo) {
            viewHolder.bindData(mContext, item.worksInfo)
        }else if (item is DynamicInfo) {
            viewHolder.bindData(mContext, item.worksInfo)
        }
    }

}
