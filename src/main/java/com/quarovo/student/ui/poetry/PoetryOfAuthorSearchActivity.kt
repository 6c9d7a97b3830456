package com.quarovo.student.ui.poetry

import android.os.Bundle

/**
 * 在某位作者的诗词中搜索
 */
class PoetryOfAuthorSearchActivity : PoetrySearchActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        mSearchFragment.mAuthorName = intent.getStringExtra("author_name")
        mSearchFragment.mDynasty = intent.getStringExtra("dynasty")
        super.onCreate(savedInstanceState)
    }
}
