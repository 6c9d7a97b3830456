/*
 * Hosts a search screen where a toolbar text field drives keyword searches across four tabbed
 * result fragments in a ViewPager, with an overlay view shown while no keyword is active. The
 * adapter records each fragment it creates or restores in mFragments by page position. Both the
 * page-scroll listener and doSearch read that map to reach fragments implementing
 * CommonSearchListener. A search from the keyboard action or the button stores the keyword, hides
 * the overlay and passes the keyword to each tracked fragment. The keyboard is dismissed only if
 * at least one fragment accepts the keyword.
 */
package com.quarovo.student.ui.search

import android.os.Bundle
import android.util.SparseArray
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.jakewharton.rxbinding2.widget.RxTextView
import com.quarovo.student.R
import com.quarovo.student.base.BaseActivity
import com.quarovo.student.custom.SearchOtherView
import com.quarovo.student.databinding.ActivitySearchTabLayoutBinding
import com.quarovo.student.utils.AppUtils
import com.quarovo.student.utils.Disposables
import com.quarovo.student.utils.ToastUtils
import io.reactivex.disposables.Disposable

open class SearchContainerActivity : BaseActivity(), View.OnClickListener {

    private lateinit var mBinding: ActivitySearchTabLayoutBinding
    private var mKeyword: String? = null
    private var mClearDisposable: Disposable? = null
    /**
     * Position-keyed fragment cache filled by getItem and instantiateItem; it holds only fragments
     * the adapter has handed out, so doSearch never reaches pages that have not been created yet.
     */
    private val mFragments = SparseArray<Fragment>()
    private val mSearchOtherViewLazy = lazy { SearchOtherView(mContext) }
    private val mOnPageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {}
        // Runs on every scroll step, so judgeToSearch can be called many times during a single
        // swipe on the fragment at the reported position.
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            val fragment = mFragments.get(position)
            if (fragment is CommonSearchListener) {
                fragment.judgeToSearch()
            }
        }

        override fun onPageSelected(position: Int) {}
    }

    /**
     * Declaration order matters: ordinals 0 to 3 are the page positions used by getItem, getCount
     * and getPageTitle, so reordering entries reorders tabs and their fragments.
     */
    enum class SearchTag(var title: String) {
        WORKS("作品"),
        USER("用户"),
        ARTICLE("文章"),
        VIDEO("动态/视频");
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivitySearchTabLayoutBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        init()
    }

    private fun init() {
        mImmersionBar.statusBarDarkFont(false).keyboardEnable(true, 16).init()
        initToolbar(R.id.toolbar)
        initSearch()
        mBinding.container.addView(mSearchOtherView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))

        mBinding.toolbar.toolBarSearchClear.setOnClickListener(this)
        mBinding.toolbar.toolBarSearchBtn.setOnClickListener(this)

        //initViewPager
        val myPagerAdapter = MyPagerAdapter(supportFragmentManager)
        mBinding.viewPager.adapter = myPagerAdapter
        // With four tags the limit is 3, so from any page all other pages are kept alive and every
        // tab's fragment ends up in mFragments.
        mBinding.viewPager.offscreenPageLimit = SearchTag.values().size - 1
        mBinding.viewPager.addOnPageChangeListener(mOnPageChangeListener)
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager)
    }

    private fun initSearch() {
        mBinding.toolbar.toolBarSearchEt.hint = getString(R.string.search_edittext_hint)
        mBinding.toolbar.toolBarSearchEt.requestFocus()
        AppUtils.showKeyboard(this, mBinding.toolbar.toolBarSearchEt)
        // Returning false leaves the editor's default action handling in place after the search
        // runs.
        mBinding.toolbar.toolBarSearchEt.setOnEditorActionListener { tv, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                doSearch(tv.text.toString().trim())
            }
            return@setOnEditorActionListener false
        }

        // skip(1) drops the emission RxTextView makes on subscribe, so only real edits toggle the
        // clear button; emptying the field re-shows the overlay but leaves mKeyword unchanged.
        mClearDisposable = RxTextView.textChanges(mBinding.toolbar.toolBarSearchEt)
                .skip(1).subscribe {
                    if (it.toString().isEmpty()) {
                        mBinding.toolbar.toolBarSearchClear.visibility = View.INVISIBLE
                        mSearchOtherView.visibility = View.VISIBLE
                    } else {
                        mBinding.toolbar.toolBarSearchClear.visibility = View.VISIBLE
                    }
                }
    }

    private fun doSearch(keyword: String?) {
        // Blank or whitespace-only input only shows a toast, leaving mKeyword and every fragment's
        // state as before.
        if (keyword.isNullOrBlank()) {
            ToastUtils.show(mContext, "请输入搜索内容")
            return
        } else {
            setMKeyword(keyword)
        }
        // Becomes true if any fragment's setKeyword returns true; when none accepts the keyword
        // the field keeps focus and the keyboard stays open.
        var hasSearch = false
        for (i in 0 until mFragments.size()) {
            val fr = mFragments.valueAt(i)
            if (fr is CommonSearchListener) {
                if (fr.setKeyword(mKeyword!!)) {
                    hasSearch = true
                }
            }
        }
        if (hasSearch) {
            mBinding.toolbar.toolBarSearchEt.clearFocus()
            AppUtils.hideKeyboard(mContext, mBinding.toolbar.toolBarSearchEt)
        }
    }

    private fun setMKeyword(keyword: String?) {
        mKeyword = keyword
        mSearchOtherView.visibility = if (keyword.isNullOrEmpty()) View.VISIBLE else View.INVISIBLE
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tool_bar_search_clear -> {
                // Setting empty text triggers the text-change subscriber, which hides the clear
                // button and shows the overlay again.
                mBinding.toolbar.toolBarSearchEt.setText("")
                mBinding.toolbar.toolBarSearchEt.requestFocus()
                AppUtils.showKeyboard(this, mBinding.toolbar.toolBarSearchEt)
            }
            R.id.tool_bar_search_btn -> {
                doSearch(mBinding.toolbar.toolBarSearchEt.text.toString().trim())
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                AppUtils.hideKeyboard(mContext, mBinding.toolbar.toolBarSearchEt)
                finish()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    private inner class MyPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            // Returns the cached fragment if present; positions outside the four enum ordinals
            // throw, and getCount keeps the pager within them.
            return mFragments[position] ?: run {
                val fragment: Fragment = when (position) {
                    SearchTag.WORKS.ordinal -> SearchWorksFragment()
                    SearchTag.USER.ordinal -> SearchUserFragment()
                    SearchTag.ARTICLE.ordinal -> SearchNewsFragment()
                    SearchTag.VIDEO.ordinal -> SearchPostFragment()
                    else -> throw Exception("未知的枚举类型")
                }
                mFragments.put(position, fragment)
                fragment
            }
        }

        /**
         * FragmentPagerAdapter can reattach an existing fragment from the FragmentManager without
         * calling getItem, such as after recreation, so recording it here keeps mFragments
         * pointing at the fragment actually shown.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val fragment = super.instantiateItem(container, position)
            if (fragment is Fragment) {
                mFragments.put(position, fragment)
            }
            return fragment
        }

        override fun getCount(): Int {
            return SearchTag.values().size
        }

        override fun getPageTitle(position: Int): CharSequence {
            return SearchTag.values()[position].title
        }

        /**
         * POSITION_NONE makes notifyDataSetChanged treat every page as changed, so each page is
         * re-instantiated.
         */
        override fun getItemPosition(`object`: Any): Int {
            return PagerAdapter.POSITION_NONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mBinding.viewPager.removeOnPageChangeListener(mOnPageChangeListener)
        // Disposing the text-change subscription keeps it from updating views after the activity
        // is destroyed.
        Disposables.dispose(mClearDisposable)
    }

    /**
     * The view is built with mContext on first access, which happens in init when it is added to
     * the container.
     */
    private val mSearchOtherView: SearchOtherView
        get() = mSearchOtherViewLazy.value
}
