package com.quarovo.student.ui.home.delegate

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.quarovo.student.ui.store.base.IBaseItem

/**
 * 兜底的委托：没有委托认领的条目显示为一个空白的View
 */
class CommonEmptyAdapterDelegate : AdapterDelegate<List<IBaseItem>>() {

    override fun isForViewType(items: List<IBaseItem>, position: Int): Boolean {
        return false
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return object : RecyclerView.ViewHolder(View(parent.context)) {}
    }

    override fun onBindViewHolder(items: List<IBaseItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
    }
}
