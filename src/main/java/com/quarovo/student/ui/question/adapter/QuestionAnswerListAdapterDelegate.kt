/*
 * Renders question-and-answer cards from three kinds of list item. isForViewType accepts a
 * QuestionAndAnswerInfo directly, and a HomeRecommendInfo or DynamicInfo only when it carries a
 * non-null questionAnswerInfo. onBindViewHolder unwraps the same three cases and hands the info to
 * QuestionAnswerViewHolder.bind, so both methods must keep the same set of types.
 */
package com.quarovo.student.ui.question.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.quarovo.student.R
import com.quarovo.student.base.BaseLoadMoreListItemAdapterDelegate
import com.quarovo.student.model.DynamicInfo
import com.quarovo.student.model.QuestionAndAnswerInfo
import com.quarovo.student.model.temp.HomeRecommendInfo
import com.quarovo.student.ui.store.base.IBaseItem

open class QuestionAnswerListAdapterDelegate<I : IBaseItem>(private var mContext: Context) : BaseLoadMoreListItemAdapterDelegate<I, IBaseItem, QuestionAnswerViewHolder>() {

    override fun isForViewType(item: IBaseItem, items: MutableList<IBaseItem>, position: Int): Boolean {
        return when (item) {
            is QuestionAndAnswerInfo -> {
                true
            }
            is HomeRecommendInfo -> {
                val info = item
                // A recommend item without question-and-answer data returns false, leaving it to
                // another delegate.
                info.questionAnswerInfo != null
            }
            is DynamicInfo -> {
                val info = item
                info.questionAnswerInfo != null
            }
            else -> {
                false
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): QuestionAnswerViewHolder {
        return QuestionAnswerViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_question_answer_list, parent, false))
    }

    /**
     * Only items accepted by isForViewType reach this method, so no other branch is needed.
     */
    override fun onBindViewHolder(item: I, viewHolder: QuestionAnswerViewHolder, payloads: MutableList<Any>) {

        when (item) {
            is QuestionAndAnswerInfo -> {
                viewHolder.bind(mContext, item)
            }
            is HomeRecommendInfo -> {
                // The value was checked non-null in isForViewType before this item was routed
                // here.
                viewHolder.bind(mContext, item.questionAnswerInfo)
            }
            is DynamicInfo -> {
                viewHolder.bind(mContext, item.questionAnswerInfo)
            }
        }
    }
}
