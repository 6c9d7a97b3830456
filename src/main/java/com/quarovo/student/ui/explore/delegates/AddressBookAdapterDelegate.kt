/*
 * Renders address-book contacts as rows in a load-more list, switching each row between an invite
 * mode and a follow mode depending on whether the contact carries user info. The delegate claims
 * AddressBookInfo items, inflates the row layout and hands each item to its inner view holder,
 * which fills the portrait, type icon, name, description and action button. Contacts without user
 * info get a throttled button that opens an SMS composer to their phone number. Contacts with user
 * info get a throttled follow request through one lazily created request helper shared by all
 * holders, plus a row click that opens their home page.
 */
package com.quarovo.student.ui.explore.delegates

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding3.view.clicks
import com.quarovo.student.R
import com.quarovo.student.base.BaseLoadMoreListItemAdapterDelegate
import com.quarovo.student.base.CommonViewHolderListener
import com.quarovo.student.model.AddressBookInfo
import com.quarovo.student.network.utils.CommonRequestUtils
import com.quarovo.student.ui.store.base.IBaseItem
import com.quarovo.student.utils.ImageLoader2
import com.quarovo.student.utils.PageNavigator
import com.quarovo.student.utils.UserTypeUtils
import java.util.concurrent.TimeUnit

class AddressBookAdapterDelegate(context: Context, holderListener: CommonViewHolderListener?)
    : BaseLoadMoreListItemAdapterDelegate<AddressBookInfo, IBaseItem, AddressBookAdapterDelegate.MyViewHolder>() {

    private val context = context

    private val listener: CommonViewHolderListener? = holderListener

    // 网络请求
    private val mCommonRequestUtils: CommonRequestUtils by lazy {
        // Created on the first follow tap, so a list whose rows are never followed never builds
        // it.
        CommonRequestUtils(this.context)
    }

    /**
     * 判断item是否是通讯录类型
     */
    override fun isForViewType(item: IBaseItem, items: MutableList<IBaseItem>, position: Int): Boolean {
        // The list and position are ignored; the decision rests only on the item's runtime type.
        return item is AddressBookInfo
    }

    /**
     * 创建ViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup): MyViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_address_book_list, parent, false)
        return MyViewHolder(view)
    }

    /**
     * 绑定数据
     */
    override fun onBindViewHolder(item: AddressBookInfo, viewHolder: MyViewHolder, payloads: MutableList<Any>) {
        viewHolder.bindData(item)
    }

    /**
     * 自定义ViewHolder
     */
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Views are looked up once per holder, not on every bind.
         */
        private val portrait = itemView.findViewById<ImageView>(R.id.portrait)
        private val typeIcon = itemView.findViewById<ImageView>(R.id.type_icon)
        private val nameTv = itemView.findViewById<TextView>(R.id.item_address_book_name_tv)
        private val descriptionTv = itemView.findViewById<TextView>(R.id.item_address_book_description_tv)
        private val attentionOrInviteBtn = itemView.findViewById<Button>(R.id.item_address_book_invite_or_attention_btn)

        fun bindData(info: AddressBookInfo) {
            nameTv.text = info.displayName

            if (info.userInfo == null) {
                // 没有该用户信息, 未注册用户：头像显示通用头像，用户类型显示通用类型，用户昵称显示通讯录名称，点击按钮为邀请
                ImageLoader2.instance().showRemoteImage(context, null, portrait)
                UserTypeUtils.showUserTypeIcon(typeIcon, 1, "")
                descriptionTv.visibility = View.GONE
                // Clearing the selection undoes a followed state left by a previous bind of this
                // recycled holder.
                attentionOrInviteBtn.isSelected = false
                attentionOrInviteBtn.setText(R.string.invite)

                // throttleFirst passes only the first tap in each 1000 ms window, so a double tap
                // opens one composer.
                attentionOrInviteBtn.clicks().throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe {
                    sendSMS(info.phoneNumber)
                }

                // Holders are recycled, so without this a row that last showed a registered user
                // would still open that user's page.
                itemView.setOnClickListener(null)
            } else {
                // The description is shown again here because the other branch may have hidden it
                // on this recycled holder.
                descriptionTv.visibility = View.VISIBLE
                ImageLoader2.instance().showRemoteImage(context, info.userInfo.portrait, portrait)
                UserTypeUtils.showUserTypeIcon(typeIcon, info.userInfo.userType, info.userInfo.userId)
                descriptionTv.text = "青禾昵称：" + info.userInfo.nickName

                // Only a value of exactly 1 counts as followed; any other value, such as 0, shows
                // the add-follow text unselected.
                if (info.userInfo.isFollow == 1)  {
                    attentionOrInviteBtn.setText(R.string.explore_attention_already)
                    attentionOrInviteBtn.isSelected = true
                } else {
                    attentionOrInviteBtn.setText(R.string.explore_attention_add)
                    attentionOrInviteBtn.isSelected = false
                }

                attentionOrInviteBtn.clicks().throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe {
                    followUser(info)
                }

                itemView.setOnClickListener {
                    // The row opens the home page by userId, independent of the button's follow
                    // action.
                    PageNavigator.getInstance().openHomePageByUserId(context, info.userInfo.userId)
                }
            }
        }

        /**
         * 关注用户
         */
        private fun followUser(info: AddressBookInfo) {
            // Reached only from the branch where userInfo was checked non-null.
            mCommonRequestUtils.followUser(info.userInfo.userId)
        }

        /**
         * 邀请好友
         */
        private fun sendSMS(phone: String) {
            // An empty phone number opens nothing, so the tap has no visible effect.
            if (phone.isNotEmpty()) {
                // ACTION_SENDTO with an smsto URI targets messaging apps, and the sms_body extra
                // prefills the invitation text.
                val smsToUri = Uri.parse("smsto:" + phone)
                val intent = Intent(Intent.ACTION_SENDTO, smsToUri)
                intent.putExtra("sms_body", context.getString(R.string.sms_content))
                context.startActivity(intent)
            }
        }
    }
}
