/*
 * Renders banner rows in a delegate-based list adapter. It claims plain Banner items and
 * HomeRecommendInfo items that carry a bannerInfo, inflates item_banner, and binds the cover image
 * and a click handler. The bind step unwraps a HomeRecommendInfo to its bannerInfo, so the view
 * holder only ever deals with Banner. The holder remembers the last loaded image URL in its item
 * view's tag, so a recycled row showing the same banner is not reloaded.
 */
package com.quarovo.student.common.banner

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.quarovo.student.R
import com.quarovo.student.base.BaseLoadMoreListItemAdapterDelegate
import com.quarovo.student.model.Banner
import com.quarovo.student.model.temp.HomeRecommendInfo
import com.quarovo.student.ui.store.base.IBaseItem
import com.quarovo.student.utils.ImageLoader2
import com.quarovo.student.utils.PageNavigator

open class CommonSingleBannerAdapterDelegate<I : IBaseItem>(context: Context) : BaseLoadMoreListItemAdapterDelegate<I, IBaseItem, CommonSingleBannerAdapterDelegate<I>.MyViewHolder>() {
    private val mContext = context

    override fun isForViewType(item: IBaseItem, items: MutableList<IBaseItem>, position: Int): Boolean {
        // A HomeRecommendInfo with no bannerInfo is not claimed here, which leaves it for other
        // delegates in the same adapter.
        return (item is Banner) || (item is HomeRecommendInfo && item.bannerInfo != null)
    }

    protected override fun onCreateViewHolder(parent: ViewGroup): CommonSingleBannerAdapterDelegate<I>.MyViewHolder {
        var root = LayoutInflater.from(mContext).inflate(R.layout.item_banner, parent, false)
        return MyViewHolder(root)
    }

    protected override fun onBindViewHolder(item: I, viewHolder: CommonSingleBannerAdapterDelegate<I>.MyViewHolder, payloads: MutableList<Any>) {
        if (item is Banner) {
            viewHolder.bindData(item)
        } else if (item is HomeRecommendInfo) {
            // Only items that passed isForViewType reach this branch, so bannerInfo was non-null
            // when the delegate was chosen.
            viewHolder.bindData(item.bannerInfo)
        }
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val coverIv = itemView.findViewById<ImageView>(R.id.item_banner_cover_iv)

        fun bindData(info: Banner) {
            // The tag holds the image URL already loaded, so the same image is not loaded again
            var oldTag = itemView.tag?.toString() ?: ""
            if (info.imageUrl != oldTag) {
                itemView.tag = info.imageUrl
                ImageLoader2.getInstance().loadImage(mContext, info.imageUrl, coverIv)
            }
            // The listener is set on every bind, even when the image load is skipped, so a
            // recycled row always opens the banner it now shows.
            itemView.setOnClickListener {
                PageNavigator.getInstance().openBanner(mContext, info)
            }
        }

    }
}
