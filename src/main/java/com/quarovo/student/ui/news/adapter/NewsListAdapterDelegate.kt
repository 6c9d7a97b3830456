/*
 * Binds ordinary news rows with the item_news layout and steps aside for big-image items unless
 * told otherwise.
 */
package com.quarovo.student.ui.news.adapter

import android.content.Context
import com.quarovo.student.R
import com.quarovo.student.model.NewsInfo
import com.quarovo.student.model.temp.HomeRecommendInfo
import com.quarovo.student.ui.store.base.IBaseItem

open class NewsListAdapterDelegate<I : IBaseItem>(context: Context) : AbsNewsListAdapterDelegate<I>(context) {

    /**
     * When true, news flagged isShowBig is turned down here so another delegate can draw it.
     * setNeedShowBig(false) makes this delegate accept every news item.
     */
    private var mNeedShowBig = true

    fun setNeedShowBig(needShowBig: Boolean) {
        mNeedShowBig = needShowBig
    }

    override fun isForViewType(item: IBaseItem, items: MutableList<IBaseItem>, position: Int): Boolean {
        return if (item is NewsInfo) {
            // With the default flag, an item with isShowBig true gives !(true && true) = false and
            // is skipped. With the flag off, every NewsInfo is accepted.
            !(mNeedShowBig && item.isShowBig)
        } else if (item is HomeRecommendInfo) {
            var show = false
            val info = item
            // A HomeRecommendInfo follows the same rule through its wrapped newsInfo and is turned
            // down when that field is null.
            if (info.newsInfo != null) {
                if (!mNeedShowBig) {
                    show = true
                } else {
                    val newsInfo = info.newsInfo
                    if (!newsInfo.isShowBig) {
                        show = true
                    }
                }
            }
            show
        } else {
            false
        }
    }

    override fun isShowBig(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.item_news
    }
}
