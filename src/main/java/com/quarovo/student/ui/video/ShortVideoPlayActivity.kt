/*
 * Plays one short-video post full screen and lets the viewer like, comment on, share, report,
 * follow the author of, or delete it. onCreate reads the post and video ids from the intent and
 * requests the post details. Most click handlers do nothing until that request fills postInfo.
 * Like and follow results arrive as EventBus events; each is written into postInfo before the
 * player's bars are redrawn. Playback follows the activity lifecycle through ShortVideoPlayer's
 * static calls, and all videos are released on destroy.
 */
package com.quarovo.student.ui.video

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import butterknife.BindView
import butterknife.ButterKnife
import cn.jzvd.JZDataSource
import com.quarovo.student.App
import com.quarovo.student.R
import com.quarovo.student.base.BaseActivity
import com.quarovo.student.base.dialog.DialogButtonListener
import com.quarovo.student.base.dialog.DialogParams
import com.quarovo.student.custom.CommonBottomHandleBarView
import com.quarovo.student.custom.ShortVideoPlayer
import com.quarovo.student.model.PostInfo
import com.quarovo.student.network.base.CommonRequest
import com.quarovo.student.network.base.ErrorMessages
import com.quarovo.student.network.base.ResponseListener
import com.quarovo.student.network.base.PositionListener
import com.quarovo.student.network.gsonbean.params.ShortVideoInfoParams
import com.quarovo.student.network.gsonbean.result.CommonLikeResult
import com.quarovo.student.network.gsonbean.result.FollowUserResult
import com.quarovo.student.network.gsonbean.result.PostDetailResult
import com.quarovo.student.network.utils.CommonRequestUtils
import com.quarovo.student.ui.share.ShareBottomDialog
import com.quarovo.student.ui.share.ShareUtils
import com.quarovo.student.ui.works.CommonCommentListSheetFragment
import com.quarovo.student.utils.AppLog
import com.quarovo.student.utils.AppUtils
import com.quarovo.student.utils.PageNavigator
import com.quarovo.student.utils.ToastUtils
import com.quarovo.student.utils.ViewAnimator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class ShortVideoPlayActivity : BaseActivity(), View.OnClickListener, ShareBottomDialog.ShareClickListener {
    @BindView(R.id.short_video_play_player)
    lateinit var mPlayer: ShortVideoPlayer

    private val requestUtils by lazy { CommonRequestUtils(this) }
    private val shareUtils by lazy { ShareUtils(this) }
    // the author gets the delete option, everyone else the report option
    private val shareDialog by lazy { ShareBottomDialog(this, this, (if (isMyself) 16 else 4) or 0x43) }
    private var postId: String? = null
    private var videoId: String? = null
    private var postInfo: PostInfo? = null
    /**
     * Stays false until the details load; then it is true only when the logged-in user id equals
     * the post's authorId.
     */
    private var isMyself: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_short_video_play)
        ButterKnife.bind(this)
        EventBus.getDefault().register(this)
        postId = intent.getStringExtra(KEY_POST_ID)
        videoId = intent.getStringExtra(KEY_VIDEO_ID)
        // Both ids are required; without them the screen closes before any bar listener is
        // attached. EventBus is already registered at this point and is unregistered again in
        // onDestroy.
        if (postId.isNullOrEmpty() || videoId.isNullOrEmpty()) {
            finish()
            return
        }
        requestVideoInfo()
        mPlayer.setTopHandleListener(this)
        mPlayer.setBottomHandleListener(object : CommonBottomHandleBarView.CommonBottomHandleBarListener {
            override fun onLikeClick(likeIcon: ImageView) {
                if (PageNavigator.getInstance().requireLogin(mContext) && postInfo != null) {
                    // The icon is flipped at once to the opposite of postInfo.isLike: 1 deselects
                    // it, anything else selects it. postInfo itself changes only when onLikeEvent
                    // receives the result.
                    likeIcon.isSelected = postInfo!!.isLike != 1
                    ViewAnimator.pulse(likeIcon)
                    requestLikePost()
                }
            }

            override fun onCommentClick() {
                if (postInfo != null) {
                    // The sheet gets the post id, the current comment count from postInfo and the
                    // value 2.
                    CommonCommentListSheetFragment.newInstance(postId!!, postInfo!!.commentNum, 2)
                            .show(supportFragmentManager, TAG)
                }
            }

            override fun onTransmitClick() {
                if (postInfo != null) {
                    shareDialog.show()
                }
            }
        })
    }

    override fun initImmersionBar() {
        mImmersionBar.fitsSystemWindows(false).transparentStatusBar().navigationBarColor(android.R.color.black).init()
    }

    private fun requestVideoInfo() {
        val request = ShortVideoInfoParams(getRequestTag())
        request.postId = postId
        request.videoId = videoId

        CommonRequest<PostDetailResult>(mContext).requestWithCache(request, PostDetailResult::class.java,
                object : ResponseListener<PostDetailResult> {
                    override fun onSuccess(result: PostDetailResult?) {
                        // Only status 1 counts as success; any other status, or a null result,
                        // goes to the error branch.
                        if (result != null && result.status == 1) {
                            postInfo = result.postInfo
                            isMyself = App.getInstance().userManager.userId() == postInfo?.authorId
                            // Only the first play info's url is played. With no play infos nothing
                            // starts, but the bars are still filled by updateUI.
                            if ((result.postInfo?.playInfos?.size ?: 0) > 0) {
                                playVideoUrl(result.postInfo!!.playInfos!![0].url)
                            }
                            updateUI()
                        } else {
                            ErrorMessages.showError(mContext, result?.errorCode)
                            // Only error code 23007 closes the screen after the message; other
                            // failed statuses leave it open.
                            if (23007 == result?.errorCode) {
                                finish()
                            }
                        }
                    }

                    override fun onError(status: Int) {
                        // A transport failure only shows the error, and the screen stays open with
                        // empty bars.
                        ErrorMessages.showError(mContext, status)
                    }
                })
    }

    private fun requestLikePost() {
        if (postInfo != null) {
            requestUtils.likePost(postInfo!!.id)
        }
    }

    private fun playVideoUrl(videoUrl: String) {
        val dataSource = JZDataSource(videoUrl)
        dataSource.looping = true
        mPlayer.setUp(dataSource, 0)
        // Playback is started by simulating a tap on the player's start button after setUp, and
        // the player is made visible only afterwards.
        mPlayer.startButton.performClick()
        mPlayer.visibility = View.VISIBLE
    }

    private fun updateUI() {
        mPlayer.updateTopInfo(mContext, postInfo)
        mPlayer.updateBottomStatus(postInfo)
    }

    private fun requestFollowPostUser(post: PostInfo) {
        // Any exception thrown while starting the request is printed and swallowed; the new follow
        // state is expected through onFollowEvent.
        try {
            requestUtils.followUser(post.authorId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun requestDeletePost(postId: String) {
        try {
            requestUtils.deletePost(postId, 0, object : PositionListener {
                // The returned position is ignored, because the 0 passed in does not refer to any
                // list here. A successful delete shows a toast and closes the screen.
                override fun onHandlePosition(position: Int) {
                    ToastUtils.showToast(mContext, R.string.delete_success)
                    finish()
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.back -> {
                onBackPressed()
            }
            R.id.portrait -> {
                if (postInfo != null) {
                    PageNavigator.getInstance().openHomePageByUserId(mContext, postInfo!!.authorId)
                }
            }
            R.id.follow_btn -> {
                if (postInfo != null) {
                    requestFollowPostUser(postInfo!!)
                }
            }
            R.id.short_video_play_content -> {
                if (postInfo != null) {
                    PageNavigator.getInstance().openPostDetail(mContext, postId)
                }
            }
        }
    }

    override fun onShareClick(type: Int) {
        // The share type from the dialog is passed straight through, together with postInfo.
        shareUtils.sharePost(postInfo, type)
    }

    override fun onOptionClick(optionType: Int) {
        if (optionType == 64) {
            PageNavigator.getInstance().sharePost(this, postInfo)
        } else if (optionType == 2) {
            AppUtils.copy(this, shareUtils.buildPostUrl(postInfo))
        } else if (optionType == 4) {
            if (postInfo != null) {
                if (!TextUtils.isEmpty(postInfo!!.id)) {
                    PageNavigator.getInstance().openReport(this, 1, postInfo!!.id)
                }
            }
        } else if (optionType == 16) {
            AppLog.info(TAG, "----->onClickDelete")
            val builder = DialogParams.Builder(getString(R.string.my_post_delete_hint))
            builder.setConfirmListener(object : DialogButtonListener {
                override fun onConfirm(): Boolean {
                    // postInfo is non-null here, because the option dialog can only be opened
                    // through onTransmitClick after postInfo was checked.
                    requestDeletePost(postInfo!!.id)
                    return true
                }
            })
            showInfoDialog(builder.build())
        }
    }

    override fun onResume() {
        super.onResume()
        // Resumes the paused video when the screen returns to the foreground; onPause pauses it
        // again.
        ShortVideoPlayer.goOnPlayOnResume()
    }

    override fun onPause() {
        super.onPause()
        ShortVideoPlayer.goOnPlayOnPause()
    }

    override fun onDestroy() {
        // Videos are released and both bar listeners cleared before super.onDestroy, so the player
        // no longer calls back into this activity. EventBus is unregistered last.
        ShortVideoPlayer.releaseAllVideos()
        mPlayer.setTopHandleListener(null)
        mPlayer.setBottomHandleListener(null)
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onBackPressed() {
        // When ShortVideoPlayer.backPress() returns true, the player has consumed the press and
        // the activity stays open.
        if (ShortVideoPlayer.backPress()) {
            return
        }
        super.onBackPressed()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onLikeEvent(likeResult: CommonLikeResult) {
        // Events that arrive while the screen is closing are ignored.
        if (isFinishing) return
        if (postInfo !== null) {
            // Applies only like results with likeType 2 whose targetId matches this post, so
            // results for other targets leave the bar unchanged.
            if (likeResult.likeType == 2 && likeResult.targetId == postInfo!!.id) {
                AppLog.info(TAG, "----->like result: $likeResult")
                postInfo!!.likeNum = likeResult.likeNum
                postInfo!!.isLike = likeResult.isLike
                mPlayer.updateBottomStatus(postInfo)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onFollowEvent(followResult: FollowUserResult) {
        if (postInfo == null) return
        // Matches by author id, so a follow result for any other user is ignored. Only the top
        // bar, which shows the follow state, is redrawn.
        if (postInfo!!.authorId == followResult.followUserId) {
            postInfo!!.isFollow = followResult.isFollow
            mPlayer.updateTopInfo(mContext, postInfo)
        }
    }

    companion object {
        const val KEY_POST_ID = "post_id"
        const val KEY_VIDEO_ID = "video_id"
    }
}
