/*
 * Renders the home screen's word block: a titled section with a "more" button above a three-column
 * grid of at most six cards, each showing a cover image and an author. The inner MyViewHolder
 * sizes cells from the delegate's context. Its initData override clears the grid and refills it
 * from wordList. onBindViewHolder hands the item to the holder's bindData.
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

open class HomeWordAdapterDelegate(context: Context)
  : BaseLoadMoreListItemAdapterDelegate<HomeRecommendInfo, IBaseItem, HomeWordAdapterDelegate.MyViewHolder>() {

  private var mContext: Context = context

  inner class MyViewHolder(itemView: View)
    : CommonHomeViewHolder(itemView) {

    var container: GridLayout = itemView.findViewById(R.id.item_home_recommend_word_container)

    init {
      // Must stay equal to columnCount, which sets both the cell width and the six-card cap.
      container.columnCount = 3
    }

    val columnCount = 3
    val space = MetricUtils(mContext).dpToPx(5f)
    val marginBottom = mContext.resources.getDimensionPixelSize(R.dimen.word_search_item_vertical_space)
    private val itemSize: Int

    /**
     * Cells take a plain third of the screen width, with no margins subtracted; on a 1080px screen
     * each cell is 360px wide.
     */
    init {
      val screenWidth = mContext.resources.displayMetrics.widthPixels
      itemSize = screenWidth / columnCount
    }

    /**
     * Reads the word id that initData stores in each cell's tag and opens its detail page.
     */
    private var wordItemClickListener = View.OnClickListener { v ->
      val videoId = v.tag.toString()
      PageNavigator.getInstance().openWordDetail(mContext, videoId)
    }

    override fun initData(info: HomeRecommendInfo) {

      title?.setText(R.string.home_word_block_title)

      moreBtn?.setText(R.string.home_word_block_more)
      moreBtn?.setOnClickListener { PageNavigator.getInstance().openWordHome(mContext) }

      // Clearing first keeps a recycled holder from keeping cells left over from an earlier bind.
      container.removeAllViews()

      // At most two rows are shown
      for (i in 0 until Math.min(columnCount * 2, info.wordList.size)) {
        // The cap is columnCount * 2 = 6, so eight words show six cards and four words show four.
        val itemView = LayoutInflater.from(mContext).inflate(R.layout.item_word_search, container, false)
        val coverView = itemView.findViewById<ImageView>(R.id.item_word_search_cover_iv)
        val authorView = itemView.findViewById<TextView>(R.id.item_word_search_author_tv)

        container.addView(itemView)
        val params = LinearLayout.LayoutParams(itemSize, LinearLayout.LayoutParams.WRAP_CONTENT)
        val layoutParams = GridLayout.LayoutParams(params)
        // Only a bottom gap is set; the three integer widths together never exceed the screen
        // width.
        layoutParams.bottomMargin = marginBottom
        itemView.layoutParams = layoutParams
        val wordInfo = info.wordList[i]
        ImageLoader2.getInstance().loadImage(mContext, wordInfo.cover, coverView)
        itemView.tag = wordInfo.id
        authorView.text = wordInfo.author
        itemView.setOnClickListener(wordItemClickListener)
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup): MyViewHolder {
    val view = LayoutInflater.from(mContext).inflate(R.layout.item_home_word_block, parent, false)
    return MyViewHolder(view)
  }

  /**
   * 是否是当前委托类指定的item
   *
   * @param items 类别多的情况下，需要list来帮助判断
   */
  override fun isForViewType(item: IBaseItem, items: MutableList<IBaseItem>, position: Int): Boolean {
    if (item is HomeRecommendInfo) {
      // Claims the item only when wordList is non-empty.
      if (item.wordList != null && item.wordList.size > 0) {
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
