/*
 * Shows a ranking list that the server fills with either works or users, chosen by a query type
 * passed in the launching intent along with the toolbar title. onCreate binds the views, sets up
 * the list and issues the first request, and pull-to-refresh reissues the same request.
 * requestRankList hands each successful result to createWorksAdapter or createUserAdapter, which
 * keep one backing list each and refill it in place. Share and option clicks from the bottom
 * dialog act on the works item whose position was recorded when its share button was tapped, so
 * they only apply while works exist.
 */
package com.quarovo.student.ui.home

import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.BindView
import butterknife.ButterKnife
import com.quarovo.student.R
import com.quarovo.student.base.BaseActivity
import com.quarovo.student.base.ShareClickListener
import com.quarovo.student.custom.MySwipeRefreshLayout
import com.quarovo.student.model.TeacherInfo
import com.quarovo.student.model.WorksInfo
import com.quarovo.student.network.base.CommonRequest
import com.quarovo.student.network.base.ErrorMessages
import com.quarovo.student.network.base.ResponseListener
import com.quarovo.student.network.gsonbean.params.CommonRankListParams
import com.quarovo.student.network.gsonbean.result.CommonRankListResult
import com.quarovo.student.network.utils.CommonRequestUtils
import com.quarovo.student.ui.share.ShareBottomDialog
import com.quarovo.student.ui.share.ShareUtils
import com.quarovo.student.ui.works.adapter.WorksRankListAdapter
import com.quarovo.student.utils.AppLog
import com.quarovo.student.utils.AppUtils
import com.quarovo.student.utils.DividerFactory
import com.quarovo.student.utils.PageNavigator

open class CommonRankListActivity : BaseActivity(), ShareBottomDialog.ShareClickListener {

  /**
   * Intent extra keys, read in onCreate, for the toolbar title and for the query type sent with
   * each request.
   */
  companion object {
    const val KEY_TITLE = "title"
    const val KEY_QUERY_TYPE = "query_type"
  }


  @BindView(R.id.swipe_refresh) lateinit var mSwipeRefreshLayout: MySwipeRefreshLayout
  @BindView(R.id.recycler_view) lateinit var mRecyclerView: RecyclerView
  @BindView(R.id.tool_bar_title) lateinit var mToolbarTitle: TextView

  /**
   * Each adapter and its backing list stay null until the first response of that kind arrives.
   * After that the lists remain the same instances, because the adapters hold references to them.
   */
  private var mUserAdapter: CommonRankListUserAdapter? = null
  private var mUserList: ArrayList<TeacherInfo>? = null
  private var mWorksAdapter: WorksRankListAdapter? = null
  private var mWorksList: ArrayList<WorksInfo>? = null

  private lateinit var mCommonRequestUtils: CommonRequestUtils
  private lateinit var mQueryType: String

  /**
   * Built lazily on the first share tap, with this activity as its listener so that onShareClick
   * and onOptionClick receive the user's choice.
   */
  private val mShareBottomDialog: ShareBottomDialog by lazy {
    ShareBottomDialog(mContext, this, 71)
  }
  private val mShareUtils: ShareUtils by lazy {
    ShareUtils(this)
  }
  /** 下拉刷新监听. */
  private val mOnRefreshListener = SwipeRefreshLayout.OnRefreshListener {
    AppLog.info(TAG, "----->onRefresh")
    requestRankList()
  }
  /**
   * Adapter position of the works item whose share button was last tapped, read by both dialog
   * callbacks.
   */
  private var mSharePosition = 0

  /**
   * Creates the adapter over mWorksList and attaches it to the list on the first call only. Later
   * calls just swap the contents: a refresh returning 10 works clears the old rows, adds the 10
   * and redraws.
   */
  private fun createWorksAdapter(worksList: List<WorksInfo>) {
    if (mWorksList == null) {
      mWorksList = ArrayList<WorksInfo>()
      mWorksAdapter = WorksRankListAdapter(mContext, mWorksList!!, null, object : ShareClickListener {
        override fun onShareClick(position: Int) {
          mSharePosition = position
          mShareBottomDialog.show()
        }
      }).apply {
        setHasStableIds(true)
      }
      mRecyclerView.adapter = mWorksAdapter
    }
    mWorksList!!.clear()
    mWorksList!!.addAll(worksList)
    mWorksAdapter?.showLoadFinish()
    mWorksAdapter?.notifyDataSetChanged()
  }

  /**
   * Follows the same create-once, refill-in-place pattern as createWorksAdapter, but for the user
   * ranking, and its rows get no share callback.
   */
  private fun createUserAdapter(userList: List<TeacherInfo>) {
    if (mUserList == null) {
      mUserList = ArrayList<TeacherInfo>()
      mUserAdapter = CommonRankListUserAdapter(mContext, mUserList!!, null).apply {
        setHasStableIds(true)
      }
      mRecyclerView.adapter = mUserAdapter
    }
    mUserList!!.clear()
    mUserList!!.addAll(userList)
    mUserAdapter?.showLoadFinish()
    mUserAdapter?.notifyDataSetChanged()
  }

  /**
   * 请求榜单列表
   */
  private fun requestRankList() {
    val params = CommonRankListParams(requestTag)
    params.queryType = mQueryType
    CommonRequest<CommonRankListResult>(mContext)
        .requestWithCache(params, CommonRankListResult::class.java, object :
            ResponseListener<CommonRankListResult> {
          override fun onSuccess(response: CommonRankListResult) {
            hideLoadingPager()
            mSwipeRefreshLayout.isRefreshing = false
            // Only status 1 counts as success, and works take priority. A response with 3 works
            // and 5 users shows the works, one with no works and 5 users shows the users, and one
            // with neither shows the empty view.
            if (response.status == 1) {
              val worksList = response.worksList
              val userList = response.userList
              if (worksList != null && worksList.size > 0) {
                createWorksAdapter(worksList)
              } else if (userList != null && userList.size > 0) {
                createUserAdapter(userList)
              } else {
                showEmptyView()
              }
            } else {
              ErrorMessages.showError(mContext, response.errorCode)
            }
          }

          override fun onError(errorCode: Int) {
            AppLog.error(TAG, "----->onError: " + errorCode)
            hideLoadingPager()
            mSwipeRefreshLayout.isRefreshing = false
            ErrorMessages.showError(mContext, errorCode)
            // At offset 0 the whole page switches to the error view; otherwise only the works
            // adapter is told to show its load error.
            if (mOffset == 0) {
              showErrorView()
            } else {
              mWorksAdapter?.showLoadError()
            }
          }
        })
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    createContentView(R.layout.activity_common_refresh_list)
    // Views must be bound before the title and list are configured below, and mQueryType must be
    // set before the first request reads it.
    ButterKnife.bind(this)
    initToolbar(R.id.toolbar)
    val title = intent.getStringExtra(KEY_TITLE)
    mToolbarTitle.text = title
    mQueryType = intent.getStringExtra(KEY_QUERY_TYPE)
    mSwipeRefreshLayout.setOnRefreshListener(mOnRefreshListener)
    mRecyclerView.setHasFixedSize(true)
    mRecyclerView.layoutManager = LinearLayoutManager(mContext)
    mRecyclerView.addItemDecoration(DividerFactory.createDefaultDivider(mContext))
    val itemAnimator = mRecyclerView.itemAnimator
    // Turning off change animations lets notifyDataSetChanged redraw rows in place without a fade.
    if (itemAnimator is SimpleItemAnimator) {
      itemAnimator.supportsChangeAnimations = false
    }
    mCommonRequestUtils = CommonRequestUtils(mContext)
    requestRankList()
  }

  override fun onShareClick(type: Int) {
    // Null while no works list exists, so in user-ranking mode a share choice does nothing.
    val item = if (mWorksList == null) null else mWorksList!![mSharePosition]
    item?.let { mShareUtils.shareWorks(item, type, false) }
  }

  override fun onOptionClick(optionType: Int) {
    val item = if (mWorksList == null) null else mWorksList!![mSharePosition]
    item?.let {
      // Option 2 copies the work's URL to the clipboard, 4 opens a report for its id and 64 passes
      // it to the navigator's shareWorks; any other value is ignored.
      when (optionType) {
        2 -> AppUtils.copyToClipboard(mContext, mShareUtils.buildWorksUrl(item))
        4 -> PageNavigator.getInstance().openReport(mContext, 0, item.worksId)
        64 -> PageNavigator.getInstance().shareWorks(mContext, item)
      }
    }
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item?.itemId) {
      // The toolbar's up arrow closes this screen.
      android.R.id.home -> {
        finish()
        true
      }
      else -> super.onOptionsItemSelected(item)
    }
  }

  /////////////////////////////////////////// Override method
  override fun onResume() {
    super.onResume()
    // Redraws the user rows on returning to this screen; the works list is not redrawn here.
    mUserAdapter?.notifyDataSetChanged()
  }

}// END of class
