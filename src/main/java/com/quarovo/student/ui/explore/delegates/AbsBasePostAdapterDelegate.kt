/*
 * Abstract feed delegate that turns three kinds of list item into the same post row.
 * onCreateViewHolder takes a view from the subclass, stretches it to full width, and copies this
 * delegate's follow flag, time flag and listener onto it before wrapping it in a
 * BasePostViewHolder. onBindViewHolder then pulls the PostInfo out of whichever item type arrives
 * and binds it.
 */
package com.quarovo.student.ui.explore.delegates

import android.content.Context
import android.view.ViewGroup
import com.quarovo.student.base.BaseLoadMoreListItemAdapterDelegate
import com.quarovo.student.base.CommonViewHolderListener
import com.quarovo.student.custom.post.BasePostView
import com.quarovo.student.model.DynamicInfo
import com.quarovo.student.model.PostInfo
import com.quarovo.student.model.temp.HomeRecommendInfo
import com.quarovo.student.ui.explore.holder.BasePostViewHolder
import com.quarovo.student.ui.store.base.IBaseItem

/**
 * Define: 发现界面 - 文章基类
 */
abstract class AbsBasePostAdapterDelegate<I : IBaseItem>(
        var mContext: Context,
        var mIsShowFollow: Boolean,
        var mIsShowTime: Boolean,
        var mHolderListener: CommonViewHolderListener?) : BaseLoadMoreListItemAdapterDelegate<I, IBaseItem, BasePostViewHolder>() {

    /**
     * Called on every onCreateViewHolder, and the view it returns becomes that holder's item view.
     */
    abstract fun getPostView(): BasePostView


    override fun onCreateViewHolder(parent: ViewGroup): BasePostViewHolder {
        val postView = getPostView()
        postView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The flags and listener are copied only when the view is created, so later changes to
        // these vars do not reach rows already created.
        postView.mIsShowTime = mIsShowTime
        postView.mIsShowFollow = mIsShowFollow
        postView.mHolderListener = mHolderListener

        return BasePostViewHolder(postView)
    }

    override fun onBindViewHolder(item: I, viewHolder: BasePostViewHolder, payloads: MutableList<Any>) {
        // DynamicInfo and HomeRecommendInfo are unwrapped to their postInfo; any other item type
        // falls through with no binding.
        when (item) {
            is PostInfo -> viewHolder.bindData(mContext, item)
            is DynamicInfo -> viewHolder.bindData(mContext, item.postInfo)
            is HomeRecommendInfo -> viewHolder.bindData(mContext, item.postInfo)
        }
    }
}
