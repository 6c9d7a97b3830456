/*
 * Lists users with load-more support, drawing each SimpleUserInfo row with
 * UserListAdapterDelegate. CommonEmptyAdapterDelegate serves as the fallback for any item that
 * delegate does not claim.
 */
package com.quarovo.student.ui.student.adapter

import android.content.Context
import com.quarovo.student.base.BaseLoadMoreDelegationAdapter
import com.quarovo.student.model.SimpleUserInfo
import com.quarovo.student.ui.home.delegate.CommonEmptyAdapterDelegate

class UserListAdapter(context: Context, dataList: List<SimpleUserInfo>, loadMoreListener: BaseLoadMoreDelegationAdapter.OnLoadMoreListener?) : BaseLoadMoreDelegationAdapter(loadMoreListener) {
    init {
        delegatesManager.addDelegate(UserListAdapterDelegate(context))
        delegatesManager.setFallbackDelegate(CommonEmptyAdapterDelegate())
        setItems(dataList)
    }

    /**
     * The row position is used as the item id, so an id follows the slot rather than the user.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
