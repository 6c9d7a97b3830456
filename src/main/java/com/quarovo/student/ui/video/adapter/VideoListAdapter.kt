/*
 * Builds a load-more list adapter for video items. The init block registers a single video
 * delegate, configured with the context-menu flag before registration, and a fallback delegate for
 * items no delegate claims. It then loads the initial list. Item ids are simply positions.
 */
package com.quarovo.student.ui.video.adapter

import android.content.Context
import com.quarovo.student.base.BaseLoadMoreDelegationAdapter
import com.quarovo.student.model.SimpleVideoInfo
import com.quarovo.student.ui.home.delegate.CommonEmptyAdapterDelegate
import com.quarovo.student.ui.store.base.IBaseItem

class VideoListAdapter @JvmOverloads constructor(
    context: Context,
    dataList: List<SimpleVideoInfo>,
    isShowContextMenu: Boolean = false,
    loadMoreListener: BaseLoadMoreDelegationAdapter.OnLoadMoreListener

) : BaseLoadMoreDelegationAdapter(loadMoreListener) {

    init {
        val adapterDelegate = VideoListAdapterDelegate<IBaseItem>(context)
        // The flag has to be set here, before any view holder is created, because the delegate
        // copies it into each holder only when the holder is built.
        adapterDelegate.setShowContextMenu(isShowContextMenu)
        delegatesManager.addDelegate(adapterDelegate)
        delegatesManager.setFallbackDelegate(CommonEmptyAdapterDelegate())
        setItems(dataList)
    }

    /**
     * The id follows position, so an item that moves gets a new id and an item at the same
     * position keeps the old one.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
