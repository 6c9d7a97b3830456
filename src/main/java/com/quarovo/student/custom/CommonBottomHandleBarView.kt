/*
 * Builds a bottom action bar by inflating a fixed layout into itself. It looks up an input hint, a
 * divider line and six action containers with their icons and count labels, and forwards their
 * clicks to one optional listener. Callers choose the visible actions with a bitmask built from
 * the TYPE constants, then push liked, collected and count states through the setters.
 * setCommonColorStyle stores a colour resource that setLikeStateAndCount reuses for an unliked
 * label, so calling the style first keeps the two in step. Every public method uses views bound in
 * init, which every constructor runs.
 */
package com.quarovo.student.custom

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import com.quarovo.student.R
import com.quarovo.student.utils.AppUtils

/**
 * 界面底部的评论、点赞等操作栏
 *
 */
class CommonBottomHandleBarView : LinearLayout, View.OnClickListener {

    /**
     * Each flag is a distinct power of two, so they can be combined with or, e.g. TYPE_SHARE or
     * TYPE_COMMENT = 1 + 4 = 5; TYPE_NONE (0) hides every action when passed to setShowType.
     */
    companion object {
        //按照需求设置在需要显示的item有关
        //1.分享按钮；
        //2.点赞按钮；
        //3.评论按钮；
        //4.转发按钮
        //5.收藏按钮
        //6.编辑按钮
        const val TYPE_NONE = 0
        const val TYPE_SHARE = 1 shl 0
        const val TYPE_LIKE = 1 shl 1
        const val TYPE_COMMENT = 1 shl 2
        const val TYPE_TRANSMIT = 1 shl 3
        const val TYPE_COLLECT = 1 shl 4
        const val TYPE_EDIT = 1 shl 5
    }

    /**
     * Every callback has an empty default body, so an implementer overrides only the actions it
     * shows; like and collect hand over their icon views so the receiver can change their selected
     * state.
     */
    interface CommonBottomHandleBarListener {
        /**
         * 输入hint点击
         */
        fun onInputHintClick() {

        }

        /**
         *  分享按钮的点击
         */
        fun onShareClick() {

        }

        /**
         * 喜欢item的点击
         */
        fun onLikeClick(likeIcon: ImageView) {

        }

        /**
         * 评论item的点击
         */
        fun onCommentClick() {

        }

        /**
         * 转发item的点击
         */
        fun onTransmitClick() {

        }

        /**
         * 收藏item的点击
         */
        fun onCollectClick(collectIcon: ImageView) {

        }

        /**
         * 编辑item的点击
         */
        fun onEditClick() {

        }
    }

    private lateinit var mContainer: LinearLayout
    private lateinit var mLine: View
    private lateinit var mInputTv: TextView

    private lateinit var mShareContainer: View
    private lateinit var mLikeContainer: View
    private lateinit var mLikeIconView: ImageView
    private lateinit var mLikeNumView: TextView
    private lateinit var mCommentContainer: View
    private lateinit var mCommentIconView: ImageView
    private lateinit var mCommentNumView: TextView
    private lateinit var mTransmitContainer: View
    private lateinit var mTransmitIconView: ImageView
    private lateinit var mTransmitNumView: TextView
    private lateinit var mCollectContainer: View
    private lateinit var mCollectIconView: ImageView
    private lateinit var mCollectNumView: TextView
    private lateinit var mEditContainer: View

    /**
     * While null, clicks are ignored because onClick calls through a safe call.
     */
    private var mListener: CommonBottomHandleBarListener? = null
    /**
     * Starts as black and is replaced by setCommonColorStyle; setLikeStateAndCount uses it as the
     * colour of an unliked label.
     */
    private var mCommonColorRes: Int = R.color.text_color_black

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    /**
     * 初始化
     */
    private fun init(context: Context) {
        // Vertical, because the inflated bar is added below as this view's child.
        orientation = LinearLayout.VERTICAL
        setBackgroundColor(Color.WHITE)

        //comment_bar
        LayoutInflater.from(context).inflate(R.layout.layout_common_bottom_comment_bar, this, true)
        // Each id must exist in the inflated layout, since the lateinit fields are read by later
        // methods without checks.
        mContainer = findViewById(R.id.comment_bar_container)
        mLine = findViewById(R.id.horizontal_line)
        mInputTv = findViewById(R.id.comment_bar_input_comment_tv)
        mShareContainer = findViewById(R.id.comment_bar_share_container)
        mLikeContainer = findViewById(R.id.comment_bar_like_container)
        mLikeIconView = findViewById(R.id.comment_bar_like_icon)
        mLikeNumView = findViewById(R.id.comment_bar_like_text)
        mCommentContainer = findViewById(R.id.comment_bar_comment_container)
        mCommentIconView = findViewById(R.id.comment_bar_comment_icon)
        mCommentNumView = findViewById(R.id.comment_bar_comment_text)
        mTransmitContainer = findViewById(R.id.comment_bar_transmit_container)
        mTransmitIconView = findViewById(R.id.comment_bar_transmit_icon)
        mTransmitNumView = findViewById(R.id.comment_bar_transmit_text)
        mCollectContainer = findViewById(R.id.comment_bar_collect_container)
        mCollectIconView = findViewById(R.id.comment_bar_collect_icon)
        mCollectNumView = findViewById(R.id.comment_bar_collect_text)
        mEditContainer = findViewById(R.id.comment_bar_edit_container)

        mInputTv.setOnClickListener(this)
        mShareContainer.setOnClickListener(this)
        mLikeContainer.setOnClickListener(this)
        mCommentContainer.setOnClickListener(this)
        mTransmitContainer.setOnClickListener(this)
        mCollectContainer.setOnClickListener(this)
        mEditContainer.setOnClickListener(this)
    }


    /**
     * 设置显示的item组合
     *
     * @param type item的关系（以2的次方表示0到5，方便叠加计算）
     */
    fun setShowType(type: Int) {
        // Each test extracts one bit as type % 2^(n+1) / 2^n; for type 5, share (5 % 2 = 1) and
        // comment (5 % 8 / 4 = 1) stay, while like (5 % 4 / 2 = 0) and transmit (5 % 16 / 8 = 0)
        // become GONE. Items are only hidden, never made visible again, and a negative type makes
        // every remainder non-positive, so all six are hidden.
        if (type % 2 != 1) {
            mShareContainer.visibility = View.GONE
        }

        if (type % 4 / 2 != 1) {
            mLikeContainer.visibility = View.GONE
        }

        if (type % 8 / 4 != 1) {
            mCommentContainer.visibility = View.GONE
        }

        if (type % 16 / 8 != 1) {
            mTransmitContainer.visibility = View.GONE
        }

        if (type % 32 / 16 != 1) {
            mCollectContainer.visibility = View.GONE
        }

        if (type % 64 / 32 != 1) {
            mEditContainer.visibility = View.GONE
        }
    }

    /**
     * 设置文字与图标的颜色风格
     */
    fun setCommonColorStyle(isWhite: Boolean) {
        // Only the like, transmit and comment icons are swapped here; the like icon uses
        // selectors, so its selected state keeps choosing the liked image.
        if (isWhite) {
            mCommonColorRes = R.color.text_color_white
            mLikeIconView.setImageResource(R.drawable.common_like_white_selector)
            mTransmitIconView.setImageResource(R.drawable.mkd_repeat_white)
            mCommentIconView.setImageResource(R.drawable.mkd_comment_white)
        } else {
            mCommonColorRes = R.color.text_color_black
            mLikeIconView.setImageResource(R.drawable.common_like_selector)
            mTransmitIconView.setImageResource(R.drawable.mkd_repeat)
            mCommentIconView.setImageResource(R.drawable.mkd_comment)
        }

        // Walks exactly two levels: the direct children of mContainer that are ViewGroups, then
        // their direct TextView children. This also overwrites the red of a liked label, so
        // setLikeStateAndCount should be called again after changing the style.
        val childCount = mContainer.childCount
        for (i in 0 until childCount) {
            val childAt = mContainer.getChildAt(i)
            if (childAt is ViewGroup) {
                val childCount2 = childAt.childCount
                for (j in 0 until childCount2) {
                    val childAt2 = childAt.getChildAt(j)
                    if (childAt2 is TextView) {//设置TextView
                        childAt2.setTextColor(context.resources.getColor(mCommonColorRes))
                    }
                }
            }
        }
    }

    /**
     * 设置like状态和like数量
     *
     * @param isLike  是否点过赞
     * @param likeCount 点赞数量
     */
    fun setLikeStateAndCount(isLike: Boolean, likeCount: Int) {
        mLikeIconView.isSelected = isLike
        // Holds a resolved colour int: red when liked, otherwise the current common colour.
        val likeStr = context.resources.getColor(if (isLike) R.color.text_color_red else mCommonColorRes)
        mLikeNumView.setTextColor(likeStr)
        var text = context.getString(R.string.like)
        // A zero or negative count leaves only the bare label; a positive count is appended after
        // a space in the form AppUtils.formatCount returns.
        if (likeCount > 0) {
            text += " ${AppUtils.formatCount(likeCount)}"
        }
        mLikeNumView.text = text
    }

    /**
     * 设置评论数量
     */
    fun setCommentCount(commentCount: Int) {
        var text = context.getString(R.string.comment)
        if (commentCount > 0) {
            text += " ${AppUtils.formatCount(commentCount)}"
        }
        mCommentNumView.text = text
    }

    /**
     * 设置转发数量
     */
    fun setTransmitCount(transmitCount: Int) {
        var text = context.getString(R.string.transmit)
        if (transmitCount > 0) {
            text += " ${AppUtils.formatCount(transmitCount)}"
        }
        mTransmitNumView.text = text
    }

    /**
     * 设置收藏
     *
     * @param isCollect  是否收藏
     * @param collectCount  数量
     */
    fun setCollectStateAndCount(isCollect: Boolean, collectCount: Int) {
        mCollectIconView.isSelected = isCollect
        // Collect changes the label text and the icon's selected state but not the label colour,
        // unlike like.
        var text = context.getString(if (isCollect) R.string.has_collect else R.string.collect)
        if (collectCount > 0) {
            text += " ${AppUtils.formatCount(collectCount)}"
        }
        mCollectNumView.text = text
    }

    /**
     * 设置listener
     */
    fun setHandleListener(listener: CommonBottomHandleBarListener?) {
        mListener = listener
    }

    /**
     * 设置input hint文字
     */
    fun setInputHintText(hintText: String?) {
        // A null hint clears the text.
        mInputTv.text = hintText
    }

    fun setInputHintText(@StringRes stringId: Int) {
        mInputTv.setText(stringId)
    }

    /**
     * 去掉input hint，其他item平均分布在一行
     */
    fun hideInputHint() {
        mInputTv.visibility = View.GONE
        val childCount = mContainer.childCount
        // Starts at index 1, so the first child of mContainer is left out of the reflow; the cast
        // is to LinearLayout.LayoutParams, which matches the children of mContainer. Width 0 with
        // weight 1 splits the row evenly among the items that are not GONE.
        for (i in 1 until childCount) {
            val childAt = mContainer.getChildAt(i)
            childAt.layoutParams = (childAt.layoutParams as LayoutParams).apply {
                setMargins(0, 0, 0, 0)
                width = 0
                weight = 1F
            }
        }
    }

    /**
     * INVISIBLE keeps the line's space, so the bar height stays the same when the line is hidden.
     */
    fun setLineVisible(visible: Boolean) {
        //INVISIBLE
        mLine.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    /**
     * click事件
     */
    override fun onClick(v: View?) {
        // Dispatches by view id; a null view gives a null id, which matches no branch.
        when (v?.id) {
            R.id.comment_bar_input_comment_tv -> {
                mListener?.onInputHintClick()
            }
            R.id.comment_bar_share_container -> { //分享
                mListener?.onShareClick()
            }
            R.id.comment_bar_like_container -> { //喜欢
                mListener?.onLikeClick(mLikeIconView)
            }
            R.id.comment_bar_comment_container -> { //评论
                mListener?.onCommentClick()
            }
            R.id.comment_bar_transmit_container -> { //转发
                mListener?.onTransmitClick()
            }
            R.id.comment_bar_collect_container -> { //收藏
                mListener?.onCollectClick(mCollectIconView)
            }
            R.id.comment_bar_edit_container -> { //编辑
                mListener?.onEditClick()
            }
        }
    }
}
