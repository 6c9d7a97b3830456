/*
 * Builds the question home list adapter by registering a header delegate, the latest-question
 * block and question-and-answer cards. An empty-state fallback covers items no delegate claims.
 * The given list is then set as the adapter's items.
 */
package com.quarovo.student.ui.question.adapter

import android.content.Context
import com.quarovo.student.base.BaseLoadMoreDelegationAdapter
import com.quarovo.student.ui.home.delegate.CommonEmptyAdapterDelegate
import com.quarovo.student.ui.store.base.IBaseItem

/**
 * 问题主页列表适配器
 */
open class QuestionHomeListAdapter(context: Context, dataList: ArrayList<IBaseItem>, loadMoreListener: BaseLoadMoreDelegationAdapter.OnLoadMoreListener)
    : BaseLoadMoreDelegationAdapter(loadMoreListener) {

    init {
        delegatesManager.addDelegate(HeaderQuestionHomeAdapterDelegate(context))
        delegatesManager.addDelegate(LatestQuestionListAdapterDelegate(context))
        delegatesManager.addDelegate(QuestionAnswerListAdapterDelegate<IBaseItem>(context))
        // Items no delegate accepts, such as a latest-question item with an empty list, render
        // through this fallback.
        delegatesManager.setFallbackDelegate(CommonEmptyAdapterDelegate())
        // Called after all delegates are registered, so every item can be matched to a view type.
        setItems(dataList)
    }
}
