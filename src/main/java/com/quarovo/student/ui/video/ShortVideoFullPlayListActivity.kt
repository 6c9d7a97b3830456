/*
 * Shows short-video posts as a vertical, full-screen pager with one post per page and plays the
 * selected page with the Jzvd player. The screen opens only when both a post id and a video id are
 * passed in the intent. The first load asks for that post plus a few more, and later loads append
 * further posts as the user nears the end. A page's playable URL is fetched on demand and kept on
 * its PostInfo. mCurrentPosition links the pager, the click callbacks and the EventBus like,
 * comment and follow handlers, which update mPostList and refresh the visible page.
 */
package com.quarovo.student.ui.video

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.JZDataSource
import cn.jzvd.Jzvd
import com.quarovo.student.R
import com.quarovo.student.base.BaseActivity
import com.quarovo.student.custom.CommonBottomHandleBarView
import com.quarovo.student.custom.ShortVideoPlayer
import com.quarovo.student.custom.layoutmanager.OnViewPagerListener
import com.quarovo.student.custom.layoutmanager.ViewPagerLayoutManager
import com.quarovo.student.databinding.ActivityShortVideoFullPlayListBinding
import com.quarovo.student.guide.GuideStep
import com.quarovo.student.guide.TourGuide
import com.quarovo.student.model.CommonCommentInfo
import com.quarovo.student.model.PostInfo
import com.quarovo.student.network.base.CommonRequest
import com.quarovo.student.network.base.ErrorMessages
import com.quarovo.student.network.base.ResponseListener
import com.quarovo.student.network.gsonbean.params.GetAliyunVideoUrlParams
import com.quarovo.student.network.gsonbean.params.ShortVideoInfoAndRecommendListParams
import com.quarovo.student.network.gsonbean.result.AliyunVideoInfoResult
import com.quarovo.student.network.gsonbean.result.CommonLikeResult
import com.quarovo.student.network.gsonbean.result.FollowUserResult
import com.quarovo.student.network.gsonbean.result.PostListResult
import com.quarovo.student.network.utils.CommonRequestUtils
import com.quarovo.student.ui.share.ShareHelper
import com.quarovo.student.ui.share.ShareOptionsDialog
import com.quarovo.student.ui.video.adapter.ShortVideoFullPlayListAdapter
import com.quarovo.student.ui.works.CommonCommentListSheetFragment
import com.quarovo.student.utils.AppLog
import com.quarovo.student.utils.AppUtils
import com.quarovo.student.utils.PageNavigator
import com.quarovo.student.utils.PrefsStore
import com.quarovo.student.utils.ViewAnimator
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Serves as the click listener for the adapter's views, the bottom-bar listener and the share
 * dialog's option listener. Every action here works on the post at mCurrentPosition.
 */
class ShortVideoFullPlayListActivity : BaseActivity(), View.OnClickListener, CommonBottomHandleBarView.CommonBottomHandleBarListener, ShareOptionsDialog.OptionListener {
    private lateinit var mBinding: ActivityShortVideoFullPlayListBinding
    private var mPostId: String? = null
    private var mVideoId: String? = null
    private lateinit var mVideoAdapter: ShortVideoFullPlayListAdapter
    /**
     * Index of the page on screen. It starts at 0, so the first page never passes the
     * onPageSelected check; the timer in loadPostList starts its video instead.
     */
    private var mCurrentPosition: Int = 0
    private val mShareBottomDialog: ShareOptionsDialog by lazy { ShareOptionsDialog(this, this, 71) }
    private val mShareUtils: ShareHelper by lazy { ShareHelper(this) }
    private val mCommonRequestUtils: CommonRequestUtils by lazy { CommonRequestUtils(this) }
    /**
     * Handed to the adapter in init. Posts are only appended to it, in loadPostList, and each
     * append is followed by notifyDataSetChanged.
     */
    private val mPostList: ArrayList<PostInfo> = ArrayList()
    /**
     * Blocks a second list request while one is in flight. Both response callbacks clear it, so a
     * failed load does not stop later paging.
     */
    private var mIsLoadingList = false

    override fun getLoadingPage(): Int {
        return R.layout.loadpage_loading_with_progressbar
    }

    override fun toolBarIsLightStyle(): Boolean {
        return false
    }

    override fun initImmersionBar() {
        mImmersionBar.fitsSystemWindows(false)
                .statusBarDarkFont(false).navigationBarDarkIcon(false)
                .transparentStatusBar()
                .navigationBarColor(android.R.color.black).init()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityShortVideoFullPlayListBinding.inflate(layoutInflater)
        createContentView(mBinding.root)
        EventBus.getDefault().register(this)

        // Both extras are required. If either is null or empty, the activity finishes without
        // loading anything.
        mPostId = intent.getStringExtra(KEY_POST_ID)
        mVideoId = intent.getStringExtra(KEY_VIDEO_ID)
        if (!mPostId.isNullOrEmpty() && !mVideoId.isNullOrEmpty()) {
            loadPostList(true)
            init()
        } else {
            finish()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun init() {
        initToolbar(R.id.toolbar)
        // A colour value of 0 is fully transparent, so the video shows through the toolbar.
        mBinding.toolbar.root.setBackgroundColor(0)
        // the transparent toolbar passes its touches on to the content below
        mBinding.toolbar.root.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                return mBinding.contentFrame.dispatchTouchEvent(event)
            }
        })
        mLoadingPager?.openDarkMode(Color.BLACK)

        mVideoAdapter = ShortVideoFullPlayListAdapter(mContext, mPostList)
        mVideoAdapter.setBottomHandleBarListener(this)
        mVideoAdapter.setOnClickListener(this)
        val viewPagerLayoutManager = ViewPagerLayoutManager(this, OrientationHelper.VERTICAL)
        mBinding.recyclerView.layoutManager = viewPagerLayoutManager
        mBinding.recyclerView.adapter = mVideoAdapter
        viewPagerLayoutManager.setOnViewPagerListener(object : OnViewPagerListener {
            override fun onInitComplete() {
            }

            // Stops playback only when the page being released is the one recorded as current.
            override fun onPageRelease(isNext: Boolean, position: Int) {
                if (mCurrentPosition == position) {
                    Jzvd.releaseAllVideos()
                }
            }

            // Starts the new page before recording it as current. Its play-info request compares
            // against mCurrentPosition when the answer arrives. For example, with 8 posts loaded,
            // selecting position 6 meets 6 >= 8 - 2 and asks for LIMIT more posts.
            override fun onPageSelected(position: Int, isBottom: Boolean) {
                AppLog.info(TAG, "----->onPageSelected: $position, isBottom: $isBottom")
                if (mCurrentPosition == position) return

                playOrFetchVideo(position)
                mCurrentPosition = position
                if (position >= mPostList.size - 2) {
                    loadPostList(false)
                }
            }
        })

        mBinding.recyclerView.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {}

            // Releases playback only if the detached page's data source holds the URL now playing
            // and that player's screen value is not 1.
            override fun onChildViewDetachedFromWindow(view: View) {
                val jzvdPlayer = view.findViewById<Jzvd>(R.id.video_player)
                if (Jzvd.CURRENT_JZVD != null && jzvdPlayer.jzDataSource != null) {
                    if (jzvdPlayer.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                        if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != 1) {
                            Jzvd.releaseAllVideos()
                        }
                    }
                }
            }
        })
    }

    /**
     * Shows the scroll-up hint once. The flag is stored before the guide starts, so it is not
     * shown again even if this run is cut short.
     */
    private fun checkGuide() {
        if (!PrefsStore.getInstance(mContext).isShortVideoScrollNext()) {
            val tourGuide = TourGuide(this)
            tourGuide.addStep(GuideStep(255, 567, 240, 240, R.drawable.up_scroll))
            PrefsStore.getInstance(mContext).markShortVideoScrollNext()
            tourGuide.start()
        }
    }

    /**
     * Fetches the play info only on the first visit. After that the stored playInfos are reused
     * without a request.
     */
    private fun playOrFetchVideo(position: Int) {
        if (mPostList[position].playInfos.isNullOrEmpty()) {
            requestPlayInfo(position)
        } else {
            startPlayVideo(position)
        }
    }

    /**
     * Plays through the RecyclerView's first attached child and does nothing if no child is
     * attached yet. It uses only the first entry of playInfos and sets it to loop. The !! relies
     * on playOrFetchVideo having checked that playInfos is not empty.
     */
    private fun startPlayVideo(position: Int) {
        AppLog.info(TAG, "----->startPlayVideo: $position")
        val firstChild = mBinding.recyclerView.getChildAt(0)
        if (firstChild != null) {
            val jzvdPlayer = firstChild.findViewById<ShortVideoPlayer>(R.id.video_player)
            AppLog.info(TAG, "----->startPlayVideoUrl: ${mPostList[position].playInfos!![0].url}")
            val jzDataSource = JZDataSource(mPostList[position].playInfos!![0].url)
            jzDataSource.looping = true
            jzvdPlayer.setUp(jzDataSource, 0)
            jzvdPlayer.startVideoAfterPreloading()
        }
    }

    /**
     * Redraws the author, follow, like and comment parts of the first attached page from the post
     * at the given position.
     */
    private fun updateTopBottomInfo(position: Int) {
        AppLog.info(TAG, "----->updateTopBottomInfo: $position")
        val firstChild = mBinding.recyclerView.getChildAt(0)
        if (firstChild != null) {
            val jzvdPlayer = firstChild.findViewById<ShortVideoPlayer>(R.id.video_player)
            val mPost = mPostList[position]
            AppLog.info(TAG, "----->updateTopBottomInfo: ${mPost.isLike}  ${mPost.likeNum}")
            jzvdPlayer.updateTopInfo(mContext, mPost)
            jzvdPlayer.updateBottomStatus(mPost)
        }
    }

    /**
     * Caches the URLs on the post even if the user has moved on, and plays only if that page is
     * still current. Returning to the page later plays it straight from the cache.
     */
    private fun requestPlayInfo(position: Int) {
        val param = GetAliyunVideoUrlParams(requestTag).apply {
            this.videoId = mPostList[position].videoId
        }
        CommonRequest<AliyunVideoInfoResult>(mContext).requestWithCache(param, AliyunVideoInfoResult::class.java, object : ResponseListener<AliyunVideoInfoResult> {
            override fun onSuccess(result: AliyunVideoInfoResult?) {
                if (result == null || result.status != 1) {
                    ErrorMessages.showError(mContext, result?.errorCode)
                    return
                }

                if (isFinishing) return

                mPostList[position].playInfos = result.playInfos
                if (mCurrentPosition == position) {
                    startPlayVideo(position)
                }
            }

            override fun onError(errorCode: Int) {
                ErrorMessages.showError(mContext, errorCode)
            }
        })
    }

    /**
     * Each request excludes the ids already loaded. For example, after posts A, B and C are
     * loaded, the next call sends [A, B, C] with limit LIMIT. The first call also sends the
     * opening post and video ids, adds mPostId to the exclusions and asks for 3.
     */
    private fun loadPostList(isFirst: Boolean) {
        if (mIsLoadingList) return
        mIsLoadingList = true
        val excludePostIds = ArrayList(mPostList.map { it.id })
        val param = ShortVideoInfoAndRecommendListParams(requestTag).apply {
            if (isFirst) {
                this.postId = mPostId
                this.videoId = mVideoId
                this.limit = 3
                excludePostIds.add(mPostId!!)
            } else {
                this.limit = LIMIT
            }
            this.exceptPostIds = excludePostIds
        }
        CommonRequest<PostListResult>(mContext).requestWithCache(param, PostListResult::class.java, object : ResponseListener<PostListResult> {
            override fun onSuccess(result: PostListResult?) {
                mIsLoadingList = false
                // Any status other than 1 counts as a failure. Error code 23007 also closes the
                // screen.
                if (result == null || result.status != 1) {
                    ErrorMessages.showError(mContext, result?.errorCode)
                    if (result != null && 23007 == result.errorCode) {
                        finish()
                    }
                    return
                }

                if (isFinishing) return

                // An empty page ends paging quietly. Nothing is appended, and mIsLoadingList is
                // already cleared, so a later page change can ask again.
                if (result.postList.isNullOrEmpty()) {
                    hideLoadingPager()
                    return
                }

                mPostList.addAll(result.postList)
                mVideoAdapter.notifyDataSetChanged()
                // Waits LOAD_DELAY on the main thread, then plays the current page and removes the
                // loading page. The guide check happens only after the first load.
                Observable.timer(LOAD_DELAY, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(object : Consumer<Long> {
                    override fun accept(t: Long?) {
                        playOrFetchVideo(mCurrentPosition)
                        hideLoadingPager()
                        if (isFirst) {
                            checkGuide()
                        }
                    }
                })
            }

            // A failed first load has no content to fall back on, so it shows the full error view.
            // Later failures only show a message.
            override fun onError(errorCode: Int) {
                mIsLoadingList = false
                if (isFirst) {
                    showErrorView()
                } else {
                    ErrorMessages.showError(mContext, errorCode)
                }
            }
        })
    }

    /**
     * Exceptions from the follow request are printed and swallowed, so a click never crashes the
     * screen.
     */
    private fun requestFollowPostUser(info: PostInfo) {
        try {
            mCommonRequestUtils.followUser(info.authorId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun requestLikePost(info: PostInfo) {
        mCommonRequestUtils.likePost(info.id)
    }

    /**
     * Runs on the main thread. The list is changed here, and the view refresh is posted to the
     * main thread with a 0 ms timer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLikeEvent(likeResult: CommonLikeResult) {
        AppLog.info(TAG, "----->onLikeEvent: $likeResult")
        // Only like type 2 is handled here. The first post whose id matches the event's target
        // takes the new count and state.
        if (likeResult.likeType != 2) return

        if (mPostList.isEmpty()) return
        var position = 0
        for (f in mPostList.withIndex()) {
            if (likeResult.targetId == f.value.id) {
                f.value.likeNum = likeResult.likeNum
                f.value.isLike = likeResult.isLike
                position = f.index
                break
            }
        }

        if (mCurrentPosition == position) {
            Observable.timer(0, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(object : Consumer<Long> {
                override fun accept(t: Long?) {
                    updateTopBottomInfo(position)
                }
            })
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommentEvent(commentInfo: CommonCommentInfo) {
        // Only comment type 2 is handled, the same type onCommentClick opens the sheet with. Each
        // event adds exactly one to the matching post's comment count.
        if (2 != commentInfo.commentType) return

        if (mPostList.isEmpty()) return
        var position = 0
        for (f in mPostList.withIndex()) {
            if (commentInfo.targetId == f.value.id) {
                f.value.commentNum++
                position = f.index
                break
            }
        }

        if (mCurrentPosition == position) {
            Observable.timer(0, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(object : Consumer<Long> {
                override fun accept(t: Long?) {
                    updateTopBottomInfo(position)
                }
            })
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowEvent(followResult: FollowUserResult) {
        AppLog.info(TAG, "----->onFollowEvent: $followResult")
        if (mPostList.isEmpty()) return

        // Updates every loaded post by that author, since one author can appear on several pages.
        // The visible page is then redrawn whether or not it matched.
        mPostList.filter { followResult.followUserId == it.authorId }
                .forEach { it.isFollow = followResult.isFollow }
        Observable.timer(0, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(object : Consumer<Long> {
            override fun accept(t: Long?) {
                updateTopBottomInfo(mCurrentPosition)
            }
        })
    }

    /**
     * Each branch checks that mCurrentPosition is within mPostList before indexing it.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.back -> {
                onBackPressed()
            }
            R.id.portrait -> {
                if (mPostList.size > mCurrentPosition) {
                    PageNavigator.getInstance().openHomePageByUserId(mContext, mPostList[mCurrentPosition].authorId)
                }
            }
            R.id.follow_btn -> {
                if (mPostList.size > mCurrentPosition) {
                    requestFollowPostUser(mPostList[mCurrentPosition])
                }
            }
            R.id.short_video_play_content -> {
                if (mPostList.size > mCurrentPosition) {
                    PageNavigator.getInstance().openPostDetail(mContext, mPostList[mCurrentPosition].id)
                }
            }
        }
    }

    /**
     * Flips the icon before the request returns. A post with isLike 1 shows as unselected, and any
     * other value shows as selected. The stored isLike is left alone here; onLikeEvent writes the
     * new state.
     */
    override fun onLikeClick(likeIcon: ImageView) {
        if (!PageNavigator.getInstance().requireLogin(mContext)) return

        if (mPostList.size > mCurrentPosition) {
            likeIcon.isSelected = (mPostList[mCurrentPosition].isLike != 1)
            ViewAnimator.pulse(likeIcon)

            requestLikePost(mPostList[mCurrentPosition])
        }
    }

    /**
     * Opens the comment sheet for the current post with its current count and type 2.
     */
    override fun onCommentClick() {
        if (mPostList.size > mCurrentPosition) {
            val targetId = mPostList[mCurrentPosition].id
            CommonCommentListSheetFragment.newInstance(targetId, mPostList[mCurrentPosition].commentNum,
                    2).show(supportFragmentManager, "comment")
        }
    }

    override fun onTransmitClick() {
        if (mPostList.size > mCurrentPosition) {
            mShareBottomDialog.show()
        }
    }

    override fun onShareClick(shareType: Int) {
        if (mPostList.size > mCurrentPosition) {
            mShareUtils.sharePost(mPostList[mCurrentPosition], shareType)
        }
    }

    /**
     * Option 64 opens post sharing, option 2 copies the post URL, and option 4 opens a report, but
     * only when the post id is not empty. Other values do nothing.
     */
    override fun onOptionClick(option: Int) {
        if (mPostList.size > mCurrentPosition) {
            val post = mPostList[mCurrentPosition]
            if (option == 64) {
                PageNavigator.getInstance().sharePost(this, post)
            } else if (option == 2) {
                AppUtils.copyToClipboard(this, mShareUtils.buildPostUrl(post))
            } else if (option == 4
                    && !TextUtils.isEmpty(post.id)) {
                PageNavigator.getInstance().openReport(this, 1, post.id)
            }
        }
    }

    /**
     * Gives the player the first chance to handle Back. The activity closes only when backPress
     * returns false or throws.
     */
    override fun onBackPressed() {
        try {
            if (Jzvd.backPress()) {
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onBackPressed()
    }

    /**
     * Stops and releases any playing video whenever the screen leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        Jzvd.releaseAllVideos()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // Both the platform home id and the app's own home id close the screen.
        if (id == android.R.id.home
                || id == R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Detaches the adapter from the list. The unregister matches the register in onCreate, which
     * runs even when onCreate finishes early over missing extras.
     */
    override fun onDestroy() {
        super.onDestroy()
        mBinding.recyclerView.adapter = null
        EventBus.getDefault().unregister(this)
    }

    companion object {
        const val KEY_POST_ID = "post_id"
        const val KEY_VIDEO_ID = "video_id"
        /**
         * Delay in milliseconds between appending posts and starting playback.
         */
        private const val LOAD_DELAY = 100L
        /**
         * Number of posts asked for on each load after the first.
         */
        private const val LIMIT = 5
    }
}
