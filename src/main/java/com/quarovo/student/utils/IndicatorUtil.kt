/*
 * Builds preconfigured MagicIndicator pieces for pager tabs: two underline indicators and two
 * title views. Each is created fresh for the given context, with sizes converted from dp to pixels
 * by UIUtil.dip2px and colours read from app resources. The functions share no state, so callers
 * pair an indicator with a title view themselves.
 */
package com.quarovo.student.utils

import android.content.Context
import android.util.TypedValue
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import com.quarovo.student.R
import com.quarovo.student.custom.indicator.ScaleTransitionPagerTitleView
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

object IndicatorUtil {

    /**
     * Lets Java code reach the object through a field named instance.
     */
    @JvmField
    val instance: IndicatorUtil = this

    /**
     * 首页指示器
     */
    fun createHomeLineIndicator(context: Context): LinePagerIndicator {
        val indicator = LinePagerIndicator(context)
        // Wrap-content mode sizes the line from the tab title, so only height and corner radius
        // are set; at density 2.0 the 2dp height becomes 4px.
        indicator.mode = LinePagerIndicator.MODE_WRAP_CONTENT
        indicator.lineHeight = UIUtil.dip2px(context, 2.0).toFloat() // 像素
        indicator.roundRadius = UIUtil.dip2px(context, 1.0).toFloat()
        return indicator
    }

    /**
     * 创建线性指示器
     */
    fun createLineIndicator(context: Context): LinePagerIndicator {
        val indicator = LinePagerIndicator(context)
        // Exact mode draws a fixed-width bar whatever the title's width; at density 3.0 it is 45px
        // wide and 9px high.
        indicator.mode = LinePagerIndicator.MODE_EXACTLY
        indicator.lineHeight = UIUtil.dip2px(context, 3.0).toFloat() // 像素
        indicator.lineWidth = UIUtil.dip2px(context, 15.0).toFloat() // 像素
        indicator.roundRadius = UIUtil.dip2px(context, 1.5).toFloat()
        // The two interpolators move the bar's start and end edges at different rates while it
        // slides during a swipe.
        indicator.startInterpolator = AccelerateInterpolator()
        indicator.endInterpolator = DecelerateInterpolator(2.0f)
        indicator.setColors(context.resources.getColor(R.color.base_red))
        // yOffset raises the bar 7dp above the bottom edge of the indicator.
        indicator.yOffset = UIUtil.dip2px(context, 7.0).toFloat()
        return indicator
    }

    /**
     * 创建缩放比例TitleView
     */
    fun createScaleTransitionPagerTitleViewForWhiteBg(context: Context): ColorTransitionPagerTitleView {
        // The scaling view is returned as a ColorTransitionPagerTitleView, so it fits wherever
        // that type is expected. Fake bold on its paint thickens the text without a bold typeface.
        val titleView = ScaleTransitionPagerTitleView(context)
        val paint = titleView.paint
        paint.isFakeBoldText = true
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f)
        titleView.normalColor = context.resources.getColor(R.color.text_color_black)
        titleView.selectedColor = context.resources.getColor(R.color.text_color_red)
        return titleView
    }

    /**
     * 白色背景上面颜色渐变的指示器
     */
    fun createColorTransitionPagerTitleViewForWhiteBg(context: Context): ColorTransitionPagerTitleView {
        // Same 14sp text as the scaling title, but with no scaling or bold; only the colour
        // changes between the unselected and selected resources.
        val colorTransitionPagerTitleView = ColorTransitionPagerTitleView(context)
        colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f)
        colorTransitionPagerTitleView.normalColor = context.resources.getColor(R.color.base_unselected_color)
        colorTransitionPagerTitleView.selectedColor = context.resources.getColor(R.color.base_selected_color)
        return colorTransitionPagerTitleView
    }
}
