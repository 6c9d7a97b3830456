package com.quarovo.student.ui.msg.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quarovo.student.R
import com.quarovo.student.model.NewsInfo
import com.quarovo.student.utils.AppUtils
import com.quarovo.student.utils.ImageLoader2
import com.quarovo.student.utils.PageNavigator

/**
 * 动态中的资讯：标题、摘要、来源和封面，点击打开资讯详情
 */
class DynamicNewsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val titleView: TextView = itemView.findViewById(R.id.title_view)
    private val contentView: TextView = itemView.findViewById(R.id.content_view)
    private val sourceView: TextView = itemView.findViewById(R.id.source_view)
    private val coverView: ImageView = itemView.findViewById(R.id.news_img)

    fun bind(context: Context, newsInfo: NewsInfo?) {
        if (newsInfo == null) {
            return
        }
        titleView.text = newsInfo.title
        contentView.text = newsInfo.content
        sourceView.text = newsInfo.source ?: newsInfo.authorName
        ImageLoader2.getInstance().display(context, AppUtils.getThumbnailUrl(newsInfo.cover), coverView)
        itemView.setOnClickListener { PageNavigator.getInstance().openNewsDetail(context, newsInfo.id) }
    }
}
