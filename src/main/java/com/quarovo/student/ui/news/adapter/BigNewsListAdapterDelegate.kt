/*
 * Delegate that claims news items marked to show big and renders them with the big layout, with a
 * switch that turns the big style off for every item.
 */
package com.quarovo.student.ui.news.adapter

import android.content.Context

import com.quarovo.student.R
import com.quarovo.student.model.NewsInfo
import com.quarovo.student.model.temp.HomeRecommendInfo
import com.quarovo.student.ui.store.base.IBaseItem

open class BigNewsListAdapterDelegate<I : IBaseItem>(context: Context) : AbsNewsListAdapterDelegate<I>(context) {

    private var needShowBig = true

    fun setNeedShowBig(needShowBig: Boolean) {
        this.needShowBig = needShowBig
    }

    /**
     * A HomeRecommendInfo with a null newsInfo makes run return null, and null == true is false,
     * so that item is not claimed. After setNeedShowBig(false), no item is claimed at all.
     */
    override fun isForViewType(item: IBaseItem, items: MutableList<IBaseItem>, position: Int): Boolean {
        return if (item is NewsInfo) {
            needShowBig && item.isShowBig()
        } else if (item is HomeRecommendInfo) {
            item.newsInfo?.run {
                needShowBig && isShowBig()
            } == true
        } else {
            false
        }
    }

    override fun isShowBig(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.item_news_big
    }
}
