/*
 * Renders each SimpleUserInfo row of the user list: isForViewType claims the item,
 * onCreateViewHolder inflates item_user_list, and onBindViewHolder passes the item to the holder's
 * bindData. bindData fills in the name, description, type icon and portrait, and makes the row
 * open that user's home page. The holder is an inner class, so every row shares the delegate's
 * keyword, colorSpan and classifyManager.
 */
package com.quarovo.student.ui.student.adapter

import android.content.Context
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quarovo.student.R
import com.quarovo.student.base.BaseLoadMoreListItemAdapterDelegate
import com.quarovo.student.model.SimpleUserInfo
import com.quarovo.student.ui.store.base.IBaseItem
import com.quarovo.student.utils.ClassifyManager
import com.quarovo.student.utils.ImageLoader2
import com.quarovo.student.utils.PageNavigator
import com.quarovo.student.utils.SpannableUtils
import com.quarovo.student.utils.UserTypeUtils

class UserListAdapterDelegate(val context: Context) : BaseLoadMoreListItemAdapterDelegate<SimpleUserInfo, IBaseItem, UserListAdapterDelegate.UserListViewHolder>() {
    /**
     * Created lazily on first use, so the color is read from resources once; the same span
     * instance is reused for every highlighted row.
     */
    private val colorSpan:ForegroundColorSpan by lazy {
        ForegroundColorSpan(context.resources.getColor(R.color.base_blue))
    }
    /**
     * When non-null, names go through SpannableUtils.highlight with colorSpan; when null, names
     * are shown as plain text.
     */
    private var keyword: String? = null
    private val classifyManager:ClassifyManager by lazy {
        ClassifyManager(context)
    }

    /**
     * Only SimpleUserInfo items are claimed, so any other item goes to the adapter's fallback
     * delegate.
     */
    override fun isForViewType(item: IBaseItem, items: MutableList<IBaseItem>, position: Int): Boolean {
        return item is SimpleUserInfo
    }

    override fun onCreateViewHolder(parent: ViewGroup): UserListViewHolder {
        return UserListViewHolder(LayoutInflater.from(context).inflate(R.layout.item_user_list, parent, false))
    }

    override fun onBindViewHolder(item: SimpleUserInfo, viewHolder: UserListViewHolder, payloads: MutableList<Any>) {
        viewHolder.bindData(context, item)
    }

    inner class UserListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var portrait = itemView.findViewById<ImageView>(R.id.portrait)
        private var typeIcon = itemView.findViewById<ImageView>(R.id.type_icon)
        private var nameView = itemView.findViewById<TextView>(R.id.name_tv)
        private var descView = itemView.findViewById<TextView>(R.id.desc_tv)
        fun bindData(context: Context, userInfo: SimpleUserInfo) {
            // Falls back to nickName when realName is null or empty, because TextUtils.isEmpty
            // treats both the same.
            var realName = userInfo.realName
            if (TextUtils.isEmpty(realName)) {
                realName = userInfo.nickName
            }
            if (keyword != null) {
                nameView.text = SpannableUtils.highlight(realName, keyword, colorSpan)
            } else {
                nameView.text = realName
            }
            val tmpDesc:String?
            val introduce = userInfo.introduce
            // For userType 2 the description is the category names from classifyManager; every
            // other type shows introduce.
            if (2 == userInfo.userType) {
                val categoryList = userInfo.categoryList
                tmpDesc = classifyManager.getClassifyNames(categoryList)
            } else {
                tmpDesc = introduce
            }
            descView.text = tmpDesc
            UserTypeUtils.setUserTypeIcon(typeIcon, userInfo.userType, userInfo.userId)
            val imageLoader: ImageLoader2 = ImageLoader2.getInstance()
            imageLoader.loadImage(context, userInfo.portrait, portrait)
            // The listener is set again on each bind, so a recycled row opens the home page of the
            // user it currently shows.
            itemView.setOnClickListener {
                PageNavigator.getInstance().openHomePageByUserId(context, userInfo.userId)
            }
        }
    }
}
