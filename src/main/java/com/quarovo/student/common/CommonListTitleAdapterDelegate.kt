/*
 * Renders a section title row inside a RecyclerView list of mixed IBaseItem entries. isForViewType
 * claims only CommonListTitleInfo items. The view holder wraps the inflated title layout, and
 * binding copies the item's title into it, ignoring any payloads.
 */
package com.quarovo.student.common

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quarovo.student.R
import com.quarovo.student.base.BaseLoadMoreListItemAdapterDelegate
import com.quarovo.student.model.temp.CommonListTitleInfo
import com.quarovo.student.ui.store.base.IBaseItem

class CommonListTitleAdapterDelegate : BaseLoadMoreListItemAdapterDelegate<CommonListTitleInfo, IBaseItem, CommonListTitleAdapterDelegate.MyViewHolder>() {


    override fun isForViewType(item: IBaseItem, items: MutableList<IBaseItem>, position: Int): Boolean {
        return item is CommonListTitleInfo
    }

    override fun onCreateViewHolder(parent: ViewGroup): MyViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_common_list_title, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(
        item: CommonListTitleInfo,
        viewHolder: MyViewHolder,
        payloads: MutableList<Any>
    ) {
        // The layout's root must itself be a TextView; any other root makes this cast throw
        // ClassCastException.
        val tv = viewHolder.itemView as TextView
        tv.text = item.title
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }
}
