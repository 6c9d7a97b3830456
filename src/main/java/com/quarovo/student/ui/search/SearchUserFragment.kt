/*
 * Shows user search results in a vertical list by filling in the hooks of BaseSearchFragment. It
 * builds a UserListAdapter over mDataList and builds SearchUserParams from the current offset,
 * LIMIT_CNT and the keyword. It also names UserListResult as the type to parse and returns its
 * userList as the page's items.
 */
package com.quarovo.student.ui.search

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.quarovo.student.model.SimpleUserInfo
import com.quarovo.student.network.base.BaseParams
import com.quarovo.student.network.gsonbean.params.SearchUserParams
import com.quarovo.student.network.gsonbean.result.UserListResult
import com.quarovo.student.ui.student.adapter.UserListAdapter

class SearchUserFragment : BaseSearchFragment<SimpleUserInfo, UserListResult>() {

    override fun initPrepare() {
        super.initPrepare()
        mRecyclerView?.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(mContext)
            (itemAnimator as? SimpleItemAnimator)?.apply {
                supportsChangeAnimations = false
            }
        }
        // The load-more listener from the base class is handed to the adapter, which lets
        // scrolling in the list trigger the next page.
        mAdapter = UserListAdapter(mContext, mDataList, loadMoreListener = mLoadMoreListener)
        mAdapter?.setHasStableIds(true)
        mRecyclerView?.adapter = mAdapter
    }

    override fun getRequestParams(keyword: String): BaseParams {
        return SearchUserParams(requestTag).apply {
            offset = mOffset
            limit = LIMIT_CNT
            // The keyword comes from the caller rather than from a field, so each request uses the
            // keyword it was given.
            this.keyword = keyword
        }
    }

    override fun getClassOfResult(): Class<UserListResult> {
        return UserListResult::class.java
    }

    override fun getListFromResult(result: UserListResult): List<SimpleUserInfo>? {
        return result.userList
    }
}
