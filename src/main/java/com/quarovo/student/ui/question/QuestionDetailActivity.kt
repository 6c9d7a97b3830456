/*
 * Shows one question with its header and a paged list of answers, and handles write-answer,
 * profile and share actions. The question id comes from the launching intent; onCreate,
 * onNewIntent and onRefresh all end in requestList. Each request reads the shared paging state
 * mOffset and mCursor and updates it on success. The header views are inflated once in init, but
 * they are filled by initHeader only after the first page of a load succeeds, because the header's
 * bottom section depends on the question, its hot answer and whether any answers came back. The
 * adapter shares mAnswerList with this activity, so every change to that list is followed by a
 * notify call.
 */
package com.quarovo.student.ui.question

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.quarovo.student.R
import com.quarovo.student.base.BaseActivity
import com.quarovo.student.base.BaseAdapter
import com.quarovo.student.base.BaseLoadMoreAdapter
import com.quarovo.student.custom.MySwipeRefreshLayout
import com.quarovo.student.model.AnswerInfo
import com.quarovo.student.model.QuestionInfo
import com.quarovo.student.network.base.CommonRequest
import com.quarovo.student.network.base.ErrorMessages
import com.quarovo.student.network.base.ResponseListener
import com.quarovo.student.network.gsonbean.params.QuestionInfoAndAnswerListParams
import com.quarovo.student.network.gsonbean.result.QuestionInfoAndAnswerListResult
import com.quarovo.student.ui.question.adapter.AnswerListAdapter
import com.quarovo.student.ui.share.ShareBottomDialog
import com.quarovo.student.ui.share.ShareUtils
import com.quarovo.student.utils.AppLog
import com.quarovo.student.utils.AppUtils
import com.quarovo.student.utils.DividerFactory
import com.quarovo.student.utils.ImageLoader2
import com.quarovo.student.utils.MetricUtils
import com.quarovo.student.utils.PageNavigator
import com.quarovo.student.utils.ToastUtils
import com.quarovo.student.utils.UserTypeUtils

class QuestionDetailActivity : BaseActivity(), View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, BaseAdapter.ItemClickListener<AnswerInfo>, BaseLoadMoreAdapter.LoadMoreListener {
    /**
     * 工具栏标题
     */
    private lateinit var mToolbarTitleTv: TextView
    /**
     * 问题ID
     */
    private var mQuestionId: String? = null
    /**
     * 问题详情
     */
    private var mQuestionInfo: QuestionInfo? = null
    /**
     * 热门回答
     */
    private var mHotAnswerInfo: AnswerInfo? = null
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mSwipeRefreshLayout: MySwipeRefreshLayout
    /**
     * 回答列表适配器
     */
    private lateinit var mAdapter: AnswerListAdapter
    /**
     * 是否初始化了列表头
     */
    private var mHasInitHeader = false

    /**
     * 分享工具类
     */
    private var mShareUtils: ShareUtils? = null
    /**
     * 分享弹窗
     */
    private var mShareBottomDialog: ShareBottomDialog? = null
    /**
     * Receives the share dialog's callbacks. Option type 64 forwards the loaded question to
     * PageNavigator.shareQuestion, option type 2 copies the URL built by mShareUtils, and other
     * option types do nothing. Share clicks are passed to mShareUtils. mShareUtils is created
     * together with the dialog, so it is set whenever these callbacks run.
     */
    private val mCustomListener: ShareBottomDialog.OptionListener = object : ShareBottomDialog.OptionListener {
        override fun onOptionClick(optionType: Int) {
            if (optionType == 64) {
                if (null != mQuestionInfo) {
                    PageNavigator.getInstance().shareQuestion(mContext, mQuestionInfo)
                }
            } else if (optionType == 2) {
                // 复制链接
                AppUtils.copy(mContext, mShareUtils?.buildQuestionUrl(mQuestionInfo))
            }
        }

        override fun onShareClick(shareType: Int) {
            mShareUtils?.shareQuestion(mQuestionInfo, shareType)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        createContentView(R.layout.activity_common_refresh_list_with_float_action_button)
        // When initParams fails it has already called finish, and init is skipped, so the lateinit
        // views are never touched.
        if (initParams(intent)) {
            init()
        }
    }

    /**
     * Reuses this instance for a new question. The views and adapter from init are kept. The
     * paging state and the header flag are cleared so that the next response is treated as a first
     * page and the header is rebuilt.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // 重置参数
        if (initParams(intent)) {
            showLoadingView()
            mOffset = 0
            mCursor = 0
            mHasInitHeader = false
            // 重新初始化数据
            requestList()
        }
    }

    /**
     * Reads the question id from the "questionId" extra and falls back to "question_id" when that
     * is missing or empty. If both are empty, it finishes the activity and returns false. A null
     * intent also ends in finish.
     */
    private fun initParams(intent: Intent?): Boolean {
        mQuestionId = intent?.getStringExtra("questionId")
        if (TextUtils.isEmpty(mQuestionId)) {
            mQuestionId = intent?.getStringExtra("question_id")
        }
        return if (TextUtils.isEmpty(mQuestionId)) {
            finish()
            false
        } else {
            true
        }
    }

    private fun init() {
        // 初始化工具栏
        initToolbar(R.id.toolbar)
        mToolbarTitleTv = findViewById(R.id.tool_bar_title)

        mRecyclerView = findViewById(R.id.recycler_view)
        mSwipeRefreshLayout = findViewById(R.id.swipe_refresh)
        mActionBtn = findViewById(R.id.float_action_button)
        mActionBtn.setOnClickListener(this)
        mRecyclerView.setHasFixedSize(true)
        // The padding is cleared so the list runs edge to edge inside the shared layout.
        mRecyclerView.setPadding(0, 0, 0, 0)
        mRecyclerView.layoutManager = LinearLayoutManager(mContext)
        mRecyclerView.addItemDecoration(DividerFactory.createGrayDivider(mContext, true))
        // 禁止局部刷新的闪烁效果
        val itemAnimator = mRecyclerView.itemAnimator
        // Without this, notify calls on single items would cross-fade the changed rows.
        if (itemAnimator is SimpleItemAnimator) {
            itemAnimator.supportsChangeAnimations = false
        }
        val header = createHeader()
        // The adapter keeps a reference to mAnswerList rather than a copy of its items, so later
        // clear and addAll calls in requestList are what it shows.
        mAdapter = AnswerListAdapter(mContext, mAnswerList, header, this)
        mAdapter.setOnItemClickListener(this)
        mRecyclerView.adapter = mAdapter
        // 注册监听
        mSwipeRefreshLayout.setOnRefreshListener(this)
        requestList()
    }

    /**
     * 绑定工具栏标题
     */
    private fun refreshTitle() {
        // If the question is not loaded yet, or it has zero answers, the title falls back to the
        // fixed placeholder text.
        if (null != mQuestionInfo && mQuestionInfo!!.answerNum > 0) {
            mToolbarTitleTv.text = getString(R.string.question_answer_num_format, mQuestionInfo!!.answerNum)
        } else {
            mToolbarTitleTv.text = "求回答"
        }
    }

    /**
     * 问题标题,内容,图片，展示全部回答按钮
     */
    private lateinit var mTitleTv: TextView
    private lateinit var mContentTv: TextView
    private lateinit var mImgContainer: LinearLayout
    private lateinit var mPortrait: ImageView
    private lateinit var mTypeIcon: ImageView
    private lateinit var mNameTv: TextView
    /**
     * 必须包含id:header_question_detail_bottom_container
     */
    private lateinit var mBottomContainer: LinearLayout

    /**
     * 创建列表头
     */
    private fun createHeader(): View {
        val inflater = LayoutInflater.from(mContext)
        // Inflated with the RecyclerView as parent but not attached, so the layout params resolve
        // correctly; the adapter decides where the header appears.
        val header = inflater.inflate(R.layout.header_question_detail, mRecyclerView, false)
        mTitleTv = header.findViewById(R.id.header_question_detail_title_tv)
        mContentTv = header.findViewById(R.id.header_question_detail_content_tv)
        mImgContainer = header.findViewById(R.id.header_question_detail_img_container)
        mPortrait = header.findViewById(R.id.portrait)
        mTypeIcon = header.findViewById(R.id.type_icon)
        mNameTv = header.findViewById(R.id.header_question_detail_name_tv)
        mBottomContainer = header.findViewById(R.id.header_question_detail_bottom_container)
        return header
    }

    /**
     * 更新页面
     */
    private fun initHeader() {
        // Runs only after a successful first page, so the branch at the end sees that page's
        // answers. A missing question leaves the header unchanged.
        if (null == mQuestionInfo) {
            return
        }
        // 工具栏
        refreshTitle()
        // 标题
        mTitleTv.text = mQuestionInfo!!.title
        // 内容
        if (TextUtils.isEmpty(mQuestionInfo!!.content)) {
            mContentTv.visibility = View.GONE
        } else {
            mContentTv.visibility = View.VISIBLE
            mContentTv.text = mQuestionInfo!!.content
        }
        // 图片
        mImgContainer.removeAllViews()
        val images: List<String>? = mQuestionInfo!!.images
        if (null != images && !images.isEmpty()) {
            // 图片
            mImgContainer.visibility = View.VISIBLE
            val utils = MetricUtils(mContext)
            val sizePx = utils.dpToPx(60f)
            val paddingPx = utils.dpToPx(5f)
            // Each image becomes a 60dp square thumbnail with a 5dp right margin. Tapping one
            // opens the full image viewer starting at that image's index; for example, the third
            // thumbnail passes 2.
            for (i in images.indices) {
                // 动态创建图片
                val imageView = ImageView(mContext)
                val params = LinearLayout.LayoutParams(sizePx, sizePx)
                params.rightMargin = paddingPx
                mImgContainer.addView(imageView, params)
                ImageLoader2.getInstance().loadImage(mContext, images[i], imageView)
                val finalI = i
                imageView.setOnClickListener {
                    // 查看图片
                    PageNavigator.getInstance().viewImages(mContext, mQuestionInfo!!.images, mQuestionInfo?.authorName, finalI, false) }
            }
        } else {
            mImgContainer.visibility = View.GONE
        }
        // 个人信息
        ImageLoader2.getInstance().loadPortrait(mContext, mQuestionInfo?.portrait, mPortrait)
        UserTypeUtils.setTypeIcon(mTypeIcon, mQuestionInfo!!.userType, mQuestionInfo!!.authorId)
        mNameTv.text = mQuestionInfo!!.authorName
        // The portrait click is attached here, after the question is known to be non-null, which
        // is what onClick relies on.
        mPortrait.setOnClickListener(this@QuestionDetailActivity)
        // 清空bottomContainer里的内容
        mBottomContainer.removeAllViews()
        // An empty first page shows the no-answer prompt. A non-empty page with a hot answer shows
        // that answer. Otherwise the latest-list label is shown above the adapter rows.
        if (mAnswerList.size == 0) {
            // 没有回答
            createEmptyViewForHeader()
        } else if (null != mHotAnswerInfo) {
            // 有热门回答
            createHotAnswerViewForHeader()
        } else {
            // 没有热门回答,有其他回答
            createLatestAnswerListViewForHeader()
        }
    }

    /**
     * 没有回答,显示占位图,和写答案按钮
     */
    private fun createEmptyViewForHeader() {
        val inflater = LayoutInflater.from(mContext)
        val layout = inflater.inflate(R.layout.layout_question_detail_no_answer, mBottomContainer, false)
        // 设置点击回答按钮
        val writeAnswerBtn = layout.findViewById<Button>(R.id.header_question_detail_write_answer_btn)
        writeAnswerBtn.setOnClickListener(this@QuestionDetailActivity)
        mBottomContainer.addView(layout)
    }

    /**
     * 有热门回答,显示热门回答,和展示全部回答按钮
     */
    private fun createHotAnswerViewForHeader() {
        val inflater = LayoutInflater.from(mContext)
        // Attached immediately so the findViewById calls below search the inflated answer card.
        val layout = inflater.inflate(R.layout.layout_question_detail_hot_answer, mBottomContainer, false)
        mBottomContainer.addView(layout)
        // 用户信息
        val portraitImg = layout.findViewById<ImageView>(R.id.portrait)
        val typeIconImg = layout.findViewById<ImageView>(R.id.type_icon)
        val nameText = layout.findViewById<TextView>(R.id.item_answer_name_tv)
        val countText = layout.findViewById<TextView>(R.id.item_answer_like_count_tv)
        val contentText = layout.findViewById<TextView>(R.id.item_answer_content_tv)
        val coverImg = layout.findViewById<ImageView>(R.id.item_answer_cover_iv)
        ImageLoader2.getInstance().loadPortrait(mContext, mHotAnswerInfo?.portrait, portraitImg)
        UserTypeUtils.setTypeIcon(typeIconImg, mHotAnswerInfo!!.userType, mHotAnswerInfo!!.authorId)
        nameText.text = mHotAnswerInfo!!.authorName
        contentText.text = mHotAnswerInfo!!.content
        val images = mHotAnswerInfo!!.images
        // Only the first image of the hot answer is shown as a cover, and it is hidden when there
        // are no images.
        if (images == null || images.isEmpty()) {
            coverImg.visibility = View.GONE
        } else {
            coverImg.visibility = View.VISIBLE
            ImageLoader2.getInstance().loadImage(mContext, images[0], coverImg)
        }
        // 文字计数
        val text: String = if (mHotAnswerInfo!!.likeNum > 0 && mHotAnswerInfo!!.commentNum > 0) {
            "${mHotAnswerInfo!!.likeNum}赞 · ${mHotAnswerInfo!!.commentNum}评论"
        } else if (mHotAnswerInfo!!.likeNum > 0) {
            "${mHotAnswerInfo!!.likeNum}赞"
        } else if (mHotAnswerInfo!!.commentNum > 0) {
            "${mHotAnswerInfo!!.commentNum}评论"
        } else {
            ""
        }
        countText.text = text
        // 点击回答
        layout.findViewById<View>(R.id.item_answer_container).setOnClickListener {
            // 打开回答详情
            PageNavigator.getInstance().openAnswerDetail(mContext, mHotAnswerInfo!!.answerId)
        }
    }

    /**
     * 有回答,显示其他回答列表
     */
    private fun createLatestAnswerListViewForHeader() {
        val inflater = LayoutInflater.from(mContext)
        val root = inflater.inflate(R.layout.layout_question_detail_latest_list, mBottomContainer, false)
        mBottomContainer.addView(root)
    }

    /**
     * 回答列表
     */
    private var mAnswerList: ArrayList<AnswerInfo> = ArrayList()

    // 分页请求问题信息和回答列表
    private fun requestList() {
        // The offset and cursor come from the shared paging state: zero for a first page, and the
        // values saved by the previous success for later pages.
        val params = QuestionInfoAndAnswerListParams(requestTag)
        params.offset = mOffset
        params.limit = LIMIT_CNT
        params.cursor = mCursor
        // 问题id
        params.questionId = mQuestionId
        CommonRequest<QuestionInfoAndAnswerListResult>(mContext).requestWithCache(params, QuestionInfoAndAnswerListResult::class.java,
                object : ResponseListener<QuestionInfoAndAnswerListResult> {
                    override fun onSuccess(response: QuestionInfoAndAnswerListResult) {
                        mSwipeRefreshLayout.isRefreshing = false
                        // The load-more footer is reset on every success, so the branches below
                        // decide whether it ends as finished, hidden or ready for the next page.
                        mAdapter.resetLoadMore()
                        if (response.status == 1) {
                            // 获取问题信息
                            if (mOffset == 0) {
                                // On a first page, a missing question closes the screen. The
                                // return leaves onSuccess before the header and loading-pager
                                // steps run.
                                if (response.questionInfo == null) {
                                    ToastUtils.show(mContext, "问题为空")
                                    finish()
                                    return
                                }
                                // 设置问题
                                mQuestionInfo = response.questionInfo
                                // 设置最热回答
                                mHotAnswerInfo = response.hotAnswerInfo
                            }
                            // 显示全部回答
                            val list = response.answerList
                            // A first page replaces the list and redraws everything. Later pages
                            // are appended and only the new range is notified. For example, with
                            // 20 items held and 15 received, the list reaches 35, the insert
                            // starts at index 20 as mapped by getRealPosition, and mOffset goes
                            // from 20 to 35.
                            if (null != list && list.size > 0) {
                                if (mOffset == 0) {
                                    mAnswerList.clear()
                                    mAnswerList.addAll(list)
                                    mAdapter.notifyDataSetChanged()
                                } else {
                                    mAnswerList.addAll(list)
                                    mAdapter.notifyItemRangeInserted(mAdapter.getRealPosition(mAnswerList.size - list.size), list.size)
                                }
                                // 累加偏移量
                                mOffset += list.size
                                // 游标
                                mCursor = response.cursor
                                // 不足一页,没有更多数据
                                if (list.size < 20) {
                                    mAdapter.showLoadFinish()
                                }
                            } else {
                                AppLog.info(TAG, "----->data size 0")
                                // An empty first page hides the footer and turns off load-more. An
                                // empty later page only marks the list as finished.
                                if (mOffset == 0) {
                                    mAnswerList.clear()
                                    mAdapter.notifyDataSetChanged()
                                    // 没有数据
                                    mAdapter.hideAll()
                                    mAdapter.enableLoadMore(false)
                                } else {
                                    AppLog.info(TAG, "----->no more data")
                                    mAdapter.showLoadFinish()
                                }
                            }
                            // 初始化列表头
                            if (!mHasInitHeader) {
                                mHasInitHeader = true
                                initHeader()
                            }
                            hideLoadingPager()
                        } else {
                            ErrorMessages.showError(mContext, response.errorCode)
                            hideLoadingPager()
                            // A failure on the first page replaces the screen with the error view.
                            // A failure on a later page only shows an error in the footer, and the
                            // list already loaded stays visible.
                            if (mOffset == 0) {
                                showErrorView()
                            } else {
                                mAdapter.showLoadError()
                            }
                        }
                    }

                    // Mirrors the failure branch of onSuccess but also stops the refresh spinner.
                    // The paging state is left unchanged, so a retry asks for the same page.
                    override fun onError(errorCode: Int) {
                        AppLog.error(TAG, "----->onError: $errorCode")
                        hideLoadingPager()
                        mSwipeRefreshLayout.isRefreshing = false
                        ErrorMessages.showError(mContext, errorCode)
                        if (mOffset == 0) {
                            showErrorView()
                        } else {
                            mAdapter.showLoadError()
                        }
                    }
                })
    }

    /**
     * 悬浮按钮
     */
    private lateinit var mActionBtn: FloatingActionButton

    /**
     * 单击事件
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.float_action_button -> {
                // 写答案
                PageNavigator.getInstance().openWriteAnswer(mContext, mQuestionId)
            }
            R.id.portrait -> {
                // 打开他的主页
                PageNavigator.getInstance().openHomePageByUserId(mContext, mQuestionInfo!!.authorId)
            }
            R.id.header_question_detail_write_answer_btn -> PageNavigator.getInstance().openWriteAnswer(mContext, mQuestionId)
        }
    }

    /**
     * 答案点击
     */
    override fun onItemClick(position: Int, data: AnswerInfo?) {
        // 打开回答详情
        PageNavigator.getInstance().openAnswerDetail(mContext, data?.answerId)
    }

    /**
     * 每次下拉重置参数
     */
    override fun onRefresh() {
        // Starting again from offset 0 makes the response replace the list and rebuild the header
        // instead of appending.
        mCursor = 0
        mOffset = 0
        mHasInitHeader = false
        requestList()
    }

    /**
     * 上拉加载更多
     */
    override fun onLoadMore() {
        try {
            // A pull-to-refresh in progress has already reset mOffset to 0, so a load-more request
            // sent now would ask for the first page a second time.
            if (!mSwipeRefreshLayout.isRefreshing) {
                requestList()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_more, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        val id = item?.itemId
        return if (id == android.R.id.home) {
            finish()
            true
        } else if (id == R.id.menu_more) {
            if (null != mQuestionInfo) {
                if (null == mShareBottomDialog) {
                    mShareBottomDialog = ShareBottomDialog(mContext, mCustomListener, 67)
                    mShareUtils = ShareUtils(this)
                }
                mShareBottomDialog?.show()
            }
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    companion object {
    }
}
