package com.quarovo.student.ui.home

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.quarovo.student.base.BaseLoadMoreDelegationAdapter
import com.quarovo.student.common.banner.CommonSingleBannerAdapterDelegate
import com.quarovo.student.network.gsonbean.result.FollowUserResult
import com.quarovo.student.ui.explore.delegates.PostFlowAdapterDelegate
import com.quarovo.student.ui.explore.delegates.RecommendUserContainerAdapterDelegate
import com.quarovo.student.ui.home.delegate.CommonEmptyAdapterDelegate
import com.quarovo.student.ui.home.delegate.CommonHomeViewHolder
import com.quarovo.student.ui.home.delegate.HomeAuctionFlowAdapterDelegate
import com.quarovo.student.ui.home.delegate.HomeHorizontalEntryAdapterDelegate
import com.quarovo.student.ui.home.delegate.HomeNewsAdapterDelegate
import com.quarovo.student.ui.home.delegate.HomeTopicAdapterDelegate
import com.quarovo.student.ui.home.delegate.HomeVideoAdapterDelegate
import com.quarovo.student.ui.home.delegate.HomeWordAdapterDelegate
import com.quarovo.student.ui.msg.adapter.DynamicWordFlowAdapterDelegate
import com.quarovo.student.ui.news.adapter.NewsFlowAdapterDelegate
import com.quarovo.student.ui.store.base.IBaseItem
import com.quarovo.student.ui.works.adapter.delegate.WorksFlowAdapterDelegate
import com.quarovo.student.ui.works.adapter.delegate.WorksHotCommentFlowAdapterDelegate
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 首页推荐列表（两列瀑布流）。第0项是入口和诗词头部；单条推荐按瀑布流显示，
 * 话题、视频、字库、资讯区块和推荐用户占满一行。
 */
class NewHomeAdapter(context: Context, items: List<IBaseItem>, hasHeader: Boolean, loadMoreListener: BaseLoadMoreDelegationAdapter.OnLoadMoreListener?)
    : BaseLoadMoreDelegationAdapter(hasHeader, loadMoreListener) {

    private val mTopicDelegate = HomeTopicAdapterDelegate(context)

    init {
        delegatesManager.addDelegate(HomeHorizontalEntryAdapterDelegate(context))
        delegatesManager.addDelegate(CommonSingleBannerAdapterDelegate<IBaseItem>(context))
        delegatesManager.addDelegate(WorksFlowAdapterDelegate<IBaseItem>(context, false))
        delegatesManager.addDelegate(WorksHotCommentFlowAdapterDelegate<IBaseItem>(context))
        delegatesManager.addDelegate(PostFlowAdapterDelegate<IBaseItem>(context))
        delegatesManager.addDelegate(NewsFlowAdapterDelegate<IBaseItem>(context))
        delegatesManager.addDelegate(DynamicWordFlowAdapterDelegate<IBaseItem>(context))
        delegatesManager.addDelegate(HomeAuctionFlowAdapterDelegate(context))
        delegatesManager.addDelegate(mTopicDelegate)
        delegatesManager.addDelegate(HomeVideoAdapterDelegate(context))
        delegatesManager.addDelegate(HomeWordAdapterDelegate(context))
        delegatesManager.addDelegate(HomeNewsAdapterDelegate(context))
        delegatesManager.addDelegate(RecommendUserContainerAdapterDelegate<IBaseItem>(context))
        delegatesManager.setFallbackDelegate(CommonEmptyAdapterDelegate())
        setItems(items)
        EventBus.getDefault().register(this)
    }

    /**
     * Ids equal positions, like the other list adapters.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        val lp = holder.itemView.layoutParams
        // 区块和推荐用户占满一行
        if (lp is StaggeredGridLayoutManager.LayoutParams
                && (holder is CommonHomeViewHolder || holder is RecommendUserContainerAdapterDelegate<*>.MyViewHolder)) {
            lp.isFullSpan = true
        }
    }

    /**
     * 关注结果交给话题区块刷新关注按钮
     */
    @Suppress("UNUSED")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowEvent(followResult: FollowUserResult) {
        mTopicDelegate.onFollowEvent(followResult)
    }

    fun release() {
        EventBus.getDefault().unregister(this)
    }
}
