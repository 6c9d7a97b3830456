package com.quarovo.student.ui.explore.holder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quarovo.student.custom.post.BasePostView
import com.quarovo.student.custom.post.PicPostView
import com.quarovo.student.model.PostInfo

/**
 * 帖子条目的ViewHolder，itemView就是帖子View
 */
class BasePostViewHolder(private val postView: BasePostView) : RecyclerView.ViewHolder(postView) {

    fun bindData(context: Context, postInfo: PostInfo) {
        postView.bindData(context, postInfo, adapterPosition)
    }

    /**
     * 第imagePosition张图片的View，查看大图时用作转场View；不是图片帖子时为null
     */
    fun getImageView(imagePosition: Int): View? {
        return (postView as? PicPostView)?.getImageViewAtPosition(imagePosition)
    }

    fun getTransitionView(imagePosition: Int): View? = getImageView(imagePosition)

    fun findChildView(imagePosition: Int): View? = getImageView(imagePosition)

    fun getTargetView(imagePosition: Int): View? = getImageView(imagePosition)

    fun getViewByType(imagePosition: Int): View? = getImageView(imagePosition)
}
