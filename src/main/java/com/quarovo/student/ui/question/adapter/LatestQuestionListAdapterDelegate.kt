/*
 * Renders a LatestQuestionListInfo item as a vertical block of bulleted question titles with a
 * "more" link above or below them. The delegate claims an item only when its question list is
 * non-empty, inflates one layout per holder, and on each bind rebuilds the title rows from
 * scratch. Each row is a TextView tagged with its questionId that shares the holder's single click
 * listener, so one onClick sends the user either to the full question list or to one question's
 * detail page.
 */
package com.quarovo.student.ui.question.adapter

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.BulletSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quarovo.student.R
import com.quarovo.student.base.BaseLoadMoreListItemAdapterDelegate
import com.quarovo.student.model.QuestionInfo
import com.quarovo.student.model.temp.LatestQuestionListInfo
import com.quarovo.student.ui.store.base.IBaseItem
import com.quarovo.student.utils.MetricUtils
import com.quarovo.student.utils.PageNavigator

/**
 * 问题列表
 */
open class LatestQuestionListAdapterDelegate(private var mContext: Context) : BaseLoadMoreListItemAdapterDelegate<LatestQuestionListInfo, IBaseItem, LatestQuestionListAdapterDelegate.MyViewHolder>() {

    /**
     * Converted from 10dp once per delegate and reused as the gap of every bullet span built in
     * bindData.
     */
    private val mBulletGap = MetricUtils(mContext).dpToPx(10f)

    override fun isForViewType(item: IBaseItem, items: MutableList<IBaseItem>, position: Int): Boolean {
        // An item with a null or empty list is not claimed, so the manager passes it to another
        // delegate or to the fallback.
        return item is LatestQuestionListInfo && !item.questionList.isNullOrEmpty()
    }

    override fun onCreateViewHolder(parent: ViewGroup): MyViewHolder {
        return MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_latest_question_list, parent, false))
    }

    override fun onBindViewHolder(item: LatestQuestionListInfo, viewHolder: MyViewHolder, payloads: MutableList<Any>) {
        viewHolder.bindData(item.questionList)
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        private val latestQuestionContainer = itemView.findViewById<LinearLayout>(R.id.question_home_latest_question_container)
        /**
         * Five dp, applied above and below each title row.
         */
        private val padding = MetricUtils(mContext).dpToPx(5f)

        init {
            // Only the "more" container is registered here; title rows register themselves in
            // bindData, so every click in the holder reaches onClick.
            itemView.findViewById<View>(R.id.question_home_more_question_container).setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            when (v?.id) {
                R.id.question_home_more_question_container -> PageNavigator.getInstance().openQuestionList(mContext)
                else -> {
                    // Every other clickable view is a title row whose tag holds its questionId,
                    // which is passed on as text.
                    PageNavigator.getInstance().openQuestionDetail(mContext, v!!.tag.toString())
                }
            }
        }

        fun bindData(questionList: List<QuestionInfo>) {
            // Holders are recycled, so old rows must be removed first or titles from a previously
            // bound item would pile up.
            latestQuestionContainer.removeAllViews()
            for (question in questionList) {
                val questionTextView = TextView(mContext)
                questionTextView.tag = question.questionId
                questionTextView.setOnClickListener(this)
                // The dimension is already in pixels, so it is applied as COMPLEX_UNIT_PX to avoid
                // scaling it a second time.
                questionTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.resources.getDimensionPixelSize(R.dimen.text_size_big).toFloat())
                questionTextView.setTextColor(mContext.resources.getColor(R.color.text_color_gray_dark))
                questionTextView.setPadding(0, padding, 0, padding)
                val ssb = SpannableStringBuilder()
                ssb.append(question.title)
                // The span runs from 0 to the title's length, drawing one bullet in the text color
                // with the 10dp gap before the title.
                ssb.setSpan(BulletSpan(mBulletGap, mContext.resources.getColor(R.color.text_color_gray_dark)), 0, question.title.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                questionTextView.text = ssb
                latestQuestionContainer.addView(questionTextView)
            }
        }


    }
}
