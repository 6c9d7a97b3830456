/*
 * Hosts a single MountHomeFragment under a toolbar, and turns its options menu into navigation:
 * the up button closes the screen and the my-mount item opens another page through PageNavigator.
 * onCreate inflates the binding and sets it as content before calling init, because init needs the
 * binding for the toolbar title and the fragment container.
 */
package com.quarovo.student.ui.mount

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import com.quarovo.student.R
import com.quarovo.student.base.BaseActivity
import com.quarovo.student.databinding.ActivitySingleFragmentBinding
import com.quarovo.student.utils.PageNavigator

/**
 * Mount 首页
 */
open class MountHomeActivity : BaseActivity() {
    private lateinit var mBinding: ActivitySingleFragmentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivitySingleFragmentBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        init()
    }

    private fun init() {
        mImmersionBar.keyboardEnable(true, 3).init()
        initToolbar(R.id.toolbar)
        mBinding.toolbar.toolBarTitle.text = getString(R.string.mount_home_title)
        // The fragment is added on every onCreate. commitAllowingStateLoss lets the commit go
        // through even after the activity's state has been saved.
        supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, MountHomeFragment())
                .commitAllowingStateLoss()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_mount_home, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            // Returning true marks the item as handled, so the base class does not also process
            // it.
            R.id.menu_my_mount -> {
                PageNavigator.getInstance().openMyMount(mContext)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
