/*
 * Picks the short-video layout for feed items and supplies the view that renders it. Each item is
 * unwrapped to its PostInfo, and a post qualifies when it is not a forward and has a non-empty
 * video id.
 */
package com.quarovo.student.ui.explore.delegates

import android.content.Context
import android.text.TextUtils

import com.quarovo.student.base.CommonViewHolderListener
import com.quarovo.student.custom.post.BasePostView
import com.quarovo.student.custom.post.ShortVideoPostView
import com.quarovo.student.model.DynamicInfo
import com.quarovo.student.model.PostInfo
import com.quarovo.student.model.temp.HomeRecommendInfo
import com.quarovo.student.ui.store.base.IBaseItem

/**
 * 视频帖子的布局
 */
open class VideoPostAdapterDelegate<I : IBaseItem>(
        context: Context
        , isShowFollow: Boolean
        , isShowTime: Boolean
        , holderListener: CommonViewHolderListener?
) : AbsBasePostAdapterDelegate<I>(context, isShowFollow, isShowTime, holderListener) {

    /**
     * A new ShortVideoPostView is created on every call, using the inherited mContext.
     */
    override fun getPostView(): BasePostView = ShortVideoPostView(mContext)

    override fun isForViewType(item: IBaseItem, items: MutableList<IBaseItem>, position: Int): Boolean {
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
        // TextUtils.isEmpty is true for both null and "", so videoId "abc" with transmitInfo null
        // gives true, while videoId "" falls to the picture delegate. With the other two
        // delegates, every non-null postInfo matches exactly one layout.
        return postInfo != null && postInfo.transmitInfo == null && !TextUtils.isEmpty(postInfo.videoId)
    }
}
