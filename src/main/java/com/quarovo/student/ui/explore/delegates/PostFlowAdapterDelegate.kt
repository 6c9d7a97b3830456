/*
 * Shows any list item that carries post data as a post-flow row, whether the item is a post itself
 * or wraps one in a dynamic or home-recommendation entry. isForViewType and onBindViewHolder
 * unwrap the same three types the same way, so the holder binds the post the check found, using
 * the context stored at construction.
 */
package com.quarovo.student.ui.explore.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.quarovo.student.R
import com.quarovo.student.base.BaseLoadMoreListItemAdapterDelegate
import com.quarovo.student.model.DynamicInfo
import com.quarovo.student.model.PostInfo
import com.quarovo.student.model.temp.HomeRecommendInfo
import com.quarovo.student.ui.explore.holder.PostFlowViewHolder
import com.quarovo.student.ui.store.base.IBaseItem

class PostFlowAdapterDelegate<I : IBaseItem>: BaseLoadMoreListItemAdapterDelegate<I, IBaseItem, PostFlowViewHolder> {

    var mContext: Context

        constructor(context: Context) : super() {
            mContext = context
        }

    // 只要条目中带有帖子信息就由此处展示
    override fun isForViewType(item: IBaseItem, items: MutableList<IBaseItem>, position: Int): Boolean {
        // A DynamicInfo or HomeRecommendInfo whose postInfo is null gives null here and is not
        // claimed, as is any other type.
        val temp = when(item){
            is PostInfo -> item
            is DynamicInfo -> item.postInfo
            is HomeRecommendInfo -> item.postInfo
            else -> null
        }
        return temp != null
    }

    override fun onCreateViewHolder(parent: ViewGroup): PostFlowViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_post_flow, parent, false)
        return PostFlowViewHolder(view)
    }

    override fun onBindViewHolder(item: I, viewHolder: PostFlowViewHolder, payloads: MutableList<Any>) {
        // An item outside these three branches leaves the holder unbound.
        when(item) {
            is PostInfo -> viewHolder.bindData(mContext, item)
            is DynamicInfo -> viewHolder.bindData(mContext, item.postInfo)
            is HomeRecommendInfo -> viewHolder.bindData(mContext, item.postInfo)
        }
    }
}
