/*
 * Shows one store goods entry as a horizontal row with image, title, seller name, subtitle and
 * price, plus an old price only when a non-zero type item sells below its initial price. Every
 * constructor runs init, which sets orientation and padding, inflates the child layout into this
 * view and caches its children. setGoodsInfo writes into those cached views, so it works only
 * after construction. Tapping the row passes the item to PageNavigator.openStoreItem.
 */
package com.quarovo.student.custom.store

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.quarovo.student.R
import com.quarovo.student.model.CommonStoreItemInfo
import com.quarovo.student.utils.PageNavigator
import com.quarovo.student.utils.PriceFormatter
import com.quarovo.student.utils.ImageLoader2

class StoreGoodsHorizontalView : LinearLayout {
    
    private lateinit var mImageIv: ImageView
    private lateinit var mTitleTv: TextView
    private lateinit var mAuthorTv: TextView
    private lateinit var mDescTv:TextView
    private lateinit var mPriceTv: TextView
    private lateinit var mOldPriceTv: TextView

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    private fun init(context: Context) {
        orientation = HORIZONTAL
        val margin = resources.getDimensionPixelSize(R.dimen.activity_horizontal_margin)
        // Vertical padding is half the horizontal margin by integer division, so a 16px margin
        // gives 16px left and right and 8px top and bottom, and 15px gives 7px.
        setPadding(margin, margin / 2, margin, margin / 2)
        // Attaching to root makes the inflated views children of this LinearLayout, which the
        // findViewById calls below depend on.
        LayoutInflater.from(context).inflate(R.layout.layout_store_goods_horizontal, this, true)
        mImageIv = findViewById(R.id.image)
        mTitleTv = findViewById(R.id.title)
        mAuthorTv = findViewById(R.id.author)
        mDescTv = findViewById(R.id.desc)
        mPriceTv = findViewById(R.id.price)
        mOldPriceTv = findViewById(R.id.price_old)
    }

    fun setGoodsInfo(info: CommonStoreItemInfo) {
        ImageLoader2.getInstance().loadImage(context, info.cover, mImageIv)
        mTitleTv.text = info.title
        mAuthorTv.text = info.sellerName
        mDescTv.text = info.subTitle // 商品副标题
        // Type 0 shows a starting-price text from minPrice and no old price; any other type shows
        // curPrice. All prices are in cents and converted to yuan by PriceFormatter.
        if (info.type == 0) {
            mPriceTv.text = context.getString(R.string.goods_start_price_format, PriceFormatter.getYuanFromCent(info.minPrice))
            // The old price is cleared explicitly so text from an earlier setGoodsInfo call does
            // not stay on screen.
            mOldPriceTv.text = ""
        } else {
            mPriceTv.text = context.getString(R.string.price_format, PriceFormatter.getYuanFromCent(info.curPrice))
            // The old price appears only when strictly higher, e.g. curPrice 800 and initialPrice
            // 1000 show both, while equal prices show one.
            if (info.curPrice < info.initialPrice) {
                mOldPriceTv.text = context.getString(R.string.price_format, PriceFormatter.getYuanFromCent(info.initialPrice))
            } else {
                mOldPriceTv.text = ""
            }
        }
        // Each call replaces the previous listener, so a tap always uses the latest info.
        setOnClickListener {
            PageNavigator.getInstance().openStoreItem(context, info)
        }
    }
}
