/*
 * Fills one row of a works list from a WorksInfo and wires its clicks. The row shows author and
 * follow state, sale price, like state, introduction, a cover image sized to its aspect ratio, a
 * category line, up to three comment previews and an optional rank. bindData creates its request
 * and classify helpers and the cached color lazily on the first bind, and the holder keeps them
 * after that. Cover-related views are only refilled when the bound worksId differs from the one
 * stored in the image tag. A like click flips the local WorksInfo state and the views first, then
 * sends the request.
 */
package com.quarovo.student.ui.works.adapter.holder

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

import com.quarovo.student.App
import com.quarovo.student.R
import com.quarovo.student.base.CommonViewHolderListener
import com.quarovo.student.base.ShareClickListener
import com.quarovo.student.custom.SpannableTouchTextView
import com.quarovo.student.model.WorksInfo
import com.quarovo.student.network.utils.CommonRequestUtils
import com.quarovo.student.utils.AppLog
import com.quarovo.student.utils.ClassifyManager
import com.quarovo.student.utils.CommonUtil
import com.quarovo.student.utils.ImageLoader2
import com.quarovo.student.utils.PageNavigator
import com.quarovo.student.utils.PriceFormatter
import com.quarovo.student.utils.SpannableUtils
import com.quarovo.student.utils.TimeUtils
import com.quarovo.student.utils.UserTypeUtils
import com.quarovo.student.utils.ViewAnimator

import io.reactivex.functions.Consumer

import java.util.concurrent.TimeUnit

import me.chensir.expandabletextview.ExpandableTextView

import org.wordpress.android.util.DisplayUtils

import com.jakewharton.rxbinding3.view.clicks

/**
 * The three boolean flags choose per list whether the rank badge, follow button and release date
 * (instead of city) appear; both listeners may be null.
 */
class WorksListViewHolder constructor(itemView: View,
                                      private val isShowRank: Boolean,
                                      private val isShowFollow: Boolean,
                                      private val isShowTime: Boolean,
                                      private val holderListener: CommonViewHolderListener?,
                                      private val shareListener: ShareClickListener?) : RecyclerView.ViewHolder(itemView) {

    private val TAG = WorksListViewHolder::class.java.simpleName

    /**
     * Ranks are drawn only for adapter positions 0 to 98, so the largest label shown is 99.
     */
    private val DISPLAY_MAX_RANK_NUM = 99

    private var mCommonRequestUtils: CommonRequestUtils? = null
    private var mClassifyManager: ClassifyManager? = null
    /**
     * Filled on first bind as 5/4 of the screen width in integer pixels, e.g. 1080 becomes 1350;
     * taller covers are clamped to it.
     */
    private var mWorksMaxHeight: Int? = null
    /**
     * Target width in pixels used both to scale the cover height and as the requested load width.
     */
    private val mWorksWidth = App.getInstance().paramsManager.worksWidth
    private val mWorksMinHeight: Int = App.getContext().resources.getDimensionPixelSize(R.dimen.works_image_min_height)
    /**
     * Cached color for nickname spans in comment previews; stays null until bindData runs.
     */
    private var mCommentNickNameColor: Int? = null

    private val worksNameView: TextView = itemView.findViewById(R.id.works_name)

    private val authorNameView: TextView = itemView.findViewById(R.id.author_name)

    private val likeNumView: TextView = itemView.findViewById(R.id.like_count)

    private val cityView: TextView = itemView.findViewById(R.id.city)

    private val watchCntView: TextView = itemView.findViewById(R.id.watch_cnt)

    private val priceView: TextView = itemView.findViewById(R.id.price_view)

    private val introduceView: ExpandableTextView = itemView.findViewById(R.id.description)

    private val followBtn: Button = itemView.findViewById(R.id.follow_btn)

    private val likeIconView: ImageView = itemView.findViewById(R.id.like_icon)

    private val likeContainer: View = itemView.findViewById(R.id.like_view)

    private val commentIconView: ImageView = itemView.findViewById(R.id.comment_icon)

    private val shareIconView: ImageView = itemView.findViewById(R.id.share_icon)

    private val portraitView: ImageView = itemView.findViewById(R.id.portrait)

    private val imgView: ImageView = itemView.findViewById(R.id.pic_view)

    private val typeIcon: ImageView = itemView.findViewById(R.id.type_icon)

    private val rankView: TextView = itemView.findViewById(R.id.rank_view)

    private val seePicView: View = itemView.findViewById(R.id.item_works_list_see_pic_tv)

    private val bottomCommentContainer: LinearLayout = itemView.findViewById(R.id.item_works_rank_bottom_comment_container)
    private val buyBtn: View = itemView.findViewById(R.id.item_works_rank_buy_btn)

    /**
     * Must run on every bind; apart from the cover-related block, each call resets every view's
     * state, because a recycled holder keeps whatever the previous item set.
     */
    @SuppressLint("SetTextI18n")
    fun bindData(context: Context, data: WorksInfo) {
        // The lazy fields are set once and reused, so later binds rely on the Context passed in
        // the first call for these helpers.
        if (mWorksMaxHeight == null) {
            mWorksMaxHeight = App.getContext().resources.displayMetrics.widthPixels * 5 / 4
        }

        if (mCommonRequestUtils == null) {
            mCommonRequestUtils = CommonRequestUtils(context)
        }

        if (mClassifyManager == null) {
            mClassifyManager = ClassifyManager(context)
        }

        if (mCommentNickNameColor == null) {
            mCommentNickNameColor = context.resources.getColor(R.color.text_color_gray_dark)
        }

        val userManager = App.getInstance().userManager
        // The follow button is hidden on the user's own works whatever isShowFollow says.
        if (userManager.userId == data.authorId) {
            followBtn.visibility = View.GONE
        } else {
            if (this.isShowFollow) {
                followBtn.visibility = View.VISIBLE
                // An already-followed author gets a disabled, INVISIBLE button, so it still takes
                // layout space, unlike the GONE cases.
                if (data.isFollow == 1) {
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

        // saleState 0 means not for sale (price keeps its space, no buy button), 3 shows the sold
        // text, and any other value shows the formatted price with the buy button.
        if (data.saleState == 0) {
            priceView.visibility = View.INVISIBLE
            buyBtn.visibility = View.GONE
        } else {
            priceView.visibility = View.VISIBLE
            if (data.saleState == 3) {
                priceView.text = context.getString(R.string.works_detail_has_sold)
                buyBtn.visibility = View.GONE
            } else {
                priceView.text = context.getString(R.string.price_format,
                        PriceFormatter.formatPrice(data.price))
                buyBtn.visibility = View.VISIBLE
            }
        }
        // A count of zero or less shows the plain like label instead of a number.
        likeNumView.setText(if (data.likeNum <= 0) context.getString(R.string.like) else CommonUtil.formatCount(data.likeNum))

        if (1 == data.isLike) {
            likeIconView.isSelected = true
            likeNumView.setTextColor(context.resources.getColor(R.color.text_color_red))
        } else {
            likeIconView.isSelected = false
            likeNumView.setTextColor(context.resources.getColor(R.color.text_color_gray_dark))
        }

        if (!TextUtils.isEmpty(data.introduction)) {
            introduceView.visibility = View.VISIBLE
            val string = SpannableUtils.buildSpannable(context, data.introduction)
            // The touch listener gets the same spannable that is set as text, so taps on its spans
            // are handled on the content view.
            introduceView.contentTextView.setOnTouchListener(SpannableTouchTextView(string))
            introduceView.setText(string, true)
        } else {
            introduceView.visibility = View.GONE
        }

        // The tag holds the last bound worksId; a null tag renders as "null", so the first bind
        // always enters. Rebinding the same work skips image reloads and the text below.
        if ("${imgView.tag}" != data.worksId) {
            imgView.tag = data.worksId
            ViewCompat.setTransitionName(imgView, data.cover)
            ImageLoader2.getInstance().loadImage(context, data.authorPortrait, portraitView)
            UserTypeUtils.showUserType(typeIcon, data.userType, data.authorId)

            val whArray = CommonUtil.getImageSize(data.cover)
            // Height scales the cover to mWorksWidth by integer math, with a floor at the minimum
            // height. Example: size [800, 1200] and width 1000 give 1500.
            var newHeight = Math.max(whArray[1] * mWorksWidth / whArray[0], mWorksMinHeight)
            // Continuing the example, 1500 exceeds a max of 1350, so the height becomes 1350 and
            // the see-picture hint shows that the cover is cropped.
            if (newHeight > mWorksMaxHeight!!) {
                newHeight = mWorksMaxHeight!!
                seePicView.visibility = View.VISIBLE
            } else {
                seePicView.visibility = View.INVISIBLE
            }

            val params = imgView.layoutParams
            params.height = newHeight
            imgView.layoutParams = params
            // The placeholder is a solid color built from the work's RGB fields, shown until the
            // cover loads at the computed size.
            ImageLoader2.getInstance().loadImageWithSize(context, CommonUtil.getSrcPicUrl(data.cover), imgView, mWorksWidth, newHeight, ColorDrawable(CommonUtil.toColor(context, data.colorR, data.colorG, data.colorB)))
            worksNameView.text = data.title
            authorNameView.text = data.authorName

            // With isShowTime the slot shows the formatted release date instead of the city; an
            // empty result hides the view.
            val cityText = if (isShowTime) TimeUtils.formatDate(data.releaseTime) else data.city
            if (cityText.isNullOrEmpty()) {
                cityView.visibility = View.GONE
            } else {
                cityView.visibility = View.VISIBLE
                cityView.text = cityText
            }

            // Builds "category / size cm / year", skipping empty parts, e.g. "Oil / 40x50cm /
            // 2020".
            var watchCntText = mClassifyManager!!.getClassifyName(data.category)
            if (!TextUtils.isEmpty(data.size)) {
                watchCntText += " / " + data.size + "cm"
            }
            if (!TextUtils.isEmpty(data.year)) {
                watchCntText += " / " + data.year
            }
            watchCntView.text = watchCntText
        }

        // throttleFirst passes the first click and drops any others within the next second.
        portraitView.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe(object : Consumer<Unit> {
            override fun accept(unit: Unit) {
                AppLog.info(TAG, "----->portrait click")
                PageNavigator.getInstance().openHomePageByUserId(context, data.authorId)
            }

        })

        followBtn.clicks().throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(object : Consumer<Unit> {

            override fun accept(unit: Unit) {
                followUser(data)
            }

        })

        imgView.setOnClickListener { PageNavigator.getInstance().viewImage(context, data.cover, data.authorName, imgView, false, false) }

        commentIconView.setOnClickListener { PageNavigator.getInstance().openCommonComments(context, data.worksId, data.commentNum, data.cover, 1) }

        // The share listener gets the adapter position, not the data, so it must look the item up
        // itself.
        shareIconView.setOnClickListener { shareListener?.onShareClick(this.adapterPosition) }

        // The like toggle runs only when requireLogin returns true; the UI is updated before the
        // request is sent.
        likeContainer.clicks().throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(object : Consumer<Unit> {
            override fun accept(unit: Unit) {
                if (PageNavigator.getInstance().requireLogin(context)) {
                    startLikeAnimator(data, likeIconView)
                    requestLikeWorks(data)
                }
            }
        })

        // A null or empty comment list hides the whole preview block.
        val list = data.commentList
        if (list != null && !list.isEmpty()) {
            bottomCommentContainer.visibility = View.VISIBLE
            bottomCommentContainer.setOnClickListener { PageNavigator.getInstance().openCommonComments(context, data.worksId, data.commentNum, data.cover, 1) }
            // Old preview rows are cleared first, since the container may hold rows from the
            // previous item.
            bottomCommentContainer.removeAllViews()
            // At most three comments are previewed, even when the list is longer.
            val count = Math.min(list.size, 3)

            // The total-count header is added only when commentNum is positive; it uses
            // commentNum, not the list size.
            if (data.commentNum > 0) {
                val commentCountTv = TextView(context)
                commentCountTv.text = "共${data.commentNum}条评论"
                commentCountTv.setTextColor(context.resources.getColor(R.color.text_color_gray_light))
                commentCountTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimensionPixelSize(R.dimen.text_size_small).toFloat())
                commentCountTv.setPadding(0, 0, 0, DisplayUtils.dpToPx(context, 3))
                bottomCommentContainer.addView(commentCountTv)
            }

            // Each row is "nick：content", or "nick 回复 other：content" for a reply when
            // discussNickName is not blank.
            for (i in 0 until count) {
                val itemData = list[i]

                val itemView = LayoutInflater.from(context).inflate(R.layout.item_works_for_hot_comment_bottom_comment, bottomCommentContainer, false)
                val contentTv = itemView.findViewById<TextView>(R.id.item_works_hot_comment_bottom_comment_content)

                val nickName = itemData.nickName
                val discussNickName = itemData.discussNickName

                //是否是回复类型
                val isDiscuss = discussNickName.isNullOrBlank().not()
                //拼接回复
                val concatString = if (isDiscuss.not()) nickName + "：" + itemData.content else nickName + " 回复 " + itemData.discussNickName + "：" + itemData.content
                //设置高亮
                val spannableString = SpannableString(concatString)
                val nickNameColorSpan = ForegroundColorSpan(mCommentNickNameColor!!)
                // Colors the leading nickname, e.g. "Ann：hi" colors characters 0 to 3.
                spannableString.setSpan(nickNameColorSpan, 0, nickName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                if (isDiscuss) {
                    // " 回复 " is four characters, so for "Ann 回复 Bob：hi" the second span starts at
                    // 7 and ends at 10, covering "Bob".
                    val startIndex = nickName.length + " 回复 ".length
                    val replayColorSpan = ForegroundColorSpan(mCommentNickNameColor!!)
                    spannableString.setSpan(replayColorSpan, startIndex, startIndex + discussNickName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                contentTv.text = spannableString

                bottomCommentContainer.addView(itemView)
            }
        } else {
            bottomCommentContainer.visibility = View.GONE
        }

        // When isShowRank is false, rankView is not touched here.
        if (this.isShowRank) {
            //显示排名
            if (this.adapterPosition < DISPLAY_MAX_RANK_NUM) {
                rankView.visibility = View.VISIBLE
                rankView.text = "${adapterPosition + 1}"
            } else {
                rankView.visibility = View.GONE
            }
        }

        // The row's own click opens the work detail; the child views set their own click handlers
        // above.
        itemView.setOnClickListener {
            PageNavigator.getInstance().openWorksDetail(context, data.worksId)
        }
    }

    private fun followUser(data: WorksInfo) {
        // Does nothing if called before bindData has created the request helper.
        mCommonRequestUtils?.followUser(data.authorId)
    }

    /**
     * Flips the like state locally before the server answers; the same WorksInfo object is
     * changed, so later rebinds show the new state.
     */
    private fun startLikeAnimator(data: WorksInfo, likeView: View) {
        try {
            // The selected state is set to the opposite of data.isLike, so the icon shows the
            // state after the toggle. data and the count view are updated to match.
            likeView.isSelected = data.isLike != 1
            // Example: isLike 1 with likeNum 1 becomes isLike 0 with likeNum 0, and the count view
            // falls back to the plain like label.
            if (data.isLike == 1) {
                data.isLike = 0
                data.likeNum -= 1
            } else {
                data.isLike = 1
                data.likeNum += 1
            }
            val context = likeView.context
            likeNumView.text = if (data.likeNum <= 0) context.getString(R.string.like) else CommonUtil.formatCount(data.likeNum)
            // The text color follows the new state: red when liked, dark gray otherwise, the same
            // as bindData uses.
            likeNumView.setTextColor(context.resources.getColor(if (data.isLike == 1) R.color.text_color_red else R.color.text_color_gray_dark))
            // Any exception in the toggle or animation is printed and swallowed, so the click
            // handler keeps working.
            ViewAnimator.pulse(likeView)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 喜欢作品
     */
    private fun requestLikeWorks(data: WorksInfo) {
        try {
            // Sends only the worksId; whether the server likes or unlikes is not passed here. A
            // thrown exception is printed and the local toggle is not rolled back.
            mCommonRequestUtils?.likeWorks(data.worksId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
