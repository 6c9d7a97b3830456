/*
 * Shows answer rows in a load-more list. The base adapter supplies the header and the paging, and
 * this adapter supplies a single row layout. Each MyViewHolder looks up its views once and fills
 * them from mDataList in bindData. Author, content and cover are redrawn only when the row's
 * answer changes, but the like and comment summary is redrawn on every bind.
 */
package com.quarovo.student.ui.question.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.quarovo.student.R
import com.quarovo.student.base.BaseAdapter
import com.quarovo.student.base.BaseLoadMoreAdapter
import com.quarovo.student.model.AnswerInfo
import com.quarovo.student.utils.ImageLoader
import com.quarovo.student.utils.UserTypeUtils

open class AnswerListAdapter(context: Context, dataList: ArrayList<AnswerInfo>, headerView: View,
                              loadMoreListener: BaseLoadMoreAdapter.LoadMoreListener) : BaseLoadMoreAdapter<AnswerInfo, AnswerListAdapter.MyViewHolder>(context, dataList, headerView, loadMoreListener) {

    override fun getContentViewLayout(viewType: Int): Int {
        return R.layout.item_answer_list
    }

    /**
     * Builds the holder for every view type. itemView is asserted non-null, so a null view throws
     * NullPointerException here.
     */
    override fun initViewHolder(itemView: View?, viewType: Int, isNeedInit: Boolean): MyViewHolder {
        return MyViewHolder(itemView!!, isNeedInit)
    }

    inner class MyViewHolder(itemView: View, isNeedInit: Boolean) : BaseAdapter.BaseViewHolder(itemView, isNeedInit) {
        private val portraitView = itemView.findViewById<ImageView>(R.id.portrait)
        private val typeIconView = itemView.findViewById<ImageView>(R.id.type_icon)
        private val nameView = itemView.findViewById<TextView>(R.id.item_answer_name_tv)
        private val likeCountView = itemView.findViewById<TextView>(R.id.item_answer_like_count_tv)
        private val contentView = itemView.findViewById<TextView>(R.id.item_answer_content_tv)
        private val coverView = itemView.findViewById<ImageView>(R.id.item_answer_cover_iv)
        override fun bindData(dataPosition: Int) {
            val info = mDataList[dataPosition]
            // The tag holds the answer id already shown, so unchanged rows skip reloading images and text
            val tag = itemView.getTag() ?: ""
            val isSameTag = tag == info.answerId
            if (!isSameTag) {
                itemView.setTag(info.answerId)
                ImageLoader.getInstance().loadImage(mContext, info.portrait, portraitView)
                UserTypeUtils.setTypeIcon(typeIconView, info.userType, info.authorId)
                nameView.setText(info.authorName)
                contentView.setText(info.content)
                val images = info.images
                // Only the first image is used as the cover. A null or empty list sets the cover
                // to GONE, so it takes no space and no stale image from a reused row stays
                // visible.
                if (images != null && images.size > 0) {
                    coverView.setVisibility(View.VISIBLE)
                    val s = info.images!![0]
                    ImageLoader.getInstance().loadCoverImage(mContext, s, coverView)
                } else {
                    coverView.setVisibility(View.GONE)
                }
            }
            // This sits outside the tag check so that new counts on the same answer still appear.
            // For example, likeNum 3 and commentNum 2 give "3赞 · 2评论", likeNum 3 and commentNum 0
            // give "3赞", and both 0 give an empty string.
            likeCountView.setText(
                    if (info.likeNum > 0 && info.commentNum > 0) {
                        "${info.likeNum}赞 · ${info.commentNum}评论"
                    } else if (info.likeNum > 0) {
                        "${info.likeNum}赞"
                    } else if (info.commentNum > 0) {
                        "${info.commentNum}评论"
                    } else ""
            )
        }

        /**
         * Left empty because the holder finds its views in its own field initializers.
         */
        override fun initView(itemView: View?) {}
    }
}
