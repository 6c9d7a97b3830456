/*
 * Shows the comments of one target, either a works item (type 1) or a post (type 2), in a bottom
 * sheet that pages through them and lets the user write, reply to, like and delete comments. init
 * reads the arguments and sets up the list, and requestCommentList fetches pages into
 * mCommentSrcList. After each fetch, updateUI rebuilds the shown mCommentList from that source,
 * leaving out any id in mDeleteSet. New comments arrive as EventBus events, inserted in place
 * while the view exists, since registration happens in onCreateView and ends in onDestroyView.
 * mCommentNum tracks the count shown in the title and moves with inserts and deletes.
 */
package com.quarovo.student.ui.works

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ContextMenu
import android.view.LayoutInflater
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quarovo.student.App
import com.quarovo.student.R
import com.quarovo.student.base.BaseLoadMoreAdapter
import com.quarovo.student.common.CommonWriteCommentFragment
import com.quarovo.student.custom.ContextMenuRecyclerView
import com.quarovo.student.custom.LoadingPager
import com.quarovo.student.databinding.FragmentSheetCommonCommentListBinding
import com.quarovo.student.model.CommonCommentInfo
import com.quarovo.student.network.base.BaseParams
import com.quarovo.student.network.base.CommonRequest
import com.quarovo.student.network.base.ErrorMessages
import com.quarovo.student.network.base.ResponseListener
import com.quarovo.student.network.base.PositionListener
import com.quarovo.student.network.base.SuccessWithCodeListener
import com.quarovo.student.network.gsonbean.params.PostCommentListParams
import com.quarovo.student.network.gsonbean.params.WorksCommentListParams
import com.quarovo.student.network.gsonbean.result.CommonCommentListResult
import com.quarovo.student.network.utils.CommonRequestUtils
import com.quarovo.student.ui.works.adapter.CommonCommentAdapter
import com.quarovo.student.utils.AppLog
import com.quarovo.student.utils.CommentUtil
import com.quarovo.student.utils.PageNavigator
import com.quarovo.student.utils.ViewAnimator
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Bottom sheet dialog fragment that also handles clicks on the comment hint view; create it
 * through newInstance so the arguments are present.
 */
class CommonCommentListSheetFragment : BottomSheetDialogFragment(), View.OnClickListener {

    private var _binding: FragmentSheetCommonCommentListBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView has cleared _binding.
     */
    private val mBinding get() = _binding!!

    /**
     * Number of source comments fetched so far; 0 means the next response is treated as the first
     * page and replaces all data.
     */
    private var mOffset = 0
    /**
     * Cursor returned by the last successful page, sent back with the next request.
     */
    private var mCursor = 0
    /**
     * Count shown in the title; starts from the argument, goes up on each insert and down on each
     * delete, and if it is 0 or less at init the write box opens by itself.
     */
    private var mCommentNum = 0
    /**
     * Only 1 (works) and 2 (post) are handled; any other value makes buildCommentListParams throw.
     */
    private var mCommentType = 0
    private var mTargetId: String? = null

    private var mWorksCommentAdapter: CommonCommentAdapter? = null

    private var mCommonRequestUtils: CommonRequestUtils? = null

    private var mCommentFragment: CommonWriteCommentFragment? = null

    /**
     * Delayed opening of the write box; disposed in onDestroyView so it cannot fire after the view
     * is gone.
     */
    private var mWriterTimer: Disposable? = null

    private lateinit var mLoadingPager: LoadingPager

    private val requestTag = "javaClass"

    /**
     * Unfiltered comments as received or inserted; a var because insertComment replaces it with
     * the list CommentUtil returns.
     */
    private var mCommentSrcList: ArrayList<CommonCommentInfo> = arrayListOf()

    /**
     * List handed to the adapter; it is only cleared and refilled, never reassigned, and adapter
     * positions index into it.
     */
    private val mCommentList: MutableList<CommonCommentInfo> = arrayListOf()

    private var mUserId: String = ""

    /**
     * Ids deleted in this session, filtered out on every rebuild and cleared only when a first
     * page reloads.
     */
    private val mDeleteSet: MutableSet<String> = hashSetOf()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // context!! throws if the fragment is not attached.
        return BottomSheetDialog(context!!)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        _binding = FragmentSheetCommonCommentListBinding.inflate(inflater, container, false)

        EventBus.getDefault().register(this)

        init()

        return mBinding.root
    }

    override fun onStart() {
        super.onStart()

        //keep the soft keyboard hidden and the sheet unchanged
        val dialog = dialog as BottomSheetDialog
        // The sheet keeps its layout and the keyboard stays hidden while the sheet is shown; the
        // separate write fragment handles input.
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

        //set dialog transparent
        dialog.window!!.findViewById<View>(R.id.design_bottom_sheet).setBackgroundDrawable(ColorDrawable(0))
        // The sheet height and peek height are both set to four fifths of the screen, so the
        // expanded sheet stops short of the top.
        val frameLayout = dialog.getDelegate().findViewById<FrameLayout>(R.id.design_bottom_sheet)
        if (frameLayout != null) {
            val layoutParams = frameLayout.layoutParams as CoordinatorLayout.LayoutParams
            layoutParams.height = getPeekHeight()
            frameLayout.layoutParams = layoutParams

            val behavior = BottomSheetBehavior.from(frameLayout)
            behavior.peekHeight = getPeekHeight()
            behavior.state = BottomSheetBehavior.STATE_EXPANDED

            // The close button hides the sheet through its behavior; it is wired only when the
            // sheet frame is found.
            mBinding.closeButton.setOnClickListener { behavior.state = BottomSheetBehavior.STATE_HIDDEN }
        }
    }

    /**
     * Integer division: a 2000 px screen gives 2000 - 400 = 1600, and a 2001 px screen gives 2001
     * - 400 = 1601.
     */
    private fun getPeekHeight(): Int {
        val height = resources.displayMetrics.heightPixels
        return height - height / 5
    }

    private fun init() {
        // The loading pager stays visible over the list until the first successful response hides
        // it.
        mLoadingPager = LoadingPager(context, R.layout.loadpage_loading, R.layout.loadpage_empty, R.layout.loadpage_error)
        mBinding.contentContainer.addView(mLoadingPager)

        val arguments: Bundle? = arguments
        // Without arguments mTargetId stays null, and showCommentFragment's mTargetId!! would then
        // throw.
        if (arguments != null) {
            mTargetId = arguments.getString(ARG_TARGET_ID)
            mCommentNum = arguments.getInt(ARG_COMMENT_NUM, 0)
            mCommentType = arguments.getInt(ARG_COMMENT_TYPE, 0)
        }

        mUserId = App.getInstance().userManager.userId
        refreshTitle()

        mCommonRequestUtils = CommonRequestUtils(context)

        mBinding.recyclerView.setHasFixedSize(true)
        mBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        // 防止点击时闪动
        val itemAnimator = mBinding.recyclerView.itemAnimator
        if (itemAnimator is SimpleItemAnimator) {
            itemAnimator.supportsChangeAnimations = false
        }
        mWorksCommentAdapter = CommonCommentAdapter(context, mCommentList, null, mLoadMoreListener)
        mWorksCommentAdapter!!.setListener(mCustomClickListener)
        mBinding.recyclerView.adapter = mWorksCommentAdapter
        // Needed so view.showContextMenu() in onItemClick reaches onCreateContextMenu.
        registerForContextMenu(mBinding.recyclerView)

        mBinding.commonCommentHintText.setOnClickListener(this)

        // First request is sent with offset 0 and cursor 0.
        requestCommentList()

        if (mCommentNum <= 0) {
            // With no comments yet, the write box opens 500 ms later on the main thread.
            mWriterTimer = Observable.timer(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(Consumer<Long> { showCommentFragment(null) })
        }
    }

    private fun refreshTitle() {
        mBinding.titleText.text = getString(R.string.comment_list_title_format, mCommentNum)
    }

    /**
     * Rebuilds the whole shown list from the source minus deleted ids, then redraws every row.
     */
    private fun updateUI() {
        mCommentList.clear()
        mCommentList.addAll(CommentUtil.buildCommentList(mCommentSrcList, mDeleteSet))
        mWorksCommentAdapter!!.notifyDataSetChanged()
    }

    /**
     * The title count goes up by one even if the rebuilt list does not show the new comment.
     */
    private fun insertComment(workCommentInfo: CommonCommentInfo) {
        mCommentSrcList = CommentUtil.insertCommentIntoSourceCommentList(workCommentInfo, mCommentSrcList)

        mCommentList.clear()
        mCommentList.addAll(CommentUtil.buildCommentList(mCommentSrcList, mDeleteSet))
        mWorksCommentAdapter!!.notifyDataSetChanged()

        mCommentNum = mCommentNum + 1
        refreshTitle()
    }

    private fun showCommentFragment(commentInfo: CommonCommentInfo?) {
        // When login is required and missing, nothing opens.
        if (!PageNavigator.getInstance().requireLogin(context)) {
            return
        }

        // The write fragment is made once, with the target id and type current at that moment, and
        // reused for later calls.
        if (mCommentFragment == null) {
            mCommentFragment = CommonWriteCommentFragment.newInstance(mTargetId!!, mCommentType)
        }
        // A comment argument opens a reply to it; null opens a plain new comment.
        if (commentInfo != null) {
            mCommentFragment!!.showReplyComment(childFragmentManager, commentInfo)
        } else {
            mCommentFragment!!.attachOrShowFragment(childFragmentManager)
        }
    }

    override fun onClick(view: View) {
        // Only the hint view id is handled; other ids do nothing.
        when (view.id) {
            R.id.common_comment_hint_tv -> {
                showCommentFragment(null)
            }
        }
    }

    /**
     * 点赞评论的动画
     *
     * @param position 指定item的位置
     * @param view     点赞图标的控件
     */
    private fun startLikeCommentAnimator(position: Int, view: View) {
        try {
            // The icon is selected before the server answers: isLike 1 means already liked, so the
            // icon becomes unselected, and any other value selects it; a bad position is caught
            // and only printed.
            var isChecked = mCommentList[position].isLike != 1
            view.isSelected = isChecked
            ViewAnimator.pulse(view)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun requestLikeComment(index: Int) {
        val commentInfo = mCommentList[index]
        // The comment object is captured at call time, and the server's isLike and likeNum replace
        // the optimistic state when the callback runs.
        mCommonRequestUtils!!.likeComment(commentInfo.id, mCommentType, object : SuccessWithCodeListener {
            override fun onSuccess(isLike: Int, likeNum: Int, id: String) {
                try {
                    AppLog.info("----->requestLikeWorksComment callback: $isLike, $likeNum, $id")
                    commentInfo.isLike = isLike
                    commentInfo.likeNum = likeNum
                    mWorksCommentAdapter!!.notifyContentItemChanged(index)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    private fun requestDeleteComment(position: Int) {
        val commentInfo = mCommentList[position]
        val commentId = commentInfo.id
        // The id goes into mDeleteSet and the display list is rebuilt without it, so a list
        // rebuilt while the request was pending does not lose another row.
        mCommonRequestUtils!!.deleteComment(mTargetId, commentId, mCommentType, position, object:PositionListener{
            override fun onHandlePosition(position: Int) {
                try {
                    mDeleteSet.add(commentId)
                    updateUI()
                    // The count drops only after the delete callback, not when the menu item is
                    // chosen.
                    mCommentNum = mCommentNum - 1
                    refreshTitle()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    private val mLoadMoreListener = object : BaseLoadMoreAdapter.LoadMoreListener {
        override fun onLoadMore() {
            AppLog.info("----->onLoadMore")
            try {
                // Further pages are requested only while the fragment is still attached.
                if (!isDetached) {
                    requestCommentList()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Both types send the same paging fields, 20 comments per page, and differ only in the id
     * field used for the target.
     */
    private fun buildCommentListParams(): BaseParams {
        when (mCommentType) {
            1 -> {
                val worksCommentListParams = WorksCommentListParams(requestTag)
                worksCommentListParams.offset = mOffset
                worksCommentListParams.limit = 20
                worksCommentListParams.cursor = mCursor
                worksCommentListParams.worksId = mTargetId
                return worksCommentListParams
            }
            2 -> {
                val postCommentListParams = PostCommentListParams(requestTag)
                postCommentListParams.offset = mOffset
                postCommentListParams.limit = 20
                postCommentListParams.cursor = mCursor
                postCommentListParams.postId = mTargetId
                return postCommentListParams
            }
        }

        throw IllegalArgumentException("unknown commentType: $mCommentType")
    }

    private fun requestCommentList() {
        val commonRequest = CommonRequest<CommonCommentListResult>(context)
        commonRequest.requestWithCache(buildCommentListParams(), CommonCommentListResult::class.java,
                object: ResponseListener<CommonCommentListResult> {
                    override fun onSuccess(result: CommonCommentListResult?) {
                        hideLoadingPager()
                        // Load-more state is reset before the result is examined so another page
                        // can be requested.
                        mWorksCommentAdapter!!.resetLoadMore()

                        if (result != null && result.status == 1) {
                            val commentList = result.commentList

                            //如果mOffset == 0, 及第一次请求，假如返回的数据为null或者isEmpty(), 则不继续请求
                            if (commentList != null && !commentList.isEmpty()) {
                                // A first page clears the delete set too, so ids hidden before a
                                // reload do not linger.
                                if (mOffset == 0) {
                                    mCommentSrcList.clear()
                                    mCommentList.clear()
                                    mDeleteSet.clear()
                                }

                                mCommentSrcList.addAll(commentList)

                                mCursor = result.cursor
                                // Example: a first page of 20 sets the offset to 20, and a next
                                // page of 15 sets it to 35.
                                mOffset += commentList.size
                                updateUI()
                            } else if (mOffset == 0) {
                                mCommentSrcList.clear()
                                mCommentList.clear()
                                mWorksCommentAdapter!!.notifyDataSetChanged()
                                mWorksCommentAdapter!!.hideAll()
                                showEmptyView()
                            } else {
                                // An empty later page means there is nothing more to load.
                                mWorksCommentAdapter!!.showLoadFinish()
                            }

                        } else {
                            // A null result or a status other than 1 leaves the list as it was and
                            // only shows an error.
                            ErrorMessages.showError(context, result?.errorCode)
                        }
                    }

                    override fun onError(errorCode: Int) {
                        AppLog.error("----->onError: $errorCode")
                        ErrorMessages.showError(context, errorCode)
                        // The error view covers the list only when nothing is shown; existing rows
                        // stay on screen otherwise.
                        if (mCommentList.isEmpty()) {
                            showErrorView()
                        }
                    }
                })
    }

    private fun hideLoadingPager() {
        mLoadingPager.visibility = View.GONE
    }

    private fun showEmptyView() {
        mLoadingPager.visibility = View.VISIBLE
        mLoadingPager.showEmptyDataView(false)
    }

    private fun showErrorView() {
        mLoadingPager.visibility = View.VISIBLE
        mLoadingPager.showErrorView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommentEvent(commentInfo: CommonCommentInfo) {
        // Only events for this same type and target id are inserted.
        if (!isDetached && commentInfo.commentType == mCommentType && commentInfo.targetId == mTargetId) {
            hideLoadingPager()

            insertComment(commentInfo)
        }
    }

    /**
     * Positions from these callbacks index into mCommentList.
     */
    private val mCustomClickListener = object : CommonCommentAdapter.OnCommentActionListener {
        override fun onItemClick(position: Int, view: View) {
            AppLog.info("----->onItemClick: $position")
            var info = mCommentList[position]
            // The user id is compared without regard to case: the user's own comment opens the
            // delete menu, and anyone else's opens a reply.
            if (mUserId.equals(info.userId, true)) {
                view.showContextMenu()
            } else {
                showCommentFragment(info)
            }
        }

        override fun onLikeClick(position: Int, iconView: View) {
            AppLog.info("----->onClickLike: $position")
            // Without login, neither the animation nor the request runs.
            if (PageNavigator.getInstance().requireLogin(context)) {
                startLikeCommentAnimator(position, iconView)
                requestLikeComment(position)
            }
        }

        override fun onUserClick(position: Int) {
            AppLog.info("----->onClickPortrait: $position")
            val commonCommentInfo = mCommentList[position]
            PageNavigator.getInstance().openHomePageByUserId(context, commonCommentInfo.userId)
        }

        override fun onReplyClick(position: Int) {
            AppLog.info("----->onClickReplyUser: $position")
            val commonCommentInfo = mCommentList[position]
            // Opens the page of the user this comment replies to, not the comment's author.
            PageNavigator.getInstance().openHomePageByUserId(context, commonCommentInfo.discussUserId)
        }
    }

    override fun onCreateContextMenu(menu: ContextMenu, v: View, info: ContextMenu.ContextMenuInfo?) {
        super.onCreateContextMenu(menu, v, info)
        // The menu is cleared and refilled each time so the delete item is not added twice.
        menu.clear()
        if (activity != null) {
            val menuInflater: MenuInflater? = activity!!.menuInflater
            if (menuInflater != null) {
                menuInflater.inflate(R.menu.context_menu_delete, menu)
            }
        }
        // Returning true marks the click as handled; the adapter position is turned into a data
        // position before the delete request.
        menu.findItem(R.id.menu_delete).setOnMenuItemClickListener(object : MenuItem.OnMenuItemClickListener {
            override fun onMenuItemClick(item: MenuItem): Boolean {
                val menuInfo = item.menuInfo as ContextMenuRecyclerView.RecyclerViewContextMenuInfo
                try {
                    // 获取原始position
                    var position = mWorksCommentAdapter!!.getDataPosition(menuInfo.position)
                    AppLog.info("----->delete position: ${menuInfo.position}")
                    AppLog.info("----->dataPosition: $position")
                    requestDeleteComment(position)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return true
            }
        })
    }

    override fun onDestroyView() {
        // The timer is stopped first so the delayed write box cannot open after the binding is
        // cleared.
        mWriterTimer?.dispose()
        mWriterTimer = null
        _binding = null
        // Unregisters the EventBus subscription made in onCreateView.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    companion object {

        const val ARG_TARGET_ID = "target_id"
        const val ARG_COMMENT_NUM = "comment_num"
        const val ARG_COMMENT_TYPE = "comment_type"

        /**
         * Packs the target id, starting comment count and comment type into arguments that init
         * reads back.
         */
        fun newInstance(targetId: String, commentNum:Int, commentType: Int): CommonCommentListSheetFragment {
            val args = Bundle()
            args.putString(ARG_TARGET_ID, targetId)
            args.putInt(ARG_COMMENT_TYPE, commentType)
            args.putInt(ARG_COMMENT_NUM, commentNum)
            val fragment = CommonCommentListSheetFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
