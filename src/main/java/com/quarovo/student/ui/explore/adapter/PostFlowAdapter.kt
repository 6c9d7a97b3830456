/*
 * Feeds a list of posts to a RecyclerView. Every post goes to PostFlowAdapterDelegate, and any
 * item it does not claim falls back to the empty-state delegate. The hasHeader flag and the
 * load-more listener are passed unchanged to the base class.
 */
package com.quarovo.student.ui.explore.adapter

import android.content.Context

import com.quarovo.student.base.BaseLoadMoreDelegationAdapter
import com.quarovo.student.ui.explore.delegates.PostFlowAdapterDelegate
import com.quarovo.student.ui.home.delegate.CommonEmptyAdapterDelegate
import com.quarovo.student.ui.store.base.IBaseItem
import com.quarovo.student.utils.AppLog

class PostFlowAdapter(context: Context, items: MutableList<IBaseItem>, hasHeader: Boolean, loadMoreListener: BaseLoadMoreDelegationAdapter.OnLoadMoreListener)
    : BaseLoadMoreDelegationAdapter(hasHeader, loadMoreListener) {

    init {
        AppLog.info("----->init constructor")
        delegatesManager.addDelegate(PostFlowAdapterDelegate<IBaseItem>(context))
        delegatesManager.setFallbackDelegate(CommonEmptyAdapterDelegate())
        setItems(items)
    }

    /**
     * Ids are row positions, so they change whenever rows shift.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
