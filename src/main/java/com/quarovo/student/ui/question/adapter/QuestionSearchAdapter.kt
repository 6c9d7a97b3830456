package com.quarovo.student.ui.question.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import com.quarovo.student.R
import com.quarovo.student.base.BaseAdapter
import com.quarovo.student.model.QuestionInfo

/**
 * 相似问题搜索结果：问题标题和回答数
 */
class QuestionSearchAdapter(context: Context, dataList: ArrayList<QuestionInfo>) : BaseAdapter<QuestionInfo, QuestionSearchAdapter.MyViewHolder>(context, dataList) {

    override fun getContentViewLayout(viewType: Int): Int {
        return R.layout.item_question_list
    }

    override fun initViewHolder(view: View?, viewType: Int, isNeedInit: Boolean): MyViewHolder {
        return MyViewHolder(view!!, isNeedInit)
    }

    inner class MyViewHolder(itemView: View, isNeedInit: Boolean) : BaseAdapter.BaseViewHolder(itemView, isNeedInit) {
        private val titleView = itemView.findViewById<TextView>(R.id.item_question_title_tv)
        private val countView = itemView.findViewById<TextView>(R.id.item_question_answer_count_tv)

        override fun bindData(dataPosition: Int) {
            val info = mDataList[dataPosition]
            titleView.text = info.title
            countView.text = mContext.getString(R.string.question_answer_num_format, info.answerNum)
        }

        override fun initView(itemView: View?) {
            itemView?.findViewById<View>(R.id.item_question_write_container)?.visibility = View.GONE
        }
    }
}
