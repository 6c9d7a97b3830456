/*
 * Fills one word card from a WordInfo and wires its clicks. The portrait opens the author's home
 * page, the content text opens the word introduction and the whole card opens the word detail. The
 * follow button and the two rating containers send requests through a CommonRequestUtils that is
 * created on the first bind. The itemView tag stores the id of the last bound word, so images and
 * text reload only when the word changes. Name, follow state and rating selection are refreshed on
 * every bind.
 */
package com.quarovo.student.ui.msg.adapter

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding3.view.clicks
import com.quarovo.student.App
import com.quarovo.student.R
import com.quarovo.student.model.WordInfo
import com.quarovo.student.network.utils.CommonRequestUtils
import com.quarovo.student.utils.AppLog
import com.quarovo.student.utils.AppUtils
import com.quarovo.student.utils.ImageLoader2
import com.quarovo.student.utils.PageNavigator
import com.quarovo.student.utils.UserTypeUtils
import com.quarovo.student.utils.WordManager
import java.util.concurrent.TimeUnit

/**
 * @Description: 词卡样式holder
 */
open class DynamicWordViewHolder(itemView: View, isShowFollow: Boolean) : RecyclerView.ViewHolder(itemView) {
    private val portraitView: ImageView = itemView.findViewById(R.id.portrait)
    private val typeIcon: ImageView = itemView.findViewById(R.id.type_icon)
    private val nameTv: TextView = itemView.findViewById(R.id.item_dynamic_word_author_name_tv)
    private val followBtn: Button = itemView.findViewById(R.id.follow_btn)
    private val contentTv: TextView = itemView.findViewById(R.id.item_dynamic_word_content_tv)
    private val coverIv: ImageView = itemView.findViewById(R.id.item_dynamic_word_cover_iv)
    private val goodContainer: View = itemView.findViewById(R.id.item_dynamic_word_good_container)
    private val sosoContainer: View = itemView.findViewById(R.id.item_dynamic_word_soso_container)
    private val goodV: View = itemView.findViewById(R.id.item_dynamic_word_good_v)
    private val sosoV: View = itemView.findViewById(R.id.item_dynamic_word_soso_v)

    private val mWordManager = WordManager()
    private val mIsShowFollow: Boolean = isShowFollow
    /**
     * Built from the context passed to the first bindData and reused by later binds and by the
     * follow and rating requests.
     */
    private var mCommonRequestUtils: CommonRequestUtils? = null

    fun bindData(context: Context?, wordInfo: WordInfo) {
        if (mCommonRequestUtils == null) {
            mCommonRequestUtils = CommonRequestUtils(context)
        }
        // a missing tag becomes the text "null"
        val originTag = itemView.tag?.toString() + ""
        // Rebinding the same word, e.g. tag "42" and id "42", skips reloading the portrait, type
        // icon, content and cover.
        if (originTag != wordInfo.id) {
            AppLog.info("----->tag: " + originTag + ", wordId: " + wordInfo.id)
            itemView.tag = wordInfo.id
            ImageLoader2.instance.load(context!!, wordInfo.portrait, portraitView)
            UserTypeUtils.showUserType(typeIcon, wordInfo.userType, wordInfo.authorId)
            // Shows the sample, then " · ", then the word type as formatted by WordManager.
            contentTv.text = wordInfo.sample + " · " + mWordManager.format(context, wordInfo.wordType)
            ImageLoader2.instance.display(context, AppUtils.formatUrl(wordInfo.cover), coverIv)
        }

        nameTv.text = wordInfo.author

        val userId = App.getInstance().userManager.userId

        // A card written by the signed-in user never shows a follow button, whatever mIsShowFollow
        // is.
        if (userId == wordInfo.authorId) {
            followBtn.visibility = View.GONE
        } else {
            if (mIsShowFollow) {
                followBtn.visibility = View.VISIBLE
                // isFollow 1 disables the button and makes it INVISIBLE, which unlike GONE keeps
                // its space in the layout; any other value shows an enabled add button.
                if (wordInfo.isFollow == 1) {
                    followBtn.setText(R.string.explore_attention_already)
                    followBtn.isEnabled = false
                    followBtn.visibility = View.INVISIBLE
                } else {
                    followBtn.setText(R.string.explore_attention_add)
                    followBtn.isEnabled = true
                    followBtn.visibility = View.VISIBLE
                }
            } else {
                followBtn.visibility = View.GONE
            }
        }

        // commentType 1 selects the good mark and 2 the soso mark; any other value leaves both
        // unselected.
        goodV.isSelected = wordInfo.commentType == 1
        sosoV.isSelected = wordInfo.commentType == 2

        // Each bind subscribes again. throttleFirst lets the first click through and drops the
        // rest within one second.
        portraitView.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
            PageNavigator.getInstance().openHomePageByUserId(context, wordInfo.authorId)
        }
        // 1000 ms is the same one-second window as the other click streams.
        followBtn.clicks().throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe {
            followUser(wordInfo)
        }
        contentTv.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
            PageNavigator.getInstance().openWordIntroduce(context, wordInfo.sample, 1)
        }
        goodContainer.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
            requestWordComment(wordInfo, 1)
        }
        sosoContainer.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
            requestWordComment(wordInfo, 2)
        }
        itemView.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
            PageNavigator.getInstance().openWordDetail(context, wordInfo.id)
        }
    }

    private fun followUser(info: WordInfo) {
        // Does nothing while mCommonRequestUtils is null, but bindData sets it before any click
        // can be wired.
        mCommonRequestUtils?.followUser(info.authorId)
    }

    /**
     * 请求词卡评论类型
     *
     * @param commentType 评论类型
     */
    private fun requestWordComment(info: WordInfo, commentType: Int) {
        // Only sends a request when the tapped rating differs from the current one, so tapping
        // good on a card already rated 1 sends nothing.
        if (info.commentType != commentType) {
            mCommonRequestUtils?.commentWord(info.id, commentType)
        }
    }
}
