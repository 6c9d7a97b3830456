package com.quarovo.student.base

import android.view.View

/**
 * Gives the image view that a shared-element transition starts from, or null if it is not shown.
 */
interface ShareElementViewListener {
    fun getShareView(adapterPosition: Int, imagePosition: Int): View?
}
