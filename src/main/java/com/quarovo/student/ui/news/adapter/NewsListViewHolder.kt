package com.quarovo.student.ui.news.adapter

import android.content.Context
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quarovo.student.R
import com.quarovo.student.model.NewsInfo
import com.quarovo.student.utils.AppUtils
import com.quarovo.student.utils.ImageLoader2
import com.quarovo.student.utils.PageNavigator
import com.quarovo.student.utils.SpannableUtils

/**
 * 资讯列表项：标题、摘要、来源、阅读数、评论数和封面（item_news / item_news_big）
 */
class NewsListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val titleView: TextView = itemView.findViewById(R.id.title_view)
    private val contentView: TextView = itemView.findViewById(R.id.content_view)
    private val sourceView: TextView = itemView.findViewById(R.id.source_view)
    private val watchNumView: TextView = itemView.findViewById(R.id.watch_num)
    private val commentContainer: View = itemView.findViewById(R.id.comment_container)
    private val commentNumView: TextView = itemView.findViewById(R.id.comment_num)
    private val newsImgView: ImageView = itemView.findViewById(R.id.news_img)

    private var showBig = false
    private var showCount = true
    private var keyword: String? = null
    private var keywordSpan: ForegroundColorSpan? = null

    fun setShowBig(showBig: Boolean) {
        this.showBig = showBig
    }

    fun setShowCount(showCount: Boolean) {
        this.showCount = showCount
    }

    fun setKeyword(context: Context, keyword: String?) {
        this.keyword = keyword
        keywordSpan = ForegroundColorSpan(context.resources.getColor(R.color.base_blue))
    }

    // 长按弹出上下文菜单（需RecyclerView已registerForContextMenu）
    fun setNeedShowContextMenu(needShowContextMenu: Boolean) {
        itemView.setOnLongClickListener(if (needShowContextMenu) View.OnLongClickListener { it.showContextMenu() } else null)
    }

    fun bind(context: Context, newsInfo: NewsInfo?) {
        if (newsInfo == null) {
            return
        }
        titleView.text = if (keyword.isNullOrEmpty()) newsInfo.title else SpannableUtils.highlightKeyword(newsInfo.title, keyword, keywordSpan)
        if (TextUtils.isEmpty(newsInfo.content)) {
            contentView.visibility = View.GONE
        } else {
            contentView.visibility = View.VISIBLE
            contentView.text = newsInfo.content
        }
        // 作者名优先于来源
        val source = if (TextUtils.isEmpty(newsInfo.authorName)) newsInfo.source else newsInfo.authorName
        sourceView.visibility = if (TextUtils.isEmpty(source)) View.GONE else View.VISIBLE
        sourceView.text = source
        watchNumView.visibility = if (showCount) View.VISIBLE else View.GONE
        watchNumView.text = newsInfo.watchNum.toString()
        if (showCount && newsInfo.commentNum > 0) {
            commentContainer.visibility = View.VISIBLE
            commentNumView.text = newsInfo.commentNum.toString()
        } else {
            commentContainer.visibility = View.GONE
        }
        if (TextUtils.isEmpty(newsInfo.cover)) {
            newsImgView.visibility = View.GONE
        } else {
            newsImgView.visibility = View.VISIBLE
            ImageLoader2.getInstance().display(context, if (showBig) newsInfo.cover else AppUtils.getThumbnailUrl(newsInfo.cover), newsImgView)
        }
        itemView.setOnClickListener { PageNavigator.getInstance().openNewsDetail(context, newsInfo.id) }
    }
}
