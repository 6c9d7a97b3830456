/*
 * Supplies a single-switch header row to a list of IBaseItem entries, matched only to
 * EmptyHeaderInfo items. The hint text and checked-change listener are fixed when the delegate is
 * built and applied once to each view holder as it is created. Binding does nothing, so every
 * header row shows the same hint, reports to the same listener, and keeps whatever switch state it
 * had when rebound.
 */
package com.quarovo.student.common

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quarovo.student.R
import com.quarovo.student.base.BaseLoadMoreListItemAdapterDelegate
import com.quarovo.student.custom.switchbutton.SwitchButton
import com.quarovo.student.model.temp.EmptyHeaderInfo
import com.quarovo.student.ui.store.base.IBaseItem

/**
 * 单个开关
 */
open class HeaderSingleSwitchAdapterDelegate(
    context: Context,
    private val hintText: String?,
    private val checkedChangeListener: CompoundButton.OnCheckedChangeListener
) : BaseLoadMoreListItemAdapterDelegate<EmptyHeaderInfo, IBaseItem, HeaderSingleSwitchAdapterDelegate.MyViewHolder>() {
    private var mContext: Context = context

    override fun isForViewType(item: IBaseItem, items: MutableList<IBaseItem>, position: Int): Boolean {
        return item is EmptyHeaderInfo
    }

    override fun onCreateViewHolder(parent: ViewGroup): MyViewHolder {
        // Inflates with the stored context rather than parent.context, and passes false because
        // the RecyclerView attaches the view to the parent itself.
        val headerView = LayoutInflater.from(mContext).inflate(R.layout.header_single_switch, parent, false)
        return MyViewHolder(headerView)
    }

    override fun onBindViewHolder(
        item: EmptyHeaderInfo,
        viewHolder: MyViewHolder,
        payloads: MutableList<Any>
    ) {
    }

    inner class MyViewHolder(headerView: View) : RecyclerView.ViewHolder(headerView) {
        private val hintTv: TextView
        private val switchBtn: SwitchButton

        init {
            hintTv = headerView.findViewById(R.id.hint_tv)
            switchBtn = headerView.findViewById(R.id.switch_btn)
            // hintText may be null, which leaves the hint TextView empty.
            hintTv.text = this@HeaderSingleSwitchAdapterDelegate.hintText
            switchBtn.setOnCheckedChangeListener(this@HeaderSingleSwitchAdapterDelegate.checkedChangeListener)
        }
    }
}
