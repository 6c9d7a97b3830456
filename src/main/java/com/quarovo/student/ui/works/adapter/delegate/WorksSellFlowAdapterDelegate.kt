/*
 * Adapter delegate for a waterfall grid of WorksInfo items. At construction it works out one cover
 * size from the screen width, the column count and the gap unit. Each holder applies that size as
 * its cover height when created. Binding fills in the title, the author plus optional size, and
 * the price. It also points the row's click at the works detail page.
 */
package com.quarovo.student.ui.works.adapter.delegate

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quarovo.student.R
import com.quarovo.student.base.TypedAdapterDelegate
import com.quarovo.student.model.WorksInfo
import com.quarovo.student.ui.store.base.GoodsOrderItem
import com.quarovo.student.utils.AppUtils
import com.quarovo.student.utils.ImageLoader2
import com.quarovo.student.utils.MetricUtils
import com.quarovo.student.utils.PageNavigator
import com.quarovo.student.utils.PriceFormatter

/**
 * 瀑布流列表的item代理
 */
class WorksSellFlowAdapterDelegate(
        context: Context,
        private val mColumn: Int,
        private val mGapUnit: Int) : TypedAdapterDelegate<WorksInfo, GoodsOrderItem, WorksSellFlowAdapterDelegate.WorksSellFlowViewHolder>() {

    private val mContext: Context
    /**
     * Column width in pixels. Each of the column+1 gaps takes two gap units. For example, screen
     * 1080, 2 columns and gap 10 give (1080 - 3·10·2) / 2 = 510.
     */
    private val mItemImageWidth: Float

    init {
        this.mContext = context
        // The subtraction is done in Int and only the division is in Float. The fraction is
        // dropped later when the holder converts it with toInt().
        this.mItemImageWidth = ((MetricUtils(mContext).screenWidth - (this.mColumn + 1) * mGapUnit * 2).toFloat() / this.mColumn)
    }

    override fun isForItem(item: GoodsOrderItem, items: MutableList<GoodsOrderItem>, position: Int): Boolean {
        return item is WorksInfo
    }

    override fun onCreateViewHolder(parent: ViewGroup): WorksSellFlowViewHolder {
        return WorksSellFlowViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.item_works_sell_flow, parent, false))
    }

    override fun onBindItem(item: WorksInfo, viewHolder: WorksSellFlowViewHolder, payloads: MutableList<Any>) {
        viewHolder.bindData(mContext, item)
    }

    /**
     * Declared inner so the holder can read the outer mItemImageWidth.
     */
    inner class WorksSellFlowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val iconView: ImageView
        private val titleTv: TextView
        private val authorTv: TextView
        private val priceTv: TextView

        init {
            iconView = itemView.findViewById<View>(R.id.item_works_sell_flow_cover_iv) as ImageView
            titleTv = itemView.findViewById<View>(R.id.item_works_sell_flow_title_tv) as TextView
            authorTv = itemView.findViewById<View>(R.id.item_works_sell_flow_author_tv) as TextView
            priceTv = itemView.findViewById<View>(R.id.item_works_sell_flow_price_tv) as TextView

            val layoutParams = iconView.layoutParams
            // Only the height is set here, truncated to Int (for example, 510.5 becomes 510).
            layoutParams.height = mItemImageWidth.toInt()
            iconView.layoutParams = layoutParams
        }

        fun bindData(context: Context, worksInfo: WorksInfo) {
            titleTv.text = worksInfo.title

            // the tag holds the cover url last loaded into this view
            val iconUrl = "" + iconView.tag?.toString()
            // A recycled holder that already shows this cover skips the reload. A fresh view has
            // no tag, so the concatenation yields the text "null" rather than a cover value, and
            // the image is loaded.
            if (iconUrl != worksInfo.cover) {
                iconView.tag = worksInfo.cover
                ImageLoader2.getInstance().display(
                        context,
                        AppUtils.getSrcPicUrl(worksInfo.cover),
                        iconView,
                        ColorDrawable(AppUtils.rgbToColor(context, worksInfo.colorR, worksInfo.colorG, worksInfo.colorB)))
            }

            // With a size this reads as author + " | " + size + "cm", for example "Name |
            // 30x40cm". With no size it is just the author name.
            var authorAndSize = worksInfo.authorName
            if (!TextUtils.isEmpty(worksInfo.size)) {
                authorAndSize += " | " + worksInfo.size + "cm"
            }
            authorTv.text = authorAndSize

            // A price of zero or below shows empty text. The text is cleared explicitly so a
            // recycled row does not keep the previous item's price.
            if (worksInfo.price > 0) {
                priceTv.text = context.getString(R.string.price_format, PriceFormatter.formatPrice(worksInfo.price))
            } else {
                priceTv.text = ""
            }

            // The listener is replaced on every bind so that it captures the worksId of the item
            // currently shown.
            itemView.setOnClickListener { PageNavigator.getInstance().openWorksDetail(context, worksInfo.worksId) }
        }
    }
}
