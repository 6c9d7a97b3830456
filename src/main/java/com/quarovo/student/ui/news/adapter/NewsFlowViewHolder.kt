package com.quarovo.student.ui.news.adapter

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
 * 瀑布流中的资讯：封面、标题和来源，点击打开资讯详情
 */
class NewsFlowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val coverView: ImageView = itemView.findViewById(R.id.news_img)
    private val titleView: TextView = itemView.findViewById(R.id.title_view)
    private val sourceView: TextView = itemView.findViewById(R.id.source_view)

    fun bindData(context: Context, newsInfo: NewsInfo?) {
        if (newsInfo == null) {
            return
        }
        ImageLoader2.getInstance().display(context, AppUtils.getThumbnailUrl(newsInfo.cover), coverView)
        titleView.text = newsInfo.title
        sourceView.text = newsInfo.authorName ?: newsInfo.source
        itemView.setOnClickListener { PageNavigator.getInstance().openNewsDetail(context, newsInfo.id) }
    }
}
