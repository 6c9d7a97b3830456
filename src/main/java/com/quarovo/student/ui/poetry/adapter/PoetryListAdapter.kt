/*
 * Binds poetry search results into list rows through a load-more base adapter with an optional
 * header. Each row's view holder looks up its views once. On bind it fills in the title,
 * highlighting the current keyword when one is set, then a subtitle line and the dynasty, and
 * wires a click that opens the poem's detail page. The keyword is read at bind time, so changing
 * it only affects rows bound afterwards.
 */
package com.quarovo.student.ui.poetry.adapter

import android.content.Context
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import com.quarovo.student.R
import com.quarovo.student.base.BaseAdapter
import com.quarovo.student.base.BaseLoadMoreAdapter
import com.quarovo.student.model.PoetryInfo
import com.quarovo.student.utils.PageNavigator
import com.quarovo.student.utils.SpannableUtils

class PoetryListAdapter(context: Context, dataList: MutableList<PoetryInfo>, headerView: View? = null, private val showDynasty: Boolean = true) :
        BaseLoadMoreAdapter<PoetryInfo, PoetryListAdapter.MyViewHolder>(context, dataList, headerView, null) {
    /**
     * Built on first use and shared by every highlighted title in this adapter.
     */
    private val mColorSpan by lazy { ForegroundColorSpan(context.resources.getColor(R.color.base_blue)) }

    var keyword: String? = null

    override fun getContentViewLayout(viewType: Int): Int {
        return R.layout.item_poetry_search
    }

    override fun initViewHolder(itemView: View?, viewType: Int, isNeedInit: Boolean): MyViewHolder {
        return MyViewHolder(itemView!!, isNeedInit)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    inner class MyViewHolder(itemView: View, isNeedInit: Boolean) : BaseAdapter.BaseViewHolder(itemView, isNeedInit) {
        private val titleTv = itemView.findViewById<TextView>(R.id.item_poetry_search_title_tv)
        private val contentTv = itemView.findViewById<TextView>(R.id.item_poetry_search_content_tv)
        private val dynastyTv = itemView.findViewById<TextView>(R.id.item_poetry_search_dynasty_tv)
        override fun bindData(dataPosition: Int) {
            val poetry = mDataList[dataPosition]
            if (keyword != null) {
                titleTv.text = SpannableUtils.highlightKeyword(poetry.title, keyword, mColorSpan)
            } else {
                titleTv.text = poetry.title
            }
            if (poetry.content?.paragraphs?.size ?: 0 > 0) {
                contentTv.text = poetry.content?.paragraphs!![0]
            }
            // The author name wins over the first paragraph. The first paragraph is used only when
            // the name is null or empty, and an empty string is used when there are no paragraphs
            // either.
            if (poetry.authorName.isNullOrEmpty()) {
                if (poetry.content?.paragraphs?.size
                        ?: 0 > 0) {
                    contentTv.text = poetry.content?.paragraphs!![0]
                } else {
                    contentTv.text = ""
                }
            } else {
                contentTv.text = poetry.authorName
            }
            if (showDynasty) {
                dynastyTv.text = mContext.getString(R.string.poetry_dynasty_format, poetry.dynasty)
            }
            // The listener captures this poetry, so each rebind replaces it with one for the row's
            // current item.
            itemView.setOnClickListener {
                PageNavigator.getInstance().openPoetryDetail(mContext, poetry.id)
            }
        }

        override fun initView(itemView: View?) {}
    }
}
