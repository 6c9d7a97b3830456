package com.quarovo.student.custom.store

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.quarovo.student.R
import com.quarovo.student.model.WorksInfo
import com.quarovo.student.utils.ImageLoader2
import com.quarovo.student.utils.PageNavigator
import com.quarovo.student.utils.PriceFormatter

/**
 * 商店首页的在售作品卡片：封面、标题、价格
 */
class StoreHomeWorksView : LinearLayout {

    private lateinit var mImageIv: ImageView
    private lateinit var mTitleTv: TextView
    private lateinit var mPriceTv: TextView

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    private fun init(context: Context) {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.layout_store_goods_square, this, true)
        mImageIv = findViewById(R.id.image)
        mTitleTv = findViewById(R.id.title)
        mPriceTv = findViewById(R.id.price)
    }

    fun setInfo(info: WorksInfo) {
        ImageLoader2.getInstance().loadImage(context, info.cover, mImageIv)
        mTitleTv.text = info.title
        mPriceTv.text = context.getString(R.string.price_format, PriceFormatter.getYuanFromCent(info.price))
        setOnClickListener {
            PageNavigator.getInstance().openWorksDetail(context, info.worksId)
        }
    }
}
