package com.quarovo.student.base

/**
 * Reports the position of the item whose share was tapped.
 */
interface ShareClickListener {
    /**
     * @param dataPosition 数据源 data部分的position
     */
    fun onShareClick(dataPosition: Int)
}
