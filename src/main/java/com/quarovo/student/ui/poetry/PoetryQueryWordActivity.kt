/*
 * Shows each string in the "content" extra as a centered, wrapping row of its Chinese characters,
 * each labelled with a count fetched from the server, and lets the user switch between two count
 * maps. onCreate finishes at once when the list is null or empty; otherwise init collects the
 * distinct Chinese characters, and requestQueryWords sends them in one cached request. On success
 * both maps are stored, updateUI rebuilds the rows from the map chosen by mIsShowDic, and
 * updateBtnText writes each map's total onto its button. The two buttons flip mIsShowDic and
 * rebuild, and a character tap opens a page chosen by the same flag.
 */
package com.quarovo.student.ui.poetry

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.google.android.flexbox.JustifyContent
import com.quarovo.student.App
import com.quarovo.student.R
import com.quarovo.student.base.BaseActivity
import com.quarovo.student.databinding.ActivityPoetryQueryWordsBinding
import com.quarovo.student.databinding.ItemPoetryWordQueryBinding
import com.quarovo.student.network.base.CommonRequest
import com.quarovo.student.network.base.ErrorMessages
import com.quarovo.student.network.base.ResponseListener
import com.quarovo.student.network.gsonbean.params.QueryWordsCountParams
import com.quarovo.student.network.gsonbean.result.QueryWordsCountResult
import com.quarovo.student.utils.AppLog
import com.quarovo.student.utils.MetricUtils
import com.quarovo.student.utils.PageNavigator
import com.quarovo.student.utils.ValidateUtil

class PoetryQueryWordActivity : BaseActivity(), View.OnClickListener {
    private lateinit var mBinding: ActivityPoetryQueryWordsBinding
    /**
     * The strings from the intent; onCreate ends the activity unless this is non-null and
     * non-empty, which every later !! relies on.
     */
    private var mContents: ArrayList<String>? = null
    /**
     * Distinct Chinese characters across all strings, so a character that repeats is sent only
     * once in the request.
     */
    private lateinit var mContentWordSet: HashSet<Char>

    /**
     * Per-character counts from the response; both stay null until a response with status 1
     * arrives.
     */
    private var mDicCountMap: HashMap<Char, Int>? = null
    private var mWordCountMap: HashMap<Char, Int>? = null
    /**
     * True selects mDicCountMap, the first button and the online search page; false selects
     * mWordCountMap, the second button and the introduce page.
     */
    private var mIsShowDic = true

    /**
     * The cast works because updateContentUI sets every item view's tag to its Char before
     * attaching this listener.
     */
    private val mItemClickListener = View.OnClickListener { view ->
        val charValue = view.tag as Char
        if (mIsShowDic) {
            PageNavigator.getInstance().openOnlineWordSearch(mContext, charValue.toString())
        } else {
            PageNavigator.getInstance().openWordIntroduce(mContext, charValue.toString(), 1)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityPoetryQueryWordsBinding.inflate(layoutInflater)
        createContentView(mBinding.root)
        mContents = intent.getStringArrayListExtra("content")
        // Returning right after finish keeps init and the request from running on a missing list.
        if (mContents == null || mContents!!.isEmpty()) {
            finish()
            return
        }
        init()
        requestQueryWords()
    }

    /**
     * 初始化
     */
    private fun init() {
        initToolbar(R.id.toolbar)
        mBinding.toolbar.toolBarTitle.text = intent.getStringExtra("title")
        mBinding.dicBtn.setOnClickListener(this)
        mBinding.wordBtn.setOnClickListener(this)
        mContentWordSet = kotlin.collections.HashSet()
        // Each character is tested on its own as a one-character string, and only those passing
        // the check enter the set.
        mContents!!.forEach {
            mContentWordSet.addAll(it.toCharArray().filter { ValidateUtil.isContainChinese(it.toString()) }.toTypedArray())
        }
    }

    private fun updateUI() {
        updateBtnUI()
        updateContentUI(if (mIsShowDic) mDicCountMap else mWordCountMap)
    }

    private fun updateBtnText() {
        // A null map counts as 0; for example, values 3 and 5 give the label "字典 8".
        val dicCount = mDicCountMap?.values?.sum() ?: 0
        val wordCount = mWordCountMap?.values?.sum() ?: 0
        mBinding.dicBtn.text = "字典 $dicCount"
        mBinding.wordBtn.text = "字库 $wordCount"
    }

    private fun updateBtnUI() {
        mBinding.dicBtn.isSelected = mIsShowDic
        mBinding.wordBtn.isSelected = !mIsShowDic
    }

    private fun updateContentUI(contentWordMap: HashMap<Char, Int>?) {
        val metrics = MetricUtils(mContext)
        val contentMarginBottom = metrics.dpToPx(30f)
        val contentPadding = metrics.dpToPx(10f)
        val contentMargin = metrics.dpToPx(6f)

        // Clearing first lets a switch between maps replace the rows instead of adding a second
        // copy.
        mBinding.flexBoxLayout.removeAllViews()
        mContents!!.forEach { content ->
            val charList = content.toCharArray().filter { ValidateUtil.isContainChinese(it.toString()) }

            // five items per row, leaving room for their margins
            val itemWidth = (App.getInstance().paramsManager.getScreenWidth() - 2 * contentMargin * 6) / 5

            // Worked width: on a 1080 px screen with contentMargin at 18 px, itemWidth is (1080 −
            // 2·18·6)/5 = 172 px, and five items with 36 px of side margins each take 1040 px.
            val flexLayout = FlexboxLayout(mContext).apply {
                // 自动换行
                flexWrap = FlexWrap.WRAP
                // 居中
                justifyContent = JustifyContent.CENTER
                alignItems = AlignItems.CENTER

            }
            // One FlexboxLayout per string, stacked in the outer container with a bottom gap
            // between rows.
            val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                bottomMargin = contentMarginBottom
            }
            mBinding.flexBoxLayout.addView(flexLayout, layoutParams)

            charList.forEach {
                val itemView = ItemPoetryWordQueryBinding.inflate(LayoutInflater.from(mContext), flexLayout, false)
                itemView.root.setPadding(contentPadding / 2, contentPadding, contentPadding/ 2, contentPadding)
                val layoutParams = FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    width = itemWidth
                    setMargins(contentMargin, contentMargin, contentMargin, contentMargin)
                }
                flexLayout.addView(itemView.root, layoutParams)
                // The tag carries the character that mItemClickListener reads back on tap.
                itemView.root.tag = it
                itemView.root.setOnClickListener(mItemClickListener)
                // A character absent from the map, or a null map, gives null text here, so no
                // count is shown.
                itemView.itemWordHotCountTv.text = contentWordMap?.get(it)?.toString()
                itemView.itemWordHotFontTv.text = it.toString()
            }
        }
    }

    private fun requestQueryWords() {
        val params = QueryWordsCountParams(requestTag)
        params.words = mContentWordSet
        params.source = 0
        val request = CommonRequest<QueryWordsCountResult>(mContext)
        request.requestWithCache(params, QueryWordsCountResult::class.java, object : ResponseListener<QueryWordsCountResult> {
            override fun onSuccess(result: QueryWordsCountResult?) {
                // Only status 1 counts as success; any other status or a null result shows the
                // error code and the empty view.
                if (result != null && result.status == 1) {
                    mDicCountMap = result.dicCount
                    mWordCountMap = result.wordCount
                    updateUI()
                    updateBtnText()
                    hideLoadingPager()
                } else {
                    ErrorMessages.showError(mContext, result?.errorCode)
                    showEmptyView()
                }
            }

            override fun onError(errorCode: Int) {
                AppLog.error(TAG, "----->onError: $errorCode")
                ErrorMessages.showError(mContext, errorCode)
                showErrorView()
            }
        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.dic_btn -> {
                // The rebuild runs only when the flag really changes, so tapping the already
                // selected button does nothing.
                if (!mIsShowDic) {
                    mIsShowDic = true
                    updateUI()
                }
            }
            R.id.word_btn -> {
                if (mIsShowDic) {
                    mIsShowDic = false
                    updateUI()
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's home button closes the page.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object
}
