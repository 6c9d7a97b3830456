/*
 * Builds a load-more delegation adapter for poetry items, registering the list and fallback
 * delegates before setItems hands over the initial data.
 */
package com.quarovo.student.ui.poetry.adapter

import android.content.Context

import com.quarovo.student.base.BaseLoadMoreDelegationAdapter
import com.quarovo.student.model.PoetryInfo
import com.quarovo.student.ui.home.delegate.CommonEmptyAdapterDelegate
import com.quarovo.student.ui.poetry.adapter.delegate.PoetryDayListAdapterDelegate

open class PoetryDayAdapter(context: Context, dataList: MutableList<PoetryInfo>?,
                            loadMoreListener: BaseLoadMoreDelegationAdapter.OnLoadMoreListener?) : BaseLoadMoreDelegationAdapter(loadMoreListener) {
    init {
        delegatesManager.addDelegate(PoetryDayListAdapterDelegate(context))
        // Shown when there is no data
        delegatesManager.setFallbackDelegate(CommonEmptyAdapterDelegate())
        setItems(dataList)
    }

    /**
     * The ID is the position, so it follows the slot, not the poem; inserting or removing items
     * shifts the IDs.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

}
