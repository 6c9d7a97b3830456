/*
 * Shows one answer in detail: a header with the question title, the author, the text and an image
 * pager, then a paged list of comments below it, and a bottom bar for commenting, liking and
 * forwarding. initPrepare reads the answer id and builds the views and the comment adapter, and
 * initData starts the first request. Each successful response either resets the question, the
 * answer and the comment state (offset 0) or appends a further page. The raw comments plus the set
 * of locally deleted ids are rebuilt into the visible list. EventBus, registered in
 * createContentView and unregistered in onDestroyView, delivers follow results and newly written
 * comments.
 */
package com.quarovo.student.ui.question

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.ContextMenu
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.jakewharton.rxbinding3.view.clicks
import com.quarovo.student.App
import com.quarovo.student.R
import com.quarovo.student.base.BaseLoadMoreAdapter
import com.quarovo.student.base.ViewPagerFragment
import com.quarovo.student.base.dialog.DialogButtonListener
import com.quarovo.student.base.dialog.DialogParams
import com.quarovo.student.common.CommonImagePagerAdapter
import com.quarovo.student.common.CommonWriteCommentFragment
import com.quarovo.student.common.base.ItemClickListener
import com.quarovo.student.custom.CommonBottomHandleBarView
import com.quarovo.student.custom.ContextMenuRecyclerView
import com.quarovo.student.custom.MySwipeRefreshLayout
import com.quarovo.student.custom.ViewPagerStateView
import com.quarovo.student.model.AnswerInfo
import com.quarovo.student.model.CommonCommentInfo
import com.quarovo.student.model.QuestionInfo
import com.quarovo.student.network.base.CommonRequest
import com.quarovo.student.network.base.ErrorMessages
import com.quarovo.student.network.base.PositionListener
import com.quarovo.student.network.base.ResultListener
import com.quarovo.student.network.base.SuccessWithCodeListener
import com.quarovo.student.network.gsonbean.params.AnswerDetailParams
import com.quarovo.student.network.gsonbean.result.AnswerDetailResult
import com.quarovo.student.network.gsonbean.result.FollowUserResult
import com.quarovo.student.network.utils.CommonRequestUtils
import com.quarovo.student.ui.share.ShareBottomDialog
import com.quarovo.student.ui.share.ShareUtils
import com.quarovo.student.ui.works.adapter.CommonCommentAdapter
import com.quarovo.student.utils.AppLog
import com.quarovo.student.utils.AppUtils
import com.quarovo.student.utils.CommentUtil
import com.quarovo.student.utils.ImageLoader2
import com.quarovo.student.utils.PageNavigator
import com.quarovo.student.utils.TimeUtils
import com.quarovo.student.utils.ToastUtils
import com.quarovo.student.utils.UserTypeUtils
import com.quarovo.student.utils.ViewAnimator
import io.reactivex.disposables.Disposable
import java.util.ArrayList
import java.util.HashSet
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 回答详情
 */
open class AnswerDetailFragment : ViewPagerFragment(), View.OnClickListener,
    SwipeRefreshLayout.OnRefreshListener, BaseLoadMoreAdapter.LoadMoreListener {

    /**
     * Holds the header and the comment rows; it is registered for context menus in initPrepare so
     * that a user's own comments can offer a delete item.
     */
    private lateinit var recyclerView: ContextMenuRecyclerView
    private lateinit var swipeRefreshLayout: MySwipeRefreshLayout
    private lateinit var bottomBarView: CommonBottomHandleBarView

    // header
    private lateinit var titleTv: TextView          // 问题标题
    private lateinit var answerNumTv: TextView      // 回答数量
    private lateinit var writeAnswerContainer: View // 写回答

    private lateinit var portraitView: ImageView    // 头像
    private lateinit var typeIcon: ImageView        // 类型icon
    private lateinit var nameView: TextView         // 昵称
    private lateinit var timeView: TextView         // 时间
    private lateinit var contentView: TextView      // 回答内容
    private lateinit var followBtn: Button             // 关注btn
    private lateinit var commentCntView: TextView
    private lateinit var commentHintView: TextView
    private lateinit var imageViewPager: ViewPager
    private lateinit var imageIndicate: ViewPagerStateView


    /**
     * Both are replaced only when a response for offset 0 succeeds, so a load-more page never
     * changes the header data.
     */
    private var questionInfo: QuestionInfo? = null
    private var answerInfo: AnswerInfo? = null
    /**
     * Read from the arguments in initPrepare; it also suffixes the request tag and filters
     * incoming comment events, and the lazy commentFragment relies on it being non-empty.
     */
    private var answerId: String? = null
    private var commentAdapter: CommonCommentAdapter? = null
    /**
     * Replaced on every updateUI so the follow button keeps a single throttled subscription;
     * disposed in onDestroyView.
     */
    private var followClickDisposable: Disposable? = null
    /**
     * Kept so the previous listener can be removed before a new one is added when the answer
     * reloads.
     */
    private var imagePageListener: ViewPager.OnPageChangeListener? = null

    /** 是否是我的回答 */
    private var isMyself = false
    /** 分享util */
    private var shareUtils: ShareUtils? = null
    /** 分享弹框 */
    private var shareBottomDialog: ShareBottomDialog? = null
    /** 通用请求 */
    private var commonRequestUtils: CommonRequestUtils? = null

    /**
     * Raw comments across all loaded pages; it is a var because insertComment replaces it with the
     * list CommentUtil returns.
     */
    private var commentSrcList: ArrayList<CommonCommentInfo> = ArrayList()
    /**
     * The adapter was given this instance at construction, so updates clear and refill it in place
     * rather than assigning a new list.
     */
    private val commentList: ArrayList<CommonCommentInfo> = ArrayList()

    /** 当前登录用户id */
    private var userId: String = ""
    /** 已删除的评论id */
    private val deleteSet: HashSet<String> = HashSet()

    /** 写评论弹框 */
    private val commentFragment: CommonWriteCommentFragment by lazy {
        // Created on first use, after initPrepare has checked answerId; the type value 4 is the
        // same one that onCommentEvent matches.
        CommonWriteCommentFragment.newInstance(answerId!!, 4)
    }

    /**
     * Registration here is paired with the unregister call in onDestroyView.
     */
    override fun createContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View {
        EventBus.getDefault().register(this)
        return inflater!!.inflate(R.layout.fragment_answer_detail, container, false)
    }

    /**
     * Finishes the host activity when no answer id was passed; otherwise it wires the views before
     * initData issues the first request.
     */
    override fun initPrepare() {
        answerId = arguments?.getString(ARG_ANSWER_ID)
        if (TextUtils.isEmpty(answerId)) {
            AppLog.error(TAG, "----->mAnswerId null")
            activity?.finish()
            return
        }
        // The empty view uses this deleted-answer icon and text; it is shown when a response
        // carries error code 29002.
        mLoadingPager.setEmptyIcon(R.drawable.mkd_has_deleted)
        mLoadingPager.setEmptyTitle(R.string.answer_already_deleted_hint)

        recyclerView = mRootView.findViewById(R.id.recycler_view)
        swipeRefreshLayout = mRootView.findViewById(R.id.swipe_refresh)
        bottomBarView = mRootView.findViewById(R.id.bottom_bar)

        bottomBarView.setInputHintText(R.string.answer_detail_input_comment_hint)
        bottomBarView.setShowType(14)
        bottomBarView.setHandleListener(object : CommonBottomHandleBarView.CommonBottomHandleBarListener {
            override fun onInputHintClick() {
                showCommentFragment(null)
            }

            override fun onLikeClick(likeIcon: ImageView) {
                onClickLike(likeIcon)
            }

            override fun onCommentClick() {
                try {
                    // With at least one comment it scrolls to adapter position 1; with none it
                    // opens the comment input instead.
                    if (answerInfo != null && answerInfo!!.commentNum > 0) {
                        recyclerView.scrollToPosition(1)
                    } else {
                        showCommentFragment(null)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onTransmitClick() {
                PageNavigator.getInstance().shareAnswer(mContext, answerInfo)
            }
        })

        commonRequestUtils = CommonRequestUtils(mContext)
        // Change animations are turned off so that notifyContentItemChanged after a like redraws
        // the row in place without a cross-fade.
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        val animator = recyclerView.itemAnimator
        if (animator is SimpleItemAnimator) {
            animator.supportsChangeAnimations = false
        }
        // createHeader runs here and binds every header field, so it must happen before updateUI
        // touches them; this fragment is also passed in as the load-more listener.
        commentAdapter = CommonCommentAdapter(mContext, commentList, createHeader(), this)
        commentAdapter!!.setListener(customListener)
        recyclerView.adapter = commentAdapter

        swipeRefreshLayout.setOnRefreshListener(this)
        // Enables onCreateContextMenu and onContextItemSelected for the rows; onItemClick opens
        // the menu with showContextMenu.
        registerForContextMenu(recyclerView)
        setHasOptionsMenu(true)
    }

    override fun initData() {
        requestAnswerDetailAndComment()
    }

    /** 根据原始的评论列表，创建可视的评论列表 */
    private fun updateCommentList() {
        // Full rebuild: the raw list minus deleteSet becomes the visible list, followed by a
        // whole-list notify.
        commentList.clear()
        commentList.addAll(CommentUtil.buildCommentList(commentSrcList, deleteSet))
        commentAdapter!!.notifyDataSetChanged()
    }

    /** 创建头 */
    private fun createHeader(): View {
        // Inflated against recyclerView without attaching, so the root gets layout params from
        // that parent.
        val header = LayoutInflater.from(mContext).inflate(R.layout.header_answer_detail, recyclerView, false)
        titleTv = header.findViewById(R.id.header_answer_detail_title_tv)
        answerNumTv = header.findViewById(R.id.header_answer_detail_answer_count_tv)
        writeAnswerContainer = header.findViewById(R.id.header_answer_detail_write_container)

        portraitView = header.findViewById(R.id.portrait)
        typeIcon = header.findViewById(R.id.type_icon)
        nameView = header.findViewById(R.id.header_answer_detail_nick_name_tv)
        timeView = header.findViewById(R.id.header_answer_detail_time_tv)
        contentView = header.findViewById(R.id.header_answer_detail_content_tv)
        followBtn = header.findViewById(R.id.header_answer_detail_follow_btn)
        commentCntView = header.findViewById(R.id.comment_cnt_view)
        commentHintView = header.findViewById(R.id.comment_hint_view)
        imageViewPager = header.findViewById(R.id.header_answer_detail_image_vp)
        imageIndicate = header.findViewById(R.id.header_answer_detail_image_indicate)

        // Default text for the hint that updateCommentCnt shows or hides.
        commentHintView.setText(R.string.answer_detail_no_comment)

        titleTv.setOnClickListener(this)
        answerNumTv.setOnClickListener(this)
        writeAnswerContainer.setOnClickListener(this)

        portraitView.setOnClickListener(this)
        commentHintView.setOnClickListener(this)

        return header
    }

    /** 更新UI */
    private fun updateUI() {
        // The question and the answer are checked separately because either one can be null in a
        // response.
        questionInfo?.let {
            titleTv.text = it.title
            answerNumTv.text = getString(R.string.answer_detail_total_answer_num_format, questionInfo?.answerNum)
        }
        answerInfo?.let {
            // userId and isMyself are refreshed on each load; isMyself decides the follow button's
            // visibility, the share dialog's option set and whether deletion is allowed.
            userId = App.getInstance().userManager.userId
            isMyself = userId == it.authorId
            UserTypeUtils.setUserTypeIcon(typeIcon, it.userType, it.authorId)
            ImageLoader2.getInstance().display(mContext, answerInfo?.portrait, portraitView)
            nameView.text = it.authorName
            timeView.text = TimeUtils.formatTime(it.createTime)
            contentView.text = it.content
            updateCommentCnt()
            // Disposing first stops each refresh from adding another handler; throttleFirst lets
            // one tap through and drops any further taps for the next 2 seconds.
            followClickDisposable?.dispose()
            followClickDisposable = followBtn.clicks().throttleFirst(2, TimeUnit.SECONDS).subscribe { requestFollowUser() }

            updateFollowBtnStatus()

            initImagePager()
        }
    }

    /**
     * With one image the indicator is hidden; with several it is set up with that count and starts
     * at page 0; with none the pager's parent container and the indicator are hidden.
     */
    private fun initImagePager() {
        if (answerInfo == null) {
            return
        }
        if (answerInfo!!.images != null && answerInfo!!.images.size != 0) {
            if (answerInfo!!.images.size == 1) {
                imageIndicate.visibility = View.GONE
            } else {
                imageIndicate.setDrawable(R.drawable.news_source_indicate_selected_drawable, R.drawable.news_source_indicate_drawable)
                imageIndicate.setViewNum(answerInfo!!.images.size, 0)
            }
            val pagerAdapter = CommonImagePagerAdapter(answerInfo!!.images)
            // Tapping a page opens the image viewer at that page's position.
            pagerAdapter.setItemClickListener(object : ItemClickListener {
                override fun onItemClick(position: Int, v: View) {
                    PageNavigator.getInstance().viewImages(mContext, answerInfo!!.images,
                        answerInfo?.authorName, position, false)
                }
            })
            imageViewPager.adapter = pagerAdapter
            // Removing the old listener before adding the new one keeps a single listener after
            // reloads.
            imagePageListener?.let { imageViewPager.removeOnPageChangeListener(it) }
            imagePageListener = object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                }

                override fun onPageSelected(position: Int) {
                    imageIndicate.setCurState(position)
                }

                override fun onPageScrollStateChanged(state: Int) {

                }

            }
            imageViewPager.addOnPageChangeListener(imagePageListener!!)
        } else {
            (imageViewPager.parent as View).visibility = View.GONE
            imageIndicate.visibility = View.GONE
        }
    }

    /** 更新评论数量 */
    private fun updateCommentCnt() {
        if (answerInfo == null) {
            return
        }
        bottomBarView.setCommentCount(answerInfo!!.commentNum)

        if (answerInfo!!.commentNum > 0) {
            commentCntView.text = getString(R.string.comment_cnt_format, answerInfo!!.commentNum)
            commentHintView.visibility = View.GONE
        } else {
            commentCntView.text = ""
            commentHintView.visibility = View.VISIBLE
        }
    }

    /** 更新转发数量 */
    private fun updateTransmitCnt() {
        if (answerInfo == null) {
            return
        }
        bottomBarView.setTransmitCount(answerInfo!!.transmitNum)
    }

    /** 插入一条回复 */
    private fun insertComment(comment: CommonCommentInfo) {
        // Adds the new comment to the raw list, rebuilds the visible list and increments the
        // answer's comment count, e.g. 5 becomes 6, which updateCommentCnt then displays.
        commentSrcList = CommentUtil.insertCommentIntoSourceCommentList(comment, commentSrcList)
        commentList.clear()
        commentList.addAll(CommentUtil.buildCommentList(commentSrcList, deleteSet))
        commentAdapter?.notifyDataSetChanged()
        answerInfo!!.commentNum++
        updateCommentCnt()
    }

    /** 更新关注按钮状态 */
    private fun updateFollowBtnStatus() {
        if (null == answerInfo) {
            return
        }
        if (isMyself) {
            followBtn.visibility = View.GONE
        } else {
            followBtn.visibility = View.VISIBLE
            if (1 == answerInfo!!.isFollow) {
                followBtn.setText(R.string.explore_attention_already)
                followBtn.isEnabled = false
            } else {
                followBtn.setText(R.string.explore_attention_add)
                followBtn.isEnabled = true
            }
        }
    }

    /** 更新点赞按钮状态 */
    private fun updateLikeBtnStatus() {
        if (null == answerInfo) {
            return
        }
        // isLike 1 means the current user has liked the answer; the bar shows that state with the
        // server's like count.
        val selected = answerInfo!!.isLike == 1
        bottomBarView.setLikeStateAndCount(selected, answerInfo!!.likeNum)
    }

    // 以下底部区域请求
    private fun showCommentFragment(commentInfo: CommonCommentInfo?) {
        // 检查登录
        if (!PageNavigator.getInstance().requireLogin(mContext)) {
            return
        }
        if (null != commentInfo) {
            commentFragment.showReplyComment(childFragmentManager, commentInfo)
        } else {
            commentFragment.attachOrShowFragment(childFragmentManager)
        }
    }

    /**
     * Pages through comments with the inherited mOffset and mCursor plus LIMIT_CNT, and loads the
     * question and answer on the first page. refresh resets both to 0, and every non-empty page
     * advances them.
     */
    private fun requestAnswerDetailAndComment() {
        val params = AnswerDetailParams(getRequestTag())
        params.answerId = answerId
        params.offset = mOffset
        params.limit = LIMIT_CNT
        params.cursor = mCursor
        CommonRequest<AnswerDetailResult>(mContext).requestGetWithCallback(params, AnswerDetailResult::class.java, object : ResultListener<AnswerDetailResult> {
            override fun onSuccess(result: AnswerDetailResult?) {
                // Runs before any branching so that the spinner and the load-more state are reset
                // on every kind of response.
                swipeRefreshLayout.isRefreshing = false
                commentAdapter?.resetLoadMore()

                if (null != result && result.status == 1) {
                    // On the first page the header data is replaced and the old comments and
                    // deleted ids are dropped; a missing answer shows error 997 and the error view
                    // and returns before any comments are appended.
                    if (mOffset == 0) {
                        questionInfo = result.questionInfo
                        answerInfo = result.answerInfo
                        commentSrcList.clear()
                        deleteSet.clear()
                        if (answerInfo == null) {
                            ErrorMessages.showError(mContext, 997)
                            showErrorView()
                            return
                        }
                        updateLikeBtnStatus()
                        updateTransmitCnt()
                        updateUI()
                    }
                    // A non-empty page saves the cursor for the next request and advances the
                    // offset by the number received, e.g. 0 to 8 for 8 comments; a page smaller
                    // than LIMIT_CNT marks loading as finished.
                    if (result.commentList != null && result.commentList.isNotEmpty()) {
                        mCursor = result.cursor
                        commentSrcList.addAll(result.commentList)
                        mOffset += result.commentList.size
                        updateCommentList()
                        if (result.commentList.size < LIMIT_CNT) {
                            commentAdapter?.showLoadFinish()
                        }
                    } else {
                        // An empty first page still rebuilds the now empty list and turns off load
                        // more; an empty later page only marks loading as finished.
                        if (mOffset == 0) {
                            updateCommentList()
                            commentAdapter?.enableLoadMore(false)
                            commentAdapter?.hideAll()
                        } else {
                            commentAdapter?.showLoadFinish()
                        }
                    }
                    hideLoadingPager()
                } else {
                    // The error toast appears only while the inherited visible flag is set; 29002
                    // shows the deleted-answer empty view, other errors show the error view on the
                    // first page and an error footer on later pages.
                    if (visible) {
                        ErrorMessages.showError(mContext, result?.errorCode)
                    }
                    if (null != result && 29002 == result.errorCode) {
                        showEmptyView()
                    } else if (mOffset == 0) {
                        showErrorView()
                    } else {
                        commentAdapter?.showLoadError()
                    }
                }
            }

            // A transport failure hides the loading pager; only when the offset is 0 is it
            // replaced by the error view.
            override fun onFailure(statusCode: Int) {
                AppLog.error(TAG, "----->onError: $statusCode")
                hideLoadingPager()
                swipeRefreshLayout.isRefreshing = false
                commentAdapter?.resetLoadMore()
                ErrorMessages.showError(mContext, statusCode)
                if (mOffset == 0) {
                    showErrorView()
                }
            }
        })
    }

    /** 关注该用户 */
    private fun requestFollowUser() {
        if (null == answerInfo) {
            return
        }
        // The button's text and state change only when a FollowUserResult event arrives in
        // onFollowEvent.
        commonRequestUtils!!.followUser(answerInfo!!.authorId)
    }

    /** 用户点击点赞 */
    private fun onClickLike(likeIcon: ImageView) {
        // The icon toggles and pulses at once for feedback; requestLikeAnswer then stores the
        // server's answer and redraws the bar from it.
        if (!PageNavigator.getInstance().requireLogin(mContext)) {
            return
        }
        val isLike = answerInfo!!.isLike == 1
        likeIcon.isSelected = !isLike
        ViewAnimator.pulse(likeIcon)

        requestLikeAnswer()
    }

    /** 点赞/取消赞回答 */
    private fun requestLikeAnswer() {
        if (answerInfo == null) {
            return
        }
        // The callback overwrites the local like flag and count with the server's values, so the
        // bar shows the server state instead of the state assumed at the tap.
        commonRequestUtils!!.likeAnswer(answerInfo!!.answerId, SuccessWithCodeListener { isLike, likeNum, desc ->
            AppLog.info(TAG, "----->requestLikePost callback: $isLike, $likeNum, $desc")
            answerInfo!!.isLike = isLike
            answerInfo!!.likeNum = likeNum
            updateLikeBtnStatus()
        })
    }

    /** 开始点赞动画 */
    private fun startLikeAnimator(position: Int, likeIcon: View) {
        // Exceptions are caught here, so a stale position only skips the animation.
        try {
            val comment = commentList[position]
            val isLike = comment.isLike == 1
            likeIcon.isSelected = !isLike
            ViewAnimator.pulse(likeIcon)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** 点赞/取消赞一条评论 */
    private fun requestLikeComment(position: Int) {
        // position indexes commentList; the callback updates that comment object and redraws only
        // its row.
        if (commentList.isEmpty()) {
            return
        }
        val comment = commentList[position]
        commonRequestUtils!!.likeComment(comment.id, 4,
            SuccessWithCodeListener { isLike, likeNum, desc ->
                AppLog.info(TAG, "----->requestLikePost callback: $isLike, $likeNum, $desc")
                comment.isLike = isLike
                comment.likeNum = likeNum
                commentAdapter!!.notifyContentItemChanged(position)
            })
    }

    /**
     * On success it shows a toast and, only when hosted by AnswerDetailActivity, asks the activity
     * to remove this answer.
     */
    private fun requestDeleteAnswer(answerId: String) {
        if (commonRequestUtils != null) {
            commonRequestUtils!!.deleteAnswer(answerId, 0, object : PositionListener {
                override fun onHandlePosition(position: Int) {
                    ToastUtils.showToast(mContext, R.string.delete_success)
                    if (activity is AnswerDetailActivity) {
                        (activity as AnswerDetailActivity).removeAnswer(answerId)
                    }
                }
            })
        }
    }

    /** 删除一条回复 */
    private fun requestDeleteComment(dataPosition: Int) {
        // The data position goes with the request and comes back in the callback, where the row is
        // removed, its id is added to deleteSet so later rebuilds omit it, and the count is
        // decremented.
        try {
            val commentId = commentList[dataPosition].id
            commonRequestUtils!!.deleteComment(answerId, commentId, 4, dataPosition,
                object : PositionListener {
                    override fun onHandlePosition(position: Int) {
                        try {
                            commentList.removeAt(position)
                            deleteSet.add(commentId)
                            commentAdapter?.notifyDataSetChanged()
                            answerInfo!!.commentNum--
                            updateCommentCnt()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Resetting the offset and the cursor makes the next response take the first-page path, which
     * reloads the header and clears the comment state.
     */
    private fun refresh() {
        mOffset = 0
        mCursor = 0
        requestAnswerDetailAndComment()
    }

    /**
     * Only a result for this answer's author changes isFollow and the button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowEvent(followResult: FollowUserResult) {
        if (answerInfo?.authorId == followResult.followUserId) {
            answerInfo?.isFollow = followResult.isFollow
            updateFollowBtnStatus()
        }
    }

    /**
     * Only comments with type 4 whose target is this answer are inserted; events arriving after
     * detach are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommentEvent(commentInfo: CommonCommentInfo) {
        if (isDetached) {
            return
        }
        if (commentInfo.commentType == 4 && commentInfo.targetId == answerId) {
            insertComment(commentInfo)
        }
    }

    /**
     * Every position this listener receives is used as an index into commentList.
     */
    private val customListener = object : CommonCommentAdapter.OnCommentActionListener {
        override fun onItemClick(position: Int, view: View) {
            AppLog.info(TAG, "----->onItemClick: $position")
            val comment = commentList[position]
            // Tapping one's own comment opens the delete context menu; tapping anyone else's opens
            // a reply to it.
            if (userId == comment.userId) {
                view.showContextMenu()
            } else {
                showCommentFragment(comment)
            }
        }

        override fun onLikeClick(position: Int, likeIcon: View) {
            AppLog.info(TAG, "----->onClickLike: $position")
            if (PageNavigator.getInstance().requireLogin(mContext)) {
                startLikeAnimator(position, likeIcon)
                requestLikeComment(position)
            }
        }

        override fun onUserClick(position: Int) {
            AppLog.info(TAG, "----->onClickPortrait: $position")
            val comment = commentList[position]
            PageNavigator.getInstance().openHomePageByUserId(mContext, comment.userId)
        }

        override fun onReplyClick(position: Int) {
            AppLog.info(TAG, "----->onClickReplyUser: $position")
            val comment = commentList[position]
            PageNavigator.getInstance().openHomePageByUserId(mContext, comment.discussUserId)
        }
    }

    override fun onVisible() {

    }

    /**
     * The header's title and answer count both open the question; the portrait opens the author's
     * page once the answer has loaded.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.header_answer_detail_title_tv, R.id.header_answer_detail_answer_count_tv ->
                PageNavigator.getInstance().openQuestionDetail(mContext, questionInfo?.questionId)
            R.id.header_answer_detail_write_container ->
                PageNavigator.getInstance().openWriteAnswer(mContext, questionInfo?.questionId)
            R.id.portrait -> if (answerInfo != null) PageNavigator.getInstance().openHomePageByUserId(mContext, answerInfo!!.authorId)
            R.id.comment_hint_view -> showCommentFragment(null)
        }
    }

    override fun onInvisible() {

    }

    /**
     * The answer id suffix makes the tag unique to this answer.
     */
    override fun getRequestTag(): String {
        return super.getRequestTag() + "_" + answerId
    }

    override fun onRefresh() {
        refresh()
    }

    /**
     * Skipped during a pull refresh, so a load-more request does not run alongside the reset
     * first-page request.
     */
    override fun onLoadMore() {
        AppLog.info(TAG, "----->onLoadMore")
        try {
            if (!isDetached && !swipeRefreshLayout.isRefreshing) {
                requestAnswerDetailAndComment()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Inflates the delete item whenever a row's context menu is built.
     */
    override fun onCreateContextMenu(menu: ContextMenu, v: View, menuInfo: ContextMenu.ContextMenuInfo?) {
        super.onCreateContextMenu(menu, v, menuInfo)
        if (activity != null) {
            val menuInflater = activity!!.menuInflater ?: return
            menuInflater.inflate(R.menu.context_menu_delete, menu)
        }
    }

    override fun onContextItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        when (id) {
            R.id.menu_delete -> {
                // info.position is an adapter position; getDataPosition turns it into the
                // commentList index that requestDeleteComment uses.
                val info = item.menuInfo as ContextMenuRecyclerView.RecyclerViewContextMenuInfo
                try {
                    val dataPosition = commentAdapter!!.getDataPosition(info.position)
                    AppLog.info(TAG, "----->delete position: " + info.position)
                    AppLog.info(TAG, "----->dataPosition: $dataPosition")
                    requestDeleteComment(dataPosition)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return true
            }
            else -> return super.onContextItemSelected(item)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_more, menu)
    }

    /**
     * The share dialog is built once, on first use, with an option set chosen by isMyself at that
     * moment; ShareUtils is created alongside it. Nothing happens until the answer has loaded.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        when (id) {
            R.id.menu_more -> {
                if (answerInfo == null) {
                    return super.onOptionsItemSelected(item)
                }
                if (shareBottomDialog == null) {
                    shareBottomDialog = if (isMyself)
                        ShareBottomDialog(mContext, customClickListener, 83)
                    else
                        ShareBottomDialog(mContext, customClickListener, 67)

                    shareUtils = ShareUtils(activity as Activity?)
                }
                shareBottomDialog?.show()
            }
            else -> {
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /** 操作选择监听 */
    private val customClickListener = object : ShareBottomDialog.OptionListener {
        override fun onShareClick(shareType: Int) {
            shareUtils?.shareAnswer(questionInfo?.title, answerInfo, shareType)
        }

        override fun onOptionClick(option: Int) {
            when (option) {
                64 -> {// 转发
                    if (answerInfo != null) PageNavigator.getInstance().shareAnswer(mContext, answerInfo)
                }
                2 -> // 复制内容
                    AppUtils.copy(mContext, shareUtils?.buildAnswerUrl(answerInfo))
                16 -> {// 删除
                    AppLog.info(TAG, "----->onClickDelete")
                    // Deletion needs isMyself and a confirming tap in the dialog before the
                    // request is sent.
                    if (isMyself) {
                        val builder = DialogParams.Builder(getString(R.string.my_answer_delete_answer_hint))
                        builder.setListener(object : DialogButtonListener {
                            override fun onConfirm(): Boolean {
                                if (answerInfo != null) {
                                    val answerId = answerInfo!!.answerId
                                    requestDeleteAnswer(answerId)
                                }
                                return true
                            }
                        })
                        showInfoDialog(builder.build())
                    }
                }
                else -> {
                }
            }
        }
    }

    /**
     * Disposes the follow subscription and unregisters from EventBus, matching the registration in
     * createContentView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        followClickDisposable?.dispose()
        followClickDisposable = null
        EventBus.getDefault().unregister(this)
    }

    companion object {

        private const val ARG_ANSWER_ID = "answer_id"

        /**
         * Passes the answer id in the arguments, where initPrepare reads it.
         */
        fun newInstance(answerId: String): AnswerDetailFragment {
            val fragment = AnswerDetailFragment()

            val args = Bundle()
            args.putString(ARG_ANSWER_ID, answerId)
            fragment.arguments = args

            return fragment
        }
    }
}
