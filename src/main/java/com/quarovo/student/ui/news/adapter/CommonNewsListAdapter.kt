/*
 * Adapter that shows a news list through two delegates, a normal one and a big one, which share
 * the same display options, plus a fallback for items that neither delegate claims. The four
 * public constructors fill in defaults and all reach the private constructor. Its init configures
 * both delegates, registers them and then sets the items.
 */
package com.quarovo.student.ui.news.adapter

import android.content.Context

import com.quarovo.student.base.BaseLoadMoreDelegationAdapter
import com.quarovo.student.base.BaseLoadMoreDelegationAdapter.OnLoadMoreListener
import com.quarovo.student.model.NewsInfo
import com.quarovo.student.ui.home.delegate.CommonEmptyAdapterDelegate
import com.quarovo.student.ui.store.base.IBaseItem

open class CommonNewsListAdapter private constructor(context: Context,
                            dataList: List<out IBaseItem>,
                            keyword: String?,
                            showCount: Boolean,
                            needShowBig: Boolean,
                            showContextMenu: Boolean,
                            listener: OnLoadMoreListener?) : BaseLoadMoreDelegationAdapter(listener) {

    /**
     * Both delegates are typed for NewsInfo, and each delegate's isForViewType decides which one
     * handles a given row.
     */
    private var listAdapterDelegate: NewsListAdapterDelegate<NewsInfo> = NewsListAdapterDelegate(context)
    private var bigListAdapterDelegate: BigNewsListAdapterDelegate<NewsInfo> = BigNewsListAdapterDelegate(context)

    init {
        // Both delegates get the same options before registration and before setItems, because
        // holders copy these options only when they are created.
        listAdapterDelegate.setShowCount(showCount)
        listAdapterDelegate.setNeedShowBig(needShowBig)
        listAdapterDelegate.setKeyword(keyword)
        listAdapterDelegate.setNeedShowContextMenu(showContextMenu)
        bigListAdapterDelegate.setShowCount(showCount)
        bigListAdapterDelegate.setNeedShowBig(needShowBig)
        bigListAdapterDelegate.setKeyword(keyword)
        bigListAdapterDelegate.setNeedShowContextMenu(showContextMenu)
        delegatesManager.addDelegate(listAdapterDelegate)
        delegatesManager.addDelegate(bigListAdapterDelegate)
        // Items that neither news delegate claims are rendered by CommonEmptyAdapterDelegate
        // instead.
        delegatesManager.setFallbackDelegate(CommonEmptyAdapterDelegate())
        setItems(dataList)
    }

    /**
     * Defaults are needShowBig true, showContextMenu false, keyword null and showCount true.
     */
    constructor(context: Context, dataList: List<out IBaseItem>, listener: OnLoadMoreListener?) : this(context, dataList, true, listener)

    constructor(context: Context, dataList: List<out IBaseItem>, needShowBig: Boolean, listener: OnLoadMoreListener?) : this(context, dataList, needShowBig, false, listener)

    /**
     * The keyword and count come from the caller, while needShowBig and showContextMenu are both
     * false, so the big delegate claims no item.
     */
    constructor(context: Context, dataList: List<out IBaseItem>, keyword: String, showCount: Boolean, listener: OnLoadMoreListener?) : this(context, dataList, keyword, showCount, false, false, listener)

    /**
     * With a null keyword, setKeyword leaves both delegates' keywords unset.
     */
    constructor(context: Context, dataList: List<out IBaseItem>, needShowBig: Boolean, showContextMenu: Boolean, listener: OnLoadMoreListener?) : this(context, dataList, null, true, needShowBig, showContextMenu, listener)

    /**
     * IDs follow position, so an item that moves, or shifts after an insert, gets a different ID.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
