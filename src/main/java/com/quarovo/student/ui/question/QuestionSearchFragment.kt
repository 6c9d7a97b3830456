/*
 * Runs a keyword search for questions, shows the matches in a list and opens a question's detail
 * screen when a row is tapped. The owner drives it only through mKeyWord: a non-empty value is
 * stored and triggers requestSearch, while null or empty clears the shown results and keeps the
 * previous keyword. Each search first cancels the request under the previous tag, then tags the
 * new one with requestTag plus the keyword. The adapter shares mQuestionList, so results replace
 * its contents in place.
 */
package com.quarovo.student.ui.question

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.quarovo.student.R
import com.quarovo.student.base.BaseAdapter
import com.quarovo.student.base.BaseFragment
import com.quarovo.student.model.QuestionInfo
import com.quarovo.student.network.base.CommonRequest
import com.quarovo.student.network.base.ErrorMessages
import com.quarovo.student.network.base.ResponseListener
import com.quarovo.student.network.base.RequestManager
import com.quarovo.student.network.gsonbean.params.SearchParams
import com.quarovo.student.network.gsonbean.result.SearchResult
import com.quarovo.student.ui.question.adapter.QuestionSearchAdapter
import com.quarovo.student.utils.DividerFactory
import com.quarovo.student.utils.PageNavigator

open class QuestionSearchFragment : BaseFragment(), BaseAdapter.ItemClickListener<QuestionInfo> {
    private var mRecyclerView: RecyclerView? = null
    private var mSearchAdapter: QuestionSearchAdapter? = null
    /**
     * Tag of the latest search; it is null before the first search and is what the next search
     * cancels.
     */
    private var mRequestTag: String? = null
    private val mQuestionList = ArrayList<QuestionInfo>()

    // An empty keyword clears the results; any other keyword starts a new search
    var mKeyWord: String? = null
        set(value) {
            if (TextUtils.isEmpty(value)) {
                clear()
            } else {
                // The field is written only on this branch, so an empty value never overwrites the
                // last keyword.
                field = value
                requestSearch()
            }
        }

    override fun onItemClick(position: Int, data: QuestionInfo?) {
        // Rows without data are ignored instead of opening a detail screen.
        if (data != null) {
            PageNavigator.getInstance().openQuestionDetail(mContext, data.questionId)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val contentView = inflater.inflate(R.layout.single_recyclerview, container, false)
        // Kept for init, which runs later in onViewCreated.
        mRecyclerView = contentView?.findViewById(R.id.recycler_view)
        return contentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    private fun init() {
        mRecyclerView?.setHasFixedSize(true)
        mRecyclerView?.layoutManager = LinearLayoutManager(mContext)
        mRecyclerView?.addItemDecoration(DividerFactory.createLineDivider(context, false, true))
        val itemAnimator = mRecyclerView?.itemAnimator
        if (itemAnimator is SimpleItemAnimator) {
            itemAnimator.supportsChangeAnimations = false
        }
        // If mKeyWord is set before this point, the search still fills mQuestionList but the
        // notify call is skipped because the adapter is null; the results appear once this adapter
        // is built, since it takes the same list.
        mSearchAdapter = QuestionSearchAdapter(mContext, mQuestionList)
        mSearchAdapter?.setOnItemClickListener(this)
        mRecyclerView?.adapter = mSearchAdapter
    }

    private fun clear() {
        mQuestionList.clear()
        mSearchAdapter?.notifyDataSetChanged()
    }

    private fun requestSearch() {
        if (!TextUtils.isEmpty(mKeyWord)) {
            // Cancel the previous search before starting a new one
            RequestManager.getInstance(mContext).cancelByTag(mRequestTag)
            // A keyword of "math" gives the tag requestTag + "math", which the next search then
            // cancels.
            mRequestTag = requestTag + mKeyWord
            val params = SearchParams(mRequestTag)
            // Up to 100 matches are fetched in one request, with no paging.
            params.limit = 100
            params.keyword = mKeyWord
            params.type = 8
            val request = CommonRequest<SearchResult>(mContext)
            request.requestWithCache(params, SearchResult::class.java, object : ResponseListener<SearchResult> {
                override fun onSuccess(response: SearchResult?) {
                    // A successful response replaces the list even when it has no matches, so an
                    // empty result clears the previous rows.
                    if (response != null && response.status == 1) {
                        mQuestionList.clear()
                        val data = response.questionList
                        if (data != null && !data.isEmpty()) {
                            mQuestionList.addAll(data)
                        }
                        mSearchAdapter?.notifyDataSetChanged()
                    } else {
                        // response may be null here, in which case a null error code is passed on.
                        ErrorMessages.showError(mContext, response?.errorCode)
                    }
                }

                override fun onError(errorCode: Int) {
                    // A failed request leaves the previous results on screen.
                    ErrorMessages.showError(mContext, errorCode)
                }
            })
        }
    }
}
