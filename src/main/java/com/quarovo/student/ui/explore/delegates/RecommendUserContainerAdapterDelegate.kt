/*
 * Shows a horizontal strip of recommended users as one feed row, for HomeRecommendInfo or
 * RecommendUserContainerInfo items whose user list is non-empty. Each holder copies the incoming
 * list into its own ArrayList, which it hands to RecmdUserAdapter. Clicks are indexed against that
 * copy, and closing a user removes the user from the copy, not from the item's list. bindData
 * skips reloading when an equal list arrives again. The inner adapter is taken off the nested
 * RecyclerView when the row leaves the window and put back when it returns.
 */
package com.quarovo.student.ui.explore.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.quarovo.student.R
import com.quarovo.student.base.BaseLoadMoreListItemAdapterDelegate
import com.quarovo.student.model.SimpleUserInfo
import com.quarovo.student.model.temp.HomeRecommendInfo
import com.quarovo.student.model.temp.RecommendUserContainerInfo
import com.quarovo.student.network.utils.CommonRequestUtils
import com.quarovo.student.ui.explore.adapter.RecmdUserAdapter
import com.quarovo.student.ui.store.base.IBaseItem
import com.quarovo.student.utils.AppLog
import com.quarovo.student.utils.PageNavigator
import java.lang.ref.WeakReference

/**
 * Define: 推荐关注用户
 */
open class RecommendUserContainerAdapterDelegate<I : IBaseItem>(private var mContext: Context) : BaseLoadMoreListItemAdapterDelegate<I, IBaseItem, RecommendUserContainerAdapterDelegate<I>.MyViewHolder>() {

    /**
     * Both item types are claimed only with a non-null, non-empty list, so an item whose list is
     * empty is left to other delegates.
     */
    override fun isForViewType(item: IBaseItem, items: MutableList<IBaseItem>, position: Int): Boolean {
        if (item is HomeRecommendInfo && item.recommendUserList != null && item.recommendUserList!!.isNotEmpty()) {
            return true
        }
        return (item is RecommendUserContainerInfo && item.recommendUserList != null && item.recommendUserList!!.isNotEmpty())
    }


    override fun onCreateViewHolder(parent: ViewGroup): MyViewHolder {
        return MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_explore_recommend_user, parent, false))
    }

    override fun onBindViewHolder(item: I, viewHolder: MyViewHolder, payloads: MutableList<Any>) {
        if (item is RecommendUserContainerInfo) {
            viewHolder.bindData(item.recommendUserList)
        } else if (item is HomeRecommendInfo) {
            viewHolder.bindData(item.recommendUserList)
        }
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Holds the last bound list weakly, so the holder never keeps an item's list alive; once
         * that list is collected, get() returns null and the next list reloads.
         */
        private var mLastListRef: WeakReference<List<SimpleUserInfo>>? = null

        /**
         * Passed to RecmdUserAdapter at construction and only ever changed in place (cleared,
         * refilled or removed from), never reassigned.
         */
        private var mRecmdUserList = ArrayList<SimpleUserInfo>()

        var recmdUserRecyclerView: RecyclerView = itemView.findViewById(R.id.recommend_user_rv)
        private var mCommonRequestUtils = CommonRequestUtils(mContext)
        var recmdUserAdapter: RecmdUserAdapter? = null

        init {
            itemView.findViewById<View>(R.id.recommend_user_more_container).setOnClickListener { PageNavigator.getInstance().openAddUser(mContext) }

            recmdUserRecyclerView.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
            recmdUserRecyclerView.setHasFixedSize(true)
            // Turning off change animations lets an updated user cell redraw in place instead of
            // cross-fading.
            if (recmdUserRecyclerView.itemAnimator is SimpleItemAnimator) {
                val animator = recmdUserRecyclerView.itemAnimator as SimpleItemAnimator
                animator.supportsChangeAnimations = false
            }

            recmdUserAdapter = RecmdUserAdapter(mContext, mRecmdUserList, object : RecommendUserAdapterDelegate.CustomClickListener {
                override fun onItemClick(position: Int) {
                    try {
                        // The bounds check makes a negative or stale position do nothing.
                        if (position >= 0 && position < mRecmdUserList.size) {
                            val user = mRecmdUserList[position]
                            PageNavigator.getInstance().openHomePageByUserId(mContext, user.userId)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }

                override fun onClickFollow(position: Int) {
                    try {
                        // There is no bounds check here, so an out-of-range position throws, and
                        // the catch below only prints it.
                        val userId = mRecmdUserList[position].userId
                        mCommonRequestUtils.followUser(userId)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }

                override fun onClickClose(position: Int) {
                    try {
                        // Only the holder's copy shrinks. For example, a list [A,B,C] closed at
                        // index 1 leaves [A,C], and rebinding the same [A,B,C] is skipped by
                        // bindData, so B stays hidden.
                        mRecmdUserList.removeAt(position)
                        recmdUserAdapter?.notifyDataSetChanged()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            })

            recmdUserRecyclerView.adapter = recmdUserAdapter
        }

        fun bindData(recommendUserList: List<SimpleUserInfo>?) {
            if (recommendUserList != null && recommendUserList.isNotEmpty()) {
                // Kotlin's != calls equals, so a different list object with the same users also
                // counts as unchanged. A null or empty list leaves the strip as it is.
                if (recommendUserList != mLastListRef?.get()) {
                    mLastListRef = WeakReference(recommendUserList)

                    mRecmdUserList.clear()
                    mRecmdUserList.addAll(recommendUserList)
                    recmdUserAdapter?.notifyDataSetChanged()
                }

            }

        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // The holder arrives typed as a plain ViewHolder, so only this delegate's own holders are
        // touched.
        if (holder is RecommendUserContainerAdapterDelegate<*>.MyViewHolder) {
            AppLog.info("----->release adapter a")
            // Restores the same adapter instance with the same backing list, so the users reappear
            // without a rebind.
            holder.recmdUserRecyclerView.adapter = holder.recmdUserAdapter
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is RecommendUserContainerAdapterDelegate<*>.MyViewHolder) {
            AppLog.info("----->release adapter")
            // Clearing the adapter unhooks the nested RecyclerView from it while the row is off
            // screen; the attach callback above restores it.
            holder.recmdUserRecyclerView.adapter = null
        }
    }
}
