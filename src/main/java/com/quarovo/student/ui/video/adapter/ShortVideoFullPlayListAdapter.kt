package com.quarovo.student.ui.video.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quarovo.student.R
import com.quarovo.student.custom.CommonBottomHandleBarView
import com.quarovo.student.databinding.ItemShortVideoPlayBinding
import com.quarovo.student.model.PostInfo
import com.quarovo.student.utils.ImageLoader2

/**
 * 短视频全屏播放列表，每页一个播放器，页面显示封面和帖子信息，播放由Activity控制
 */
class ShortVideoFullPlayListAdapter(private val context: Context, private val postList: List<PostInfo>)
    : RecyclerView.Adapter<ShortVideoFullPlayListAdapter.VideoViewHolder>() {

    private var bottomHandleBarListener: CommonBottomHandleBarView.CommonBottomHandleBarListener? = null
    private var onClickListener: View.OnClickListener? = null

    fun setBottomHandleBarListener(listener: CommonBottomHandleBarView.CommonBottomHandleBarListener?) {
        bottomHandleBarListener = listener
    }

    fun setOnClickListener(listener: View.OnClickListener?) {
        onClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_short_video_play, parent, false)
        return VideoViewHolder(ItemShortVideoPlayBinding.bind(view))
    }

    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        val post = postList[position]
        val player = holder.binding.videoPlayer
        player.setTopHandleListener(onClickListener)
        player.setBottomHandleListener(bottomHandleBarListener)
        player.updateTopInfo(context, post)
        player.updateBottomStatus(post)
        // 封面取帖子的第一张图
        if (!post.picList.isNullOrEmpty()) {
            ImageLoader2.getInstance().loadImage(context, post.picList[0], player.posterImageView)
        } else {
            player.posterImageView.setImageDrawable(null)
        }
    }

    override fun getItemCount(): Int {
        return postList.size
    }

    class VideoViewHolder(val binding: ItemShortVideoPlayBinding) : RecyclerView.ViewHolder(binding.root)
}
