/*
 * Shows the latest works time flow by hosting one LatestWorksTimeFlowFragment in a single-fragment
 * layout under a toolbar titled from resources. onCreate sets the layout, binds views and then
 * calls init, which reuses a fragment the framework already restored or else adds a new one. The
 * options menu adds a publish item drawn in red; selecting it opens the upload screen through
 * PageNavigator, and the home button finishes the activity.
 */
package com.quarovo.student.ui.works

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.quarovo.student.R
import com.quarovo.student.base.BaseActivity
import com.quarovo.student.utils.PageNavigator
import com.quarovo.student.utils.SpannableUtils

open class LatestWorksTimeFlowActivity : BaseActivity() {
    private lateinit var mWorksFlowFragment: LatestWorksTimeFlowFragment

    @BindView(R.id.tool_bar_title)
    lateinit var mToolbarTitleTv: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_single_fragment)
        // Binding has to follow setContentView and come before init, because init writes to
        // mToolbarTitleTv.
        ButterKnife.bind(this)
        init()
    }

    private fun init() {
        initToolbar(R.id.toolbar)
        mToolbarTitleTv.text = getString(R.string.latest_works_title)

        // After the activity is recreated, the fragment manager has already put the old fragment
        // back into the container, so reusing it keeps a second copy from being added on top.
        val restored = supportFragmentManager.findFragmentById(R.id.fragment_container) as? LatestWorksTimeFlowFragment
        if (restored != null) {
            mWorksFlowFragment = restored
            return
        }
        supportFragmentManager.beginTransaction().apply {
            mWorksFlowFragment = LatestWorksTimeFlowFragment()
            add(R.id.fragment_container, mWorksFlowFragment)
            commitAllowingStateLoss()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_publish_works, menu)
        menu.findItem(R.id.menu_publish_works).apply {
            val title = getString(R.string.menu_publish_works)
            // The span runs from 0 to title.length, so the whole title is drawn in base_red.
            setTitle(SpannableUtils.getColorSpannable(title, resources.getColor(R.color.base_red), 0, title.length))
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }

            R.id.menu_publish_works -> {
                PageNavigator.getInstance().openUploadWorks(this)
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

}
