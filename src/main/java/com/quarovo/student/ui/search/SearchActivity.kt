package com.quarovo.student.ui.search

/**
 * 搜索（PageNavigator.openSearch 打开的入口），与 SearchContainerActivity 是同一个搜索页
 */
class SearchActivity : SearchContainerActivity()
