package com.quarovo.student.ui.works.adapter

import android.content.Context
import com.quarovo.student.base.BaseLoadMoreDelegationAdapter
import com.quarovo.student.base.ShareClickListener
import com.quarovo.student.model.WorksInfo
import com.quarovo.student.ui.home.delegate.CommonEmptyAdapterDelegate
import com.quarovo.student.ui.works.adapter.delegate.WorksListAdapterDelegate

/*
* 作品排行榜列表
*/
class WorksRankListAdapter(context: Context, dataList: List<WorksInfo>,
                           loadMoreListener: BaseLoadMoreDelegationAdapter.OnLoadMoreListener?,
                           shareListener: ShareClickListener?) : BaseLoadMoreDelegationAdapter(loadMoreListener) {

    init {
        // Rows show their rank; the share icon reports the row position to shareListener.
        delegatesManager.addDelegate(WorksListAdapterDelegate<WorksInfo>(context, true, null, shareListener))
        delegatesManager.setFallbackDelegate(CommonEmptyAdapterDelegate())
        setItems(dataList)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
