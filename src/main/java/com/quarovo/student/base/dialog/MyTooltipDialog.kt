/*
 * A bubble-style tooltip dialog with a transparent background that shows one line of message text,
 * set through a chainable setter.
 */
package com.quarovo.student.base.dialog

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import com.quarovo.student.R
import com.xujiaji.happybubble.BubbleDialog

open class MyTooltipDialog(context: Context) : BubbleDialog(context) {

    var mMessageTv: TextView

    init {
        setTransParentBackground()
        val contentView = LayoutInflater.from(context).inflate(R.layout.dialog_tip_view, null)
        mMessageTv = contentView.findViewById(R.id.dialog_tooltip_message_tv)
        addContentView(contentView)
    }

    /**
     * Returns the dialog itself so further calls can be chained.
     */
    fun setMessage(message: String): MyTooltipDialog {
        mMessageTv.text = message
        return this
    }
}
