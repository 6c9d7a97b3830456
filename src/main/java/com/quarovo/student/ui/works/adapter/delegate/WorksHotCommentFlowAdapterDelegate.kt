/*
 * Renders a work and its first comment as a flow card. It accepts either a WorksInfo or a
 * HomeRecommendInfo whose hotCommentWorksInfo is non-null. isForViewType picks those items,
 * onCreateViewHolder inflates the flow hot-comment layout, and onBindViewHolder unwraps the item
 * to a WorksInfo for the holder's bindData. The holder keeps its view references and uses view
 * tags to skip image reloads on rebinds. Each bind fills the title line and the first comment,
 * then sets a click that opens the work's detail page.
 */
package com.quarovo.student.ui.works.adapter.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quarovo.student.R
import com.quarovo.student.base.BaseLoadMoreListItemAdapterDelegate
import com.quarovo.student.model.WorksInfo
import com.quarovo.student.model.temp.HomeRecommendInfo
import com.quarovo.student.ui.store.base.IBaseItem
import com.quarovo.student.utils.ImageLoader2
import com.quarovo.student.utils.PageNavigator
import com.quarovo.student.utils.UserTypeUtils

class WorksHotCommentFlowAdapterDelegate<I : IBaseItem>(context: Context) : BaseLoadMoreListItemAdapterDelegate<I, IBaseItem, WorksHotCommentFlowAdapterDelegate<I>.WorksHotCommentFlowViewHolder>() {

    /**
     * Used to inflate item views and to load the cover image, while bindData's own context
     * parameter drives the strings, avatar and navigation.
     */
    private var mContext: Context = context

    /**
     * A HomeRecommendInfo with a null hotCommentWorksInfo is not claimed by this delegate.
     */
    override fun isForViewType(item: IBaseItem, items: MutableList<IBaseItem>, position: Int): Boolean {
        return item is WorksInfo || (item is HomeRecommendInfo
                && item.hotCommentWorksInfo != null)
    }


    override fun onCreateViewHolder(parent: ViewGroup): WorksHotCommentFlowViewHolder {
        return WorksHotCommentFlowViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_works_flow_for_hot_comment,
                parent,
                false))
    }

    /**
     * Payloads are ignored, so every bind is a full rebind. Items that are neither WorksInfo nor
     * HomeRecommendInfo leave the holder unchanged.
     */
    override fun onBindViewHolder(item: I, viewHolder: WorksHotCommentFlowViewHolder, payloads: MutableList<Any>) {
        if (item is WorksInfo) {
            viewHolder.bindData(mContext, item)
        } else if (item is HomeRecommendInfo) {
            viewHolder.bindData(mContext, item.hotCommentWorksInfo)
        }
    }


    inner class WorksHotCommentFlowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val coverView: ImageView = itemView.findViewById(R.id.item_works_hot_comment_cover)
        private val portraitView: ImageView = itemView.findViewById(R.id.portrait)
        private val typeIcon: ImageView = itemView.findViewById(R.id.type_icon)
        private val nicknameTv: TextView = itemView.findViewById(R.id.item_works_hot_comment_nick_name)
        private val commentTv: TextView = itemView.findViewById(R.id.item_works_hot_comment_comment)
        private val worksTitleTv: TextView = itemView.findViewById(R.id.item_works_hot_comment_works_title)
        fun bindData(context: Context, worksInfo: WorksInfo) {
            // Reload the cover only when the holder is bound to a different work
            if ("" + itemView.tag != worksInfo.worksId) {
                itemView.tag = worksInfo.worksId
                ImageLoader2.getInstance().displayImage(mContext, worksInfo.cover, coverView)
            }
            // Formats the work's title and author name into one string resource.
            worksTitleTv.text = context.getString(R.string.works_for_hot_comment_first_comment_works_title_and_author_name, worksInfo.title, worksInfo.authorName)


            // Only the comment at index 0 is shown; later comments are ignored.
            if (worksInfo.commentList.isNullOrEmpty().not()) {
                val info = worksInfo.commentList!![0]
                // The portrait URL tag gates the avatar load, so it refreshes only when the
                // portrait changes; the user-type icon is set on every bind.
                if ("" + portraitView.tag != info.authorPortrait) {
                    portraitView.tag = info.authorPortrait
                    ImageLoader2.getInstance().loadImage(context, info.authorPortrait, portraitView)
                }
                UserTypeUtils.setUserTypeIcon(typeIcon, info.userType, info.userId)

                nicknameTv.text = context.getString(R.string.works_for_hot_comment_first_comment_name, info.nickName)
                commentTv.text = info.content
            } else {
                nicknameTv.text = ""
                commentTv.text = ""
            }
            // The listener is replaced on every bind, so a click opens the worksId of the most
            // recent bind.
            itemView.setOnClickListener {
                PageNavigator.getInstance().openWorksDetail(context, worksInfo.worksId)
            }
        }


    }

}
