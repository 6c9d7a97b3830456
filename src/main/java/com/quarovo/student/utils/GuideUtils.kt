package com.quarovo.student.utils

import android.content.Context
import android.view.Gravity
import android.view.View
import com.quarovo.student.base.dialog.MyTooltipDialog

/**
 * One-time hints: each is shown once per screen and view, then remembered in PrefsStore.
 */
object GuideUtils {

    @JvmField
    val instance: GuideUtils = this

    private fun isFirstTime(context: Context, view: View): Boolean {
        val key = "guide_" + context.javaClass.simpleName + "_" + view.id
        val prefs = PrefsStore.getInstance(context)
        if (prefs.isFlagSet(key)) {
            return false
        }
        prefs.putBoolean(key, true)
        return true
    }

    /**
     * A bubble with the message just below the view.
     */
    private fun showBubble(context: Context, view: View, message: String) {
        if (!isFirstTime(context, view)) {
            return
        }
        val dialog = MyTooltipDialog(context).setMessage(message)
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        dialog.window?.let {
            it.setGravity(Gravity.TOP or Gravity.START)
            val params = it.attributes
            params.x = location[0]
            params.y = location[1] + view.height
            it.attributes = params
        }
        dialog.show()
    }

    fun showGuide(context: Context, view: View) = showBubble(context, view, "点这里试试")

    fun show(context: Context, view: View) = showBubble(context, view, "先给文章起个标题")

    fun showAddUserGuide(context: Context, view: View) = showBubble(context, view, "点这里添加好友")

    /**
     * The hint view of the layout, shown until it is tapped.
     */
    fun showTooltip(context: Context, tooltipView: View) {
        if (isFirstTime(context, tooltipView)) {
            tooltipView.visibility = View.VISIBLE
            tooltipView.setOnClickListener { it.visibility = View.GONE }
        }
    }
}
