package com.quarovo.student.ui.home.delegate

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quarovo.student.R
import com.quarovo.student.model.temp.HomeRecommendInfo

/**
 * 首页区块的ViewHolder：区块标题和“更多”按钮，子类在initData里填充区块内容
 */
abstract class CommonHomeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var titleView: TextView? = itemView.findViewById(R.id.title)

    var moreButton: TextView? = itemView.findViewById(R.id.more_btn)

    val title: TextView? get() = titleView

    val moreBtn: TextView? get() = moreButton

    abstract fun initData(info: HomeRecommendInfo)

    fun bindData(info: HomeRecommendInfo) {
        initData(info)
    }
}
