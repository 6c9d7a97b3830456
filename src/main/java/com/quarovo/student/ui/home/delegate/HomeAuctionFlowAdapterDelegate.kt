/*
 * Renders a single-auction card in the home feed. It matches the same condition as the block
 * delegate, a non-empty auctionList, but shows only the first auction. The view holder looks up
 * its child views once, at construction. initData fills the cover, title and styled price on each
 * bind, wires the offer button to the auction list and wires the whole card to that auction's
 * detail page.
 */
package com.quarovo.student.ui.home.delegate

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quarovo.student.R
import com.quarovo.student.base.BaseLoadMoreListItemAdapterDelegate
import com.quarovo.student.model.AuctionInfo
import com.quarovo.student.model.temp.HomeRecommendInfo
import com.quarovo.student.ui.store.base.IBaseItem
import com.quarovo.student.utils.AppUtils
import com.quarovo.student.utils.ImageLoader2
import com.quarovo.student.utils.PageNavigator
import com.quarovo.student.utils.PriceFormatter

/**
 * 首页拍卖区块。
 */
open class HomeAuctionFlowAdapterDelegate(private val context: Context) :
    BaseLoadMoreListItemAdapterDelegate<HomeRecommendInfo, IBaseItem, HomeAuctionFlowAdapterDelegate.MyViewHolder>() {

    override fun isForViewType(item: IBaseItem, items: MutableList<IBaseItem>, position: Int): Boolean {
        return item is HomeRecommendInfo && item.auctionList != null && item.auctionList.isNotEmpty()
    }

    override fun onCreateViewHolder(parent: ViewGroup): MyViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_home_recommend_auction_flow, parent, false)
        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(
        item: HomeRecommendInfo,
        viewHolder: MyViewHolder,
        payloads: MutableList<Any>
    ) {
        // Only index 0 is read. isForViewType guarantees at least one entry, and any further
        // auctions in the list are not shown by this card.
        val auction = item.auctionList[0]
        viewHolder.initData(auction)
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val titleView = itemView.findViewById<TextView>(R.id.item_home_recommend_auction_title)
        private val priceView = itemView.findViewById<TextView>(R.id.item_home_recommend_auction_price)
        private val offerBtn = itemView.findViewById<Button>(R.id.item_home_recommend_auction_offer)
        private val imgView = itemView.findViewById<ImageView>(R.id.item_home_recommend_auction_cover)

        fun initData(auctionInfo: AuctionInfo) {
            offerBtn.setOnClickListener { PageNavigator.getInstance().openAuctionList(context) }
            // The image view's tag remembers the last cover bound. When the new cover string
            // equals it, both the image load and the title update are skipped. The tag starts as
            // null, which interpolates to the text "null", so the first bind loads the image.
            if ("${imgView.tag}" != auctionInfo.cover) {
                imgView.tag = auctionInfo.cover
                ImageLoader2.getInstance().displayImage(context, AppUtils.getImageUrl(auctionInfo.cover), imgView)
                titleView.text = auctionInfo.title
            }

            // A current price above zero replaces the start-price label. Otherwise the start price
            // is shown.
            var priceText = context.getString(R.string.auction_detail_start_price, PriceFormatter.format(auctionInfo.startPrice))
            if (auctionInfo.currentPrice > 0) {
                priceText = context.getString(R.string.item_auction_current_price, PriceFormatter.format(auctionInfo.currentPrice))
            }
            // Bold and the larger pixel size apply from index 4 to the end of the text, so the
            // formatted string must be at least four characters long.
            val priceSpan = SpannableString(priceText)
            // 从第 4 个字符起加粗并放大
            val begin = 4
            val end = priceText.length
            priceSpan.setSpan(StyleSpan(Typeface.BOLD), begin, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            priceSpan.setSpan(AbsoluteSizeSpan(context.resources.getDimensionPixelSize(R.dimen.text_size_big_big)), begin, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            priceView.text = priceSpan

            // A new listener is set on every bind, so the captured auctionInfo always matches the
            // auction currently shown in this recycled holder.
            itemView.setOnClickListener {
                PageNavigator.getInstance().openAuctionDetail(context, auctionInfo.id)
            }
        }
    }

}
