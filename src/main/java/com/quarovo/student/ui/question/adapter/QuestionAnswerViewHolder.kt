package com.quarovo.student.ui.question.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quarovo.student.R
import com.quarovo.student.model.QuestionAndAnswerInfo
import com.quarovo.student.utils.ImageLoader2
import com.quarovo.student.utils.PageNavigator
import com.quarovo.student.utils.UserTypeUtils

/**
 * 问答列表项：问题标题和它的一条回答，点标题打开问题，点其余部分打开回答
 */
class QuestionAnswerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val titleView: TextView = itemView.findViewById(R.id.item_question_title_tv)
    private val portraitView: ImageView = itemView.findViewById(R.id.portrait)
    private val typeIconView: ImageView = itemView.findViewById(R.id.type_icon)
    private val nameView: TextView = itemView.findViewById(R.id.item_answer_name_tv)
    private val contentView: TextView = itemView.findViewById(R.id.item_answer_content_tv)
    private val coverView: ImageView = itemView.findViewById(R.id.item_answer_cover_iv)
    private val countView: TextView = itemView.findViewById(R.id.item_answer_like_count_tv)

    fun bind(context: Context, info: QuestionAndAnswerInfo?) {
        val question = info?.questionInfo ?: return
        titleView.text = question.title
        titleView.setOnClickListener { PageNavigator.getInstance().openQuestionDetail(context, question.questionId) }
        val answer = info.answerInfo
        if (answer == null) {
            portraitView.setImageDrawable(null)
            typeIconView.setImageDrawable(null)
            nameView.text = null
            contentView.text = null
            coverView.visibility = View.GONE
            countView.text = null
            itemView.setOnClickListener { PageNavigator.getInstance().openQuestionDetail(context, question.questionId) }
            return
        }
        ImageLoader2.getInstance().loadPortrait(context, answer.portrait, portraitView)
        UserTypeUtils.setTypeIcon(typeIconView, answer.userType, answer.authorId)
        nameView.text = answer.authorName
        contentView.text = answer.content
        if (answer.images.isNullOrEmpty()) {
            coverView.visibility = View.GONE
        } else {
            coverView.visibility = View.VISIBLE
            ImageLoader2.getInstance().loadCover(context, answer.images[0], coverView)
        }
        countView.text = "${answer.likeNum}赞 · ${answer.commentNum}评论"
        itemView.setOnClickListener { PageNavigator.getInstance().openAnswerDetail(context, answer.answerId) }
    }
}
