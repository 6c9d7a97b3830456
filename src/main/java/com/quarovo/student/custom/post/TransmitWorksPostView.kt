package com.quarovo.student.custom.post

import android.content.Context
import android.util.AttributeSet
import com.quarovo.student.R
import com.quarovo.student.model.TransmitInfo
import com.quarovo.student.utils.PriceFormatter

/**
 * 转发作品的卡片：封面、作品名和作者，在售作品显示价格，否则显示分类、尺寸和年份
 */
class TransmitWorksPostView : TransmitOtherPostView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun setTransmitInfo(info: TransmitInfo) {
        super.setTransmitInfo(info)
        mTitleTv.text = "${info.targetContent ?: ""}  @${info.targetNickName ?: ""}"
        mSubTitleTv.text = if (info.targetPrice > 0) {
            context.getString(R.string.price_format, PriceFormatter.getYuanFromCent(info.targetPrice))
        } else {
            info.targetSubContent
        }
    }
}
