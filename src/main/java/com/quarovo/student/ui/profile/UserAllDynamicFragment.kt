/*
 * Shows a paged list of one target user's posts, with share and option actions on each post.
 * newInstance stores the user id in the arguments. createContentView builds the RecyclerView and
 * adapter, and initData sends the first request. Each request sends mOffset and mCursor; a
 * successful page either replaces the list (offset 0) or appends to it, then moves the offset
 * forward by the page size. The adapter's load-more callback calls requestDynamicData again, and a
 * share click stores the position that ShareListener later reads from mDataList.
 */
package com.quarovo.student.ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.quarovo.student.R
import com.quarovo.student.base.BaseLoadMoreDelegationAdapter
import com.quarovo.student.base.ShareClickListener
import com.quarovo.student.base.ShareElementViewListener
import com.quarovo.student.base.ViewPagerFragment
import com.quarovo.student.model.DynamicInfo
import com.quarovo.student.network.base.CommonRequest
import com.quarovo.student.network.base.ErrorMessages
import com.quarovo.student.network.base.ResponseListener
import com.quarovo.student.network.gsonbean.params.DynamicParams
import com.quarovo.student.network.gsonbean.result.DynamicListResult
import com.quarovo.student.ui.explore.holder.BasePostViewHolder
import com.quarovo.student.ui.msg.adapter.DynamicAdapter
import com.quarovo.student.ui.share.ShareBottomDialog
import com.quarovo.student.ui.share.ShareUtils
import com.quarovo.student.utils.AppLog
import com.quarovo.student.utils.AppUtils
import com.quarovo.student.utils.DividerFactory
import com.quarovo.student.utils.PageNavigator

/**
 * 动态列表页
 */
class UserAllDynamicFragment : ViewPagerFragment(), ShareClickListener, ShareElementViewListener {

    /**
     * Set in init, which createContentView calls, so any use before the view is created throws.
     */
    private lateinit var mRecyclerView: RecyclerView
    private var mDynamicAdapter: DynamicAdapter? = null
    private var mShareBottomDialog: ShareBottomDialog? = null
    private var mShareUtils: ShareUtils? = null
    /**
     * The same list instance is handed to the adapter, so every change here must be followed by a
     * notify call on the adapter.
     */
    private val mDataList = ArrayList<DynamicInfo>()
    // 用于分享的位置信息
    private var mSharePosition: Int = 0
    private val mLoadMoreListener = LoadMoreListener()
    /**
     * Null until init reads the arguments, and stays null when no id was supplied, which makes
     * requestDynamicData show the empty view.
     */
    private var mTargetUserId: String? = null
    private val mCustomListener = ShareListener()

    override fun createContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater!!.inflate(R.layout.fragment_common_list, container, false)
        init(view)
        return view
    }

    override fun initPrepare() {

    }

    override fun onVisible() {

    }

    override fun initData() {
        requestDynamicData()
    }

    override fun onInvisible() {

    }

    private fun init(view: View) {
        // The key must match the one written in newInstance.
        mTargetUserId = arguments?.getString("target_user_id")
        mRecyclerView = view.findViewById(R.id.recycler_view)
        mRecyclerView.layoutManager = LinearLayoutManager(mContext)
        mRecyclerView.addItemDecoration(DividerFactory.createDefaultDivider(mContext))
        // 消除动画效果
        val itemAnimator = mRecyclerView.itemAnimator
        // The check only applies when the animator is a SimpleItemAnimator; any other animator
        // type is left as it is.
        if (itemAnimator is SimpleItemAnimator) {
            itemAnimator.supportsChangeAnimations = false
        }
        mDynamicAdapter = DynamicAdapter(mContext, mDataList, this, mLoadMoreListener)
        // Must run before the adapter is attached: RecyclerView throws if stable ids are changed
        // while the adapter has observers. It also needs the adapter's item ids to stay stable.
        mDynamicAdapter?.setHasStableIds(true)
        mRecyclerView.adapter = mDynamicAdapter
    }

    /**
     * 请求动态数据
     */
    private fun requestDynamicData() {
        // With no target user there is nothing to load, so the empty state is shown and no request
        // is sent.
        if (mTargetUserId == null) {
            showEmptyView()
            return
        }
        AppLog.info(TAG, "----->requestDynamicData")
        val requestParams = DynamicParams(requestTag)
        // The offset and cursor carry the paging state left by the last successful page; an offset
        // of 0 marks a first load or a refresh.
        requestParams.offset = mOffset
        requestParams.limit = LIMIT_CNT
        requestParams.cursor = mCursor
        requestParams.targetUserId = mTargetUserId
        val apiRequest = CommonRequest<DynamicListResult>(mContext)
        apiRequest.requestWithCache(requestParams, DynamicListResult::class.java,
                object : ResponseListener<DynamicListResult> {
                    override fun onSuccess(response: DynamicListResult) {
                        hideLoadingPager()
                        // This runs for every successful response, whatever the status, so the
                        // load-more footer is cleared before the result is handled.
                        mDynamicAdapter?.resetLoadMore()
                        if (response.status == 1) {
                            val dataList = response.dynamicList
                            if (dataList != null && dataList.isNotEmpty()) {
                                // 如果偏移量为0表示为刷新操作
                                if (mOffset == 0) {
                                    mDataList.clear()
                                    mDataList.addAll(dataList)
                                    mDynamicAdapter?.notifyDataSetChanged()
                                } else {
                                    mDataList.addAll(dataList)
                                    // Example: with 20 items shown and a page of 10, the list
                                    // grows to 30 and items 20 to 29 are announced as inserted.
                                    mDynamicAdapter?.notifyItemRangeInserted(mDataList.size - dataList.size, dataList.size)
                                }
                                // 保存分页信息
                                mCursor = response.cursor
                                // The offset moves forward only on a non-empty page, for example
                                // 20 + 10 = 30, so the next load-more asks for the items after
                                // those already shown.
                                mOffset += dataList.size
                            } else {
                                // An empty page on the first load means the user has no posts; on
                                // a later load it means the end of the list.
                                if (mOffset == 0) {
                                    showEmptyView(false)
                                } else {
                                    // 加载全部数据
                                    mDynamicAdapter!!.showLoadFinish()
                                }
                            }
                        } else {
                            // A non-success status leaves the offset and cursor unchanged, so the
                            // next load-more asks for the same page again.
                            ErrorMessages.showError(mContext, response.errorCode)
                        }
                    }

                    override fun onError(errorCode: Int) {
                        AppLog.error(TAG, "----->onError: $errorCode")
                        ErrorMessages.showError(mContext, errorCode)
                        // A failed first load replaces the whole page with the error view, while a
                        // failed later page only marks the footer.
                        if (mOffset == 0) {
                            showErrorView()
                        } else {
                            // 显示加载错误
                            mDynamicAdapter!!.showLoadError()
                        }
                    }
                })
    }

    /**
     * 点击分享事件
     */
    override fun onShareClick(dataPosition: Int) {
        AppLog.info(TAG, "----->onClickShare: $dataPosition")
        // ShareListener reads this position when the user picks an action from the dialog.
        mSharePosition = dataPosition
        // The dialog and ShareUtils are created together on the first click and reused afterwards,
        // so mShareUtils is set whenever the dialog's listener runs.
        if (mShareBottomDialog == null) {
            mShareUtils = ShareUtils(activity)
            mShareBottomDialog = ShareBottomDialog(mContext, mCustomListener, 71)
        }
        mShareBottomDialog!!.show()
    }

    override fun getShareView(adapterPosition: Int, imagePosition: Int): View? {
        // Returns null when that position has no laid-out holder or its holder is not a
        // BasePostViewHolder.
        val viewWrapper = mRecyclerView.findViewHolderForAdapterPosition(adapterPosition)
        return when (viewWrapper) {
            is BasePostViewHolder -> {
                viewWrapper.getImageView(imagePosition)
            }
            else -> null
        }
    }

    override fun onDestroyView() {
        // Detaches the adapter, which the fragment still holds in a field, from the RecyclerView
        // of the view being destroyed.
        mRecyclerView.adapter = null
        super.onDestroyView()
    }

    /**
     * 分享列表点击监听器
     */
    private inner class ShareListener : ShareBottomDialog.OptionListener {
        override fun onShareClick(shareType: Int) {
            // Shares the post at the position stored by the last share click.
            mShareUtils!!.shareWorks(mDataList[mSharePosition].worksInfo, shareType, false)
        }

        override fun onOptionClick(option: Int) {
            // Returns without any action when the chosen post has no worksInfo.
            val worksInfo = mDataList[mSharePosition].worksInfo ?: return
            // Option values other than those listed are ignored.
            when (option) {
                2 -> {
                    AppUtils.copyToClipboard(mContext, mShareUtils!!.buildWorksUrl(worksInfo))
                }
                4 -> {
                    PageNavigator.getInstance().openReport(mContext, 0, worksInfo.worksId)
                }
                64 -> {
                    PageNavigator.getInstance().shareWorks(mContext, worksInfo)
                }
            }
        }
    }

    /**
     * 加载更多监听器
     */
    private inner class LoadMoreListener : BaseLoadMoreDelegationAdapter.OnLoadMoreListener {
        override fun onLoadMore() {
            // Any exception thrown while starting the request is caught and printed, so a
            // load-more trigger does not crash the list.
            try {
                // 防止Fragment已分离的情况
                if (!this@UserAllDynamicFragment.isDetached) {
                    requestDynamicData()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    companion object {
        /**
         * 初始化Fragment
         */
        fun newInstance(targetUserId: String): UserAllDynamicFragment {
            // Puts the user id under the key that init reads back.
            val fragment = UserAllDynamicFragment()
            val params = Bundle()
            params.putString("target_user_id", targetUserId)
            fragment.arguments = params
            return fragment
        }
    }
}
