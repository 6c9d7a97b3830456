/*
 * Binds one works item into a flow-list cell: the price or sold label, title, like count and
 * state, time or author, a cover sized from its own dimensions, and an optional introduction.
 * bindData is the entry point and must run before any like click, because it creates the request
 * helper that requestLikeWorks uses. A like click first flips the like state and count on the
 * bound WorksInfo and in the views, then sends the like request. The cover, portrait and user-type
 * icon are refreshed only when the cover differs from the one stored in the image view's tag.
 */
package com.quarovo.student.ui.works.adapter.holder

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jakewharton.rxbinding3.view.clicks
import com.quarovo.student.App
import com.quarovo.student.R
import com.quarovo.student.model.WorksInfo
import com.quarovo.student.network.utils.CommonRequestUtils
import com.quarovo.student.utils.CommonUtil
import com.quarovo.student.utils.ImageLoader2
import com.quarovo.student.utils.MetricUtils
import com.quarovo.student.utils.PriceFormatter
import com.quarovo.student.utils.TimeUtils
import com.quarovo.student.utils.UserTypeUtils
import com.quarovo.student.utils.ViewAnimator

import java.util.concurrent.TimeUnit

class WorksFlowViewHolder(itemView: View, needShowTime: Boolean) : RecyclerView.ViewHolder(itemView) {

    private val iconView: ImageView = itemView.findViewById(R.id.item_img)
    private val worksNameView: TextView = itemView.findViewById(R.id.item_title)
    private val likeNumView: TextView = itemView.findViewById(R.id.like_count)
    private val likeIconView: ImageView = itemView.findViewById(R.id.like_icon)
    private val likeContainer: View = itemView.findViewById(R.id.like_view)
    private val timeView: TextView = itemView.findViewById(R.id.time_view)
    private val priceTv: TextView = itemView.findViewById(R.id.item_works_flow_price_tv)
    private val introduceTv: TextView = itemView.findViewById(R.id.introduce_tv)
    private val portraitView: ImageView = itemView.findViewById(R.id.portrait)
    private val typeIcon: ImageView = itemView.findViewById(R.id.type_icon)
    private val portraitContainer: View = itemView.findViewById(R.id.portrait_container)
    /**
     * Fixed per holder at construction: true shows the release time and hides the portrait area,
     * false shows the author name with the portrait.
     */
    private val mNeedShowTime: Boolean = needShowTime

    private val mWorksMinHeight: Int = App.getContext().resources.getDimensionPixelSize(R.dimen.works_image_min_height)
    private val mWorksMaxHeight: Int = App.getContext().resources.getDimensionPixelSize(R.dimen.works_flow_image_max_height)
    private val mGapUnit = App.getContext().resources.getDimensionPixelSize(R.dimen
            .work_flow_recycle_view_gap_unit)
    /**
     * Width of one cover is the screen width minus six gap units, halved; e.g. a 1080 px screen
     * with a 10 px unit gives (1080 - 60) / 2 = 510.
     */
    private val mItemImageWidth: Int = (MetricUtils(App.getContext()).screenWidth - mGapUnit * 2 * 3) / 2
    /**
     * Created on the first bindData from that call's context and reused for every later bind of
     * this holder.
     */
    private var mCommonRequestUtils: CommonRequestUtils? = null

    fun bindData(context: Context, worksInfo: WorksInfo) {

        if (mCommonRequestUtils == null) {
            mCommonRequestUtils = CommonRequestUtils(context)
        }

        // Sale state 0 uses INVISIBLE rather than GONE, so the price slot keeps its space; 3 shows
        // the sold label, and any other value shows the formatted price.
        if (worksInfo.saleState == 0) {
            priceTv.visibility = View.INVISIBLE
        } else {
            priceTv.visibility = View.VISIBLE
            if (worksInfo.saleState == 3) {
                priceTv.text = context.getString(R.string.works_detail_has_sold)
            } else {
                priceTv.text = context.getString(R.string.price_format, PriceFormatter.formatPrice(worksInfo.price))
            }
        }

        worksNameView.text = worksInfo.title
        likeNumView.text = CommonUtil.formatNumber(worksInfo.likeNum)

        if (mNeedShowTime) {
            timeView.text = TimeUtils.formatTime(worksInfo.releaseTime)
            portraitContainer.visibility = View.GONE
        } else {
            timeView.text = worksInfo.authorName
            portraitContainer.visibility = View.VISIBLE
        }
        if (1 == worksInfo.isLike) {
            likeIconView.isSelected = true
            likeNumView.setTextColor(context.resources.getColor(R.color.base_red))
        } else {
            likeIconView.isSelected = false
            likeNumView.setTextColor(context.resources.getColor(R.color.text_color_gray_dark))
        }

        // Images are only reloaded when the cover differs from the one already bound
        if ("" + iconView.tag?.toString() != worksInfo.cover) {
            iconView.tag = worksInfo.cover

            val size = CommonUtil.getImageSize(worksInfo.cover)
            // Keeps the cover's aspect ratio at the column width using integer math, so size[0]
            // must be nonzero; e.g. 800x1200 at width 510 gives 1200 * 510 / 800 = 765, which is
            // then clamped between the min and max heights.
            val height = size[1] * mItemImageWidth / size[0]
            val layoutParams: ViewGroup.LayoutParams = iconView.layoutParams
            layoutParams
                    .height = Math.max(Math.min(height, mWorksMaxHeight), mWorksMinHeight)
            iconView.layoutParams = layoutParams

            // All-zero RGB counts as no dominant color, so the placeholder falls back to the app
            // background color.
            val defaultBitmap = if (worksInfo.colorR == 0 && worksInfo.colorG == 0 && worksInfo.colorB == 0)
                ColorDrawable(context.resources.getColor(R.color.base_bg_color))
            else
                ColorDrawable(CommonUtil.getColor(context, worksInfo.colorR,
                        worksInfo.colorG, worksInfo.colorB))
            ImageLoader2.getInstance().loadImageWithSize(context, CommonUtil.getSrcPicUrl(worksInfo.cover), iconView, mItemImageWidth, layoutParams.height, defaultBitmap)
            ImageLoader2.getInstance().loadImage(context, worksInfo.authorPortrait, portraitView)
            UserTypeUtils.setUserTypeIcon(typeIcon, worksInfo.userType, worksInfo.authorId)

        }

        if (TextUtils.isEmpty(worksInfo.introduction)) {
            introduceTv.visibility = View.GONE
        } else {
            introduceTv.visibility = View.VISIBLE
            introduceTv.text = worksInfo.introduction
        }

        // Like clicks are throttled to one per second
        likeContainer.clicks()
                .throttleFirst(1000L, TimeUnit
                        .MILLISECONDS).subscribe {
                    startLikeAnimator(worksInfo, likeIconView)
                    requestLikeWorks(worksInfo)
                }

        // Set again on each bind so a tap opens the item currently shown.
        itemView.setOnClickListener(WorksClickListener(context, worksInfo))
    }

    /**
     * Exceptions are printed and swallowed, and the local like toggle is not reverted; nothing is
     * sent if bindData never ran.
     */
    private fun requestLikeWorks(worksInfo: WorksInfo) {
        try {
            mCommonRequestUtils?.likeWorks(worksInfo.worksId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The it parameter is the like icon. Changes are written back to worksInfo, so a later bind of
     * the same object shows the new state; e.g. isLike 0 with likeNum 5 becomes isLike 1 with
     * likeNum 6.
     */
    private fun startLikeAnimator(worksInfo: WorksInfo, it: View) {
        try {
            // Toggles the bound isLike value and updates the count to match.
            val liked = worksInfo.isLike != 1
            it.isSelected = liked
            worksInfo.isLike = if (liked) 1 else 0
            worksInfo.likeNum = if (liked) worksInfo.likeNum + 1 else worksInfo.likeNum - 1
            likeNumView.text = CommonUtil.formatNumber(worksInfo.likeNum)
            likeNumView.setTextColor(it.context.resources.getColor(if (liked) R.color.base_red else R.color.text_color_gray_dark))
            ViewAnimator.pulse(it)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
