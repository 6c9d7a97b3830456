/*
 * Binds one works item into a recycled card: the cover, a title and author line, the first
 * comment's portrait, user-type icon, nickname and text, then up to two more comments and an
 * optional total-count line in a bottom container. bindData runs on every bind. The view tags on
 * the item and the portrait remember which works id and portrait URL were last loaded, so images
 * are requested only when these change. The nickname colour is read from resources once and then
 * kept for later binds. Tapping the card opens the works detail page for the bound item.
 */
package com.quarovo.student.ui.works.adapter.holder

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.quarovo.student.R
import com.quarovo.student.model.WorksInfo
import com.quarovo.student.utils.ImageLoader2
import com.quarovo.student.utils.PageNavigator
import com.quarovo.student.utils.SpannableUtils
import com.quarovo.student.utils.UserTypeUtils

/**
 * 短句话评论的条目
 */
open class WorksHotCommentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Filled on the first bindData and reused afterwards; the bottom comment spans read it with
     * !!, which holds because it is set at the top of every bind.
     */
    private var mCommentNickNameColor: Int? = null

    private val coverView = itemView.findViewById<ImageView>(R.id.item_works_hot_comment_cover)
    private val portraitView = itemView.findViewById<ImageView>(R.id.portrait)
    private val typeIcon = itemView.findViewById<ImageView>(R.id.type_icon)
    private val nicknameTv = itemView.findViewById<TextView>(R.id.item_works_hot_comment_nick_name)
    private val commentTv = itemView.findViewById<TextView>(R.id.item_works_hot_comment_comment)
    private val worksTitleTv = itemView.findViewById<TextView>(R.id.item_works_hot_comment_works_title)
    private val bottomContainer = itemView.findViewById<View>(R.id.item_works_hot_comment_bottom_container)
    private val bottomCommentContainer = itemView.findViewById<LinearLayout>(
        R.id.item_works_hot_comment_bottom_comment_container
    )

    /**
     * A recycled holder keeps the previous item's tags, child views and visibility, so each branch
     * below resets whatever it does not redraw.
     */
    fun bindData(context: Context, worksInfo: WorksInfo) {
        if (mCommentNickNameColor == null) {
            mCommentNickNameColor = context.resources.getColor(R.color.text_color_gray_dark)
        }

        //避免刷新页面图片闪动 - 并且 加载需要时间，快速滑动会发现条目加载的顺序乱了

        if ("" + itemView.tag != worksInfo.worksId) {
            // Concatenating the tag with "" makes a null tag compare as the text "null", so a
            // fresh holder loads its cover on the first bind.
            itemView.tag = worksInfo.worksId
            ImageLoader2.getInstance().displayImage(
                context,
                worksInfo.cover,
                coverView
                )
        }

        worksTitleTv.text = context.getString(R.string.works_for_hot_comment_first_comment_works_title_and_author_name,
            worksInfo.title, worksInfo.authorName)

        val commentList = worksInfo.commentList
        // Clearing the portrait tag here means a later item with comments reloads its portrait
        // instead of matching a stale URL.
        if (commentList.isNullOrEmpty()) {
            bottomContainer.visibility = View.GONE
            portraitView.tag = null
            portraitView.setImageDrawable(null)
            typeIcon.setImageDrawable(null)
            nicknameTv.text = ""
            commentTv.text = ""
        } else {
            val firstComment = commentList[0]
            // Uses the same tag check keyed on the portrait URL. The type icon is refreshed on
            // every bind.
            if ("" + portraitView.tag != firstComment.authorPortrait) {
                portraitView.tag = firstComment.authorPortrait
                ImageLoader2.getInstance().displayPortrait(context, firstComment.authorPortrait, portraitView)
            }
            UserTypeUtils.setUserType(typeIcon, firstComment.userType, firstComment.userId)

            nicknameTv.text = context.getString(R.string.works_for_hot_comment_first_comment_name,
                firstComment.nickName)
            commentTv.text = firstComment.content

            //显示的 评论数量
            val showCommentNum = Math.min(commentList.size, 3)
            //如果展示的评论不超过1条底部的评论就隐藏。
            if (showCommentNum > 1) {
                //显示底部评论
                bottomContainer.visibility = View.VISIBLE
                //清空布局
                bottomCommentContainer.removeAllViews()
                // Starts at index 1 because index 0 is shown in the top area; with five comments,
                // showCommentNum is 3 and rows are made for indices 1 and 2.
                for (i in 1 until showCommentNum) {
                    val item = commentList[i]
                    val commentView = LayoutInflater.from(context).inflate(R.layout.item_works_for_hot_comment_bottom_comment,
                        bottomCommentContainer,
                        false)
                    val commentContentView = commentView.findViewById<TextView>(R.id.item_works_hot_comment_bottom_comment_content)
                    val nickNameAndConnectionLine = item.nickName + "： "
                    val wholeStr = nickNameAndConnectionLine + item.content
                    // Only the nickname and separator are coloured; for the nickname "Ann", "Ann：
                    // " is 5 characters, so the span covers 0 to 5.
                    commentContentView.text = SpannableUtils.createColorSpan(wholeStr, mCommentNickNameColor!!, 0,
                        nickNameAndConnectionLine.length)
                    bottomCommentContainer.addView(commentView)
                }

                //评论总数超过已展示的数量
                if (worksInfo.commentNum > showCommentNum) {
                    //添加评论总数
                    val textView = TextView(context)
                    // commentNum is the item's reported total, separate from the list size; with
                    // commentNum 10 and three comments listed, this line follows the two bottom
                    // rows. If only one comment is listed, the bottom area is hidden and no total
                    // is shown.
                    textView.text = "共" + worksInfo.commentNum + "条评论"
                    textView.setTextColor(context.resources.getColor(R.color.text_color_gray_light))
                    val textSizeSmall = context.resources.getDimensionPixelSize(R.dimen.text_size_small)
                    // getDimensionPixelSize already returns pixels, so the size is set in px to
                    // avoid scaling it a second time.
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeSmall.toFloat())
                    bottomCommentContainer.addView(textView)
                }


            } else {
                //隐藏底部的评论
                bottomContainer.visibility = View.GONE
            }
        }

        // The listener is replaced on each bind so the click uses this item's worksId, not the one
        // from an earlier bind.
        itemView.setOnClickListener {
            PageNavigator.getInstance().openWorksDetail(context, worksInfo.worksId)
        }
    }

}
