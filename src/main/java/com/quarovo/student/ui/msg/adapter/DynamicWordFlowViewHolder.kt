/*
 * Shows one recommended word entry with its cover and two rating buttons, and sends a rating when
 * a button is tapped. bindData creates a CommonRequestUtils for this holder on first use and
 * reloads the cover only when the word id changes. It marks the selected rating from commentType
 * and attaches throttled click handlers to both rating containers and to the whole row.
 * requestWordComment sends a rating request only when the tapped type differs from the stored
 * commentType.
 */
package com.quarovo.student.ui.msg.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding3.view.clicks
import com.quarovo.student.R
import com.quarovo.student.model.WordInfo
import com.quarovo.student.network.utils.CommonRequestUtils
import com.quarovo.student.utils.AppLog
import com.quarovo.student.utils.AppUtils
import com.quarovo.student.utils.ImageLoader2
import com.quarovo.student.utils.PageNavigator
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

/**
 * 动态下面的推荐文笔ViewHolder
 *
 */
open class DynamicWordFlowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
    private var coverIv: ImageView = itemView.findViewById<ImageView>(R.id.item_dynamic_word_cover_iv) // 封面iv
    private var goodContainer: View = itemView.findViewById<View>(R.id.item_dynamic_word_good_container)
    private var sosoContainer: View = itemView.findViewById<View>(R.id.item_dynamic_word_soso_container)
    private var goodV: View = itemView.findViewById<View>(R.id.item_dynamic_word_good_v)
    private var sosoV: View = itemView.findViewById<View>(R.id.item_dynamic_word_soso_v)
    private var mCommonRequestUtils: CommonRequestUtils? = null

    fun bindData(context: Context?, wordInfo: WordInfo) {
        if (mCommonRequestUtils == null) {
            mCommonRequestUtils = CommonRequestUtils(context)
        }
        // A fresh holder has no tag, so this yields the string "null" and the cover loads.
        // Example: binding id "42" again after "42" skips the reload.
        val oldItemTag = itemView.tag?.toString() + ""
        if (oldItemTag != wordInfo.id) {
            AppLog.info("----->tag: $oldItemTag, wordId: ${wordInfo.id}")
            itemView.tag = wordInfo.id
            // context must be non-null here, or !! throws.
            ImageLoader2.getInstance().loadImage(context!!, AppUtils.formatImageUrl(wordInfo.cover), coverIv)
        }

        // commentType 1 selects good, 2 selects soso, and any other value leaves both unselected.
        goodV.isSelected = wordInfo.commentType == 1
        sosoV.isSelected = wordInfo.commentType == 2
        // throttleFirst lets the first click through and drops further clicks within one second.
        goodContainer.clicks().throttleFirst(1L, TimeUnit.SECONDS).subscribe(Consumer<Unit> { requestWordComment(wordInfo, 1) })
        sosoContainer.clicks().throttleFirst(1L, TimeUnit.SECONDS).subscribe(Consumer<Unit> { requestWordComment(wordInfo, 2) })
        itemView.clicks().throttleFirst(1L, TimeUnit.SECONDS).subscribe(Consumer<Unit> { PageNavigator.getInstance().openWordDetail(context, wordInfo.id) })
    }

    /** 评价类型有变化时才发送评价请求 */
    private fun requestWordComment(wordInfo: WordInfo, commentType: Int) {
        if (wordInfo.commentType != commentType) {
            mCommonRequestUtils?.commentWord(wordInfo.id, commentType)
        }
    }
}
