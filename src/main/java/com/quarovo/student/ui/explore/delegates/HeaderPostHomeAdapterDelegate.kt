/*
 * Renders the explore page's header row in a RecyclerView: a horizontal strip of hot topics, one
 * latest-topic card with a follow button, and entry rows for followed, joined and all topics.
 * onCreateViewHolder inflates the layout. The holder's init wires the click listeners and, for a
 * logged-in user, creates per-user settings and requests the total post count of followed topics.
 * bindData copies the item's topics into the holder and redraws both sections. The fetched count
 * is kept on the delegate and compared with the count saved in settings to show the new-content
 * hint, and tapping the followed-topics row saves the fetched count as read.
 */
package com.quarovo.student.ui.explore.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quarovo.student.App
import com.quarovo.student.R
import com.quarovo.student.base.BaseLoadMoreListItemAdapterDelegate
import com.quarovo.student.model.TopicInfo
import com.quarovo.student.model.temp.HeaderPostHomeInfo
import com.quarovo.student.network.base.CommonRequest
import com.quarovo.student.network.base.StatusCallback
import com.quarovo.student.network.base.ResponseListener
import com.quarovo.student.network.gsonbean.params.AttentionTopicAllPostCountParams
import com.quarovo.student.network.gsonbean.result.AttentionTopicAllPostCountResult
import com.quarovo.student.network.utils.CommonRequestUtils
import com.quarovo.student.ui.store.base.IBaseItem
import com.quarovo.student.utils.AppUtils
import com.quarovo.student.utils.ImageLoader2
import com.quarovo.student.utils.AppLog
import com.quarovo.student.utils.PageNavigator
import com.quarovo.student.utils.SPUserSettings

open class HeaderPostHomeAdapterDelegate(private val context: Context) :
    BaseLoadMoreListItemAdapterDelegate<HeaderPostHomeInfo, IBaseItem, HeaderPostHomeAdapterDelegate.MyViewHolder>() {

    /**
     * Tag passed to AppLog calls from the holder.
     */
    private val logTag = HeaderPostHomeAdapterDelegate::class.java.simpleName
    /**
     * Created on first access, which only happens when the follow button is tapped.
     */
    private val commonRequestUtils: CommonRequestUtils by lazy {
        CommonRequestUtils(
            context
        )
    }
    /**
     * Assigned only in a holder's init when the user is logged in; while null, the hint stays
     * hidden and the read count is never saved.
     */
    private var spUserSettings: SPUserSettings? = null
    /**
     * -1 means no count has arrived yet, and onClick's >= 0 check keeps it from being saved. It
     * lives on the delegate, so every holder shares it and the latest response overwrites it.
     */
    private var lastAttentionTopicContentCount = -1

    /**
     * Claims only HeaderPostHomeInfo items, so each of them is drawn with this header layout.
     */
    override fun isForViewType(item: IBaseItem, items: MutableList<IBaseItem>, position: Int): Boolean {
        return item is HeaderPostHomeInfo
    }

    override fun onCreateViewHolder(parent: ViewGroup): MyViewHolder {
        // attachToRoot is false because the RecyclerView attaches the item view itself.
        val layoutView = LayoutInflater.from(context).inflate(R.layout.header_explore_all, parent, false)
        return MyViewHolder(layoutView)
    }

    /**
     * Payloads are ignored, so every bind redraws the whole header.
     */
    override fun onBindViewHolder(item: HeaderPostHomeInfo, viewHolder: MyViewHolder, payloads: MutableList<Any>) {
        viewHolder.bindData(item)
    }

    /**
     * Acts as its own click listener, so one onClick handles all five views, switching on their
     * ids.
     */
    inner class MyViewHolder(headerView: View) : RecyclerView.ViewHolder(headerView), View.OnClickListener {
        private val myAttentionTopicLayout = headerView.findViewById(R.id.explore_all_my_attention_topic_ll) as LinearLayout
        private val myAttentionTopicHintIv = headerView.findViewById(R.id.explore_all_my_attention_topic_hint_iv) as ImageView
        private val myJoinTopicLayout = headerView.findViewById(R.id.explore_all_my_join_topic_ll) as LinearLayout
        private val moreTopicLayout = headerView.findViewById(R.id.explore_all_more_topic_ll) as LinearLayout
        private val hotTopicScrollLayout = headerView.findViewById(R.id.explore_all_hot_topic_scroll_container_ll) as LinearLayout // 热门话题容器
        private val latestTopicLayout = headerView.findViewById(R.id.explore_all_recommend_topic_container_ll) as RelativeLayout // 最新话题容器
        private val latestTopicCoverIv = headerView.findViewById(R.id.explore_all_recommend_topic_cover_iv) as ImageView // 最新话题封面图
        private val latestTopicTitleTv = headerView.findViewById(R.id.explore_all_recommend_topic_title_tv) as TextView // 最新话题标题
        private val latestTopicAttentionBtn = headerView.findViewById(R.id.explore_all_recommend_topic_attention_btn) as Button // 关注操作

        /**
         * The holder keeps its own copy, so a tag index set in refreshHotTopic maps back to the
         * same topic that was drawn at that position.
         */
        private val hotTopicList = ArrayList<TopicInfo>()
        private var latestTopic: TopicInfo? = null

        private val hotTopicItemClickListener = View.OnClickListener {
            // Reads the index stored as the view's tag in refreshHotTopic, and the range check
            // ignores indexes that fall outside the current list.
            val position = it?.tag as Int
            if (position >= 0 && position < hotTopicList.size) {
                val topicInfo = hotTopicList[position]
                PageNavigator.getInstance().openTopicDetail(context, topicInfo.topicId)
            }
        }

        /**
         * Runs once per holder creation, not per bind, so login state is checked and the count
         * request is sent only when a holder is built.
         */
        init {
            myAttentionTopicLayout.setOnClickListener(this)
            myJoinTopicLayout.setOnClickListener(this)
            moreTopicLayout.setOnClickListener(this)
            latestTopicLayout.setOnClickListener(this)
            latestTopicAttentionBtn.setOnClickListener(this)

            val userManager = App.getInstance().userManager
            if (userManager.isLogin) {
                val loggedUserId = App.getInstance().userManager.userId
                spUserSettings = SPUserSettings(context, loggedUserId)

                requestAttentionTopicAllContentCount()
            }
        }

        /**
         * The hot list is replaced only when the incoming list is non-empty, so null or empty
         * keeps the previous strip. The latest topic is always overwritten, and null hides its
         * card.
         */
        public fun bindData(data: HeaderPostHomeInfo) {
            val hotTopics = data.hotTopicList
            if (hotTopics != null && hotTopics.size > 0) {
                AppLog.info(logTag, "----->hotTopicList size: ${hotTopics.size}")
                hotTopicList.clear()
                hotTopicList.addAll(hotTopics)
                refreshHotTopic()
            }

            latestTopic = data.latestTopic
            refreshLatestTopic()

        }

        /**
         * Reuses existing child views, inflates any extra ones and hides the rest. With 3 children
         * and 5 topics, views 0–2 are reused and 3–4 inflated; a later list of 2 reuses 0–1 and
         * hides 2–4.
         */
        private fun refreshHotTopic() {
            val itemSize = hotTopicList.size
            val currentChildCount = hotTopicScrollLayout.childCount

            val paramsManager = App.getInstance().paramsManager
            val scale = paramsManager.scale
            // Gap of 10 units scaled by paramsManager.scale; a scale of 2.0 gives 20.
            val topicMargin = (10 * scale).toInt()

            for (index in 0 until itemSize) {
                val convertView: View
                if (index < currentChildCount) {
                    convertView = hotTopicScrollLayout.getChildAt(index)
                    convertView.visibility = View.VISIBLE
                } else {
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_explore_all_hot_topic, hotTopicScrollLayout, false)
                    hotTopicScrollLayout.addView(convertView)
                }

                // 关联数据
                convertView.tag = index

                val coverIv = convertView.findViewById(R.id.item_explore_all_hot_topic_cover_iv) as ImageView
                val titleTv = convertView.findViewById(R.id.item_explore_all_hot_topic_title_tv) as TextView

                // 设置附加样式
                if (index != itemSize - 1) {
                    val layoutParams = convertView.layoutParams
                    (layoutParams as LinearLayout.LayoutParams).rightMargin = topicMargin
                }

                // 填充数据
                val hotTopic = hotTopicList[index]
                // The cover URL last shown is kept in the image view's tag, so an unchanged cover
                // isn't loaded again on rebind. A missing tag reads as an empty string.
                val oldCoverAdd = coverIv.tag?.toString() ?: ""
                if (oldCoverAdd != hotTopic.cover) {
                    coverIv.setTag(hotTopic.cover)
                    val imageLoader = ImageLoader2.getInstance()
                    imageLoader.display(context, hotTopic.cover, coverIv)
                }
                titleTv.text = context.getString(R.string.topic_title_format, hotTopic.title)

                convertView.setOnClickListener(hotTopicItemClickListener)
            }

            // Surplus views are hidden rather than removed, so a later, longer list can reuse
            // them.
            if (currentChildCount > itemSize) {
                for (index in itemSize until currentChildCount) {
                    hotTopicScrollLayout.getChildAt(index).visibility = View.GONE
                }
            }
        }

        private fun refreshLatestTopic() {
            // latestTopic is checked here, so the !! calls below rely on this check.
            if (latestTopic != null) {
                latestTopicLayout.visibility = View.VISIBLE
                val imageLoader = ImageLoader2.getInstance()

                // Unlike the hot-topic covers, which are passed as they are, this URL first goes
                // through AppUtils.formatImageUrl.
                imageLoader.display(context, AppUtils.formatImageUrl(latestTopic!!.cover), latestTopicCoverIv)
                latestTopicTitleTv.text = context.getString(R.string.topic_title_format, latestTopic!!.title)

                refreshAttentionBtn()
            } else {
                latestTopicLayout.visibility = View.GONE
            }
        }

        /**
         * Caller must ensure latestTopic is non-null.
         */
        private fun refreshAttentionBtn() {
            // Only 1 counts as followed; any other value shows the add label. The selected state
            // switches the button's look.
            if (latestTopic!!.isFollow == 1) {
                latestTopicAttentionBtn.setText(R.string.explore_attention_already)
                latestTopicAttentionBtn.isSelected = true
            } else {
                latestTopicAttentionBtn.setText(R.string.explore_attention_add)
                latestTopicAttentionBtn.isSelected = false
            }
        }

        /**
         * 请求关注或取消关注话题
         */
        private fun requestFollowOrCancelFollowTopic() {
            // Does nothing when no latest topic is bound.
            if (latestTopic != null) {
                try {
                    // The status in the callback becomes isFollow, so the button shows whatever
                    // state the response reports. Exceptions thrown while the request is being
                    // started are caught and printed.
                    commonRequestUtils.followTopic(latestTopic!!.topicId, object : StatusCallback {
                        override fun onSuccess(status: Int, hintCode: Int, resultHint: String?) {
                            AppLog.info(logTag, "----->requestFollowTopic callback: $status, $hintCode, $resultHint")
                            // The topic may have become null through a rebind before the response
                            // arrived, so it is checked again.
                            if (latestTopic != null) {
                                latestTopic!!.isFollow = status
                            }
                            refreshAttentionBtn()
                        }
                    })
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * 刷新我的关注入口的新内容提示
         */
        private fun refreshAttentionTopicHintState() {
            val userManager = App.getInstance().userManager
            // The hint needs a login, settings and a fetched count above the saved one. Saved 12
            // and fetched 15 shows it; fetched 12, or still -1, hides it.
            if (userManager.isLogin && spUserSettings != null) {
                val oldTopicCount = spUserSettings?.lastReadTopicContentCount ?: 0
                if (lastAttentionTopicContentCount > oldTopicCount) {
                    myAttentionTopicHintIv.visibility = View.VISIBLE
                } else {
                    myAttentionTopicHintIv.visibility = View.GONE
                }
            } else {
                myAttentionTopicHintIv.visibility = View.GONE
            }
        }

        /**
         * 获取我关注的全部话题的状态，也就是获取话题"内容列表"的总条数
         */
        private fun requestAttentionTopicAllContentCount() {
            // Request for the current user's id; the response is handled in the listener below.
            val request = AttentionTopicAllPostCountParams("request_tag")
            val userManager = App.getInstance().userManager
            request.userId = userManager.userId

            val baseRequest = CommonRequest<AttentionTopicAllPostCountResult>(context)
            baseRequest.requestGetWithCallback(request, AttentionTopicAllPostCountResult::class.java,
                    object : ResponseListener<AttentionTopicAllPostCountResult> {
                        // On error the shared count keeps its previous value and the hint is left
                        // as it is.
                        override fun onError(errorCode: Int) {
                            // do nothing
                        }

                        override fun onSuccess(data: AttentionTopicAllPostCountResult?) {
                            // Only a status of 1 is used; other statuses and a null body are
                            // ignored.
                            if (data != null && data.status == 1) {
                                lastAttentionTopicContentCount = data.postNum

                                refreshAttentionTopicHintState()
                            }
                        }
                    })
        }

        override fun onClick(v: View?) {
            when (v?.id) {
                R.id.explore_all_my_attention_topic_ll -> {
                    // 我的关注
                    val userManager = App.getInstance().userManager
                    // Saves the fetched count as read, so the next hint evaluation hides the dot
                    // until the count grows. The hint view itself is not refreshed here.
                    if (userManager.isLogin && lastAttentionTopicContentCount >= 0 && spUserSettings != null) {
                        spUserSettings!!.lastReadTopicContentCount = lastAttentionTopicContentCount
                    }
                    PageNavigator.getInstance().openAttentionTopics(context)
                }
                R.id.explore_all_my_join_topic_ll -> {
                    // 我的参与
                    PageNavigator.getInstance().openJoinedTopics(context)
                }
                R.id.explore_all_more_topic_ll -> {
                    PageNavigator.getInstance().openTopicList(context)
                }
                // Opens the latest topic's detail page only when one is bound.
                R.id.explore_all_recommend_topic_container_ll -> {
                    // 进入话题详情
                    if (latestTopic != null) {
                        PageNavigator.getInstance().openTopicDetail(context, latestTopic?.topicId)
                    }
                }
                // Follow or unfollow is sent for the latest topic, and the button updates when the
                // response arrives.
                R.id.explore_all_recommend_topic_attention_btn -> {
                    requestFollowOrCancelFollowTopic()
                }
            }
        }

    }


}
