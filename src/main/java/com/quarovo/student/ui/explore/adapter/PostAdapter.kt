package com.quarovo.student.ui.explore.adapter

import android.content.Context
import com.quarovo.student.base.BaseLoadMoreDelegationAdapter
import com.quarovo.student.base.CommonViewHolderListener
import com.quarovo.student.base.ShareClickListener
import com.quarovo.student.ui.explore.delegates.HeaderPostHomeAdapterDelegate
import com.quarovo.student.ui.explore.delegates.PicPostAdapterDelegate
import com.quarovo.student.ui.explore.delegates.RecommendUserContainerAdapterDelegate
import com.quarovo.student.ui.explore.delegates.TransmitPostAdapterDelegate
import com.quarovo.student.ui.explore.delegates.VideoPostAdapterDelegate
import com.quarovo.student.ui.home.delegate.CommonEmptyAdapterDelegate
import com.quarovo.student.ui.store.base.IBaseItem

/**
 * 帖子列表：发现页头部、推荐用户、图片帖、视频帖和转发帖。
 * 分享由帖子View自己处理，shareClickListener只为调用方保留。
 */
class PostAdapter(context: Context, items: List<IBaseItem>, hasHeader: Boolean,
                  @Suppress("UNUSED_PARAMETER") shareClickListener: ShareClickListener?,
                  loadMoreListener: BaseLoadMoreDelegationAdapter.OnLoadMoreListener?)
    : BaseLoadMoreDelegationAdapter(hasHeader, loadMoreListener), CommonViewHolderListener {

    init {
        delegatesManager.addDelegate(HeaderPostHomeAdapterDelegate(context))
        delegatesManager.addDelegate(RecommendUserContainerAdapterDelegate<IBaseItem>(context))
        delegatesManager.addDelegate(PicPostAdapterDelegate<IBaseItem>(context, true, true, this))
        delegatesManager.addDelegate(VideoPostAdapterDelegate<IBaseItem>(context, true, true, this))
        delegatesManager.addDelegate(TransmitPostAdapterDelegate<IBaseItem>(context, true, true, this))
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
