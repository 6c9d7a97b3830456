/*
 * Renders the home screen's video block: a titled section with a "more" button above a two-column
 * grid of video cards, each showing a cover, title, class count and price. onCreateViewHolder
 * inflates the block layout and builds an inner MyViewHolder, which uses the delegate's context to
 * size cells and to navigate. onBindViewHolder hands the HomeRecommendInfo to the holder's
 * bindData. The holder's initData override rebuilds the grid from videoList.
 */
package com.quarovo.student.ui.home.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.gridlayout.widget.GridLayout
import com.quarovo.student.R
import com.quarovo.student.base.BaseLoadMoreListItemAdapterDelegate
import com.quarovo.student.model.temp.HomeRecommendInfo
import com.quarovo.student.ui.store.base.IBaseItem
import com.quarovo.student.utils.ImageLoader2
import com.quarovo.student.utils.MetricUtils
import com.quarovo.student.utils.PageNavigator
import com.quarovo.student.utils.PriceFormatter

open class HomeVideoAdapterDelegate(context: Context)
  : BaseLoadMoreListItemAdapterDelegate<HomeRecommendInfo, IBaseItem, HomeVideoAdapterDelegate.MyViewHolder>() {

  /**
   * Captured once at construction and used by every holder for inflation, resource lookups, image
   * loading and navigation.
   */
  private var mContext: Context = context

  inner class MyViewHolder(itemView: View)
    : CommonHomeViewHolder(itemView) {

    var container: GridLayout = itemView.findViewById(R.id.item_home_recommend_video_container)

    /**
     * Must stay equal to columnCount below: the grid places children by this value, while the
     * margin checks in initData use columnCount.
     */
    init {
      container.columnCount = 2
    }

    val columnCount = 2
    val space = MetricUtils(mContext).dpToPx(10f)
    private val itemWidth: Int

    /**
     * This runs after columnCount and space are assigned, because Kotlin runs property
     * initializers and init blocks in declaration order. Example: with a 1080px screen, a 48px
     * margin dimen (96px for both sides) and space of 30px, each cell is (1080 - 96 - 30) / 2 =
     * 477px wide.
     */
    init {
      // Column width: screen width minus both horizontal margins and the gaps between columns
      val screenWidth = mContext.resources.displayMetrics.widthPixels
      val horizontalMargin = mContext.resources.getDimensionPixelSize(R.dimen.activity_horizontal_margin) * 2
      itemWidth = (screenWidth - horizontalMargin - space * (columnCount - 1)) / columnCount
    }

    var videoItemClickListener = View.OnClickListener { v ->
      val videoId = v.tag.toString()
      PageNavigator.getInstance().openVideoDetail(mContext, videoId)
    }

    override fun initData(info: HomeRecommendInfo) {

      title?.setText(R.string.home_video_block_title)

      moreBtn?.setText(R.string.home_video_block_more)
      moreBtn?.setOnClickListener { PageNavigator.getInstance().openVideoList(mContext) }

      // Clearing first keeps a recycled holder from keeping cells left over from an earlier bind.
      container.removeAllViews()
      for (i in 0 until info.videoList.size) {
        val itemView = LayoutInflater.from(mContext).inflate(R.layout.item_video_grid, container, false)
        container.addView(itemView)
        val cover = itemView.findViewById<ImageView>(R.id.item_video_grid_cover)
        val title = itemView.findViewById<TextView>(R.id.item_video_grid_title)
        val price = itemView.findViewById<TextView>(R.id.item_video_grid_price)
        val classCount = itemView.findViewById<TextView>(R.id.item_video_grid_class_count)

        val params = LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
        val layoutParams = GridLayout.LayoutParams(params)
        // Cells that are not first in their row get a left gap. Cells past the first row get a top
        // gap of four times space. For index 3, both apply.
        if (i % columnCount != 0) {
          layoutParams.leftMargin = space
        }
        if (i >= columnCount) {
          layoutParams.topMargin = space * 4
        }
        itemView.layoutParams = layoutParams
        val videoInfo = info.videoList[i]
        // The shared click listener reads this tag back to open the matching video detail.
        itemView.tag = videoInfo.id
        ImageLoader2.getInstance().loadImage(mContext, videoInfo.cover, cover)
        title.text = videoInfo.title
        classCount.text = mContext.getString(R.string.video_list_item_class_count, videoInfo.classCount)
        // Prices of zero or below show the free label in green; positive prices are formatted and
        // shown in red.
        if (videoInfo.price > 0) {
          price.text = mContext.getString(R.string.price_format, PriceFormatter.format(videoInfo.price))
          price.setTextColor(mContext.resources.getColor(R.color.text_color_red))
        } else {
          price.setText(R.string.free)
          price.setTextColor(mContext.resources.getColor(R.color.base_green))
        }
        itemView.setOnClickListener(videoItemClickListener)
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup): MyViewHolder {
    val view = LayoutInflater.from(mContext).inflate(R.layout.item_home_video_block, parent, false)
    return MyViewHolder(view)
  }

  /**
   * 是否是当前委托类指定的item
   *
   * @param items 类别多的情况下，需要list来帮助判断
   */
  override fun isForViewType(item: IBaseItem, items: MutableList<IBaseItem>, position: Int): Boolean {
    // Claims the item only when videoList is non-empty.
    if (item is HomeRecommendInfo) {
      if (item.videoList != null && item.videoList.size > 0) {
        return true
      } else {
        return false
      }
    }
    return false
  }

  /**
   * 承上启下，以item类型为判断，将进一步渲染指定类型
   */
  override fun onBindViewHolder(item: HomeRecommendInfo, viewHolder: MyViewHolder, payloads: MutableList<Any>) {
    // Payloads are ignored; the full item is handed to the holder on each bind.
    viewHolder.bindData(item)
  }

}
