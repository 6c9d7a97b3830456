/*
 * Renders a home-feed block for a recommendation item that carries a topic: a header with the
 * topic title, counts and a join button, and below it up to three inflated post cards, each with
 * author, description, like and comment counts, a follow button and a picture or video cover. The
 * delegate claims matching items in isForViewType, binds them through the holder's initData, and
 * keeps a weak reference to the most recently created holder. Follow results passed to the
 * delegate's onFollowEvent go to that holder, which updates the matching posts and the follow
 * buttons of cards already in the container. The follow button only sends the request; the result
 * has to be passed back into onFollowEvent by the owner.
 */
package com.quarovo.student.ui.home.delegate

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.jakewharton.rxbinding3.view.clicks
import com.quarovo.student.App
import com.quarovo.student.R
import com.quarovo.student.base.BaseLoadMoreListItemAdapterDelegate
import com.quarovo.student.custom.MyClickableSpan
import com.quarovo.student.custom.SpannableTouchTextView
import com.quarovo.student.model.PostInfo
import com.quarovo.student.model.TopicInfo
import com.quarovo.student.model.temp.HomeRecommendInfo
import com.quarovo.student.network.gsonbean.result.FollowUserResult
import com.quarovo.student.network.utils.CommonRequestUtils
import com.quarovo.student.ui.store.base.IBaseItem
import com.quarovo.student.utils.AppLog
import com.quarovo.student.utils.AppUtils
import com.quarovo.student.utils.ImageLoader2
import com.quarovo.student.utils.PageNavigator
import com.quarovo.student.utils.TimeUtils
import com.quarovo.student.utils.UserTypeUtils
import io.reactivex.functions.Consumer
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

/**
 * Open so subclasses can override the binding; the context given here is used for inflation,
 * string lookup and every navigation call.
 */
open class HomeTopicAdapterDelegate(context: Context) : BaseLoadMoreListItemAdapterDelegate<HomeRecommendInfo, IBaseItem,
        HomeTopicAdapterDelegate.MyViewHolder>() {

    private var mContext: Context = context

    /**
     * Holds only the latest holder from onCreateViewHolder, so any earlier holders get no follow
     * updates; being weak, it does not keep that holder's views alive.
     */
    private var mHolderRef: WeakReference<MyViewHolder>? = null

    override fun onCreateViewHolder(parent: ViewGroup): MyViewHolder {
        val inflater = LayoutInflater.from(mContext)
        val view = inflater.inflate(R.layout.item_home_topic_block, parent, false)
        val holder = MyViewHolder(view)
        // Each new holder replaces the previous reference.
        this.mHolderRef = WeakReference<MyViewHolder>(holder)
        return holder
    }

    override fun isForViewType(item: IBaseItem, items: MutableList<IBaseItem>, position: Int): Boolean {
        // Only recommendation items with a topic are taken; other HomeRecommendInfo items are left
        // for other delegates.
        return item is HomeRecommendInfo && item.topicInfo != null
    }

    override fun onBindViewHolder(item: HomeRecommendInfo, viewHolder: MyViewHolder, payloads: MutableList<Any>) {
        viewHolder.initData(item)
    }

    fun onFollowEvent(followResult: FollowUserResult) {
        AppLog.info("----->HomeTopicAdapterDelegate follow Result: $followResult")
        // If no holder was created yet or it has been collected, the event is dropped without any
        // effect.
        mHolderRef?.get()?.onFollowEvent(followResult)
    }

    inner class MyViewHolder(itemView: View) : CommonHomeViewHolder(itemView) {
        private var mTopicInfo: TopicInfo? = null
        private val joinBtn: Button
        private val topicTitle: TextView
        private val topicCount: TextView
        private val container: LinearLayout
        /**
         * Reads the tag that initData sets to the post id on each card, so the card must be bound
         * before it is clicked.
         */
        private val postItemClickListener = View.OnClickListener { v ->
            PageNavigator.getInstance().openPostDetail(mContext, v.tag.toString())
        }

        init {
            joinBtn = itemView.findViewById(R.id.item_home_recommend_topic_join_btn)
            topicTitle = itemView.findViewById(R.id.item_home_recommend_topic_title)
            topicCount = itemView.findViewById(R.id.item_home_recommend_topic_count)
            container = itemView.findViewById(R.id.item_home_recommend_topic_post_container)
        }

        private fun requestFollowPostUser(postInfo: PostInfo) {
            try {
                // Any exception is only printed; the outcome of the request is not observed here
                // but through onFollowEvent.
                CommonRequestUtils(mContext).followUser(postInfo.authorId)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        fun onFollowEvent(followResult: FollowUserResult) {
            AppLog.info("----->MyViewHolder follow Result: $followResult , topicInfo: $mTopicInfo")
            // Nothing happens without a bound topic, a non-empty post list and a followed user id.
            if (mTopicInfo != null && mTopicInfo!!.postList != null && !mTopicInfo!!.postList.isEmpty()
                    && followResult.followUserId != null) {
                var i = 0
                val count = mTopicInfo!!.postList.size
                while (i < count) {
                    val info = mTopicInfo!!.postList[i]
                    // Every post by that author is updated, not just the first, since one author
                    // can have several posts in the topic.
                    if (followResult.followUserId == info.authorId) {
                        info.isFollow = followResult.isFollow
                        // Card index matches post index because initData adds cards in list order
                        // after clearing the container; with five posts and three cards, a match
                        // at index 4 updates only the data flag.
                        if (container.childCount > i) {
                            val followBtn = container.getChildAt(i).findViewById<Button>(R.id.follow_btn)
                            val isFollow = info.isFollow == 1
                            followBtn.setText(if (isFollow) R.string.explore_attention_already else R.string.explore_attention_add)
                            followBtn.visibility = if (isFollow) View.INVISIBLE else View.VISIBLE
                        }
                    }
                    i++
                }
            }
        }

        /**
         * Runs on every bind and rebuilds the post cards from scratch, so recycled holders show
         * only the current item.
         */
        override fun initData(info: HomeRecommendInfo) {
            mTopicInfo = info.topicInfo
            // The title and more button come from the common home holder and may be absent, hence
            // the safe calls.
            titleView?.setText(R.string.home_topic_block_title)
            moreButton?.setText(R.string.home_topic_block_more)
            moreButton?.setOnClickListener {
                //更多
                PageNavigator.getInstance().openTopicList(mContext)
            }
            joinBtn.setOnClickListener {
                PageNavigator.getInstance().openTopicDetail(mContext, info.topicInfo.topicId)
            }
            topicTitle.text = mContext.getString(R.string.topic_title_format, info.topicInfo.title)
            topicCount.text = mContext.getString(R.string.topic_detail_count_text,
                    info.topicInfo.watchNum, info.topicInfo.postNum)
            // Without clearing, a recycled holder would keep the previous item's cards and the
            // index match in onFollowEvent would point at the wrong cards.
            container.removeAllViews()
            if (info.topicInfo.postList != null && info.topicInfo.postList.size > 0) {
                // At most three cards are shown: a list of five posts gives cards for indices 0 to
                // 2, a list of two gives two cards.
                val count = Math.min(info.topicInfo.postList.size, 3)
                for (i in 0 until count) {
                    val postInfo = info.topicInfo.postList[i]
                    // A post with a null or empty video id uses the picture layout; otherwise the
                    // video layout.
                    val isVideo = !TextUtils.isEmpty(postInfo.videoId)
                    val innerItemView = LayoutInflater.from(mContext)
                            .inflate(if (isVideo) R.layout.item_explore_video_for_home_recommend
                            else R.layout.item_explore_pic_for_home_recommend, container, false)
                    container.addView(innerItemView)
                    val nameView = innerItemView.findViewById<TextView>(R.id.author_name)
                    val descView = innerItemView.findViewById<TextView>(R.id.explore_description)
                    val likeNumView = innerItemView.findViewById<TextView>(R.id.like_count)
                    val commentNumView = innerItemView.findViewById<TextView>(R.id.comment_count)
                    val followBtn = innerItemView.findViewById<Button>(R.id.follow_btn)
                    val portraitView = innerItemView.findViewById<ImageView>(R.id.portrait)
                    val typeIcon = innerItemView.findViewById<ImageView>(R.id.type_icon)

                    // The post id stored here is what the shared click listener opens.
                    innerItemView.tag = postInfo.id
                    innerItemView.setOnClickListener(postItemClickListener)
                    nameView.text = postInfo.authorName
                    likeNumView.text = AppUtils.formatLikeCount(postInfo.likeNum)
                    commentNumView.text = postInfo.commentNum.toString() + ""

                    UserTypeUtils.setUserTypeIcon(typeIcon, postInfo.userType, postInfo.authorId)
                    ImageLoader2.getInstance().loadImage(mContext, postInfo.portrait, portraitView)

                    // The formatted topic title is prefixed to the description and only that
                    // prefix is clickable; if the title formats to 6 characters, characters 0 to 5
                    // open the topic and the space and description do not.
                    val mokeTitle = mContext.getString(R.string.topic_title_format, info.topicInfo.title)
                    val spannableString = SpannableString(mokeTitle + " " + postInfo.description)
                    spannableString.setSpan(object : MyClickableSpan() {
                        override fun onClick(widget: View) {
                            PageNavigator.getInstance().openTopicDetail(mContext, info.topicInfo.topicId)
                        }
                    }, 0, mokeTitle.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    // Plain text views do not dispatch span clicks by themselves; this touch
                    // listener handles taps on the span.
                    descView.setOnTouchListener(SpannableTouchTextView(spannableString))
                    descView.text = spannableString

                    // The current user's own posts hide the follow button entirely and take no
                    // space.
                    if (App.getInstance().userManager.getUserId() == postInfo.authorId) {
                        followBtn.visibility = View.GONE
                    } else {
                        if (postInfo.isFollow == 1) {//已经关注
                            followBtn.setText(R.string.explore_attention_already)
                            followBtn.isEnabled = false
                            // Invisible rather than gone keeps the card layout the same width
                            // whether or not the author is followed.
                            followBtn.visibility = View.INVISIBLE
                        } else {
                            followBtn.setText(R.string.explore_attention_add)
                            followBtn.isEnabled = true
                            followBtn.visibility = View.VISIBLE
                        }
                    }

                    // Only the first tap within each second passes, so a double tap opens the
                    // author page once.
                    portraitView.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe(object : Consumer<Unit> {
                        override fun accept(unit: Unit) {
                            PageNavigator.getInstance().openHomePageByUserId(mContext, postInfo.authorId)
                        }
                    })
                    // Same throttling keeps a quick double tap from sending two follow requests.
                    followBtn.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe(object : Consumer<Unit> {
                        override fun accept(unit: Unit) {
                            requestFollowPostUser(postInfo)
                        }
                    })

                    // Picture post: shows the first image as cover and a count of images.
                    if (!isVideo) {//图文
                        val picCoverView = innerItemView.findViewById<ImageView>(R.id.item_explore_pic_for_home_recommend_cover)
                        val picCountTv = innerItemView.findViewById<TextView>(R.id.item_explore_pic_for_home_recommend_count)
                        // A null picture list counts as empty.
                        if (postInfo.picList?.size ?: 0 > 0) {
                            // The cover is a thumbnail of the first image; tapping it opens the
                            // image viewer at index 0 with all pictures.
                            ImageLoader2.getInstance().loadCover(mContext, AppUtils.toThumbUrl(postInfo.picList!![0]), picCoverView)
                            picCoverView.setOnClickListener {
                                PageNavigator.getInstance().viewImages(mContext, postInfo.picList, postInfo.authorName, 0, false)
                            }
                            // The count label is shown only for several images: four pictures show
                            // 4, a single picture hides the label.
                            if (postInfo.picList!!.size > 1) {
                                picCountTv.text = "" + postInfo.picList!!.size
                            } else {
                                picCountTv.visibility = View.GONE
                            }
                        } else {
                            // With no pictures, both the cover and the count are hidden.
                            picCoverView.visibility = View.GONE
                            picCountTv.visibility = View.GONE
                        }
                    } else {
                        val videoCoverView = innerItemView.findViewById<ImageView>(R.id.item_explore_video_cover)
                        val duration = innerItemView.findViewById<TextView>(R.id.item_explore_video_duration)
                        // A duration of zero or less hides the label but keeps its space; the view
                        // may be missing from the layout, hence the safe calls.
                        if (postInfo.videoDuration > 0) {
                            duration?.visibility = View.VISIBLE
                            duration?.text = TimeUtils.formatDuration(postInfo.videoDuration / 1000)
                        } else {
                            duration?.visibility = View.INVISIBLE
                        }
                        // The video cover uses the first picture as is, without the thumbnail
                        // conversion used for picture posts; with no pictures the cover is left
                        // unset.
                        if (postInfo.picList?.size ?: 0 > 0) {
                            ImageLoader2.getInstance().loadCover(mContext, postInfo.picList!![0], videoCoverView)
                        }
                        // Tapping the cover opens the full short-video list at this post and
                        // video.
                        videoCoverView.setOnClickListener {
                            PageNavigator.getInstance().openShortVideoFullList(mContext, postInfo.id, postInfo.videoId)
                        }
                    }
                }
            }
        }
    }
}
