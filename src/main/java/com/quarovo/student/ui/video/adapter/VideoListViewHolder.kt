package com.quarovo.student.ui.video.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quarovo.student.R
import com.quarovo.student.model.SimpleVideoInfo
import com.quarovo.student.utils.ImageLoader2
import com.quarovo.student.utils.PageNavigator
import com.quarovo.student.utils.PriceFormatter

/**
 * 视频列表项：封面、标题、课时数和价格（item_video_list）
 */
class VideoListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val coverView: ImageView = itemView.findViewById(R.id.item_video_grid_cover)
    private val titleView: TextView = itemView.findViewById(R.id.item_video_grid_title)
    private val classCountView: TextView = itemView.findViewById(R.id.item_video_grid_class_count)
    private val priceView: TextView = itemView.findViewById(R.id.item_video_grid_price)

    // 长按弹出上下文菜单（需RecyclerView已registerForContextMenu）
    fun setShowContextMenu(showContextMenu: Boolean) {
        itemView.setOnLongClickListener(if (showContextMenu) View.OnLongClickListener { it.showContextMenu() } else null)
    }

    fun bind(context: Context, videoInfo: SimpleVideoInfo?) {
        if (videoInfo == null) {
            return
        }
        ImageLoader2.getInstance().loadCover(context, videoInfo.cover, coverView)
        titleView.text = videoInfo.title
        classCountView.text = context.getString(R.string.video_list_item_class_count, videoInfo.classCount)
        // 价格为0时显示免费
        if (videoInfo.price > 0) {
            priceView.text = context.getString(R.string.video_price_format, PriceFormatter.format(videoInfo.price))
            priceView.setTextColor(context.resources.getColor(R.color.text_color_red))
        } else {
            priceView.setText(R.string.free)
            priceView.setTextColor(context.resources.getColor(R.color.base_green))
        }
        itemView.setOnClickListener { PageNavigator.getInstance().openVideoDetail(context, videoInfo.id) }
    }
}
