/*
 * Gives home banners a height of one third of the screen width, so a 1080 px wide screen yields a
 * 360 px banner.
 */
package com.quarovo.student.ui.home.delegate

import android.content.Context
import com.quarovo.student.App
import com.quarovo.student.common.banner.CommonBannerAdapterDelegate

open class HomeBannerAdapterDelegate(context: Context) : CommonBannerAdapterDelegate(context) {
    /*
     * 获取banner高度
     */
    override fun getBannerHeight(context: Context?): Int {
        return (App.getInstance().paramsManager.screenWidth / 3.0f).toInt()
    }
}
