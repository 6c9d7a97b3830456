/*
 * Renders recommended-user cards inside a list that mixes several item kinds, claiming only
 * SimpleUserInfo entries. The base delegate asks isForViewType first, then onCreateViewHolder
 * inflates the card and onBindViewHolder hands each user to MyViewHolder.bindData. The holder
 * fills in text, image and follow state, and sends taps to the optional listener. The context and
 * one ClassifyManager instance are shared by every holder this delegate creates.
 */
package com.quarovo.student.ui.explore.delegates

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quarovo.student.R
import com.quarovo.student.base.BaseLoadMoreListItemAdapterDelegate
import com.quarovo.student.model.SimpleUserInfo
import com.quarovo.student.ui.store.base.IBaseItem
import com.quarovo.student.utils.ClassifyManager
import com.quarovo.student.utils.ImageLoader2
import com.quarovo.student.utils.UserTypeUtils

/**
 * When customClickListener is null, taps on the close button, the follow button and the card are
 * silently ignored.
 */
open class RecommendUserAdapterDelegate(context: Context, customClickListener: CustomClickListener?) : BaseLoadMoreListItemAdapterDelegate<SimpleUserInfo, IBaseItem, RecommendUserAdapterDelegate.MyViewHolder>() {

    private var mContext: Context = context
    private val mClassifyManager : ClassifyManager = ClassifyManager(context)
    private var mCustomClickListener: CustomClickListener? = customClickListener

    override fun isForViewType(item: IBaseItem, items: MutableList<IBaseItem>, position: Int): Boolean {
        return item is SimpleUserInfo
    }

    override fun onCreateViewHolder(parent: ViewGroup): MyViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_recmd_user, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(item: SimpleUserInfo, viewHolder: MyViewHolder, payloads: MutableList<Any>) {
        viewHolder.bindData(item)
    }

    /**
     * Each callback receives the holder's adapter position rather than the user object, so the
     * receiver must look the item up in its own list.
     */
    interface CustomClickListener {
        fun onClickFollow(position: Int)
        fun onClickClose(position: Int)
        fun onItemClick(position: Int)
    }

    inner class MyViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        var nameView: TextView = itemView.findViewById(R.id.name)
        var categoryView: TextView = itemView.findViewById(R.id.category)
        var attentionView: TextView = itemView.findViewById(R.id.attention_text)
        var portraitView: ImageView = itemView.findViewById(R.id.portrait)
        var typeIcon: ImageView = itemView.findViewById(R.id.type_icon)
        var closeBtn: ImageView = itemView.findViewById(R.id.close_btn)
        var followBtn: Button = itemView.findViewById(R.id.follow_btn)

        fun bindData(userInfo: SimpleUserInfo) {
            nameView.text = userInfo.nickName ?: ""

            ImageLoader2.getInstance().loadImage(mContext, userInfo.portrait, portraitView)

            UserTypeUtils.setUserTypeIcon(typeIcon, userInfo.userType, userInfo.userId)

            // Prefer the user's categories, fall back to their interests
            var name : String = ""
            // An empty category list counts as missing: categories [] with interests [3, 5] shows
            // the interest names, and when both are null or empty the category text is blank.
            val categoryList: ArrayList<Int>? = if (userInfo.categoryList != null && userInfo.categoryList.size > 0) {
                userInfo.categoryList
            } else {
                userInfo.interestList
            }
            name = if (categoryList != null && categoryList.size > 0) {
                mClassifyManager.getClassifyNames(categoryList)
            } else {
                ""
            }
            categoryView.text = name

            // A non-empty common user name selects the mutual-follow wording; otherwise the fan
            // count is turned into a string for the count format.
            val attentionStr: String = if (!TextUtils.isEmpty(userInfo.commonUserName)) {
                mContext.getString(R.string.recommend_user_attention_format, userInfo.commonUserName)
            } else {
                mContext.getString(R.string.recommend_num_attention_format, userInfo.fansCount.toString())
            }
            attentionView.text = attentionStr

            // Only the value 1 counts as followed and disables the button; any other value shows
            // the enabled add button.
            if (userInfo.isFollow == 1) {
                followBtn.setText(R.string.explore_attention_already)
                followBtn.isEnabled = false
            } else {
                followBtn.setText(R.string.explore_attention_add)
                followBtn.isEnabled = true
            }

            // The position is read when the tap happens, not at bind time, so it follows later
            // moves and can be NO_POSITION if the holder is no longer bound.
            closeBtn.setOnClickListener {
                mCustomClickListener?.onClickClose(adapterPosition)
            }

            followBtn.setOnClickListener {
                mCustomClickListener?.onClickFollow(adapterPosition)
            }

            // Each bind replaces the previous listeners, so a recycled holder never keeps
            // callbacks from an earlier row.
            itemView.setOnClickListener { mCustomClickListener?.onItemClick(adapterPosition) }
        }
    }
}
