package com.quarovo.student.custom.post

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.quarovo.student.R
import com.quarovo.student.model.PostInfo
import com.quarovo.student.utils.ImageLoader2

/**
 * 帖子详情页中推荐的帖子：封面、内容和作者
 */
class PostDetailRecommendPostView : LinearLayout {

    private lateinit var mCoverIv: ImageView
    private lateinit var mContentTv: TextView
    private lateinit var mAuthorTv: TextView

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    private fun init(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.layout_transmit_post, this, true)
        mCoverIv = findViewById(R.id.transmit_cover)
        mContentTv = findViewById(R.id.transmit_title)
        mAuthorTv = findViewById(R.id.transmit_sub_title)
    }

    fun setPostInfo(info: PostInfo) {
        ImageLoader2.getInstance().loadCover(context, info.picList?.firstOrNull(), mCoverIv)
        mContentTv.text = info.description
        mAuthorTv.text = info.authorName
    }
}
