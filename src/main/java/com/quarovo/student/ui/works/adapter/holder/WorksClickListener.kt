/*
 * Click handler that opens the works detail page through PageNavigator, using the works ID of the
 * item it was created with.
 */
package com.quarovo.student.ui.works.adapter.holder

import android.content.Context
import android.view.View

import com.quarovo.student.model.WorksInfo
import com.quarovo.student.utils.PageNavigator

class WorksClickListener(private val context: Context, private val worksInfo: WorksInfo) : View.OnClickListener {

    override fun onClick(v: View?) {
        PageNavigator.getInstance().openWorksDetail(context, worksInfo.worksId)
    }
}
