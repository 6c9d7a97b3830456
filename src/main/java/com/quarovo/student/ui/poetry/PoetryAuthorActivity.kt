/*
 * Shows one poet's profile header above a list of that poet's poems. onCreate takes either an
 * author id or an author name plus dynasty from the intent, and closes the screen if it has
 * neither. init wires the RecyclerView, the inflated header and the adapter, then starts the
 * request. On success the request refills the shared poetryList, notifies the adapter and calls
 * refreshHeader to write the author fields and the poem count. The search menu item works only
 * once authorInfo has been loaded.
 */
package com.quarovo.student.ui.poetry

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.quarovo.student.R
import com.quarovo.student.base.BaseActivity
import com.quarovo.student.databinding.ActivityCommonListBinding
import com.quarovo.student.databinding.HeaderPoetryAuthorBinding
import com.quarovo.student.model.PoetryAuthorInfo
import com.quarovo.student.model.PoetryInfo
import com.quarovo.student.network.base.CommonRequest
import com.quarovo.student.network.base.ErrorMessages
import com.quarovo.student.network.base.ResponseListener
import com.quarovo.student.network.gsonbean.params.PoetryAuthorInfoParams
import com.quarovo.student.network.gsonbean.result.PoetryAuthorResult
import com.quarovo.student.ui.poetry.adapter.PoetryListAdapter
import com.quarovo.student.utils.AppLog
import com.quarovo.student.utils.DividerFactory
import com.quarovo.student.utils.PageNavigator

/**
 * 诗词作者
 */
class PoetryAuthorActivity : BaseActivity() {
    /**
     * A value of 0 means no id was passed, so the author is looked up by name and dynasty instead.
     */
    private var authorId: Int = 0
    private var authorName: String? = null
    private var dynasty: String? = null
    private var authorInfo: PoetryAuthorInfo? = null
    private lateinit var searchAdapter: PoetryListAdapter

    /**
     * The adapter is given this same list instance, so it is cleared and refilled in place rather
     * than replaced.
     */
    private val poetryList = ArrayList<PoetryInfo>()
    private lateinit var binding: ActivityCommonListBinding
    private lateinit var headerBinding: HeaderPoetryAuthorBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCommonListBinding.inflate(layoutInflater)
        createContentView(binding.root)

        authorId = intent.getIntExtra("author_id", 0)
        if (authorId == 0) {
            // 根据名字搜索
            if (intent.getStringExtra("author_name").also { authorName = it }.isNullOrEmpty()) {
                finish()
                return
            }

            // dynasty is read only for lookup by name; with an id, name and dynasty stay null in
            // the request.
            dynasty = intent.getStringExtra("dynasty")
        }

        init()
    }

    private fun init() {
        initToolbar(R.id.toolbar)
        binding.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(mContext)
            addItemDecoration(DividerFactory.createLineDivider(mContext, true, true))
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        }
        // Inflated against the RecyclerView for layout params but not attached; the adapter
        // receives it as its header view.
        headerBinding = HeaderPoetryAuthorBinding.inflate(layoutInflater, binding.recyclerView, false)
        searchAdapter = PoetryListAdapter(mContext, poetryList, headerBinding.root, false)
        // Set before the adapter is attached, because RecyclerView rejects a stable-id change once
        // observers are registered.
        searchAdapter.setHasStableIds(true)
        binding.recyclerView.adapter = searchAdapter
        requestInfo()
    }

    private fun refreshHeader() {
        headerBinding.apply {
            nameTv.text = authorInfo?.name
            // The non-null assertion depends on refreshHeader being called only after onSuccess
            // has checked authorInfo for null.
            dynastyTv.text = mContext.getString(R.string.poetry_dynasty_format, authorInfo!!.dynasty)
            descTv.setText(authorInfo?.desc, true)
            // Reads the list after it has been refilled, so 12 loaded poems show "作品 12" and the
            // empty branch shows 0.
            worksCountTv.text = "作品 " + poetryList.size
        }
    }

    private fun requestInfo() {
        val postRequest = PoetryAuthorInfoParams(requestTag)
        postRequest.authorId = authorId
        postRequest.name = authorName
        postRequest.dynasty = dynasty
        val commonRequest = CommonRequest<PoetryAuthorResult>(mContext)
        commonRequest.requestWithCache(postRequest, PoetryAuthorResult::class.java, object : ResponseListener<PoetryAuthorResult> {
            override fun onSuccess(response: PoetryAuthorResult) {
                hideLoadingPager()
                // Only status 1 updates the screen; any other status shows the error for errorCode
                // and leaves the list and header as they were.
                when (response.status) {
                    1 -> {
                        authorInfo = response.authorInfo
                        if (authorInfo == null) {
                            showEmptyView()
                            return
                        }

                        // This local shadows the field, so the field is reached through
                        // this@PoetryAuthorActivity.
                        val poetryList = response.poetryList
                        if (poetryList.isNullOrEmpty()) {
                            AppLog.info(TAG, "----->data size 0")
                            // Clears stale entries from an earlier load but skips showLoadFinish,
                            // which runs only when there are poems.
                            this@PoetryAuthorActivity.poetryList.clear()
                            searchAdapter.notifyDataSetChanged()
                            refreshHeader()
                            return
                        }

                        AppLog.info(TAG, "----->poetryList size: " + poetryList.size)
                        this@PoetryAuthorActivity.poetryList.clear()
                        this@PoetryAuthorActivity.poetryList.addAll(poetryList)
                        searchAdapter.notifyDataSetChanged()
                        searchAdapter.showLoadFinish()
                        refreshHeader()
                    }
                    else -> {
                        ErrorMessages.showError(mContext, response.errorCode)
                    }
                }
            }

            override fun onError(errorCode: Int) {
                AppLog.error(TAG, "----->onError: $errorCode")
                hideLoadingPager()
                ErrorMessages.showError(mContext, errorCode)
                // Unlike a non-1 status, a transport error also replaces the content with the
                // error view.
                showErrorView()
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_search, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
            // Does nothing until authorInfo is loaded, and then falls through to the superclass
            // result instead of returning true.
            R.id.menu_search -> if (authorInfo != null) {
                PageNavigator.getInstance().openPoetryOfAuthorSearch(mContext, authorInfo?.name, authorInfo?.dynasty)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * These match the literal keys that onCreate reads from the intent.
     */
    companion object {
        const val KEY_AUTHOR_ID = "author_id"
        const val KEY_AUTHOR_NAME = "author_name"
        const val KEY_DYNASTY = "dynasty"
    }
}
