/*
 * Shows questions in a list that loads more as it scrolls. The base adapter asks for the row
 * layout, builds a MyViewHolder for each inflated view, then calls bindData with a data position.
 * bindData reads the question from mDataList and fills the author and title fields only when the
 * row's tag differs from the question id. It refreshes the answer count and the write-answer click
 * on every bind.
 */
package com.quarovo.student.ui.question.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.quarovo.student.R
import com.quarovo.student.base.BaseAdapter
import com.quarovo.student.base.BaseLoadMoreAdapter
import com.quarovo.student.model.QuestionInfo
import com.quarovo.student.utils.ImageLoader2
import com.quarovo.student.utils.PageNavigator
import com.quarovo.student.utils.UserTypeUtils

/**
 * @desc 问题 适配器
 */
open class QuestionListAdapter( context : Context , dataList: ArrayList<QuestionInfo>, loadMoreListener: BaseLoadMoreAdapter.LoadMoreListener) : BaseLoadMoreAdapter<QuestionInfo, QuestionListAdapter.MyViewHolder>(context, dataList, loadMoreListener) {

    override fun getContentViewLayout(viewType: Int): Int {
        return R.layout.item_question_list;
    }

    override fun initViewHolder(view: View?, viewType: Int, isNeedInit: Boolean): MyViewHolder {
        // The view must be non-null; the !! throws a NullPointerException otherwise.
        return MyViewHolder(view!!, isNeedInit)
    }

    /**
     * Declared inner so bindData can read the adapter's mDataList and mContext.
     */
    inner class MyViewHolder(itemView: View, isNeedInit: Boolean) : BaseAdapter.BaseViewHolder(itemView, isNeedInit) {

        /**
         * Each view is looked up once per holder and reused on every bind.
         */
        private val portraitView = itemView.findViewById<ImageView>(R.id.portrait)
        private val typeIconView = itemView.findViewById<ImageView>(R.id.type_icon)
        private val nicknameView = itemView.findViewById<TextView>(R.id.item_question_name_tv)
        private val titleView = itemView.findViewById<TextView>(R.id.item_question_title_tv)
        private val writeContainerView = itemView.findViewById<View>(R.id.item_question_write_container)
        private val countView = itemView.findViewById<TextView>(R.id.item_question_answer_count_tv)

        override fun bindData(dataPosition: Int) {
            val info: QuestionInfo = mDataList[dataPosition]
            // The tag holds the bound question id, so unchanged rows skip rebinding
            if ( (itemView.tag ?: "") != info.questionId ) {
                itemView.tag = info.questionId

                ImageLoader2.getInstance().loadImage(mContext, info.portrait, portraitView)
                UserTypeUtils.showUserTypeIcon(typeIconView, info.userType,info.authorId)
                nicknameView.text = info.authorName
                titleView.text = info.title
            }

            // This runs outside the tag check, so a rebound row with the same id still shows the
            // current answerNum. For example, 0 hides the count, while 3 shows it through the
            // format string.
            if (info.answerNum > 0) {
                countView.visibility = View.VISIBLE
                countView.text = mContext.getString(R.string.question_answer_num_format, info.answerNum)
            } else {
                countView.visibility = View.GONE
            }
            // The listener is replaced on each bind, so a recycled row opens the answer page for
            // its current question.
            writeContainerView.setOnClickListener(View.OnClickListener {
                PageNavigator.getInstance().openWriteAnswer(mContext,info.questionId)
            })
        }

        /**
         * Nothing is needed here because the views are found in the field initializers.
         */
        override fun initView(itemView: View?) {

        }

    }
}
