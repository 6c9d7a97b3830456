package com.quarovo.student.custom.post

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.quarovo.student.R
import com.quarovo.student.model.TransmitInfo
import com.quarovo.student.utils.ImageLoader2

/**
 * 转发对象（帖子、资讯、问答）的卡片：封面、@作者和内容
 */
open class TransmitOtherPostView : LinearLayout {

    protected lateinit var mCoverIv: ImageView
    protected lateinit var mTitleTv: TextView
    protected lateinit var mSubTitleTv: TextView

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    private fun init(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.layout_transmit_post, this, true)
        mCoverIv = findViewById(R.id.transmit_cover)
        mTitleTv = findViewById(R.id.transmit_title)
        mSubTitleTv = findViewById(R.id.transmit_sub_title)
    }

    open fun setTransmitInfo(info: TransmitInfo) {
        ImageLoader2.getInstance().loadCover(context, info.targetCover, mCoverIv)
        mTitleTv.text = "@${info.targetNickName ?: ""}"
        mSubTitleTv.text = info.targetContent
    }
}
