package com.quarovo.student.base

/**
 * Lets a tab page scroll its list back to the top.
 */
interface ScrollTopListener {
    fun onScrollTop()
}
