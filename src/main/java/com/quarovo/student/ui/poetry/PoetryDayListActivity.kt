package com.quarovo.student.ui.poetry

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import com.quarovo.student.R
import com.quarovo.student.base.BaseActivity
import com.quarovo.student.databinding.ActivitySingleFragmentBinding
import com.quarovo.student.utils.PageNavigator

/**
 * 每日一首（首页诗词卡片进入）
 */
class PoetryDayListActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivitySingleFragmentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initToolbar(R.id.toolbar)
        binding.toolbar.toolBarTitle.text = "每日一首"
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .add(R.id.fragment_container, PoetryDayListFragment())
                    .commitAllowingStateLoss()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_search, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
            R.id.menu_search -> PageNavigator.getInstance().openPoetrySearch(mContext)
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }
}
