/*
 * Renders video rows for a delegation adapter. It claims SimpleVideoInfo items and
 * HomeRecommendInfo items that carry a videoInfo, inflates item_video_list holders, and binds both
 * kinds through the holder's bind. The context-menu flag is copied into each holder at creation,
 * so changing it later affects only holders created afterwards.
 */
package com.quarovo.student.ui.video.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.quarovo.student.R
import com.quarovo.student.base.BaseLoadMoreListItemAdapterDelegate
import com.quarovo.student.model.SimpleVideoInfo
import com.quarovo.student.model.temp.HomeRecommendInfo
import com.quarovo.student.ui.store.base.IBaseItem

/**
 * 视频列表item的delegate，处理SimpleVideoInfo以及带视频的HomeRecommendInfo
 */
open class VideoListAdapterDelegate<I : IBaseItem>(
    private val context: Context
) : BaseLoadMoreListItemAdapterDelegate<I, IBaseItem, VideoListViewHolder>() {

    /**
     * Read only in onCreateViewHolder, so existing holders keep the value they were created with.
     */
    private var showContextMenu: Boolean = false

    fun setShowContextMenu(b: Boolean) {
        showContextMenu = b
    }

    /**
     * [item]是否是视频
     */
    override fun isForViewType(item: IBaseItem, items: MutableList<IBaseItem>, position: Int): Boolean {
        // && binds tighter than ||, so a HomeRecommendInfo whose videoInfo is null is not claimed
        // here and is left to other delegates or the fallback.
        return item is SimpleVideoInfo ||
                item is HomeRecommendInfo && item.videoInfo != null
    }

    override fun onCreateViewHolder(parent: ViewGroup): VideoListViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_video_list, parent, false)
        return VideoListViewHolder(view).also {
            it.setShowContextMenu(showContextMenu)
        }
    }

    override fun onBindViewHolder(item: I, viewHolder: VideoListViewHolder, payloads: MutableList<Any>) {
        // Both claimed kinds are unwrapped to their video data before binding; any other item type
        // reaching here is left unbound.
        when (item) {
            is SimpleVideoInfo -> viewHolder.bind(context, item)
            is HomeRecommendInfo -> viewHolder.bind(context, item.videoInfo)
            else -> {
            }
        }
    }
}
