/*
 * Shows a paged list of posts about one poem, chosen by an id passed in the intent, and filters
 * them with a radio group of tabs. Each tab sets the recommend flag and card type, bumps a version
 * counter and reloads from offset 0. Pull-to-refresh also reloads from offset 0, and load-more
 * requests from mOffset. requestPost captures the current tab version so that replies for an older
 * tab are dropped. Replies at offset 0 replace mPostList, and later ones append to it. A share
 * click records the tapped post, and the bottom dialog's listener then shares it, copies its link
 * or reports it.
 */
package com.quarovo.student.ui.explore

import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.widget.RadioGroup
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.quarovo.student.R
import com.quarovo.student.base.BaseActivity
import com.quarovo.student.base.BaseLoadMoreDelegationAdapter
import com.quarovo.student.base.ShareClickListener
import com.quarovo.student.custom.layoutmanager.SpeedLinearLayoutManager
import com.quarovo.student.databinding.ActivityPostOfPoetryBinding
import com.quarovo.student.model.PostInfo
import com.quarovo.student.network.base.CommonRequest
import com.quarovo.student.network.base.ErrorMessages
import com.quarovo.student.network.base.ResponseListener
import com.quarovo.student.network.gsonbean.params.PostOfPoetryParams
import com.quarovo.student.network.gsonbean.result.UserPostListResult
import com.quarovo.student.ui.explore.adapter.PostAdapter
import com.quarovo.student.ui.share.ShareBottomDialog
import com.quarovo.student.ui.share.ShareUtils
import com.quarovo.student.ui.store.base.IBaseItem
import com.quarovo.student.utils.AppLog
import com.quarovo.student.utils.AppUtils
import com.quarovo.student.utils.DividerFactory
import com.quarovo.student.utils.PageNavigator

/**
 * 查看某首诗的发现
 */

class PostOfPoetryActivity : BaseActivity() , RadioGroup.OnCheckedChangeListener, ShareClickListener {

    /**
     * Intent extra keys; a missing or zero poetry id makes onCreate finish without loading
     * anything.
     */
    companion object {
        const val KEY_POETRY_ID = "poetry_id"
        const val KEY_POETRY_TITLE = "poetry_title"
    }

    private lateinit var mBinding: ActivityPostOfPoetryBinding

    private var mPoetryId = 0//诗词ID
    private var mPoetryPostType = 0//卡牌的类型
    private var mIsRecommend = 1//是否是推荐的数据，1 推荐的数据，0非推荐的数据
    /**
     * Each requestPost call copies this value, and its callbacks return early if it has changed
     * since.
     */
    private var mTabVersion = 0//切换类型时递增，用于忽略旧类型的返回

    /**
     * Set by onShareClick and read by the share dialog listener; it stays null until a share icon
     * is tapped.
     */
    private var mCurPostInfo: PostInfo? = null

    /**
     * The adapter is given this same list, so every change here is followed by a matching notify
     * call.
     */
    private val mPostList = ArrayList<IBaseItem>()
    private lateinit var mPostAdapter: PostAdapter

    /**
     * Built on first access, which is the first share click; the 7 is passed through as given.
     */
    private val mShareBottomDialog by lazy {
        ShareBottomDialog(mContext, mShareClickListener, 7)
    }
    private val mShareUtils by lazy { ShareUtils(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mBinding = ActivityPostOfPoetryBinding.inflate(layoutInflater)
        createContentView(mBinding.root)

        mPoetryId = intent.getIntExtra(KEY_POETRY_ID, 0)
        // mBinding is already assigned here, so onDestroy can still clear the adapter after this
        // early finish.
        if(mPoetryId == 0) {
            finish()
            return
        }
        init()
    }

    private fun init() {
        initToolbar(R.id.toolbar)

        mBinding.toolbar.toolBarTitle.text = intent.getStringExtra(KEY_POETRY_TITLE)//显示诗词的标题

        mBinding.radioGroup.setOnCheckedChangeListener(this)

        mBinding.recyclerView.setHasFixedSize(true)
        mBinding.recyclerView.layoutManager = SpeedLinearLayoutManager(mContext)
        mBinding.recyclerView.addItemDecoration(DividerFactory.createDefaultDivider(mContext))
        (mBinding.recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        mPostAdapter = PostAdapter(mContext, mPostList, true, this, mLoadMoreListener)
        mPostAdapter.setHasStableIds(true)
        mBinding.recyclerView.adapter = mPostAdapter

        mBinding.swipeRefresh.setOnRefreshListener(mOnRefreshListener)

        //请求诗词发现列表
        requestPost(0)
    }

    /**
     * An offset of 0 means a fresh first page that replaces the list, and any other offset appends
     * a page.
     */
    private fun requestPost(offset: Int) {
        AppLog.info(TAG, "----->requestPost")
        val tabVersion = mTabVersion
        val params = PostOfPoetryParams(requestTag)
        params.poetryId = mPoetryId//帖子所属诗词id
        params.poetryCardsType = mPoetryPostType//卡牌类型
        params.isRecommend = mIsRecommend//是否只查询推荐
        params.offset = offset//当前数据起始位置
        params.limit = LIMIT_CNT//每次最多请求多少条
        val commonRequest = CommonRequest<UserPostListResult>(mContext)
        commonRequest.requestWithCache(params, UserPostListResult::class.java,
                object : ResponseListener<UserPostListResult> {
                    override fun onError(errorCode: Int) {
                        if (tabVersion != mTabVersion) return
                        AppLog.error(TAG, "----->onError: $errorCode")
                        hideLoadingPager()
                        mBinding.swipeRefresh.isRefreshing = false
                        ErrorMessages.showError(mContext, errorCode)
                        // With nothing loaded the full error view is shown, and a failed load-more
                        // shows an error in the footer. A failed offset-0 reload over existing
                        // items only shows the message and keeps the old list.
                        if(mPostList.size <= 0) {
                            showErrorView()
                        } else if(offset != 0) {
                            mPostAdapter.showLoadError()
                        }
                    }

                    override fun onSuccess(content: UserPostListResult) {
                        if (tabVersion != mTabVersion) return
                        mBinding.swipeRefresh.isRefreshing = false
                        hideLoadingPager()
                        // Clears the footer's load-more state before any outcome is applied, so a
                        // later scroll can trigger loading again.
                        mPostAdapter.resetLoadMore()
                        if(content.status == 1) {
                            // The next offset is this request's offset plus LIMIT_CNT, not plus
                            // the number of items received. For example, if LIMIT_CNT were 20, a
                            // first page sets mOffset to 20, and the next load-more asks for
                            // offset 20.
                            mOffset = offset
                            val items = content.postList
                            if(null != items && items.size > 0) {
                                AppLog.info(TAG, "----->postList size: " + items.size)
                                if (mOffset == 0) {
                                    mPostList.clear()
                                    mPostList.addAll(items)
                                    mPostAdapter.notifyDataSetChanged()
                                } else {
                                    mPostList.addAll(items)
                                    // If the list grows from 20 to 30 items, this notifies an
                                    // insert of 10 items starting at position 20.
                                    mPostAdapter.notifyItemRangeInserted(mPostList.size - items.size, items.size)
                                }
                                mOffset += LIMIT_CNT
                                mCursor = content.cursor
                            } else {
                                AppLog.info(TAG, "----->data size 0")
                                // An empty first page clears any stale items and shows the empty
                                // view. An empty later page only marks the footer as finished.
                                if (mOffset == 0) {//没有数据
                                    mPostList.clear()
                                    mPostAdapter.notifyDataSetChanged()
                                    showEmptyView(false)
                                } else {//没有更多数据
                                    AppLog.info(TAG, "----->no more data")
                                    mPostAdapter.showLoadFinish()
                                }
                            }
                        } else {
                            // A non-1 status leaves the list untouched; the spinner and loading
                            // pager were already cleared above.
                            ErrorMessages.showError(mContext, content.errorCode)
                        }

                    }
                }
        )
    }

    //诗词的类型
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // An unmatched id keeps the previous filter values, but the list is still reloaded below.
        if(checkedId == R.id.recommend) {//推荐，所有类型
            mIsRecommend = 1
            mPoetryPostType = 0
        } else if(checkedId == R.id.write) {//原创，文字标记卡，
            mIsRecommend = 1
            mPoetryPostType = 1
        } else if(checkedId == R.id.picture) {//配图，图片标记卡
            mIsRecommend = 1
            mPoetryPostType = 2
        } else if(checkedId == R.id.latest) {
            mIsRecommend = 0
            mPoetryPostType = 0
        }

        mBinding.swipeRefresh.isRefreshing = true
        mCursor = 0
        // Bumping the version makes callbacks of requests still in flight for the previous tab
        // return without touching the list.
        mTabVersion++
        requestPost(0)
    }

    //点击分享图标
    override fun onShareClick(dataPosition: Int) {
        AppLog.info(TAG, "----->onClickShare: $dataPosition")
        // dataPosition indexes mPostList directly, and the cast assumes that entry is a PostInfo.
        mCurPostInfo = mPostList[dataPosition] as PostInfo
        mShareBottomDialog.show()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private val mShareClickListener = object : ShareBottomDialog.ShareClickListener {
        override fun onShareClick(platform: Int) {
            // Passes mCurPostInfo even when it is null.
            mShareUtils.sharePost(mCurPostInfo, platform)
        }

        override fun onOptionClick(option: Int) {
            // Option 2 copies the post link built by ShareUtils to the clipboard. Option 4 opens
            // the report page, but only when the current post has a non-empty id.
            if(option == 2) {
                AppUtils.copyToClipboard(mContext, mShareUtils.buildPostUrl(mCurPostInfo))
            } else if(option == 4) {
                if(null != mCurPostInfo && !TextUtils.isEmpty(mCurPostInfo!!.id)) {
                    PageNavigator.getInstance().openReport(mContext, 1, mCurPostInfo!!.id)
                }
            }
        }
    }

    private val mOnRefreshListener = SwipeRefreshLayout.OnRefreshListener {
        AppLog.info(TAG, "----->onRefresh")
        // Does not bump mTabVersion, so a refresh and a load-more for the same tab can both apply
        // their replies.
        requestPost(0)
    }

    private val mLoadMoreListener = object: BaseLoadMoreDelegationAdapter.OnLoadMoreListener {
        override fun onLoadMore() {
            AppLog.info(TAG, "----->onLoadMore")
            try {
                // Skips the request once the activity is finishing; any exception is only printed.
                if (!isFinishing) {
                    requestPost(mOffset)
                }
            } catch (ce: Exception) {
                ce.printStackTrace()
            }

        }
    }

    override fun onDestroy() {
        // Detaches the adapter so the RecyclerView no longer holds it after the activity is
        // destroyed.
        mBinding.recyclerView.adapter = null
        super.onDestroy()
    }
}
