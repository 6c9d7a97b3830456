/*
 * Shows post search results in a two-column staggered grid whose header holds an "only videos"
 * switch. This fragment listens to that switch. Toggling it stores the state and calls research().
 * The next request then carries isVideo. When a result is not empty, a placeholder item is added
 * for the first page only.
 */
package com.quarovo.student.ui.search

import android.widget.CompoundButton
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.quarovo.student.R
import com.quarovo.student.common.HeaderSingleSwitchAdapterDelegate
import com.quarovo.student.custom.divider.StaggeredGridDividerDecoration
import com.quarovo.student.model.temp.EmptyHeaderInfo
import com.quarovo.student.network.base.BaseParams
import com.quarovo.student.network.gsonbean.params.SearchPostParams
import com.quarovo.student.network.gsonbean.result.PostListResult
import com.quarovo.student.ui.explore.adapter.PostFlowAdapter
import com.quarovo.student.ui.store.base.IBaseItem

class SearchPostFragment : BaseSearchFragment<IBaseItem, PostListResult>(), CompoundButton.OnCheckedChangeListener {

    /**
     * Written only by the header switch and read when request parameters are built; it starts
     * false, so no video filter is sent until the switch is turned on.
     */
    private var mIsShowVideo = false

    override fun initPrepare() {
        super.initPrepare()
        val gap = resources.getDimensionPixelSize(R.dimen.work_flow_recycle_view_gap_unit)
        mRecyclerView?.apply {
            setHasFixedSize(true)
            // Horizontal padding of one gap unit pairs with the grid decoration below, which is
            // given the same gap.
            setPadding(gap, 0, gap, 0)
            layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            addItemDecoration(StaggeredGridDividerDecoration(2, gap, true))
            (itemAnimator as? SimpleItemAnimator)?.apply {
                supportsChangeAnimations = false
            }
        }
        mAdapter = PostFlowAdapter(mContext, mDataList, hasHeader = true, loadMoreListener = mLoadMoreListener)
        // The header delegate draws the switch and reports its changes to this fragment through
        // onCheckedChanged.
        mAdapter?.addDelegate(HeaderSingleSwitchAdapterDelegate(context = mContext, hintText = "只显示视频", checkedChangeListener = this))
        mAdapter?.setHasStableIds(true)
        mRecyclerView?.adapter = mAdapter
    }

    override fun getRequestParams(keyword: String): BaseParams {
        return SearchPostParams(requestTag).apply {
            offset = mOffset
            limit = LIMIT_CNT
            this.keyword = keyword
            // When the switch is off, isVideo is left at whatever default SearchPostParams gives
            // it.
            if (mIsShowVideo) { // 只显示视频
                isVideo = 1
            }
        }
    }

    override fun getListFromResult(result: PostListResult): List<IBaseItem>? {
        return result.postList
    }

    override fun handleWhenResultNotEmpty(offsetIsZero: Boolean, result: PostListResult) {
        // offsetIsZero limits this to the first page, so results loaded by later pages never add
        // another placeholder.
        if (offsetIsZero) {
            mDataList.add(EmptyHeaderInfo()) // 首页数据前插入头部占位项
        }
    }

    override fun getClassOfResult(): Class<PostListResult> {
        return PostListResult::class.java
    }

    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        // The state is stored before research() so that the next getRequestParams call already
        // sees the new filter.
        mIsShowVideo = isChecked
        research()
    }
}
