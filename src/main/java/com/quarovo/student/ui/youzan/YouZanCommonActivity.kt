/*
 * Shows the page named by the "url" intent extra inside a single fragment, with the "title" extra
 * as the toolbar text. The activity finishes at once if the url is null or empty. It adds the
 * fragment only on first creation and closes when the home button is pressed.
 */
package com.quarovo.student.ui.youzan

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import com.quarovo.student.R
import com.quarovo.student.base.BaseActivity

open class YouZanCommonActivity : BaseActivity() {
    private lateinit var mToolbarTitle: TextView

    private var mUrl: String? = null
    private var mTitle: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_single_fragment)
        initToolbar(R.id.toolbar)
        mToolbarTitle = findViewById<View>(R.id.tool_bar_title) as TextView
        mUrl = intent.getStringExtra("url")
        mTitle = intent.getStringExtra("title")
        if (mUrl.isNullOrEmpty()) {
            finish()
            return
        }
        mToolbarTitle.text = mTitle
        // After recreation the fragment manager has already restored the earlier fragment, so
        // adding another would stack a second page.
        if (supportFragmentManager.findFragmentById(R.id.fragment_container) != null) return
        val fragment = YouZanFragment()
        val argument = Bundle()
        argument.putString("url", mUrl)
        fragment.arguments = argument
        supportFragmentManager.beginTransaction().add(R.id.fragment_container, fragment).commitAllowingStateLoss()
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // A null item does not match here and is passed on to super.
        if (item?.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object
}
