/*
 * Shows an address book in a RecyclerView, with entry rows, title rows and a fallback row for
 * items that neither delegate claims. While attached to a RecyclerView, the adapter is registered
 * on the default EventBus. Each FollowUserResult updates the follow flag of the matching
 * AddressBookInfo and then refreshes one row. Detaching unregisters it, so events stop arriving
 * once no RecyclerView uses the adapter.
 */
package com.quarovo.student.ui.explore.adapter

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import com.quarovo.student.base.BaseLoadMoreDelegationAdapter
import com.quarovo.student.base.CommonViewHolderListener
import com.quarovo.student.common.CommonListTitleAdapterDelegate
import com.quarovo.student.model.AddressBookInfo
import com.quarovo.student.network.gsonbean.result.FollowUserResult
import com.quarovo.student.ui.explore.delegates.AddressBookAdapterDelegate
import com.quarovo.student.ui.home.delegate.CommonEmptyAdapterDelegate
import com.quarovo.student.ui.store.base.IBaseItem

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AddressBookAdapter(context: Context, datas: List<IBaseItem>) : BaseLoadMoreDelegationAdapter(null), CommonViewHolderListener {

    init {
        // The delegate gets this adapter as its CommonViewHolderListener, so its view holders can
        // ask for a refresh through the two callbacks below.
        delegatesManager.addDelegate(AddressBookAdapterDelegate(context, this))
        delegatesManager.addDelegate(CommonListTitleAdapterDelegate())
        delegatesManager.setFallbackDelegate(CommonEmptyAdapterDelegate())
        setItems(datas)
    }

    override fun commonViewHolderOnDataSetChanged() {
        notifyDataSetChanged()
    }

    override fun commonViewHolderOnNotifyItemChanged(dataPosition: Int) {
        notifyItemChanged(dataPosition)
    }

    /**
     * The id is the row position, so an id names a slot in the list rather than the item shown in
     * it.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    @Suppress("UNUSED")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowEvent(followResult: FollowUserResult) {
        // This runs on the main thread. With no items there is no row to update.
        if (items.isNullOrEmpty()) {
            return
        }
        // If no AddressBookInfo matches, itemIndex stays 0 and row 0 is still refreshed.
        var itemIndex = 0

        // 遍历改变当前项的关注状态
        for (i in items!!.indices) {
            val item = items!![i]
            // Only the first entry whose user id matches is updated, because the loop breaks
            // there.
            if (item is AddressBookInfo && followResult.followUserId == item.userInfo.userId) {
                itemIndex = i
                item.userInfo.isFollow = followResult.isFollow
                break
            }
        }

        // A zero-delay timer on the main scheduler posts the notify to a later main-thread turn
        // instead of running it inside this event call.
        Observable.timer(0, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(Consumer<Long> { notifyItemChanged(itemIndex) })
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // There is no isRegistered check here, so the adapter should be attached to only one
        // RecyclerView at a time.
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        EventBus.getDefault().unregister(this)
    }
}
