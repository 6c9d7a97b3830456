/*
 * Picks the image-post layout for feed items and supplies the view that renders it. Each item is
 * unwrapped to its PostInfo, and this delegate claims the post only when it has no video id and is
 * not a forward, so it never overlaps the transmit or video delegates.
 */
package com.quarovo.student.ui.explore.delegates

import android.content.Context
import android.text.TextUtils

import com.quarovo.student.base.CommonViewHolderListener
import com.quarovo.student.custom.post.BasePostView
import com.quarovo.student.custom.post.PicPostView
import com.quarovo.student.model.DynamicInfo
import com.quarovo.student.model.PostInfo
import com.quarovo.student.model.temp.HomeRecommendInfo
import com.quarovo.student.ui.store.base.IBaseItem

/**
 * 图片帖子的布局
 */
open class PicPostAdapterDelegate<I : IBaseItem>(
        context: Context
        , isShowFollow: Boolean
        , isShowTime: Boolean
        , holderListener: CommonViewHolderListener?
) : AbsBasePostAdapterDelegate<I>(context, isShowFollow, isShowTime, holderListener) {

    /**
     * A new PicPostView is created on every call, using the inherited mContext.
     */
    override fun getPostView(): BasePostView = PicPostView(mContext)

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
        // Example: a DynamicInfo whose postInfo has videoId null or "" and transmitInfo null gives
        // true; any other item type, or a null postInfo, gives false.
        return postInfo != null && TextUtils.isEmpty(postInfo.videoId) && postInfo.transmitInfo == null
    }
}
