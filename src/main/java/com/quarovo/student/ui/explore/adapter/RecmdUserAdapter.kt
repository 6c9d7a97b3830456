/*
 * Lists recommended users and drops a user from the list once a follow result for that user
 * arrives over EventBus. The adapter registers when it is attached to a RecyclerView and
 * unregisters when it is detached. Both steps check isRegistered first, so repeated attach or
 * detach calls do no harm.
 */
package com.quarovo.student.ui.explore.adapter

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import com.quarovo.student.base.BaseLoadMoreDelegationAdapter
import com.quarovo.student.model.SimpleUserInfo
import com.quarovo.student.network.gsonbean.result.FollowUserResult
import com.quarovo.student.ui.explore.delegates.RecommendUserAdapterDelegate
import com.quarovo.student.ui.home.delegate.CommonEmptyAdapterDelegate

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RecmdUserAdapter(context: Context, mDataList: ArrayList<SimpleUserInfo>,
                       customClickListener: RecommendUserAdapterDelegate.CustomClickListener?) : BaseLoadMoreDelegationAdapter(null) {

    init {
        delegatesManager.addDelegate(RecommendUserAdapterDelegate(context, customClickListener))
        delegatesManager.setFallbackDelegate(CommonEmptyAdapterDelegate())
        setItems(mDataList)
    }

    @Suppress("UNUSED")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowEvent(followResult: FollowUserResult) {
        // A result without a user id cannot match any row, so it is ignored.
        if (items.isNullOrEmpty() || followResult.followUserId == null) {
            return
        }
        // A value of -1 means no row matched, and then the list is left untouched.
        var itemNeedRemoveIndex = -1

        // 遍历改变当前项的关注状态
        for (i in items!!.indices) {
            val item = items!![i]
            if (item is SimpleUserInfo && followResult.followUserId == item.userId) {
                itemNeedRemoveIndex = i
                // The flag is set before removal, and any result for a listed user removes that
                // user, whether the result is a follow or an unfollow.
                item.isFollow = followResult.isFollow
                break
            }
        }

        // Removal casts items to ArrayList, so the list must be an ArrayList at this point. For
        // example, with users [A, B, C] and a result for B, index 1 is removed and
        // notifyItemRemoved(1) animates that one row.
        if (itemNeedRemoveIndex > -1) {
            (items as ArrayList<*>).removeAt(itemNeedRemoveIndex)

            // When the last user is removed, the whole list is refreshed instead of one removal
            // being animated.
            if (items!!.isEmpty()) {
                notifyDataSetChanged()
            } else {
                notifyItemRemoved(itemNeedRemoveIndex)
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
