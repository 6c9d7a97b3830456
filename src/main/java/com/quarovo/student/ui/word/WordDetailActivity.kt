/*
 * Shows one word entry identified by an intent extra, fetching it through a cached request and
 * rendering it from a WordDetailViewModel that holds the word, its related words and the counts
 * and time limits from the response. The response feeds LiveData, and the observers in init call
 * updateUI and updateOtherList, so every later change goes through the same path: collect results
 * and comment events from EventBus modify the current WordInfo and post it back to the LiveData.
 * updateUI fills the static parts only the first time a word arrives, and after that it refreshes
 * only the collect state and the comment state. Clicks are routed through one onClick, and the
 * share dialog reads a flag that is set just before it is shown.
 */
package com.quarovo.student.ui.word

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.quarovo.student.App
import com.quarovo.student.R
import com.quarovo.student.base.BaseActivity
import com.quarovo.student.base.dialog.BaseDialogListener
import com.quarovo.student.base.dialog.DialogParams
import com.quarovo.student.databinding.ActivityWordDetailBinding
import com.quarovo.student.model.WordInfo
import com.quarovo.student.network.base.CommonRequest
import com.quarovo.student.network.base.ErrorCodeHandler
import com.quarovo.student.network.base.ResponseListener
import com.quarovo.student.network.gsonbean.params.WordDetailParams
import com.quarovo.student.network.gsonbean.result.WordCommentResult
import com.quarovo.student.network.gsonbean.result.WordDetailResult
import com.quarovo.student.network.utils.CommonRequestUtils
import com.quarovo.student.ui.share.ShareBottomDialog
import com.quarovo.student.ui.share.ShareUtils
import com.quarovo.student.ui.word.viewmodel.WordDetailViewModel
import com.quarovo.student.utils.MetricUtils
import com.quarovo.student.utils.TimeUtils
import com.quarovo.student.utils.ToastUtils
import com.quarovo.student.utils.AppLog
import com.quarovo.student.utils.WordManager
import com.quarovo.student.utils.UserTypeUtils
import com.quarovo.student.utils.PageNavigator
import com.quarovo.student.utils.ImageLoader2
import com.quarovo.student.utils.ImageUrlUtils
import com.quarovo.student.utils.GuideUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WordDetailActivity : BaseActivity(), View.OnClickListener {
    /**
     * Last WordInfo rendered by updateUI. It stays null until the first response arrives, so the
     * click handlers check it before acting, and updateUI uses null to mean this is the first
     * render.
     */
    private var mWordInfo: WordInfo? = null
    private lateinit var mViewModel: WordDetailViewModel
    private lateinit var mBinding: ActivityWordDetailBinding
    private val mWordManager by lazy { WordManager() }
    /**
     * Created lazily, so construction happens on the first show, after mShareClickListener
     * (declared further down) has been initialised. Property initialisers run in declaration
     * order, so an eager dialog here would receive null.
     */
    private val mShareBottomDialog by lazy {
        ShareBottomDialog(mContext, mShareClickListener, 1)
    }
    /**
     * Chooses which share to send when a platform is picked: true for the single word (share
     * container), false for the invite (invite container).
     */
    private var mIsShareSingleWord = true
    private val mShareUtils by lazy { ShareUtils(this) }
    private val mCommonRequestUtils by lazy { CommonRequestUtils(mContext) }

    private val mVersionDialog by lazy { WordVersionTimeLineSheetFragment() }

    /**
     * Relies on updateOtherList storing each related word's id as a String tag on its item view.
     * Opens a new detail page for that id.
     */
    private val mWordItemClickListener = View.OnClickListener {
        val wordId = it.tag as String
        PageNavigator.getInstance().openWordDetail(mContext, wordId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mBinding = ActivityWordDetailBinding.inflate(layoutInflater)
        createContentView(mBinding.root)

        // Registration is balanced by the unregister in onDestroy, and it is what delivers
        // WordCommentResult events to onWordCommentEvent.
        EventBus.getDefault().register(this)

        init()
    }

    override fun initImmersionBar() {
        mImmersionBar.titleBar(mBinding.toolbar).statusBarDarkFont(true).keyboardEnable(false).init()
    }

    private fun init() {
        initToolbar(R.id.toolbar)
        // Sets up the page that showEmptyView displays when the detail request returns error code
        // 26003.
        mLoadingPager?.run {
            setEmptyIcon(R.drawable.word_delete_flaticon)
            setEmptyTitle(R.string.word_detail_deleted_hint)
        }

        mBinding.coverIv.setOnClickListener(this)
        mBinding.queryDicBtn.setOnClickListener(this)
        mBinding.versionTv.setOnClickListener(this)
        mBinding.collectContainer.setOnClickListener(this)
        mBinding.shareContainer.setOnClickListener(this)
        mBinding.editContainer.setOnClickListener(this)
        mBinding.portraitGroup.setOnClickListener(this)
        mBinding.sameWordContainer.setOnClickListener(this)
        mBinding.searchContainer.setOnClickListener(this)
        mBinding.inviteContainer.setOnClickListener(this)
        mBinding.goodV.setOnClickListener(this)
        mBinding.sosoV.setOnClickListener(this)
        mBinding.sloganContainer.setOnClickListener(this)

        // Accepts the id under either extra key: "word_id" is tried first, and "wordId" only if
        // that is null or empty.
        var wordId = intent.getStringExtra("word_id")
        if (TextUtils.isEmpty(wordId)) {
            wordId = intent.getStringExtra("wordId")
        }
        mViewModel = ViewModelProvider(this).get(WordDetailViewModel::class.java)
        mViewModel.setWordId(wordId)

        // Every value posted to this LiveData goes through updateUI, including values re-posted
        // after collecting or commenting.
        mViewModel.getWordInfo().observe(this, Observer<WordInfo> { wordInfo ->
            updateUI(wordInfo)

        })
        mViewModel.getOtherList().observe(this, Observer<List<WordInfo>> { list ->
            updateOtherList(list)
        })

        requestWordDetail()
    }

    private fun updateUI(wordInfo: WordInfo) {
        // Cover, title, version count, author block and counts are set only once. Later posts of
        // the same word skip this block because mWordInfo is already set.
        if (null == mWordInfo) {
            ViewCompat.setTransitionName(mBinding.coverIv, wordInfo.cover)
            ImageLoader2.getInstance().display(mContext, ImageUrlUtils.formatUrl(wordInfo.cover), mBinding.coverIv)
            mBinding.titleTv.text =
                    wordInfo.sample + " · " + mWordManager.format(mContext, wordInfo.wordType)

            val picList = wordInfo.picList
            val size = picList?.size ?: 0
            // A version label appears only when there is more than one picture. For example, three
            // pictures show "共3版", while zero or null pictures hide it.
            if (size > 1) {
                mBinding.versionTv.visibility = View.VISIBLE
                mBinding.versionTv.text = "共" + size + "版"
            } else {
                mBinding.versionTv.visibility = View.GONE
            }
            mBinding.watchCntTv.text = wordInfo.watchCount.toString()

            val authorId = wordInfo.authorId
            val currentUserId = App.getInstance().userManager.userId
            // Only the author sees the edit entry. The guide is shown after a 500 ms delay inside
            // lifecycleScope, so it is cancelled if the activity is destroyed first.
            if (authorId == currentUserId) {
                mBinding.editContainer.visibility = View.VISIBLE
                lifecycleScope.launch {
                    AppLog.debug(TAG, "----->launch")
                    delay(500)
                    GuideUtils.showGuide(mContext, mBinding.editContainer)
                }
            } else {
                mBinding.editContainer.visibility = View.GONE
            }
            UserTypeUtils.setUserType(mBinding.portraitContainer.typeIcon, wordInfo.userType, wordInfo.authorId)
            ImageLoader2.getInstance().displayAvatar(mContext, wordInfo.portrait, mBinding.portraitContainer.portrait)
            mBinding.nicknameTv.text = wordInfo.author
            mBinding.introduceTv.text = getString(R.string.my_submit_word_total_count_text, mViewModel.getWordCount())
            mBinding.sameWordTv.text = getString(R.string.word_introduce_total_count_text, mViewModel.getSameWordCount(), wordInfo.sample)
        }

        refreshCollectState(wordInfo)

        // The label's tag holds the comment type last rendered, defaulting to -1. The first render
        // therefore always refreshes, and later renders refresh only when the type changes.
        val tag = mBinding.commentLabelV.tag ?: -1
        val oldType = tag as Int
        if (wordInfo.commentType != oldType) {
            mBinding.commentLabelV.tag = wordInfo.commentType
            // The animation runs only on changes after the first render, because mWordInfo is
            // still null during the first call.
            refreshCommentState(wordInfo, null != mWordInfo)
        }

        // Assigned last so that the null check above can tell the first render apart from later
        // ones.
        mWordInfo = wordInfo
    }

    /**
     * An isCollect value of 1 shows the filled icon and the "collected" text. Any other value
     * shows the plain state.
     */
    private fun refreshCollectState(wordInfo: WordInfo) {
        mBinding.collectIv.setImageResource(
                if (wordInfo.isCollect == 1) R.drawable.mkd_menu_favourite_black else R.drawable.mkd_menu_favourite)
        mBinding.collectTv.text =
                if (wordInfo.isCollect == 1) mContext.getString(R.string.word_has_collect) else mContext.getString(R.string.word_collect)
    }

    /**
     * Comment type 1 selects the good button and shows the good label, and 2 selects the soso
     * button and shows the soso label. Any other value hides the label as INVISIBLE, so it keeps
     * its space, and clears both buttons.
     */
    private fun refreshCommentState(wordInfo: WordInfo, needAnim: Boolean) {
        mBinding.goodCntTv.text = wordInfo.goodCount.toString()
        mBinding.sosoCntTv.text = wordInfo.sosoCount.toString()
        if (wordInfo.commentType == 1 || wordInfo.commentType == 2) {
            mBinding.commentLabelV.visibility = View.VISIBLE
            if (wordInfo.commentType == 1) {
                mBinding.commentLabelV.setBackgroundResource(R.drawable.word_good_label)
                mBinding.goodV.isSelected = true
                mBinding.sosoV.isSelected = false
            } else {
                mBinding.commentLabelV.setBackgroundResource(R.drawable.word_soso_label)
                mBinding.goodV.isSelected = false
                mBinding.sosoV.isSelected = true
            }
        } else {
            mBinding.commentLabelV.visibility = View.INVISIBLE
            mBinding.goodV.isSelected = false
            mBinding.sosoV.isSelected = false
        }
        if (needAnim) {
            // Scales the label from twice its size down to normal around its centre over 300 ms,
            // slowing down towards the end.
            val scaleAnimation = ScaleAnimation(2f, 1f, 2f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
            scaleAnimation.duration = 300
            scaleAnimation.interpolator = DecelerateInterpolator()
            mBinding.commentLabelV.startAnimation(scaleAnimation)
        }
    }

    /**
     * Rebuilds the horizontal strip from scratch on each call. A null or empty list hides the
     * whole scroll view.
     */
    private fun updateOtherList(otherList: List<WordInfo>?) {
        if (null != otherList && otherList.isNotEmpty()) {
            mBinding.otherWordSv.visibility = View.VISIBLE

            mBinding.otherWordLl.removeAllViews()
            val margin = MetricUtils(mContext).dpToPx(5f).toInt()
            // Sizes square items so that about 4.3 fit across the screen, which leaves the next
            // one partly visible. For example, with a 1080 px screen, a 48 px margin and 5 dp = 15
            // px: (1080 - 192 - 60) / 4.3 ≈ 192 px.
            val width = (resources.displayMetrics.widthPixels - resources.getDimensionPixelSize(R.dimen.activity_horizontal_margin) * 4 - margin * 4) / (4 + 0.3)

            for (i in otherList.indices) {
                val wordInfo = otherList[i]
                val inflater = LayoutInflater.from(mContext)
                val itemView = inflater.inflate(R.layout.item_word_grid, mBinding.otherWordLl, false)
                itemView.tag = wordInfo.id
                itemView.setOnClickListener(mWordItemClickListener)
                val wordCoverIv = itemView.findViewById<ImageView>(R.id.item_word_grid_cover_iv)
                ImageLoader2.getInstance().display(mContext, wordInfo.cover, wordCoverIv)
                val params = LinearLayout.LayoutParams(width.toInt(), width.toInt())
                // Only the gaps between items get a margin, so the first item sits flush with the
                // start.
                if (i != 0) {
                    params.leftMargin = margin
                }
                mBinding.otherWordLl.addView(itemView, params)
            }

        } else {
            mBinding.otherWordSv.visibility = View.GONE
        }
    }

    private fun requestWordDetail() {
        // requestTag ties the request to this activity. requestWithCache may call onSuccess from
        // cached data as well as from the network.
        val params = WordDetailParams(requestTag)
        params.wordId = mViewModel.getWordId()
        val commonRequest = CommonRequest<WordDetailResult>(mContext)
        commonRequest.requestWithCache(params, WordDetailResult::class.java, object : ResponseListener<WordDetailResult> {
            override fun onSuccess(responseBean: WordDetailResult) {
                hideLoadingPager()
                // The counts and times are stored before the LiveData values are set, because
                // updateUI reads the word count and same-word count synchronously when the word is
                // posted.
                if (responseBean.status == 1) {
                    mViewModel.setWordCount(responseBean.wordCount)
                    mViewModel.setSameWordCount(responseBean.sameWordCount)
                    mViewModel.setServerTime(responseBean.serverTime)
                    mViewModel.setMinUpdateTime(responseBean.minUpdateTime)
                    mViewModel.getWordInfo().value = responseBean.wordInfo
                    mViewModel.getOtherList().value = responseBean.relativeWordList
                } else if (26003 == responseBean.errorCode) {
                    showEmptyView()
                } else {
                    ErrorCodeHandler.showError(mContext, responseBean.errorCode)
                }
            }

            override fun onError(errorCode: Int) {
                hideLoadingPager()
                showErrorView()
            }
        })
    }

    /**
     * 评论字词
     */
    private fun requestComment(commentType: Int) {
        // Sends a request only when a word is loaded and the chosen type differs from the current
        // one, so tapping the already selected button does nothing. The shown code changes the
        // counts only when a WordCommentResult event arrives.
        val wordInfo = mWordInfo
        if (null != wordInfo && wordInfo.commentType != commentType) {
            mCommonRequestUtils.commentWord(mViewModel.getWordId(), commentType)
        }
    }

    /**
     * 收藏字词
     */
    private fun requestCollectWord() {
        val wordInfo = mWordInfo
        if (null != wordInfo) {
            val commonRequestUtils = CommonRequestUtils(mContext)
            // collectStatus 1 is treated as collected and any other value as uncollected. The
            // status is written into the same WordInfo and re-posted, which makes updateUI redraw
            // the collect button.
            commonRequestUtils.collectWord(mViewModel.getWordId()) { collectStatus, _, _ ->
                AppLog.debug(TAG, "----->requestCollectWord callback: $collectStatus")
                if (1 == collectStatus) {
                    ToastUtils.show(mContext, R.string.favor_success)
                } else {
                    ToastUtils.show(mContext, R.string.favor_cancel_success)
                }
                wordInfo.isCollect = collectStatus
                mViewModel.getWordInfo().value = wordInfo
            }
        }
    }

    private fun gotoEdit() {
        val intent = Intent(mContext, EditWordActivity::class.java)
        // Passes the whole current WordInfo as an extra. The edit entry returns early when it is
        // null, so this is reached only with a loaded word.
        intent.putExtra("word_info", mWordInfo)
        startActivity(intent)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWordCommentEvent(resultBean: WordCommentResult) {
        // Ignores events for other words, and events that arrive before a word has loaded.
        if (resultBean.id != mViewModel.getWordId()) return
        val wordInfo = mWordInfo ?: return
        val commentType = resultBean.commentType
        // Adjusts the counts according to the previous comment type. From 0, the new type adds one
        // to its count. From 1 or 2, one count moves to the other: for example, previous type 1
        // with good 5 and soso 2 becomes good 4 and soso 3.
        when (wordInfo.commentType) {
            0 -> {
                if (commentType == 1) {
                    wordInfo.goodCount++
                } else if (commentType == 2) {
                    wordInfo.sosoCount++
                }
            }
            1 -> {
                wordInfo.goodCount--
                wordInfo.sosoCount++
            }
            2 -> {
                wordInfo.goodCount++
                wordInfo.sosoCount--
            }
        }
        // Saving the new type and re-posting it lets updateUI see the changed type, store it in
        // the label tag and animate the label.
        wordInfo.commentType = commentType
        mViewModel.getWordInfo().value = wordInfo
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.cover_iv -> {// 查看原图
                val wordInfo = mWordInfo
                if (null != wordInfo) {
                    PageNavigator.getInstance().viewImage(
                            mContext, wordInfo.cover, wordInfo.author, view, false, false)
                }
            }
            R.id.query_dic_btn -> {// 在线字典查询
                val wordInfo = mWordInfo
                if (null != wordInfo) {
                    PageNavigator.getInstance().openOnlineWordSearch(mContext, wordInfo.sample)
                }
            }
            R.id.version_tv -> mVersionDialog.show(supportFragmentManager, TAG)

            R.id.collect_container -> requestCollectWord()

            R.id.share_container -> {
                if (null != mWordInfo) {
                    mIsShareSingleWord = true
                    mShareBottomDialog.show()
                }
            }
            R.id.edit_container -> {
                val wordInfo = mWordInfo ?: return
                val maxEditDay = mViewModel.getMinUpdateTime()
                val serverTime = mViewModel.getServerTime()
                var msg: String
                var positiveButton: String
                val isCanCancel: Boolean
                // A minUpdateTime of zero or less skips the dialog and opens the editor directly.
                if (maxEditDay > 0) {
                    // Converts days to seconds, so the comparison assumes that serverTime and
                    // createAt are in seconds. For example, with 3 days, maxEditTime is 259200. An
                    // elapsed time of 300000 gives true and offers the edit button, while 100000
                    // gives false.
                    val maxEditTime = maxEditDay * 24 * 60 * 60
                    isCanCancel =  maxEditTime <= (serverTime - wordInfo.createAt) // 表示可以编辑的标志
                    if (isCanCancel) {
                        msg = getString(R.string.edit_word_time_hint, maxEditDay)
                        positiveButton = getString(R.string.go_edit)
                    } else {
                        msg = getString(R.string.edit_word_time_disable_hint, maxEditDay,
                                TimeUtils.formatDate(wordInfo.createAt))
                        positiveButton = getString(R.string.i_know)
                    }

                    // When isCanCancel is false, the dialog is not cancelable and its single
                    // button only closes it. When it is true, the button opens the editor.
                    val dialogParams = DialogParams.Builder(msg)
                            .title(getString(R.string.hint)).positive(positiveButton)
                            .cancelable(isCanCancel)
                            .listener(object : BaseDialogListener() {
                                override fun onClickPositive(): Boolean {
                                    if (isCanCancel) {
                                        gotoEdit()
                                    }
                                    return true
                                }
                            }).build()
                    showInfoDialog(dialogParams)
                } else {
                    gotoEdit()
                }
            }

            R.id.search_container -> PageNavigator.getInstance().openWordSearchDefault(mContext)

            R.id.same_word_container -> {
                val wordInfo = mWordInfo
                if (null != wordInfo) {
                    PageNavigator.getInstance().openWordSearch(mContext, wordInfo.sample, 1)
                }
            }

            R.id.invite_container -> {
                // The invite share does not depend on mWordInfo when the dialog opens. The
                // listener checks for null only when a platform is picked.
                mIsShareSingleWord = false
                mShareBottomDialog.show()
            }

            R.id.good_v -> requestComment(1)

            R.id.soso_v -> requestComment(2)

            R.id.portrait_group -> {
                val wordInfo = mWordInfo
                if (null != wordInfo) {
                    PageNavigator.getInstance().openHomePageByUserId(mContext, wordInfo.authorId)
                }
            }
            R.id.slogan_container -> PageNavigator.getInstance().openWordHome(mContext)
        }
    }

    private val mShareClickListener = object : ShareBottomDialog.ShareClickListener {
        override fun onOptionClick(page: Int) {}

        override fun onShareClick(sharePlatform: Int) {
            // Reads the flag set just before the dialog was shown. The single-word share passes
            // mWordInfo as it is, which may be null.
            if (mIsShareSingleWord) {
                mShareUtils.shareSingleWord(mWordInfo, sharePlatform)
            } else {
                val wordInfo = mWordInfo
                if (null != wordInfo) {
                    mShareUtils.shareInvite(wordInfo.sample, wordInfo.wordType, sharePlatform)
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        // Home finishes the activity but still falls through to the superclass handler.
        if (id == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        super.onDestroy()
        // 注销注册
        EventBus.getDefault().unregister(this)
    }

    companion object
}
