/*
 * Shows one answer in a swipeable pager together with the other answers that the server returns
 * for it. The answer id is read from the launching intent. That id is sent in a cached request,
 * and a successful non-empty result fills mAnswerList. The list is then reordered so the requested
 * answer comes first, and the pager is built. The pager adapter reads the same shared list, so
 * later removals only need a refresh. removeAnswer must not run before the list has loaded,
 * because the adapter is created only on success.
 */
package com.quarovo.student.ui.question

import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.quarovo.student.R
import com.quarovo.student.base.BaseActivity
import com.quarovo.student.model.AnswerInfo
import com.quarovo.student.network.base.CommonRequest
import com.quarovo.student.network.base.ErrorMessages
import com.quarovo.student.network.base.ResponseListener
import com.quarovo.student.network.gsonbean.params.SimpleAnswerListForQuestionParams
import com.quarovo.student.network.gsonbean.result.AnswerListResult
import com.quarovo.student.utils.AppLog

open class AnswerDetailActivity : BaseActivity() {

    private var mAnswerId: String? = null
    private lateinit var mToolbarTitle: TextView
    private lateinit var mViewPager: ViewPager
    private lateinit var mPagerAdapter: MyPagerAdapter
    private var mAnswerList = ArrayList<AnswerInfo>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        createContentView(R.layout.activity_answer_detail)
        // 初始化参数
        mAnswerId = intent.getStringExtra("answerId")
        // Two extra keys are accepted: "answerId" is tried first and "answer_id" is the fallback.
        if (TextUtils.isEmpty(mAnswerId)) {
            mAnswerId = intent.getStringExtra("answer_id")
        }

        // Returning here skips init, so the lateinit views and adapter are never assigned for an
        // activity that is already finishing.
        if (TextUtils.isEmpty(mAnswerId)) {
            finish()
            return
        }
        init()

    }

    private fun init() {
        mImmersionBar.fitsSystemWindows(false).init()
        initToolbar(R.id.toolbar)
        mToolbarTitle = findViewById(R.id.tool_bar_title)
        mViewPager = findViewById(R.id.view_pager)
        mToolbarTitle.text = getString(R.string.answer_detail_title)
        requestSimpleAnswerList()
    }

    private fun initViewPager() {
        // 把当前回答移到第一位
        for (i in 0 until mAnswerList.size) {
            val answerInfo = mAnswerList[i]
            if (answerInfo.answerId == mAnswerId) {
                if (i != 0) {
                    mAnswerList.remove(answerInfo)
                    mAnswerList.add(0, answerInfo)
                }
                break
            }
        }
        // 初始化ViewPager
        mPagerAdapter = MyPagerAdapter(supportFragmentManager)
        // Keeps two pages on each side of the current one alive, so their fragments are not
        // rebuilt while swiping nearby.
        mViewPager.offscreenPageLimit = 2
        mViewPager.adapter = mPagerAdapter
    }

    private fun requestSimpleAnswerList() {
        val params = SimpleAnswerListForQuestionParams(requestTag)
        params.answerId = mAnswerId
        val request = CommonRequest<AnswerListResult>(mContext)
        request.requestWithCache(params, AnswerListResult::class.java, object : ResponseListener<AnswerListResult> {
            override fun onSuccess(response: AnswerListResult) {
                if (response.status == 1) {
                    val list = response.answerList
                    // A null or empty list closes the screen, because there is no page to show.
                    if (list != null && list.size > 0) {
                        mAnswerList.clear()
                        mAnswerList.addAll(list)
                        initViewPager()
                        hideLoadingPager()
                    } else {
                        // 没有回答信息
                        finish()
                    }
                } else {
                    // A non-1 status is treated as a server-side failure and shown through its
                    // error code.
                    ErrorMessages.showError(mContext, response.errorCode)
                    showErrorView()
                }
            }

            override fun onError(errorCode: Int) {
                AppLog.error(TAG, "----->onError: " + errorCode)
                // Unlike the success path, the error path hides the loading view before showing
                // the error view.
                hideLoadingPager()
                ErrorMessages.showError(mContext, errorCode)
                showErrorView()
            }

        })
    }

    fun removeAnswer(answerId: String) {
        try {
            // Breaking right after remove ends the iteration before the changed list is walked
            // again. If no answer matches, the list stays as it was.
            for (answerInfo in mAnswerList) {
                if (answerId == answerInfo.answerId) {
                    mAnswerList.remove(answerInfo)
                    break
                }
            }
            if (mAnswerList.size > 0) {
                // An uninitialized adapter here throws, and the catch below absorbs it.
                mPagerAdapter.notifyDataSetChanged()
            } else {
                finish()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private inner class MyPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

        /**
         * Only setPrimaryItem writes this value, so it tracks whichever page the pager made
         * current last.
         */
        var currentFragment: AnswerDetailFragment? = null
            private set

        override fun getCount(): Int {
            return mAnswerList.size
        }

        override fun getItem(position: Int): Fragment {
            AppLog.info(TAG, "----->getItem: " + position)
            return AnswerDetailFragment.newInstance(mAnswerList[position].answerId)
        }

        override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
            try {
                // If the cast fails, the previous fragment stays recorded and the super call still
                // runs.
                currentFragment = `object` as AnswerDetailFragment
            } catch (e: Exception) {
                e.printStackTrace()
            }

            super.setPrimaryItem(container, position, `object`)
        }

        override fun getItemPosition(`object`: Any): Int {
            // Reporting every page as gone makes notifyDataSetChanged rebuild all fragments, so a
            // removed answer's page cannot stay on screen.
            return PagerAdapter.POSITION_NONE
        }
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            // The toolbar's home button closes the screen directly.
            android.R.id.home -> {
                // 退出界面
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {

    }

}
