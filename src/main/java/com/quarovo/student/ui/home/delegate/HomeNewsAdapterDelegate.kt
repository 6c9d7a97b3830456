/*
 * Renders a home-feed block of news entries inside a delegate-driven list. The delegate claims any
 * HomeRecommendInfo whose informationList is non-empty, inflates the block layout once per holder
 * and passes binding to MyViewHolder. On each bind the holder clears its container and inflates
 * one row per news entry, with the first row using a larger layout. It then fills each row's text,
 * counts and image, and wires taps so a row opens that entry's detail page and the more button
 * opens the news list.
 */
package com.quarovo.student.ui.home.delegate

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.quarovo.student.R
import com.quarovo.student.base.BaseLoadMoreListItemAdapterDelegate
import com.quarovo.student.model.temp.HomeRecommendInfo
import com.quarovo.student.ui.store.base.IBaseItem
import com.quarovo.student.utils.AppUtils
import com.quarovo.student.utils.ImageLoader2
import com.quarovo.student.utils.PageNavigator

open class HomeNewsAdapterDelegate(
        context: Context
) : BaseLoadMoreListItemAdapterDelegate<HomeRecommendInfo, IBaseItem, HomeNewsAdapterDelegate.MyViewHolder>() {

    /**
     * Kept for inflation, image loading and navigation inside the inner holder, which reads it
     * through the outer instance.
     */
    private var mContext: Context = context

    protected override fun onCreateViewHolder(parent: ViewGroup): MyViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_home_news_block, parent, false)
        return MyViewHolder(view)
    }

    protected override fun isForViewType(item: IBaseItem, items: MutableList<IBaseItem>,
                                         position: Int): Boolean {
        if (item is HomeRecommendInfo) {
            // A HomeRecommendInfo whose informationList is null or empty is not claimed, so an
            // empty block never shows. Items of any other type are rejected as well.
            return item.informationList != null && item.informationList.size > 0
        }
        return false
    }

    protected override fun onBindViewHolder(item: HomeRecommendInfo, viewHolder: MyViewHolder,
                                            payloads: MutableList<Any>) {
        viewHolder.bindData(item)
    }

    inner class MyViewHolder(itemView: View) : CommonHomeViewHolder(itemView) {
        var container: LinearLayout
        /**
         * One listener is shared by every row. It reads the news id back from the tapped view's
         * tag, so each row's tag must be set before it can be tapped.
         */
        private var newsItemClickListener = View.OnClickListener { view ->
            val id = view.tag.toString()
            PageNavigator.getInstance().openNewsDetail(mContext, id)
        }

        init {
            container = itemView.findViewById(R.id.item_home_recommend_news_container)
        }

        override fun initData(info: HomeRecommendInfo) {
            if (titleView != null) {
                titleView!!.setText(R.string.home_news_block_title)
            }
            if (moreButton != null) {
                moreButton!!.setText(R.string.home_news_block_more)
            }
            if (moreButton != null) {
                moreButton!!.setOnClickListener { PageNavigator.getInstance().openNewsList(mContext) }
            }
            // Rows are rebuilt on every bind. Removing the old views first keeps a recycled holder
            // from adding rows on top of those from a previous item.
            container.removeAllViews()
            val size = info.informationList.size
            for (i in 0 until size) {
                // the first news item uses the large layout
                val newsView: View
                // Only index 0 gets item_news_big. For example, three entries give one big row
                // followed by two normal rows.
                if (i == 0) {
                    newsView = LayoutInflater.from(mContext).inflate(R.layout.item_news_big, container, false)
                } else {
                    newsView = LayoutInflater.from(mContext).inflate(R.layout.item_news, container, false)
                }
                container.addView(newsView)
                val titleView = newsView.findViewById<TextView>(R.id.title_view)
                val contentView = newsView.findViewById<TextView>(R.id.content_view)
                val sourceView = newsView.findViewById<TextView>(R.id.source_view)
                val watchNumView = newsView.findViewById<TextView>(R.id.watch_num)
                val commentContainer = newsView.findViewById<View>(R.id.comment_container)
                val commentNumView = newsView.findViewById<TextView>(R.id.comment_num)
                val newsImgView = newsView.findViewById<ImageView>(R.id.news_img)
                val news = info.informationList[i]
                // This is the id that newsItemClickListener passes to openNewsDetail.
                newsView.tag = news.id
                newsView.setOnClickListener(newsItemClickListener)
                if (!TextUtils.isEmpty(news.cover)) {
                    newsImgView.visibility = View.VISIBLE
                    if (i == 0) {
                        // For the big first row with a cover, the image's top margin is set to
                        // zero and a thumbnail URL built by AppUtils is loaded. Later rows load
                        // the cover URL as given.
                        val lp = newsImgView.layoutParams as LinearLayout.LayoutParams
                        lp.topMargin = 0
                        ImageLoader2.getInstance().display(mContext, AppUtils.getThumbnailUrl(news.cover), newsImgView)
                    } else {
                        ImageLoader2.getInstance().display(mContext, news.cover, newsImgView)
                    }
                } else {
                    newsImgView?.visibility = View.GONE
                }
                titleView?.setText(news.title)
                if (TextUtils.isEmpty(news.content)) {
                    contentView?.visibility = View.GONE
                } else {
                    contentView?.visibility = View.VISIBLE
                    contentView?.setText(news.content)
                }
                // The source line prefers authorName and shows source only when authorName is
                // empty. It hides when both are empty. For example, an empty authorName and a
                // source of "X" shows "X".
                if (TextUtils.isEmpty(news.authorName) && TextUtils.isEmpty(news.source)) {
                    sourceView.visibility = View.GONE
                } else {
                    sourceView.visibility = View.VISIBLE
                    if (!TextUtils.isEmpty(news.authorName)) {
                        sourceView.text = news.authorName
                    } else {
                        sourceView.text = news.source
                    }
                }
                watchNumView?.text = news.watchNum.toString()
                // The comment count shows only when it is positive, and zero hides its container.
                // The watch count is always shown, even when it is 0.
                if (news.commentNum > 0) {
                    commentContainer?.visibility = View.VISIBLE
                    commentNumView?.text = news.commentNum.toString()
                } else {
                    commentContainer?.visibility = View.GONE
                }
            }
        }
    }
}
