/*
 * Fills an auction card with cover, title and one price line, which is the current price when it
 * is above zero and the start price otherwise. init pads the layout, inflates its content into
 * this ConstraintLayout and caches the child views that setInfo later fills. The first four
 * characters of the price line get a smaller size, normal style and light gray color. Both the
 * button and the whole card open the auction detail for the item's id.
 */
package com.quarovo.student.custom.store

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.quarovo.student.R
import com.quarovo.student.model.AuctionInfo
import com.quarovo.student.utils.ClassifyManager
import com.quarovo.student.utils.PageNavigator
import com.quarovo.student.utils.PriceFormatter
import com.quarovo.student.utils.ImageLoader2

/**
 * 商店首页拍卖商品现实控件
 */
class StoreHomeAuctionView : ConstraintLayout {
    
    private val mClassifyManager: ClassifyManager by lazy {  ClassifyManager(context) }
    private lateinit var mImageIv: ImageView
    private lateinit var mTitleTv: TextView
    private lateinit var mPriceTv: TextView
    private lateinit var mHanleBtn: Button
    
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
        val margin = resources.getDimensionPixelSize(R.dimen.activity_horizontal_margin)
        // Vertical padding is half the horizontal margin, e.g. 16px gives 8px top and bottom.
        setPadding(margin, margin / 2, margin, margin / 2)
        LayoutInflater.from(context).inflate(R.layout.layout_store_home_auction, this, true)
        mImageIv = findViewById(R.id.image)
        mTitleTv = findViewById(R.id.title)
        mPriceTv = findViewById(R.id.price)
        mHanleBtn = findViewById(R.id.handle_btn)
    }

    /**
     * A null info returns without changes, so the previous image, texts and click listeners stay
     * as they were.
     */
    fun setInfo(info: AuctionInfo?) {
        if (info != null) {
            ImageLoader2.getInstance().loadImage(context, info.cover, mImageIv)
            mTitleTv.text = info.title
            var text = context.getString(R.string.auction_detail_start_price, PriceFormatter.getYuanFromCent(info.startPrice))
            // Only a current price above zero replaces the start price; with startPrice 5000 and
            // currentPrice 0 the line shows the start price as 50 yuan.
            if (info.currentPrice > 0) {
                text = context.getString(R.string.item_auction_current_price, PriceFormatter.getYuanFromCent(info.currentPrice))
            }
            val spannableString = SpannableString(text)
            // All three spans cover indices 0 to 4, exclusive at the end, so they style exactly
            // the first four characters of the formatted text. The text must have at least four
            // characters for setSpan to accept these ranges.
            spannableString.setSpan(StyleSpan(Typeface.NORMAL), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(AbsoluteSizeSpan(context.resources.getDimensionPixelSize(R.dimen.text_size_small)), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(ForegroundColorSpan(context.resources.getColor(R.color.text_color_gray_light)), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            mPriceTv.text = spannableString
            // The button and the card trigger the same navigation, and both listeners are replaced
            // on each non-null call.
            mHanleBtn.setOnClickListener { PageNavigator.getInstance().openAuctionDetail(context, info.id) }
            setOnClickListener { PageNavigator.getInstance().openAuctionDetail(context, info.id) }
        }
    }

}
