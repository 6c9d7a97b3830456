/*
 * Callbacks a view holder uses to request whole-list or single-item refreshes.
 */
package com.quarovo.student.base

interface CommonViewHolderListener {
    fun commonViewHolderOnDataSetChanged()

    fun commonViewHolderOnNotifyItemChanged(dataPosition: Int)
}
