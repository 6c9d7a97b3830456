/*
 * Shows one post as a vertical card with the author, time or city, a follow button, the
 * description, the topic and like, comment and share counts. Subclasses provide the layout through
 * getLayoutId and fill their own views in initPrivateData and bindPrivateData. Construction
 * inflates the layout and finds the shared child views. bindData refreshes counts and like state
 * on every call, but redraws the portrait, content, topic and subclass views only when the post id
 * differs from the view's tag. While attached, the view takes like results from EventBus and
 * rebinds the same post, and the share dialog callbacks act on the last bound post.
 */
package com.quarovo.student.custom.post

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.jakewharton.rxbinding3.view.clicks
import com.quarovo.student.App
import com.quarovo.student.R
import com.quarovo.student.base.CommonViewHolderListener
import com.quarovo.student.custom.SpannableTouchTextView
import com.quarovo.student.model.PostInfo
import com.quarovo.student.network.gsonbean.result.CommonLikeResult
import com.quarovo.student.network.utils.CommonRequestUtils
import com.quarovo.student.ui.share.ShareBottomDialog
import com.quarovo.student.ui.share.ShareUtils
import com.quarovo.student.utils.AppLog
import com.quarovo.student.utils.AppUtils
import com.quarovo.student.utils.ImageLoader2
import com.quarovo.student.utils.PageNavigator
import com.quarovo.student.utils.SpannableUtils
import com.quarovo.student.utils.TimeUtils
import com.quarovo.student.utils.UserTypeUtils
import com.quarovo.student.utils.ViewAnimator
import me.chensir.expandabletextview.ExpandableTextView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.concurrent.TimeUnit

abstract class BasePostView : LinearLayout, ShareBottomDialog.ShareClickListener {

    private val TAG = BasePostView::class.java.simpleName

    /**
     * Built on the first share click with this view as its listener; the value 71 is passed
     * through unchanged.
     */
    private val mShareBottomDialog: ShareBottomDialog by lazy {
        ShareBottomDialog(context, this, 71)
    }

    private val mShareUtils: ShareUtils by lazy {
        ShareUtils(context)
    }

    /**
     * 时间或者所在城市
     */
    var mIsShowTime = true

    /**
     * 关注
     */
    var mIsShowFollow = true

    private val mCommonRequestUtils: CommonRequestUtils by lazy {
        CommonRequestUtils(context)
    }

    private lateinit var nameView: TextView

    /**
     * 所在城市
     */
    private lateinit var cityTv: TextView

    private lateinit var portraitView: ImageView

    private lateinit var followBtn: Button

    lateinit var descView: ExpandableTextView

    private lateinit var shareNumView: TextView

    private lateinit var likeNumView: TextView

    private lateinit var commentNumView: TextView

    private lateinit var likeIcon: ImageView

    private lateinit var typeIcon: ImageView

    /**
     * 发布贴子的Topic TextView
     */
    private lateinit var topicTv: TextView

    /**
     * 发布贴子的Topic Container
     */
    private lateinit var topicContainer: View

    /**
     * 底部条栏
     */
    private lateinit var bottomHandleContainer: View

    var mHolderListener: CommonViewHolderListener? = null

    private lateinit var likeContainer: View

    private lateinit var commentContainer: View

    private lateinit var shareContainer: View

    /**
     * Post from the latest bindData call. It is null until the first bind, and onLikeEvent and the
     * share callbacks read it.
     */
    private var mPostInfo: PostInfo? = null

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
     * Runs from every constructor, so during the superclass constructor, before any subclass
     * property initializers, getLayoutId and initPrivateData must not depend on subclass fields
     * set in their declarations.
     */
    private fun init(context: Context) {
        setBackgroundColor(Color.WHITE)
        orientation = VERTICAL
        // View.foreground exists only from API 23, so older devices get no selectable background
        // here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val outValue = TypedValue();
            context.theme.resolveAttribute(R.attr.selectableItemBackground, outValue, true)
            foreground = context.getDrawable(outValue.resourceId)
        }
        // With attachToRoot true, the layout's children become children of this view, so every id
        // found below must exist in the layout from getLayoutId.
        LayoutInflater.from(context).inflate(getLayoutId(), this, true)
        nameView = findViewById(R.id.author_name)
        cityTv = findViewById(R.id.city)
        portraitView = findViewById(R.id.portrait)
        followBtn = findViewById(R.id.follow_btn)
        descView = findViewById(R.id.explore_description)
        shareNumView = findViewById(R.id.share_count)
        likeNumView = findViewById(R.id.like_count)
        commentNumView = findViewById(R.id.comment_count)
        likeIcon = findViewById(R.id.like_icon)
        typeIcon = findViewById(R.id.type_icon)
        topicContainer = findViewById(R.id.item_post_topic_container)
        topicTv = findViewById(R.id.item_post_topic_tv)
        bottomHandleContainer = findViewById(R.id.item_explore_bottom_handle_container)
        likeContainer = findViewById(R.id.like_view)
        commentContainer = findViewById(R.id.comment_view)
        shareContainer = findViewById(R.id.share_view)
        // Called last, so subclasses can already use the shared views found above.
        initPrivateData()
    }

    abstract fun initPrivateData()

    abstract fun bindPrivateData(context: Context, postInfo: PostInfo, position: Int)

    abstract fun getLayoutId(): Int

    fun bindData(context: Context, data: PostInfo, position: Int) {
        mPostInfo = data
        // A count of zero or below shows the label string in place of a number. For example,
        // transmitNum 0 shows the transmit text, and 1500 goes through AppUtils.formatCount.
        shareNumView.text = if (data.transmitNum <= 0) context.getString(R.string.transmit) else AppUtils.formatCount(data.transmitNum)
        nameView.text = data.authorName
        likeNumView.text = if (data.likeNum <= 0) context.getString(R.string.like) else AppUtils.formatCount(data.likeNum)

        // Only the value 1 counts as liked; any other value shows the unliked icon and gray count.
        if (1 == data.isLike) {
            likeIcon.isSelected = true
            likeNumView.setTextColor(context.resources.getColor(R.color.base_red))
        } else {
            likeIcon.isSelected = false
            likeNumView.setTextColor(context.resources.getColor(R.color.text_color_gray_dark))
        }

        // Unlike the share and like counts, the comment count is shown raw through toString,
        // without formatCount.
        commentNumView.text = if (data.commentNum <= 0) context.getString(R.string.comment) else data.commentNum.toString()

        // The same text view shows either the formatted release time or the city; a null or empty
        // result hides it.
        val time = if (mIsShowTime) {
            TimeUtils.formatTime(data.releaseTime)
        } else {
            data.city
        }

        if (time.isNullOrEmpty()) {
            cityTv.visibility = View.GONE
        } else {
            cityTv.visibility = View.VISIBLE
            cityTv.text = time
        }

        val app = App.getInstance()
        val userManager = app.userManager

        // On the current user's own post, the follow button is hidden whatever mIsShowFollow says.
        if (userManager.userId == data.authorId) {
            followBtn.visibility = View.GONE
        } else if (mIsShowFollow) {
            followBtn.visibility = View.VISIBLE
            if (data.isFollow == 1) {
                followBtn.setText(R.string.explore_attention_already)
                followBtn.isEnabled = false
                // An already followed author gets a disabled button that is invisible but still
                // takes its layout space.
                followBtn.visibility = View.INVISIBLE
            } else {
                followBtn.setText(R.string.explore_attention_add)
                followBtn.isEnabled = true
                followBtn.visibility = View.VISIBLE
            }
            // throttleFirst lets the first click through and drops further clicks for one second.
            followBtn.clicks()
                    .throttleFirst(1L, TimeUnit.SECONDS)
                    .subscribe { requestFollowPostUser(data) }
        } else {
            followBtn.visibility = View.GONE
        }
        // A null tag reads as an empty string, so a new post id passes. A rebind of the same post,
        // such as from onLikeEvent, skips this block while the counts, like state, time and follow
        // button above still refresh.
        if ((tag?.toString() ?: "") != data.id) {
            tag = data.id
            UserTypeUtils.setUserTypeIcon(typeIcon, data.userType, data.authorId)
            ImageLoader2.getInstance().loadImage(context, data.portrait, portraitView)

            setContent(data)

            if (TextUtils.isEmpty(data.topicTitle)) {
                topicContainer.visibility = View.GONE
            } else {
                topicContainer.visibility = View.VISIBLE
                topicTv.text = data.topicTitle
                topicContainer.setOnClickListener {
                    PageNavigator.getInstance().openTopicDetail(context, data.topicId)
                }
            }

            // Only runs when the post id changed, so subclasses see the position from the bind
            // that set the tag.
            bindPrivateData(context, data, position)
        }

        // The click handlers are attached on every bind and capture this call's data.
        portraitView.clicks()
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe {
                    AppLog.info(TAG, "----->portrait click")
                    PageNavigator.getInstance().openHomePageByUserId(context, data.authorId)
                }

        likeContainer.clicks()
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe {
                    // The icon flips at once from the current isLike. The stored like state
                    // changes only when onLikeEvent gets the server result.
                    startLikeAnimator(data, likeIcon)
                    requestLikePost(data)
                }

        commentContainer.clicks()
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe {
                    PageNavigator.getInstance().openPostDetail(context, data.id)
                }

        shareContainer.clicks()
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe {
                    mShareBottomDialog.show()
                }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registering on attach and unregistering on detach means only views on screen receive
        // like events through onLikeEvent.
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        EventBus.getDefault().unregister(this)
        super.onDetachedFromWindow()
    }

    /**
     * 点赞状态更新：likePost的结果写回所绑定的贴子并重新绑定（tag仍是贴子id，position不再用到）
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLikeEvent(event: CommonLikeResult) {
        val info = mPostInfo ?: return
        // Results for other posts or other like types are ignored. The matching PostInfo, the same
        // object given to bindData, is changed in place before rebinding.
        if (event.likeType == CommonLikeResult.LIKE_POST && event.targetId == info.id) {
            info.isLike = event.isLike
            info.likeNum = event.likeNum
            bindData(context, info, 0)
        }
    }

    /**
     * 设置文章内容
     *
     * @param postInfo
     */
    open fun setContent(postInfo: PostInfo) {
        if (TextUtils.isEmpty(postInfo.description)) {
            descView.visibility = View.GONE
        } else {
            descView.visibility = View.VISIBLE
            // The touch listener goes on the inner content text view so that spans in the built
            // text react to touches.
            val spanned = SpannableUtils.buildSpannable(context, postInfo.description)
            descView.contentTextView.setOnTouchListener(SpannableTouchTextView(spanned))
            descView.setText(spanned, true)
        }
    }

    fun setBottomHandleVisible(isVisible: Boolean) {
        // GONE removes the like, comment and share bar from layout rather than only hiding it.
        bottomHandleContainer.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setContentMaxLines(maxLines: Int) {
        // Only the collapsed state of the expandable text is limited; the expanded view shows all
        // lines.
        descView.setMaxCollapsedLines(maxLines)
    }

    /**
     * 关注网友
     *
     * @param info
     */
    private fun requestFollowPostUser(info: PostInfo) {
        // Exceptions are printed and swallowed, so they never reach the click subscriber, which
        // has no error handler.
        try {
            mCommonRequestUtils.followUser(info.authorId)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * 贴子点赞动画
     *
     * @param info
     */
    private fun startLikeAnimator(info: PostInfo, view: View) {
        try {
            // The new selection is the opposite of isLike: a liked post (1) becomes unselected,
            // and any other value becomes selected.
            view.isSelected = info.isLike != 1
            ViewAnimator.pulse(view)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * 点赞贴子
     *
     * @param info
     */
    private fun requestLikePost(info: PostInfo) {
        try {
            // The request only sends the post id. The result comes back as a CommonLikeResult
            // event handled by onLikeEvent.
            mCommonRequestUtils.likePost(info.id)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * @see ShareBottomDialog.ShareClickListener.onShareClick
     */
    override fun onShareClick(type: Int) {
        // The dialog opens only from the share click set up in bindData, so mPostInfo is already
        // set here.
        mShareUtils.sharePost(mPostInfo, type)
    }

    override fun onOptionClick(optionType: Int) {
        // Only the option codes 64, 2 and 4 are handled; any other code does nothing.
        if (optionType == 64) {
            PageNavigator.getInstance().sharePost(context, mPostInfo)
        } else if (optionType == 2) {
            AppUtils.copyText(context, mShareUtils.buildPostUrl(mPostInfo))
        } else if (optionType == 4) {
            // Reporting needs a bound post with a non-empty id; otherwise the option is ignored.
            if (mPostInfo == null || mPostInfo!!.id.isNullOrEmpty()) {
                return
            }
            PageNavigator.getInstance().openReport(context, 1, mPostInfo!!.id)
        }
    }
}
