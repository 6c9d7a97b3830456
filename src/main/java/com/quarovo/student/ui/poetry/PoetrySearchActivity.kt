package com.quarovo.student.ui.poetry

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.quarovo.student.R
import com.quarovo.student.base.BaseActivity
import com.quarovo.student.utils.AppUtils
import com.quarovo.student.utils.ToastUtils

/**
 * 诗词搜索
 */
open class PoetrySearchActivity : BaseActivity(), View.OnClickListener {

    protected val mSearchFragment = PoetrySearchFragment()
    private lateinit var mSearchEt: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_poetry_search)
        initToolbar(R.id.toolbar)
        mSearchEt = findViewById(R.id.tool_bar_search_et)
        mSearchEt.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                doSearch()
            }
            false
        }
        findViewById<View>(R.id.tool_bar_search_btn).setOnClickListener(this)
        findViewById<View>(R.id.tool_bar_search_clear).setOnClickListener(this)
        supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, mSearchFragment)
                .commitAllowingStateLoss()
    }

    private fun doSearch() {
        val keyword = mSearchEt.text.toString().trim()
        if (keyword.isEmpty()) {
            ToastUtils.show(mContext, "请输入搜索内容")
            return
        }
        AppUtils.hideKeyboard(mContext, mSearchEt)
        mSearchFragment.setKeyword(keyword)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tool_bar_search_btn -> doSearch()
            R.id.tool_bar_search_clear -> mSearchEt.setText("")
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
