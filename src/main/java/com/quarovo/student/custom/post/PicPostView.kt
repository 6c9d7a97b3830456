package com.quarovo.student.custom.post

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.GridLayout
import android.widget.ImageView
import com.quarovo.student.R
import com.quarovo.student.custom.imageselect.view.SquaredImageView
import com.quarovo.student.model.PostInfo
import com.quarovo.student.utils.ImageLoader2
import com.quarovo.student.utils.PageNavigator

/**
 * 图片动态：图片按三列排列，一张图时占满一行
 */
class PicPostView : BasePostView {

    private lateinit var mPicGrid: GridLayout

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun getLayoutId(): Int = R.layout.layout_post_view

    override fun initPrivateData() {
        mPicGrid = GridLayout(context)
        findViewById<FrameLayout>(R.id.post_content_container).addView(mPicGrid)
    }

    override fun bindPrivateData(context: Context, postInfo: PostInfo, position: Int) {
        mPicGrid.removeAllViews()
        val pics = postInfo.picList ?: return
        mPicGrid.columnCount = if (pics.size == 1) 1 else 3
        val gap = resources.getDimensionPixelSize(R.dimen.common_item_divider_height)
        pics.forEachIndexed { index, url ->
            val imageView = SquaredImageView(context)
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            val lp = GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(GridLayout.UNDEFINED, 1f))
            lp.width = 0
            lp.setMargins(gap, gap, gap, gap)
            mPicGrid.addView(imageView, lp)
            ImageLoader2.getInstance().loadCover(context, url, imageView)
            imageView.setOnClickListener {
                PageNavigator.getInstance().viewImages(context, pics, postInfo.authorName, index, false)
            }
        }
    }

    /**
     * The image view at position, or null if the post has no such image.
     */
    fun getImageViewAtPosition(position: Int): View? = mPicGrid.getChildAt(position)
}
