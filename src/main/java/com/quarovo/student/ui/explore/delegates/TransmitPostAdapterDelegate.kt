/*
 * Picks the forwarded-post layout for feed items and supplies the view that renders it. Each item
 * is unwrapped to its PostInfo, and any post carrying transmit info is claimed here, whatever its
 * video id.
 */
package com.quarovo.student.ui.explore.delegates

import android.content.Context

import com.quarovo.student.base.CommonViewHolderListener
import com.quarovo.student.custom.post.BasePostView
import com.quarovo.student.custom.post.TransmitPostView
import com.quarovo.student.model.DynamicInfo
import com.quarovo.student.model.PostInfo
import com.quarovo.student.model.temp.HomeRecommendInfo
import com.quarovo.student.ui.store.base.IBaseItem

/**
 * 转发的帖子的布局
 */
open class TransmitPostAdapterDelegate<I : IBaseItem>(
        context: Context
        , isShowFollow: Boolean
        , isShowTime: Boolean
        , holderListener: CommonViewHolderListener?
) : AbsBasePostAdapterDelegate<I>(context, isShowFollow, isShowTime, holderListener) {

    override fun getPostView(): BasePostView = TransmitPostView(mContext)

    override fun isForViewType(item: IBaseItem, items: MutableList<IBaseItem>, position: Int): Boolean {
        // A PostInfo is matched as itself, while DynamicInfo and HomeRecommendInfo are unwrapped
        // to their postInfo; every other item type yields null.
        val postInfo: PostInfo? = when (item) {
            is PostInfo -> {
                item
            }
            is DynamicInfo -> {
                item.postInfo
            }
            is HomeRecommendInfo -> {
                item.postInfo
            }
            else -> null

        }
        // The forward check takes precedence because the picture and video delegates both require
        // transmitInfo to be null, so a forwarded video post matches only here.
        return postInfo != null && postInfo.transmitInfo != null
    }
}
