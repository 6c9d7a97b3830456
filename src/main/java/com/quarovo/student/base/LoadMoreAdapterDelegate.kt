/*
 * Draws the load-more footer row and keeps its state. The adapter calls showLoading, showFailed,
 * showFinish or hideAll. Each of these stores the state and, if the last created holder is still
 * reachable through a weak reference, updates its views at once. When the footer is bound again,
 * onBindViewHolder reapplies the stored state, so the row matches the last call. A tap on the
 * error view is passed to the click listener given at construction.
 */
package com.quarovo.student.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.quarovo.student.R
import com.quarovo.student.ui.store.base.IBaseItem
import java.lang.ref.WeakReference

open class LoadMoreAdapterDelegate(clickListener: OnLoadMoreClickListener): AdapterDelegate<List<IBaseItem>>() {
    /**
     * “上拉加载更多”中间三个view的状态
     */
    private var LOAD_MORE_STATE_LOADING = 0
    private val LOAD_MORE_STATE_FINISH = 1
    private val LOAD_MORE_STATE_ERROR = 2
    private val LOAD_MORE_STATE_HIDE = 3
    /**
     * Starts as FINISH, so a footer bound before any show call displays the finished view.
     */
    private var mLoadMoreState = LOAD_MORE_STATE_FINISH

    /**
     * Only the most recently created holder is kept, and only weakly, so this delegate does not
     * keep a footer view alive. Calls made after it is gone change only the stored state, which
     * the next bind applies.
     */
    private var mHolderRef: WeakReference<MyViewHolder> ?= null

    private val mClickListener :OnLoadMoreClickListener = clickListener

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return createMyViewHolder(parent)
    }
    protected open fun createMyViewHolder(parent: ViewGroup):MyViewHolder {
        val root = LayoutInflater.from(parent.context)
                .inflate(R.layout.footer_load_more, parent, false)
        val holder = MyViewHolder(root)
        mHolderRef = WeakReference(holder)
        return holder
    }
    inner class MyViewHolder(itemView: View):RecyclerView.ViewHolder(itemView) {
        private var loadingView:View
        private var loadErrorView:View
        private var loadFinishView:View

        init {
            loadingView = itemView.findViewById(R.id.footer_load_more_loading)
            loadErrorView = itemView.findViewById<View>(R.id.footer_load_more_error)
            loadFinishView = itemView.findViewById(R.id.footer_load_more_finish)
            // The retry tap reaches the adapter, which starts a load only if it has not been
            // marked finished.
            loadErrorView.setOnClickListener {
                mClickListener.onRetryClick()
            }
        }

        /**
         * The three show methods use INVISIBLE, so the footer keeps its height while switching
         * views; hideAll uses GONE instead.
         */
        fun showLoading() {
            loadingView.visibility = View.VISIBLE
            loadErrorView.visibility = View.INVISIBLE
            loadFinishView.visibility = View.INVISIBLE
        }

        fun showFailed() {
            loadingView.visibility = View.INVISIBLE
            loadErrorView.visibility = View.VISIBLE
            loadFinishView.visibility = View.INVISIBLE
        }

        fun showFinish() {
            loadingView.visibility = View.INVISIBLE
            loadErrorView.visibility = View.INVISIBLE
            loadFinishView.visibility = View.VISIBLE
        }

        fun hideAll() {
            loadingView.visibility = View.GONE
            loadErrorView.visibility = View.GONE
            loadFinishView.visibility = View.GONE
        }
    }

    override fun onBindViewHolder(items: List<IBaseItem>,
                                  position: Int,
                                  holder: RecyclerView.ViewHolder,
                                  payloads: MutableList<Any>) {
        if (holder is MyViewHolder) {
            // Any value other than the three checked here, which in practice is only HIDE, hides
            // every view.
            if (mLoadMoreState == LOAD_MORE_STATE_LOADING) {
                holder.showLoading()
            } else if (mLoadMoreState == LOAD_MORE_STATE_FINISH) {
                holder.showFinish()
            } else if (mLoadMoreState == LOAD_MORE_STATE_ERROR) {
                holder.showFailed()
            } else {
                holder.hideAll()
            }
        }
    }

    override fun isForViewType(items: List<IBaseItem>, position: Int): Boolean {
        // Matches the row one past the last item: with 10 items, position 10. The adapter counts
        // that row only when the list is not empty.
        return position == items.size
    }

    /**
     * 显示loading
     */
    fun showLoading() {
        mLoadMoreState = LOAD_MORE_STATE_LOADING
        val holder = mHolderRef?.get()
        holder?.showLoading()
    }

    /**
     * 显示加载不了的情况
     */
    fun showFailed() {
        mLoadMoreState = LOAD_MORE_STATE_ERROR
        val holder = mHolderRef?.get()
        holder?.showFailed()
    }

    /**
     * 显示加载完的情况
     */
    fun showFinish() {
        mLoadMoreState = LOAD_MORE_STATE_FINISH
        val holder = mHolderRef?.get()
        holder?.showFinish()
    }

    /**
     * 隐藏所有状态
     */
    fun hideAll() {
        mLoadMoreState = LOAD_MORE_STATE_HIDE
        val holder = mHolderRef?.get()
        holder?.hideAll()
    }

    interface OnLoadMoreClickListener {
        fun onRetryClick()
    }
}
