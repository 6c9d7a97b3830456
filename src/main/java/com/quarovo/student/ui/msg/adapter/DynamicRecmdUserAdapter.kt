/*
 * Shows a list of recommended users. Each row has a portrait, a name, an optional city, a type
 * icon, a fan count with either a works or a posts count, and a follow button. Tapping a row opens
 * that user's home page, and tapping follow sends a request through CommonRequestUtils. While
 * attached to a RecyclerView the adapter is registered on the default EventBus, so
 * FollowUserResult events update the matching user's follow flag and redraw the list. On detach it
 * unregisters again.
 */
package com.quarovo.student.ui.msg.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding3.view.clicks
import com.quarovo.student.R
import com.quarovo.student.base.BaseAdapter
import com.quarovo.student.model.SimpleUserInfo
import com.quarovo.student.network.gsonbean.result.FollowUserResult
import com.quarovo.student.network.utils.CommonRequestUtils
import com.quarovo.student.utils.ImageLoader2
import com.quarovo.student.utils.PageNavigator
import com.quarovo.student.utils.UserTypeUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 推荐用户列表
 */
open class DynamicRecmdUserAdapter(context: Context?, dataList: MutableList<SimpleUserInfo>?, headerView: View) : BaseAdapter<SimpleUserInfo, DynamicRecmdUserAdapter.MyHolder>(context, dataList, headerView) {
    /**
     * Built on first access, which happens in requestFollowUser, so no helper exists until a
     * follow is requested. After that the same instance is reused.
     */
    private val mCommonRequestUtils by lazy { CommonRequestUtils(mContext) }

    /**
     * Every view type gets the same holder class, with isNeedInit passed straight on to
     * BaseViewHolder.
     */
    override fun initViewHolder(itemView: View, viewType: Int, isNeedInit: Boolean): MyHolder {
        return MyHolder(itemView, isNeedInit)
    }

    inner class MyHolder(itemView: View, isNeedInit: Boolean) : BaseViewHolder(itemView, isNeedInit) {
        lateinit var portraitView: ImageView
        lateinit var typeIcon: ImageView
        lateinit var nameView: TextView
        lateinit var cityContainerView: View
        lateinit var cityView: TextView
        lateinit var descView: TextView
        lateinit var followBtn: Button

        override fun initView(itemView: View) {
            portraitView = itemView.findViewById(R.id.portrait) as ImageView
            typeIcon = itemView.findViewById(R.id.type_icon) as ImageView
            nameView = itemView.findViewById(R.id.name_tv) as TextView
            cityContainerView = itemView.findViewById(R.id.city_container)
            cityView = itemView.findViewById(R.id.city) as TextView
            descView = itemView.findViewById(R.id.description) as TextView
            followBtn = itemView.findViewById(R.id.follow_btn) as Button
        }

        /**
         * Each condition sets its view in both branches, so a recycled row keeps no city
         * visibility or button state from the user it showed before.
         */
        override fun bindData(dataPosition: Int) {
            val userInfo = mDataList[dataPosition]
            nameView.text = userInfo.nickName
            val city = userInfo.city
            if (!TextUtils.isEmpty(city)) {
                cityContainerView.visibility = View.VISIBLE
                cityView.text = city
            } else {
                cityContainerView.visibility = View.GONE
            }

            val userType = userInfo.userType
            val userId = userInfo.userId
            UserTypeUtils.setUserTypeIcon(typeIcon, userType, userId)
            ImageLoader2.instance().displayImage(mContext, userInfo.portrait, portraitView)
            // Shows whichever count is larger, and a tie picks the works count. For example, 4
            // works and 4 posts shows the works label with 4, while 2 works and 7 posts shows the
            // posts label with 7.
            val works = if (userInfo.worksCount >= userInfo.postCount) "作品 " + userInfo.worksCount else "动态 " + userInfo.postCount
            val desc = "粉丝 " + userInfo.fansCount + "  " + works
            descView.text = desc

            // Only an isFollow of exactly 1 counts as followed and disables the button. Any other
            // value leaves the button enabled for a new request.
            if (userInfo.isFollow == 1) {
                followBtn.setText(R.string.explore_attention_already)
                followBtn.isEnabled = false
            } else {
                followBtn.setText(R.string.explore_attention_add)
                followBtn.isEnabled = true
            }

            itemView.setOnClickListener {
                PageNavigator.getInstance().openHomePageByUserId(mContext, userInfo.userId)
            }

            // throttleFirst lets the first tap through and drops further taps for two seconds, so
            // a quick double tap sends one request.
            followBtn.clicks()
                    .throttleFirst(2, TimeUnit.SECONDS)
                    .subscribe { requestFollowUser(userInfo) }
        }
    }

    /**
     * Exceptions thrown while starting the request are printed and dropped. The row's button state
     * changes through onFollowEvent, not here.
     */
    private fun requestFollowUser(info: SimpleUserInfo) {
        try {
            val userId = info.userId
            mCommonRequestUtils.followUser(userId)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * This runs on the main thread. Only the first user with a matching id is updated, and an
     * empty list or no match does nothing. The redraw is posted to the main thread because
     * RecyclerView must be notified there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowEvent(followResult: FollowUserResult) {
        val list = mDataList
        if (!list.isNullOrEmpty() && followResult.followUserId != null) {
            val info = list.firstOrNull { followResult.followUserId == it.userId } ?: return
            // isFollow is copied from the result whatever its value, so the rebound row shows the
            // state the result reports.
            info.isFollow = followResult.isFollow
            AndroidSchedulers.mainThread().scheduleDirect(Runnable {
                this@DynamicRecmdUserAdapter.notifyDataSetChanged()
            })
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Registration is tied to attachment, so follow events reach this adapter only while it is
        // attached.
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        EventBus.getDefault().unregister(this)
    }

    /**
     * Every view type uses this same row layout.
     */
    override fun getContentViewLayout(viewType: Int): Int {
        return R.layout.item_recmd_user_list
    }
}
