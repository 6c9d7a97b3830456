/*
 * Adapter delegate that claims list items carrying a works record and binds them into
 * WorksListViewHolder rows inflated from item_works_rank. An item qualifies if it is a WorksInfo
 * itself, or a HomeRecommendInfo or DynamicInfo whose worksInfo is non-null. The display flags and
 * listeners are fixed at construction and handed to every holder when it is created. Binding then
 * unwraps the nested worksInfo, relying on the null checks in isForItem.
 */
package com.quarovo.student.ui.works.adapter.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.quarovo.student.R
import com.quarovo.student.base.CommonViewHolderListener
import com.quarovo.student.base.ShareClickListener
import com.quarovo.student.base.TypedAdapterDelegate
import com.quarovo.student.model.DynamicInfo
import com.quarovo.student.model.WorksInfo
import com.quarovo.student.model.temp.HomeRecommendInfo
import com.quarovo.student.ui.store.base.GoodsOrderItem
import com.quarovo.student.ui.works.adapter.holder.WorksListViewHolder

/**
 * 作品排行榜列表的item代理
 * 通用的代理 使用要注意 HomeRecommendInfo 的类型判断！
 */
class WorksListAdapterDelegate<I : GoodsOrderItem> : TypedAdapterDelegate<I, GoodsOrderItem, WorksListViewHolder> {

    /**
     * 是否显示排名
     */
    private val mIsShowRank: Boolean

    /**
     * 是否显示关注
     */
    private val mIsShowFollow: Boolean
    /**
     * 是否显示时间
     */
    private val mIsShowTime: Boolean
    private val mHolderListener: CommonViewHolderListener?
    private val mShareListener: ShareClickListener?

    private var mContext: Context

    /**
     * Shorter form: rank display and listeners are chosen by the caller, while follow is always
     * shown and time always hidden.
     */
    constructor(context: Context, isShowRank: Boolean, holderListener: CommonViewHolderListener?, shareListener: ShareClickListener?) {
        this.mContext = context
        this.mIsShowRank = isShowRank
        this.mIsShowFollow = true
        this.mIsShowTime = false
        this.mHolderListener = holderListener
        this.mShareListener = shareListener
    }

    constructor(context: Context, isShowRank: Boolean, isShowFollow: Boolean, isShowTime: Boolean, holderListener: CommonViewHolderListener?, shareListener: ShareClickListener?) {
        this.mContext = context
        this.mIsShowRank = isShowRank
        this.mIsShowFollow = isShowFollow
        this.mIsShowTime = isShowTime
        this.mHolderListener = holderListener
        this.mShareListener = shareListener
    }

    /**
     * Wrapper types count only when they hold a works record, so a DynamicInfo with a null
     * worksInfo is rejected here and left for another delegate.
     */
    override fun isForItem(item: GoodsOrderItem, items: MutableList<GoodsOrderItem>, position: Int): Boolean {
        return item is WorksInfo
                || (item is HomeRecommendInfo && item.worksInfo != null)
                || (item is DynamicInfo && item.worksInfo != null)
    }

    override fun onCreateViewHolder(parent: ViewGroup): WorksListViewHolder {
        return WorksListViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.item_works_rank, parent, false), mIsShowRank, mIsShowFollow, mIsShowTime, mHolderListener, mShareListener)
    }

    /**
     * Each branch passes a plain WorksInfo to the same bindData. An item matching none of the
     * types leaves the holder unchanged.
     */
    override fun onBindItem(item: I, viewHolder: WorksListViewHolder, payloads: MutableList<Any>) {
        if (item is WorksInfo) {
            viewHolder.bindData(mContext, item)
        } else if (item is HomeRecommendInfo) {
            // The non-null assertion leans on isForItem, which only accepts this type when
            // worksInfo is non-null.
            viewHolder.bindData(mContext, item.worksInfo!!)
        } else if (item is DynamicInfo) {
            viewHolder.bindData(mContext, item.worksInfo!!)
        }
    }
}
