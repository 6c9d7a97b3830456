/*
 * Renders the home-page auction block for any HomeRecommendInfo whose auctionList is non-null and
 * non-empty. onCreateViewHolder inflates the block layout, and onBindViewHolder passes the item to
 * the view holder's bindData. The holder's initData rebuilds one child row per auction inside a
 * vertical container and fills in the inherited header title and "more" button, which opens the
 * auction list. Each row and its offer button store the auction id in their tag, and one shared
 * listener reads that tag to open the auction detail page.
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
import android.widget.LinearLayout
import android.widget.TextView
import com.quarovo.student.R
import com.quarovo.student.base.BaseLoadMoreListItemAdapterDelegate
import com.quarovo.student.model.temp.HomeRecommendInfo
import com.quarovo.student.ui.store.base.IBaseItem
import com.quarovo.student.utils.AppUtils
import com.quarovo.student.utils.ImageLoader2
import com.quarovo.student.utils.MetricUtils
import com.quarovo.student.utils.PageNavigator
import com.quarovo.student.utils.PriceFormatter

/**
 * 首页拍卖区块。
 */
open class HomeAuctionAdapterDelegate(private val context: Context) :
    BaseLoadMoreListItemAdapterDelegate<HomeRecommendInfo, IBaseItem, HomeAuctionAdapterDelegate.MyViewHolder>() {

    override fun isForViewType(item: IBaseItem, items: MutableList<IBaseItem>, position: Int): Boolean {
        // The null check runs before isNotEmpty, so an item without a list is rejected instead of
        // throwing. An empty list is rejected as well, so this delegate never binds a block with
        // no rows.
        return item is HomeRecommendInfo && item.auctionList != null && item.auctionList.isNotEmpty()
    }

    override fun onCreateViewHolder(parent: ViewGroup): MyViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_home_auction_block, parent, false)
        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(
        item: HomeRecommendInfo,
        viewHolder: MyViewHolder,
        payloads: MutableList<Any>
    ) {
        // Payloads are not inspected, so every bind, including a partial update, goes through
        // bindData with the full item.
        viewHolder.bindData(item)
    }

    inner class MyViewHolder(itemView: View) :
        CommonHomeViewHolder(itemView) {

        var container: LinearLayout = itemView.findViewById(R.id.item_home_recommend_auction_container)

        /**
         * One listener instance serves every row and offer button. It relies on the clicked view's
         * tag holding the auction id that initData stored on it.
         */
        var auctionItemClickListener: View.OnClickListener = View.OnClickListener { v ->
            val auctionId = v.tag.toString()
            PageNavigator.getInstance().openAuctionDetail(context, auctionId)
        }

        override fun initData(homeRecommendInfo: HomeRecommendInfo) {
            titleView?.setText(R.string.home_auction_block_title)
            moreButton?.setText(R.string.home_auction_block_more)
            moreButton?.setOnClickListener { PageNavigator.getInstance().openAuctionList(context) }
            val metricUtils = MetricUtils(context)
            // Rows from a previous bind are cleared first. Without this step, rebinding a recycled
            // holder would append a second set of rows under the old ones.
            container.removeAllViews()
            for (i in 0 until homeRecommendInfo.auctionList.size) {
                val auctionItemView = LayoutInflater.from(context).inflate(R.layout.item_home_recommend_auction, container, false)
                container.addView(auctionItemView)
                // The first row keeps the layout's own top margin, and every later row gets 20dp.
                // For example, three auctions produce two 20dp gaps.
                if (i != 0) {
                    val layoutParams = auctionItemView.layoutParams as LinearLayout.LayoutParams
                    layoutParams.topMargin = metricUtils.dpToPx(20.0f)
                }
                val title = auctionItemView.findViewById<TextView>(R.id.item_home_recommend_auction_title)
                val content = auctionItemView.findViewById<TextView>(R.id.item_home_recommend_auction_content)
                val price = auctionItemView.findViewById<TextView>(R.id.item_home_recommend_auction_price)
                val offer = auctionItemView.findViewById<Button>(R.id.item_home_recommend_auction_offer)
                val cover = auctionItemView.findViewById<ImageView>(R.id.item_home_recommend_auction_cover)
                val data = homeRecommendInfo.auctionList[i]
                // The row and its offer button carry the same id, so a tap on either opens the
                // same detail page.
                auctionItemView.tag = data.id
                auctionItemView.setOnClickListener(auctionItemClickListener)
                offer.tag = data.id
                offer.setOnClickListener(auctionItemClickListener)
                ImageLoader2.getInstance().loadImage(context, AppUtils.getImageUrl(data.cover), cover)
                title.text = data.title
                content.text = data.introduce
                // The start price is the default label. A current price above zero replaces it,
                // and a current price of 0 or less keeps the start-price text.
                var priceText = context.getString(R.string.auction_detail_start_price, PriceFormatter.format(data.startPrice))
                if (data.currentPrice > 0) {
                    priceText = context.getString(R.string.item_auction_current_price, PriceFormatter.format(data.currentPrice))
                }
                // Both spans cover index 4 up to the end of the string. The first four characters
                // keep the TextView's normal style, and the rest is bold at the text_size_big_big
                // pixel size. The formatted string must therefore be at least four characters
                // long.
                val priceSpan = SpannableString(priceText)
                // 从第 4 个字符起加粗并放大
                val begin = 4
                val end = priceText.length
                priceSpan.setSpan(StyleSpan(Typeface.BOLD), begin, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                priceSpan.setSpan(AbsoluteSizeSpan(context.resources.getDimensionPixelSize(R.dimen.text_size_big_big)), begin, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                price.text = priceSpan
            }
        }
    }

}
