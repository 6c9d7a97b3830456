/*
 * Sets up a paged list of hot comments on a work: WorksDetailInfo items render through one list
 * delegate, any item that delegate does not claim falls to an empty-state delegate, and the
 * load-more listener goes to the base class.
 */
package com.quarovo.student.ui.works.adapter

import android.content.Context
import com.quarovo.student.base.BaseLoadMoreDelegationAdapter
import com.quarovo.student.model.WorksDetailInfo
import com.quarovo.student.ui.home.delegate.CommonEmptyAdapterDelegate
import com.quarovo.student.ui.works.adapter.delegate.WorksHotCommentListAdapterDelegate

open class WorksHotCommentAdapter(context: Context, dataList: MutableList<WorksDetailInfo>?, loadMoreListener: BaseLoadMoreDelegationAdapter.OnLoadMoreListener?) : BaseLoadMoreDelegationAdapter(loadMoreListener) {

    init {
        delegatesManager.addDelegate(WorksHotCommentListAdapterDelegate<WorksDetailInfo>(context))
        delegatesManager.setFallbackDelegate(CommonEmptyAdapterDelegate())
        setItems(dataList)
    }
    /**
     * Ids come from position, so an item's id changes whenever items before it are inserted or
     * removed.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
