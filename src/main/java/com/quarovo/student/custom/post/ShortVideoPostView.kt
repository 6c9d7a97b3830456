package com.quarovo.student.custom.post

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.quarovo.student.R
import com.quarovo.student.model.PostInfo
import com.quarovo.student.utils.ImageLoader2
import com.quarovo.student.utils.PageNavigator
import com.quarovo.student.utils.TimeUtils

/**
 * 短视频动态：封面（第一张图）、播放按钮和时长，点击进入全屏播放
 */
class ShortVideoPostView : BasePostView {

    private lateinit var mCoverIv: ImageView
    private lateinit var mDurationTv: TextView

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun getLayoutId(): Int = R.layout.layout_post_view

    override fun initPrivateData() {
        val container = findViewById<FrameLayout>(R.id.post_content_container)
        mCoverIv = ImageView(context)
        mCoverIv.scaleType = ImageView.ScaleType.CENTER_CROP
        container.addView(mCoverIv, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                (200 * resources.displayMetrics.density).toInt()))
        val playIv = ImageView(context)
        playIv.setImageResource(android.R.drawable.ic_media_play)
        container.addView(playIv, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        mDurationTv = TextView(context)
        mDurationTv.setTextColor(Color.WHITE)
        container.addView(mDurationTv, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.END))
    }

    override fun bindPrivateData(context: Context, postInfo: PostInfo, position: Int) {
        ImageLoader2.getInstance().loadCover(context, postInfo.picList?.firstOrNull(), mCoverIv)
        if (postInfo.videoDuration > 0) {
            mDurationTv.visibility = View.VISIBLE
            mDurationTv.text = TimeUtils.formatDuration(postInfo.videoDuration / 1000)
        } else {
            mDurationTv.visibility = View.GONE
        }
        mCoverIv.setOnClickListener {
            PageNavigator.getInstance().openShortVideoFullList(context, postInfo.id, postInfo.videoId)
        }
    }
}
