/*
 * Shows a stack of word cards that the user swipes left (so-so) or right (good) to rate, filled
 * from a cached network request followed by a locally saved word list. setupViews sizes the card
 * area, then hands the same wordInfoList instance to the adapter and to ItemTouchHelperCallback,
 * and wires SlideLayoutManager and the swipe listener before calling requestData. Swipes and the
 * two bottom buttons both end in the callback's slide handling, which resets the visual feedback
 * and posts a rating through requestComment for logged-in users. Index 0 of wordInfoList is
 * treated as the top card by the item click, share and collect paths, and the whole list is saved
 * back to local storage in onStop.
 */
package com.quarovo.student.ui.word

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.quarovo.student.App
import com.quarovo.student.R
import com.quarovo.student.base.BaseActivity
import com.quarovo.student.custom.layoutmanager.slide.ItemTouchHelperCallback
import com.quarovo.student.custom.layoutmanager.slide.OnSlideListener
import com.quarovo.student.custom.layoutmanager.slide.SlideLayoutManager
import com.quarovo.student.databinding.ActivityLatestWordBinding
import com.quarovo.student.guide.GuideStep
import com.quarovo.student.guide.TourGuide
import com.quarovo.student.model.SimpleWordInfo
import com.quarovo.student.model.WordInfo
import com.quarovo.student.network.base.CommonRequest
import com.quarovo.student.network.base.ErrorMessages
import com.quarovo.student.network.base.ResponseListener
import com.quarovo.student.network.base.SuccessWithCodeListener
import com.quarovo.student.network.gsonbean.params.CommentWordParams
import com.quarovo.student.network.gsonbean.params.LatestWordParams
import com.quarovo.student.network.gsonbean.result.WordListResult
import com.quarovo.student.network.utils.CommonRequestUtils
import com.quarovo.student.ui.share.ShareBottomDialog
import com.quarovo.student.ui.share.ShareUtils
import com.quarovo.student.ui.word.adapter.LatestWordAdapter
import com.quarovo.student.utils.AppLog
import com.quarovo.student.utils.AppUtils
import com.quarovo.student.utils.PageNavigator
import com.quarovo.student.utils.PrefsStore
import com.quarovo.student.utils.ToastUtils
import com.quarovo.student.utils.WordManager
import kotlin.math.sqrt

/**
 * 单词首页(最新)
 */
class LatestWordActivity : BaseActivity(), View.OnClickListener {
    /**
     * Card data for the whole screen; the adapter and the touch callback receive this same
     * instance, so it is cleared and refilled in place rather than replaced.
     */
    private var wordInfoList: ArrayList<WordInfo> = ArrayList()
    private var wordHomeAdapter: LatestWordAdapter? = null
    /**
     * Vertical gap above the card area, computed in setupViews and used once to size topContainer.
     */
    private var topSpacingHeight = 0
    private var bottomSpacingHeight = 0
    private var binding: ActivityLatestWordBinding? = null
    /**
     * Assigned in setupViews, so nothing may read it before onCreate has run that method.
     */
    private lateinit var itemTouchHelper: ItemTouchHelper
    private var itemTouchHelperCallback: ItemTouchHelperCallback<WordInfo>? = null
    private lateinit var slideLayoutManager: SlideLayoutManager
    private var wordManager: WordManager? = null
    
    private var shareUtils: ShareUtils? = null
    private var shareBottomDialog: ShareBottomDialog? = null
    /**
     * Chooses what shareClickListener shares: true for the top word, false for the poster; each
     * caller sets it right before showing its dialog.
     */
    private var isShareSingleWord = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must be assigned before setupViews, which dereferences it with !! throughout.
        binding = ActivityLatestWordBinding.inflate(layoutInflater)
        createContentView(binding!!.root)
        setupViews()
    }

    override fun initImmersionBar() {
        mImmersionBar.fitsSystemWindows(true).barColor(R.color.base_red).statusBarDarkFont(false).navigationBarDarkIcon(false).init()
    }

    override fun toolBarIsLightStyle(): Boolean {
        return false
    }

    private fun setupViews() {
        initToolbar(R.id.toolbar)
        binding!!.toolbar.toolbarBackground.setBackgroundColor(resources.getColor(R.color.base_red))
        binding!!.toolbar.toolBarTitle.text = getString(R.string.latest_word_title)
        binding!!.sosoV.setOnClickListener(this)
        binding!!.goodV.setOnClickListener(this)
        binding!!.searchContainer.setOnClickListener(this)
        binding!!.inviteContainer.setOnClickListener(this)
        wordManager = WordManager()

        //卡片的位置算法
        val screenWidth = resources.displayMetrics.widthPixels
        // The card is a square as wide as the screen minus both side margins, plus a bottom strip;
        // e.g. width 1080, margin 60, strip 200 gives 1080 - 120 + 200 = 1160.
        val screenHeight = resources.displayMetrics.heightPixels
        val statusBarHeight = AppUtils.getStatusBarHeight(mContext)
        val toolBarHeight = resources.getDimensionPixelSize(R.dimen.actionbar_height)
        val cardLeftRightMargin = resources.getDimensionPixelSize(R.dimen.word_home_cards_left_right_margin)
        val cardTopOffset = resources.getDimensionPixelSize(R.dimen.word_home_cards_top_offset)
        val cardBottomHeight = resources.getDimensionPixelSize(R.dimen.word_home_cards_bottom_height)
        val cardHeight = screenWidth - cardLeftRightMargin * 2 + cardBottomHeight

        // Height left after status bar, toolbar and card is split in half, and cardTopOffset moves
        // space from the bottom gap to the top; e.g. 2340 - 80 - 150 - 1160 = 950, half 475,
        // offset 40 gives top 515 and bottom 435.
        topSpacingHeight = (screenHeight - statusBarHeight - toolBarHeight - cardHeight) / 2 + cardTopOffset
        bottomSpacingHeight = (screenHeight - statusBarHeight - toolBarHeight - cardHeight) / 2 - cardTopOffset
        // The listener removes itself on its first call so the height is applied only once, after
        // topContainer has real layout params.
        binding!!.topContainer.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding!!.topContainer.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val layoutParams = binding!!.topContainer.layoutParams as FrameLayout.LayoutParams
                // The top gap plus half the card height, e.g. 515 + 580 = 1095.
                layoutParams.height = topSpacingHeight + cardHeight / 2
                binding!!.topContainer.layoutParams = layoutParams
            }
        })

        shareUtils = ShareUtils(this)
        wordHomeAdapter = LatestWordAdapter(mContext, wordInfoList)
        wordHomeAdapter!!.setWordItemClickListener(wordItemOptionClickListener)
        (binding!!.wordRv.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        binding!!.wordRv.adapter = wordHomeAdapter

        // The callback gets the adapter and the shared list so its swipe handling works on the
        // same data the adapter shows.
        itemTouchHelperCallback = ItemTouchHelperCallback(binding!!.wordRv.adapter!!, wordInfoList)
        itemTouchHelper = ItemTouchHelper(itemTouchHelperCallback!!)
        slideLayoutManager = SlideLayoutManager(binding!!.wordRv, itemTouchHelper)
        slideLayoutManager.setOnItemClickListener(object : SlideLayoutManager.OnItemClickListener {
            override fun onItemClick() {
                // A tap opens the detail page for the word at index 0, which is the top card.
                PageNavigator.getInstance().openWordDetail(mContext, wordInfoList[0].id)
            }
        })
        itemTouchHelper.attachToRecyclerView(binding!!.wordRv)
        binding!!.wordRv.layoutManager = slideLayoutManager
        itemTouchHelperCallback?.setOnSlideListener(object : OnSlideListener {
            override fun onSliding(viewHolder: RecyclerView.ViewHolder?, ratio: Float, direction: Int) {
                if (viewHolder != null) {
                    if (direction == ItemTouchHelper.LEFT) {
                        // On a left slide ratio runs from 0 to -1 (hence alpha = -ratio), so 1 -
                        // ratio/2 runs 1 to 1.5; e.g. ratio -0.5 gives sqrt(1.25), about 1.118,
                        // growing the so-so button while the good button stays at 1.
                        val scale = sqrt((1 - ratio / 2).toDouble()).toFloat()
                        val sosoV = viewHolder.itemView.findViewById<View>(R.id.item_word_home_soso_v)
                        sosoV.alpha = -ratio          //0 <--- -1
                        val goodV = viewHolder.itemView.findViewById<View>(R.id.item_word_home_good_v)
                        goodV.alpha = 0f
                        setViewScale(binding!!.sosoV, scale)
                        setViewScale(binding!!.goodV, 1f)
                    } else if (direction == ItemTouchHelper.RIGHT) {
                        // On a right slide ratio runs from 0 to 1, so the good button grows to at
                        // most sqrt(1.5), about 1.225, mirroring the left side.
                        val scale = sqrt((1 + ratio / 2).toDouble()).toFloat()
                        val sosoV = viewHolder.itemView.findViewById<View>(R.id.item_word_home_soso_v)
                        sosoV.alpha = 0f
                        val goodV = viewHolder.itemView.findViewById<View>(R.id.item_word_home_good_v)
                        goodV.alpha = ratio
                        setViewScale(binding!!.sosoV, 1f)
                        setViewScale(binding!!.goodV, scale)
                    }
                }
            }

            // Resets both card overlays and both bottom buttons to their resting state so the next
            // card starts clean, then posts the rating; any other direction value only resets and
            // posts nothing.
            private fun handleSlided(viewHolder: RecyclerView.ViewHolder?, wordInfo: WordInfo?, direction: Int) {
                if (viewHolder != null) {
                    val sosoV = viewHolder.itemView.findViewById<View>(R.id.item_word_home_soso_v)
                    sosoV.alpha = 0f
                    val goodV = viewHolder.itemView.findViewById<View>(R.id.item_word_home_good_v)
                    goodV.alpha = 0f
                    setViewScale(binding!!.sosoV, 1f)
                    setViewScale(binding!!.goodV, 1f)
                    // The callback reports 1 for a left slide (so-so, type 2) and 4 for a right
                    // one (good, type 1).
                    if (direction == 1) {
                        // wordInfo must be non-null here; the !! throws otherwise.
                        requestComment(wordInfo!!.id, 2)
                    } else if (direction == 4) {
                        requestComment(wordInfo!!.id, 1)
                    }
                    Log.e(TAG, "----->onSlided--position:" + viewHolder.adapterPosition)
                }
            }

            // Shows the empty-state container in place of the cards and buttons.
            override fun onClear() {
                hideBottomContainerAndRecyclerView()
            }

            override fun onSlided(viewHolder: RecyclerView.ViewHolder?, t: Any?, direction: Int) {
                // The callback is typed for WordInfo, so the item it reports is cast back to that
                // type.
                handleSlided(viewHolder, t as WordInfo?, direction)
            }
        })

        requestData()
    }

    override fun getLoadingPage(): Int {
        return R.layout.loadpage_word_home_loading
    }

    override fun showLoadingView() {
        super.showLoadingView()
        // The base class may leave mLoadingPager null, and the animated image is looked up each
        // time since the pager is built from getLoadingPage's layout.
        if (mLoadingPager != null) {
            val iv = mLoadingPager.findViewById<ImageView>(R.id.word_loading_iv)
            if (iv != null) {
                // The image's drawable must be an AnimationDrawable, otherwise this cast throws.
                val drawable = iv.drawable as AnimationDrawable
                drawable.start()
            }
        }
    }

    private fun checkGuide() {
        // The flag is set before the guide starts, so it is shown at most once per stored
        // preferences, even if the guide is left midway.
        if (!PrefsStore.getInstance(mContext).isHomeGuideShown) {
            val tourGuide = TourGuide(this)
            tourGuide.addStep(GuideStep(108, 555, 534, 252, R.drawable.boot_014))
            PrefsStore.getInstance(mContext).markHomeGuideShown()
            tourGuide.start()
        }
    }

    private fun requestData() {
        showLoadingView()
        val mParams = LatestWordParams(requestTag)
        // The top-word id saved by an earlier success, if any, is sent with the request.
        val wordId = wordManager!!.getCachedWordId(mContext)
        if (!TextUtils.isEmpty(wordId)) {
            mParams.wordId = wordId
        }
        CommonRequest<WordListResult>(mContext).requestWithCache(mParams, WordListResult::class.java, object : ResponseListener<WordListResult> {
            override fun onError(errorCode: Int) {
                hideLoadingPager()
                showErrorView()
                ErrorMessages.showError(mContext, errorCode)
            }

            override fun onSuccess(result: WordListResult) {
                if (result.status == 1) {
                    // Cleared first so each success replaces the contents instead of appending to
                    // them.
                    wordInfoList.clear()
                    wordInfoList.addAll(result.wordList)

                    if (result.wordList.isNotEmpty()) {
                        checkGuide()
                        // Only the first server word's id is saved, so the next request sends it.
                        wordManager!!.saveCachedWordId(mContext, result.wordList[0].id)
                    }

                    // Locally saved words are appended after the server's words, so a fresh server
                    // word sits at index 0; e.g. 3 server words and 5 saved ones give 8 cards,
                    // server words first.
                    val localWordList = wordManager!!.getCachedWordList(mContext)
                    if (null != localWordList && localWordList.isNotEmpty()) {
                        wordInfoList.addAll(localWordList)
                    }

                    if (wordInfoList.isEmpty()) {
                        hideBottomContainerAndRecyclerView()
                    } else {
                        // The merged list becomes the new saved list; an empty list is not written
                        // here.
                        wordManager!!.saveCachedWordList(mContext, wordInfoList)
                    }
                    wordHomeAdapter!!.notifyDataSetChanged()
                } else {
                    hideBottomContainerAndRecyclerView()
                    ErrorMessages.showError(mContext, result.errorCode)
                }
                // The loading pager is hidden for both a status-1 result and any other status.
                hideLoadingPager()
            }
        })
    }

    private fun requestComment(wordId: String, commentType: Int) {
        // Nothing is sent unless requireLogin returns true; the request carries one word with its
        // rating type and a null success listener, so its result is not read.
        if (PageNavigator.getInstance().requireLogin(mContext)) {
            val mParams = CommentWordParams(requestTag)
            val wordInfo = SimpleWordInfo(wordId, commentType)
            mParams.commentValueArray.add(wordInfo)
            CommonRequest<WordListResult>(mContext).requestWithSuccessListener(mParams, null)
        }
    }

    private fun requestCollectWord(position: Int) {
        // Callers in this class pass 0, so this is always the top card.
        val wordInfo = wordInfoList[position]
        val wordId = wordInfo.id
        if (wordId != null) {
            CommonRequestUtils(mContext).collectWord(wordId, object : SuccessWithCodeListener {
                override fun onSuccess(status: Int, code: Int, id: String) {
                    AppLog.info(TAG, "----->requestCollectWord callback: $status")
                    if (wordInfoList.isNotEmpty()) {
                        val latestWordInfo = wordInfoList[0]
                        // The reply is applied only if the returned id still matches the top card,
                        // so a card swiped away meanwhile gets no toast and no flag change.
                        if (latestWordInfo.id == id) {
                            // The server status decides both the toast and the new isCollect
                            // value: 1 means collected, anything else means removed.
                            if (1 == status) {
                                ToastUtils.showToast(mContext, R.string.favor_success)
                            } else {
                                ToastUtils.showToast(mContext, R.string.favor_cancel_success)
                            }
                            latestWordInfo.isCollect = status
                            wordHomeAdapter!!.notifyItemChanged(position)
                        }
                    }
                }
            })
        }
    }

    private fun setViewScale(view: View?, scale: Float) {
        if (view != null) {
            view.scaleX = scale
            view.scaleY = scale
        }
    }

    private fun hideBottomContainerAndRecyclerView() {
        // INVISIBLE rather than GONE keeps the space these views take, so the empty card container
        // shows in the same layout.
        binding!!.wordRv.visibility = View.INVISIBLE
        binding!!.bottomContainer.visibility = View.INVISIBLE
        binding!!.emptyCardContainer.visibility = View.VISIBLE
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.soso_v -> {
                // The buttons stand in for a swipe by calling onSwiped on the top card's holder;
                // the !! throws if no holder exists at position 0, as when the list is empty.
                val topViewHolder = binding!!.wordRv.findViewHolderForAdapterPosition(0)
                itemTouchHelperCallback!!.onSwiped(topViewHolder!!, ItemTouchHelper.LEFT)
            }
            R.id.good_v -> {
                val topViewHolder = binding!!.wordRv.findViewHolderForAdapterPosition(0)
                itemTouchHelperCallback!!.onSwiped(topViewHolder!!, ItemTouchHelper.RIGHT)
            }
            R.id.search_container -> {
                PageNavigator.getInstance().openWordSearchDefault(mContext)
            }
            R.id.invite_container -> {
                // Set before the dialog opens so shareClickListener shares the poster rather than
                // a word.
                isShareSingleWord = false
                shareBottomDialog = ShareBottomDialog(mContext, shareClickListener, 0)
                shareBottomDialog!!.show()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_search_white, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            R.id.menu_search -> {
                PageNavigator.getInstance().openWordSearchDefault(mContext)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    }

    override fun onStop() {
        val userManager = App.getInstance().userManager
        // The list, including cards not yet swiped, is saved only for a logged-in user;
        // wordManager is recreated if still null so the save can run.
        if (userManager.isLogin) {
            if (wordManager == null) {
                wordManager = WordManager()
            }
            wordManager!!.saveCachedWordList(mContext, wordInfoList)
        }
        super.onStop()
    }

    private val shareClickListener = object : ShareBottomDialog.ShareClickListener {
        override fun onShareClick(type: Int) {
            // Reads the flag at click time, so whichever dialog was opened last decides between
            // the top word and the poster.
            if (isShareSingleWord) {
                shareUtils!!.shareWord(wordInfoList[0], type)
            } else {
                shareUtils!!.shareWordPoster(type)
            }
        }

        override fun onOptionClick(option: Int) {
        }
    }

    private val wordItemOptionClickListener = object : LatestWordAdapter.OnWordItemOptionClickListener {
        override fun onCollectClick(position: Int) {
            // The adapter's position is ignored; only the top card at index 0 is collected, and
            // only when the list has any card.
            if (wordInfoList.size > 0) {
                requestCollectWord(0)
            }
        }

        override fun onShareClick(position: Int) {
            // Marks the next share as a single word before the dialog opens.
            isShareSingleWord = true

            shareBottomDialog = ShareBottomDialog(mContext, shareClickListener, 1)
            shareBottomDialog!!.show()
        }
    }
}
