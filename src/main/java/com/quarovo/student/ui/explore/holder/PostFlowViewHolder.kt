package com.quarovo.student.ui.explore.holder

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding3.view.clicks
import com.quarovo.student.R
import com.quarovo.student.model.PostInfo
import com.quarovo.student.network.gsonbean.result.CommonLikeResult
import com.quarovo.student.network.utils.CommonRequestUtils
import com.quarovo.student.utils.AppUtils
import com.quarovo.student.utils.ImageLoader2
import com.quarovo.student.utils.PageNavigator
import com.quarovo.student.utils.ViewAnimator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.concurrent.TimeUnit

/**
 * 瀑布流里的帖子卡片：封面、内容、作者和点赞
 */
class PostFlowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val coverView: ImageView = itemView.findViewById(R.id.item_post_flow_cover_iv)
    private val videoIcon: View = itemView.findViewById(R.id.item_post_flow_video_iv)
    private val descView: TextView = itemView.findViewById(R.id.explore_description)
    private val portraitView: ImageView = itemView.findViewById(R.id.portrait)
    private val nameView: TextView = itemView.findViewById(R.id.author_name)
    private val likeNumView: TextView = itemView.findViewById(R.id.like_count)
    private val likeIconView: ImageView = itemView.findViewById(R.id.like_icon)
    private val likeContainer: View = itemView.findViewById(R.id.like_view)
    private var mCommonRequestUtils: CommonRequestUtils? = null
    private var mPostInfo: PostInfo? = null

    init {
        // likePost的结果经EventBus到达，卡片在屏幕上时接收
        itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) = EventBus.getDefault().register(this@PostFlowViewHolder)

            override fun onViewDetachedFromWindow(v: View) = EventBus.getDefault().unregister(this@PostFlowViewHolder)
        })
    }

    /**
     * 点赞结果写回所绑定的贴子，心形和点赞数随之更新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLikeEvent(event: CommonLikeResult) {
        val info = mPostInfo ?: return
        if (event.likeType == CommonLikeResult.LIKE_POST && event.targetId == info.id) {
            info.isLike = event.isLike
            info.likeNum = event.likeNum
            likeNumView.text = AppUtils.formatLikeCount(info.likeNum)
            likeIconView.isSelected = info.isLike == 1
        }
    }

    fun bindData(context: Context, postInfo: PostInfo) {
        mPostInfo = postInfo
        if (mCommonRequestUtils == null) {
            mCommonRequestUtils = CommonRequestUtils(context)
        }
        // A null or empty videoId means a picture post.
        val isVideo = !TextUtils.isEmpty(postInfo.videoId)
        videoIcon.visibility = if (isVideo) View.VISIBLE else View.GONE

        // The cover reloads only when the post changes.
        if ((itemView.tag?.toString() ?: "") != postInfo.id) {
            itemView.tag = postInfo.id
            if (postInfo.picList?.size ?: 0 > 0) {
                coverView.visibility = View.VISIBLE
                ImageLoader2.getInstance().loadCover(context, AppUtils.toThumbUrl(postInfo.picList!![0]), coverView)
            } else {
                coverView.visibility = View.GONE
            }
            ImageLoader2.getInstance().loadImage(context, postInfo.portrait, portraitView)
        }

        if (TextUtils.isEmpty(postInfo.description)) {
            descView.visibility = View.GONE
        } else {
            descView.visibility = View.VISIBLE
            descView.text = postInfo.description
        }
        nameView.text = postInfo.authorName
        likeNumView.text = AppUtils.formatLikeCount(postInfo.likeNum)
        likeIconView.isSelected = postInfo.isLike == 1

        likeContainer.clicks()
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe {
                    // Shows the inverse of the bound isLike value before the request returns.
                    likeIconView.isSelected = postInfo.isLike != 1
                    ViewAnimator.pulse(likeIconView)
                    mCommonRequestUtils?.likePost(postInfo.id)
                }
        portraitView.setOnClickListener {
            PageNavigator.getInstance().openHomePageByUserId(context, postInfo.authorId)
        }
        itemView.setOnClickListener {
            if (isVideo) {
                PageNavigator.getInstance().openShortVideoFullList(context, postInfo.id, postInfo.videoId)
            } else {
                PageNavigator.getInstance().openPostDetail(context, postInfo.id)
            }
        }
    }
}
