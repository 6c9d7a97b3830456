/*
 * Sets up a paged grid of works offered for sale: column and gapUnit go straight to the single
 * item delegate, and an empty-state delegate catches anything that delegate does not claim.
 */
package com.quarovo.student.ui.works.adapter

import android.content.Context
import com.quarovo.student.base.BaseLoadMoreDelegationAdapter
import com.quarovo.student.model.WorksInfo
import com.quarovo.student.ui.home.delegate.CommonEmptyAdapterDelegate
import com.quarovo.student.ui.works.adapter.delegate.WorksSellFlowAdapterDelegate

/*
* 作品出售页面
*/
class WorksSellFlowAdapter (context: Context, dataList: List<WorksInfo>,
                      val column: Int, val gapUnit: Int, loadMoreListener: BaseLoadMoreDelegationAdapter.OnLoadMoreListener?): BaseLoadMoreDelegationAdapter(loadMoreListener) {

    init {
        delegatesManager.addDelegate(WorksSellFlowAdapterDelegate(context, column, gapUnit))
        delegatesManager.setFallbackDelegate(CommonEmptyAdapterDelegate())
        // The list is set only after both delegates are registered, and column and gapUnit stay
        // readable as properties afterwards.
        setItems(dataList)
    }
}
