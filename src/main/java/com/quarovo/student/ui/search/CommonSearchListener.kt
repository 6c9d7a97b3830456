/*
 * Callback contract for search pages that react to keyword input.
 */
package com.quarovo.student.ui.search

/**
 * 通用搜索监听
 */
interface CommonSearchListener {

    fun judgeToSearch(): Boolean

    /**
     * 设置关键字搜索
     */
    fun setKeyword(keyword: String): Boolean
}
