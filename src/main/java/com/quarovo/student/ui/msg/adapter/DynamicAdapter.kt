package com.quarovo.student.ui.msg.adapter

import android.content.Context
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.quarovo.student.base.BaseLoadMoreDelegationAdapter
import com.quarovo.student.base.CommonViewHolderListener
import com.quarovo.student.base.ShareClickListener
import com.quarovo.student.ui.explore.delegates.PicPostAdapterDelegate
import com.quarovo.student.ui.explore.delegates.TransmitPostAdapterDelegate
import com.quarovo.student.ui.explore.delegates.VideoPostAdapterDelegate
import com.quarovo.student.ui.home.delegate.CommonEmptyAdapterDelegate
import com.quarovo.student.ui.question.adapter.QuestionAnswerListAdapterDelegate
import com.quarovo.student.ui.store.base.GoodsOrderItem
import com.quarovo.student.ui.store.base.IBaseItem
import com.quarovo.student.ui.works.adapter.delegate.WorksListAdapterDelegate

/**
 * 动态列表：每条 DynamicInfo 按其内容显示为作品、帖子(图片、视频、转发)、资讯、字或问答。
 * shareClickListener 收到作品分享的位置。
 */
class DynamicAdapter(context: Context, items: List<IBaseItem>, shareClickListener: ShareClickListener?,
                     loadMoreListener: BaseLoadMoreDelegationAdapter.OnLoadMoreListener?)
    : BaseLoadMoreDelegationAdapter(loadMoreListener), CommonViewHolderListener {

    init {
        // DynamicInfo is a GoodsOrderItem, the item type of the works delegate.
        @Suppress("UNCHECKED_CAST")
        delegatesManager.addDelegate(WorksListAdapterDelegate<GoodsOrderItem>(context, false, false, true, this,
                shareClickListener) as AdapterDelegate<List<IBaseItem>>)
        delegatesManager.addDelegate(PicPostAdapterDelegate<IBaseItem>(context, false, true, this))
        delegatesManager.addDelegate(VideoPostAdapterDelegate<IBaseItem>(context, false, true, this))
        delegatesManager.addDelegate(TransmitPostAdapterDelegate<IBaseItem>(context, false, true, this))
        delegatesManager.addDelegate(DynamicNewsListAdapterDelegate<IBaseItem>(context))
        delegatesManager.addDelegate(DynamicWordListAdapterDelegate<IBaseItem>(context, false))
        delegatesManager.addDelegate(QuestionAnswerListAdapterDelegate<IBaseItem>(context))
        delegatesManager.setFallbackDelegate(CommonEmptyAdapterDelegate())
        setItems(items)
    }

    override fun commonViewHolderOnDataSetChanged() {
        notifyDataSetChanged()
    }

    override fun commonViewHolderOnNotifyItemChanged(dataPosition: Int) {
        notifyItemChanged(dataPosition)
    }

    /**
     * Ids equal positions, like the other list adapters.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
