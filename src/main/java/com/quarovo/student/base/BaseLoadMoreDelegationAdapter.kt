/*
 * Adds a load-more footer row to a delegation adapter of IBaseItem rows. When a load-more listener
 * is given, the constructor registers a LoadMoreAdapterDelegate under a fixed view type and builds
 * a scroll listener. Both that listener's onLoadMore callback and a retry tap run startLoad, which
 * calls the load-more listener and switches the footer to its loading state. Callers then report
 * the result with showLoadError, showLoadFinish or hideAll, and resetLoadMore re-arms loading
 * after a finish. Header and footer rows span the full width of grid and staggered layouts.
 */
package com.quarovo.student.base

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.quarovo.student.custom.OnRecyclerScrollListener
import com.quarovo.student.ui.store.base.IBaseItem
import com.quarovo.student.utils.AppLog

/**
 * mHasHeader only marks position 0 as a full-width row; it adds nothing to the item count.
 */
open class BaseLoadMoreDelegationAdapter(private val mHasHeader: Boolean, loadMoreListener: BaseLoadMoreDelegationAdapter.OnLoadMoreListener?): ListDelegationAdapter<List<IBaseItem>>() {
    private val LOAD_MORE_VIEW_TYPE = 9999
    private val mLoadMoreClickListener: LoadMoreAdapterDelegate.OnLoadMoreClickListener = object:LoadMoreAdapterDelegate.OnLoadMoreClickListener{
        override fun onRetryClick() {
            startLoad()
        }

    }

    private var mLoadMoreListener : BaseLoadMoreDelegationAdapter.OnLoadMoreListener ?=null
    private var mScrollListener : OnRecyclerScrollListener ?=null
    /**
     * Set by showLoadFinish and cleared only by resetLoadMore; while true, startLoad ignores both
     * scroll and retry triggers.
     */
    private var mLoadingFinish = false

    init {
        // Without a listener there is no footer delegate and no scroll listener, so no footer row
        // is counted and the show and hide calls find nothing to update.
        loadMoreListener?.let {
            mLoadMoreListener = loadMoreListener
            delegatesManager.addDelegate(LOAD_MORE_VIEW_TYPE, LoadMoreAdapterDelegate(mLoadMoreClickListener))
            mScrollListener = object: OnRecyclerScrollListener() {
                override fun onLoadMore() {
                    startLoad()
                }
            }
        }
    }

    constructor(listener: BaseLoadMoreDelegationAdapter.OnLoadMoreListener?):this(false, listener)

    interface OnLoadMoreListener {
        fun onLoadMore()
    }

    override fun getItemCount(): Int {
        // 矫正多出的一个footer itemCount;
        var itemCount = super.getItemCount()
        // With load-more active, a non-empty list gets one footer row: 10 items give 11 rows, with
        // the footer at position 10. An empty list gives 0 rows, so no footer is shown.
        if (itemCount > 0 && mLoadMoreListener != null) {
            itemCount += 1
        }
        return itemCount
    }

    open fun addDelegate(delegate: AdapterDelegate<List<IBaseItem>>) {
        delegatesManager.addDelegate(delegate)
    }

    /**
     * Needed after showLoadFinish before another load can start; it also passes the reset on to
     * the scroll listener.
     */
    fun resetLoadMore() {
        mLoadingFinish = false
        mScrollListener?.resetLoadMore()
    }

    private fun startLoad() {
        // 加载完毕了就不应该调用这个方法了，做一次冗余
        if (!mLoadingFinish) {
            AppLog.info("BaseLoadMoreDelegationAdapter", "----->load more")
            mLoadMoreListener?.onLoadMore()
            showLoadMore()
        }
    }

    // Loading view
    fun showLoadMore() {
        val adapterDelegate = delegatesManager.getDelegateForViewType(LOAD_MORE_VIEW_TYPE)
        if (adapterDelegate is LoadMoreAdapterDelegate) {
            adapterDelegate.showLoading()
        }
    }

    /**
     * Unlike showLoadFinish, this leaves mLoadingFinish false and resets the scroll listener, so a
     * later scroll or retry can load again.
     */
    fun showLoadError() {
        val adapterDelegate = delegatesManager.getDelegateForViewType(LOAD_MORE_VIEW_TYPE)
        if (adapterDelegate is LoadMoreAdapterDelegate) {
            adapterDelegate.showFailed()
        }
        mScrollListener?.resetLoadMore()
    }

    fun showLoadFinish() {
        mLoadingFinish = true
        AppLog.info("BaseLoadMoreDelegationAdapter", "----->load finish")
        val adapterDelegate = delegatesManager.getDelegateForViewType(LOAD_MORE_VIEW_TYPE)
        if (adapterDelegate is LoadMoreAdapterDelegate) {
            adapterDelegate.showFinish()
        }
    }

    // 取消loading
    fun hideAll() {
        val adapterDelegate = delegatesManager.getDelegateForViewType(LOAD_MORE_VIEW_TYPE)
        if (adapterDelegate is LoadMoreAdapterDelegate) {
            adapterDelegate.hideAll()
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        mScrollListener?.let {
            recyclerView.addOnScrollListener(it)
        }
        // The lookup is installed only if a GridLayoutManager is already set when the adapter
        // attaches, and it replaces any earlier lookup.
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is GridLayoutManager) {
            // 这句要是不加，底部显示状态就不铺满了。
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup()  {
                override fun getSpanSize(position: Int): Int {
                    // With spanCount 3, the header and footer return 3 and fill a line, while each
                    // other row returns 1.
                    return if (isHeader(position) || isFooter(position)) {
                        layoutManager.spanCount
                    } else getGridManagerSpan(layoutManager, position)
                }
            }
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        mScrollListener?.let {
            recyclerView.removeOnScrollListener(it)
        }
    }

    /**
     * Span for ordinary grid rows: 1 for every position.
     */
    fun getGridManagerSpan(gridLayoutManager: GridLayoutManager, position: Int): Int {
        return 1
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        val lp = holder.itemView.layoutParams
        if (lp is StaggeredGridLayoutManager.LayoutParams) {
            // Staggered layouts have no span lookup, so the header and footer are made full-span
            // on each view as it attaches.
            lp.isFullSpan = isHeader(holder.layoutPosition) || isFooter(holder.layoutPosition)
        }
    }

    private fun isHeader(position: Int): Boolean {
        return mHasHeader && position == 0
    }

    private fun isFooter(position: Int): Boolean {
        // Uses the adjusted itemCount, so the footer is the last row; on an empty list no position
        // matches.
        return mScrollListener != null && itemCount == position + 1
    }
}
