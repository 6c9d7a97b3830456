/*
 * Shows a paged ranking list of users, one row each with a 1-based rank, portrait, type icon,
 * name, content text, a follow button and a horizontal strip of works. The adapter subscribes to
 * EventBus only while it is attached to a RecyclerView. When a FollowUserResult arrives, it copies
 * the new follow flag into the first item with the same userId and redraws that row. Clicking
 * follow starts a request through CommonRequestUtils, and clicking a row opens that user's home
 * page.
 */
package com.quarovo.student.ui.home

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding3.view.clicks
import com.quarovo.student.App
import com.quarovo.student.R
import com.quarovo.student.UserManager
import com.quarovo.student.base.BaseAdapter
import com.quarovo.student.base.BaseLoadMoreAdapter
import com.quarovo.student.custom.divider.VerticalDividerItemDecoration
import com.quarovo.student.model.TeacherInfo
import com.quarovo.student.network.gsonbean.result.FollowUserResult
import com.quarovo.student.network.utils.CommonRequestUtils
import com.quarovo.student.ui.student.teacherhome.adapter.TeacherWorksSquareAdapter
import com.quarovo.student.utils.ImageLoader2
import com.quarovo.student.utils.PageNavigator
import com.quarovo.student.utils.UserTypeUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class CommonRankListUserAdapter(context: Context, dataList: List<TeacherInfo>
                                     , loadMoreListener: BaseLoadMoreAdapter.LoadMoreListener?) :
        BaseLoadMoreAdapter<TeacherInfo, CommonRankListUserAdapter.UserViewHolder>(context, dataList, loadMoreListener) {


    override fun initViewHolder(itemView: View, viewType: Int, isNeedInit: Boolean): UserViewHolder {
        return createUserViewHolder(itemView, viewType, isNeedInit)
    }

    fun createUserViewHolder(itemView: View, viewType: Int, isNeedInit: Boolean): UserViewHolder {
        return UserViewHolder(itemView, isNeedInit)
    }

    /**
     * MAIN mode runs this on the main thread, so the list is read and changed on the same thread
     * that binds rows and appends pages.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowEvent(followResult: FollowUserResult) {

        // Returns with no change when there is no data or the event carries no user id, because
        // nothing can be matched.
        if (mDataList == null || mDataList!!.isNullOrEmpty() || followResult.followUserId == null) {
            return
        }

        // stays at the list size when no item matches
        var position = mDataList!!.size
        for (index in 0 until mDataList!!.size) {
            val itemInfo = mDataList!![index]
            // Only the first matching item is updated; if the same user appears again further down
            // the list, that later item keeps its old flag.
            if (followResult.followUserId == itemInfo.userId) {
                itemInfo.isFollow = followResult.isFollow
                position = index
                break
            }
        }

        // If no user matched, position is still the list size, so no row is notified.
        if (position == mDataList!!.size) {
            return
        }

        // The RecyclerView is notified through a zero-delay timer on the main thread.
        Observable.timer(0, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe({
                    // position is an index into mDataList, found by the loop above.
                    notifyContentItemChanged(position)
                })
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Registration follows the attach state, so the adapter should be attached to one
        // RecyclerView at a time; EventBus rejects registering the same subscriber twice.
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        EventBus.getDefault().unregister(this)
    }

    override fun getContentViewLayout(viewType: Int): Int {
        return R.layout.item_common_rank_list_for_user
    }

    /**
     * Ids match positions, so an item's id changes when items before it are inserted or removed.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }


    inner class UserViewHolder(itemView: View, isNeedInit: Boolean) : BaseAdapter.BaseViewHolder(itemView, isNeedInit) {

        private lateinit var rankTv: TextView
        private lateinit var portrait: ImageView
        private lateinit var typeIcon: ImageView
        private lateinit var nameView: TextView
        private lateinit var contentView: TextView
        private lateinit var followBtn: Button
        private lateinit var worksView: RecyclerView

        /**
         * Runs once per holder, so the layout manager and the transparent spacing decoration are
         * added once, not again on each rebind.
         */
        override fun initView(view: View) {

            rankTv = view.findViewById(R.id.item_common_rank_list_for_user_rank)
            portrait = view.findViewById(R.id.portrait)
            typeIcon = view.findViewById(R.id.type_icon)
            nameView = view.findViewById(R.id.name)
            contentView = view.findViewById(R.id.content)
            followBtn = view.findViewById(R.id.follow_btn)

            worksView = view.findViewById(R.id.works_recycler_view)
            worksView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
            val spacingPx = VerticalDividerItemDecoration.Builder(mContext)
                    .color(Color.TRANSPARENT)
                    .size(mContext.resources.getDimensionPixelSize(R.dimen.teachers_item_works_spacing))
                    .build()
            worksView.addItemDecoration(spacingPx)
        }

        @SuppressLint("SetTextI18n")
        override fun bindData(position: Int) {

            val itemInfo: TeacherInfo = mDataList[position]

            // Position 0 shows rank "1".
            rankTv.text = "${position + 1}"

            // The tag holds the userId last bound to this view. Portrait, icon and works are
            // reloaded only when the row now shows a different user. A fresh view's null tag
            // becomes the string "null", so its first bind reloads them.
            if ("${itemView.getTag()}" != itemInfo.userId) {
                itemView.setTag(itemInfo.userId)

                // 头像
                ImageLoader2.getInstance().load(mContext, itemInfo.portrait, portrait)

                // 类型
                UserTypeUtils.setUserTypeIcon(typeIcon, itemInfo.userType, itemInfo.userId)

                // 作品
                val worksList = itemInfo.workList
                if (worksList != null && worksList.size > 0) {
                    worksView.visibility = View.VISIBLE
                    worksView.adapter = TeacherWorksSquareAdapter(mContext, worksList)
                } else {
                    worksView.visibility = View.GONE
                }
            }

            // 姓名
            val name = if (TextUtils.isEmpty(itemInfo.realName)) {
                itemInfo.nickName
            } else {
                itemInfo.realName
            }
            nameView.text = name

            // 内容
            contentView.text = itemInfo.content

            // 订阅按钮显示
            val userManager: UserManager = App.getInstance().userManager
            // The button is hidden on the signed-in user's own row.
            if (userManager.getUserId() == itemInfo.userId) {
                followBtn.visibility = View.GONE
            } else {
                followBtn.visibility = View.VISIBLE
                // Only isFollow == 1 counts as followed and disables the button; any other value
                // leaves it enabled.
                if (itemInfo.isFollow == 1) {
                    followBtn.setText(R.string.explore_attention_already)
                    followBtn.isEnabled = false
                } else {
                    followBtn.setText(R.string.explore_attention_add)
                    followBtn.isEnabled = true
                }
            }

            // throttleFirst lets through one click per second and drops the rest. This code only
            // sends the request; the button text changes when onFollowEvent updates the item and
            // the row is bound again.
            followBtn.clicks()
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe({
                        // An exception is caught and printed here, so it never reaches the
                        // subscriber as an error that would end the click stream.
                        try {
                            val userId = itemInfo.userId
                            CommonRequestUtils(mContext).followUser(userId)
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    })

            // Replaces any earlier listener, so each click opens the user bound most recently.
            itemView.setOnClickListener {
                PageNavigator.getInstance().openHomePageByUserId(mContext, itemInfo.userId)
            }
        }

    }
}
