/*
 * Supplies the fixed header row of the question home list. It claims EmptyHeaderInfo items,
 * inflates the header layout, and wires two tappable areas that open either the question list or
 * the apply-question page through PageNavigator. The header carries no data, so binding does
 * nothing and all the behaviour lives in the holder's click handling.
 */
package com.quarovo.student.ui.question.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quarovo.student.R
import com.quarovo.student.base.BaseLoadMoreListItemAdapterDelegate
import com.quarovo.student.model.temp.EmptyHeaderInfo
import com.quarovo.student.ui.store.base.IBaseItem
import com.quarovo.student.utils.PageNavigator

open class HeaderQuestionHomeAdapterDelegate(context: Context) : BaseLoadMoreListItemAdapterDelegate<EmptyHeaderInfo, IBaseItem, HeaderQuestionHomeAdapterDelegate.MyViewHolder>() {
    private var mContext: Context = context

    /**
     * Matches by type alone, so every EmptyHeaderInfo in the list gets this header view.
     */
    override fun isForViewType(item: IBaseItem, items: MutableList<IBaseItem>, position: Int): Boolean {
        return item is EmptyHeaderInfo
    }

    override fun onCreateViewHolder(parent: ViewGroup): MyViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself. parent still supplies
        // the layout params.
        val headerView = LayoutInflater.from(mContext).inflate(R.layout.header_question_home, parent, false)
        return MyViewHolder(headerView)
    }

    override fun onBindViewHolder(item: EmptyHeaderInfo, viewHolder: MyViewHolder, payloads: MutableList<Any>) {}
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        /**
         * Listeners are set once for each holder, since binding never touches these views.
         */
        init {
            itemView.findViewById<View>(R.id.header_question_home_answer_container).setOnClickListener(this)
            itemView.findViewById<View>(R.id.header_question_home_apply_request_container).setOnClickListener(this)
        }

        override fun onClick(view: View?) {
            val id = view?.id
            // Taps on any other id fall through without action.
            when {
                R.id.header_question_home_answer_container==id -> {
                    PageNavigator.getInstance().openQuestionList(mContext)
                }
                R.id.header_question_home_apply_request_container==id -> {
                    // mContext must be an Activity here. Any other Context makes this cast throw
                    // ClassCastException.
                    PageNavigator.getInstance().openApplyQuestion(mContext as Activity)
                }
            }
        }
    }
}
