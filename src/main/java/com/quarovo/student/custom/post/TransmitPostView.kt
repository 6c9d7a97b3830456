package com.quarovo.student.custom.post

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.quarovo.student.R
import com.quarovo.student.model.PostInfo
import com.quarovo.student.utils.PageNavigator

/**
 * 转发动态：转发的对象（作品或其它）显示在灰色卡片里，点击打开该对象
 */
class TransmitPostView : BasePostView {

    private lateinit var mContainer: FrameLayout

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun getLayoutId(): Int = R.layout.layout_post_view

    override fun initPrivateData() {
        mContainer = findViewById(R.id.post_content_container)
    }

    override fun bindPrivateData(context: Context, postInfo: PostInfo, position: Int) {
        mContainer.removeAllViews()
        val info = postInfo.transmitInfo ?: return
        val card = if (info.targetType == 1) TransmitWorksPostView(context) else TransmitOtherPostView(context)
        card.setTransmitInfo(info)
        card.setOnClickListener {
            PageNavigator.getInstance().openByPushType(context, info.targetId, info.targetType)
        }
        mContainer.addView(card)
    }
}
