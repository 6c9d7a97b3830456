/*
 * Shows a recommended-user list under a header row that opens the address book, and reloads it on
 * swipe-to-refresh. init wires the toolbar, RecyclerView, adapter and refresh listener, then
 * starts the first request. Each response ends the loading page and the refresh spinner. It then
 * either replaces mUserList in place and notifies mAdapter, or reports an error code. Header
 * clicks route through onClick.
 */
package com.quarovo.student.ui.explore

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.quarovo.student.R
import com.quarovo.student.base.BaseActivity
import com.quarovo.student.custom.MySwipeRefreshLayout
import com.quarovo.student.model.SimpleUserInfo
import com.quarovo.student.network.base.CommonRequest
import com.quarovo.student.network.base.ErrorMessages
import com.quarovo.student.network.base.ResponseListener
import com.quarovo.student.network.gsonbean.params.RecmdByAttentionAndInterestParams
import com.quarovo.student.network.gsonbean.result.RecmdInterestUserResult
import com.quarovo.student.ui.mine.followfans.FollowOrFansAdapter
import com.quarovo.student.utils.AppLog

/**
 * AddUserActivity
 *
 * 发现墨友
 *
 */
class AddUserActivity : BaseActivity(), View.OnClickListener {

    /**
     * The same instance is passed to the adapter at construction and is only ever cleared and
     * refilled, never reassigned.
     */
    private val mUserList = ArrayList<SimpleUserInfo>()

    /**
     * Assigned in init before the first request, so the response callbacks can dereference it with
     * !!.
     */
    private var mAdapter: FollowOrFansAdapter? = null
    private lateinit var mSwipeRefreshLayout: MySwipeRefreshLayout
    private lateinit var mRecyclerView: RecyclerView

    /**
     * 刷新列表
     */
    private val mOnRefreshListener: () -> Unit = {
        AppLog.info(TAG, "----->onRefresh")
        requestRecommendList()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        createContentView(R.layout.activity_common_refresh_list)
        init()
    }

    /**
     * 初始化控件
     */
    private fun init() {
        with(this@AddUserActivity) {
            // 初始化toolbar
            initToolbar(R.id.toolbar)
            // 标题
            (findViewById<TextView>(R.id.tool_bar_title)).text = "发现墨友"
            mSwipeRefreshLayout = findViewById(R.id.swipe_refresh)
            mRecyclerView = findViewById(R.id.recycler_view)
        }

        // Change animations are turned off and add and remove durations set to zero, so a full
        // notifyDataSetChanged swaps rows without animating.
        with(mRecyclerView) {
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            itemAnimator?.addDuration = 0
            itemAnimator?.removeDuration = 0
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(mContext)
            mAdapter = FollowOrFansAdapter(mContext, mUserList, createHeader(), null)
            adapter = mAdapter
        }
        mSwipeRefreshLayout.setOnRefreshListener(mOnRefreshListener)
        // Initial load. Swipe-to-refresh later calls the same method through mOnRefreshListener.
        requestRecommendList()
    }

    private fun createHeader(): View {
        // attachToRoot is false: the view only takes its layout params from the RecyclerView and
        // is added to the list through the adapter.
        val headView = LayoutInflater.from(mContext).inflate(R.layout.header_add_user, mRecyclerView, false)
        with(headView) {
            // 通讯录
            findViewById<View>(R.id.header_add_user_contact_container).setOnClickListener(this@AddUserActivity)
            findViewById<TextView>(R.id.item_common_list_title_tv).text = "推荐墨友"
        }
        return headView
    }

    /**
     * 请求推荐列表
     */
    private fun requestRecommendList() {
        val params = RecmdByAttentionAndInterestParams( requestTag)
        CommonRequest<RecmdInterestUserResult>(mContext)
            .requestWithCache(params, RecmdInterestUserResult::class.java, object : ResponseListener<RecmdInterestUserResult> {
                override fun onSuccess(result: RecmdInterestUserResult?) {
                    // Every response path first stops the loading page and the spinner, so a
                    // refresh never stays stuck spinning.
                    hideLoadingPager()
                    mSwipeRefreshLayout.isRefreshing = false
                    if (result == null) {
                        // A null body is reported with a fixed error code rather than the server's
                        // errorCode.
                        ErrorMessages.showError(mContext, 997)
                    } else if (result.status == 1) {
                        // Rows are cleared only on status 1, so a failed response keeps the
                        // previous rows visible. A null or empty recmdUserList leaves the list
                        // empty, but the adapter is still notified.
                        mUserList.clear()
                        val tempList: List<SimpleUserInfo>? = result.recmdUserList
                        tempList?.let {
                            if (it.size > 0) {
                                AppLog.info(TAG, "----->fansList size: ${it.size}")
                                mUserList.addAll(it)
                            }
                        }
                        mAdapter!!.notifyDataSetChanged()
                    } else {
                        ErrorMessages.showError(mContext, result.errorCode)
                    }
                }

                override fun onError(errorCode: Int) {
                    AppLog.error(TAG, "----->onError: $errorCode")
                    hideLoadingPager()
                    mSwipeRefreshLayout.isRefreshing = false
                    ErrorMessages.showError(mContext, errorCode)
                    // With mOffset at 0, the whole page is swapped for the error view. Otherwise
                    // the adapter shows its own load-error state.
                    if(mOffset == 0){
                        showErrorView()
                    }else{
                        mAdapter!!.showLoadError()
                    }
                }
            }
        )
    }

    override fun onClick(v: View?) {
        val viewId = v?.id
        when(viewId){
            // Only the header's contact container is handled. Clicks from any other view fall
            // through and do nothing.
            R.id.header_add_user_contact_container -> {
                startActivity(Intent(mContext, AddressBookActivity::class.java))
            }

        }
    }


    // 返回按钮
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        when (id) {
            // The toolbar home button closes the activity. Other items go to the superclass.
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The adapter is detached after super.onDestroy, so the RecyclerView stops referencing it.
        mRecyclerView.adapter = null
    }

}
