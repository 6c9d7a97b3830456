/*
 * Builds the home page header row, which holds seven fixed shortcut entries and a daily poetry
 * card. The delegate claims HomeHeaderInfo items, creates one EntryViewHolder per inflated view,
 * and passes each item to bindData. The entries are built once in the holder's init, and each is
 * tagged with its index i. The shared mOnClickListener reads that tag to choose where to go, so
 * the indices in init and onClick must stay paired. Binding only refreshes the poetry card.
 */
package com.quarovo.student.ui.home.delegate

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quarovo.student.R
import com.quarovo.student.base.BaseLoadMoreListItemAdapterDelegate
import com.quarovo.student.databinding.ItemHomeHorizontalEntryBlockBinding
import com.quarovo.student.model.temp.HomeHeaderInfo
import com.quarovo.student.ui.poetry.PoetryDayListActivity
import com.quarovo.student.ui.store.base.IBaseItem
import com.quarovo.student.utils.AppLog
import com.quarovo.student.utils.AppUtils
import com.quarovo.student.utils.DensityUtils
import com.quarovo.student.utils.ImageLoader2
import com.quarovo.student.utils.PageNavigator
import com.quarovo.student.utils.QrCodeRouter
import kotlin.random.Random

class HomeHorizontalEntryAdapterDelegate(private val mContext: Context) : BaseLoadMoreListItemAdapterDelegate<HomeHeaderInfo, IBaseItem, HomeHorizontalEntryAdapterDelegate.EntryViewHolder>() {

    /**
     * Claims any HomeHeaderInfo item, whatever its position or the rest of the list.
     */
    override fun isForViewType(item: IBaseItem, items: List<IBaseItem>, position: Int): Boolean {
        return item is HomeHeaderInfo
    }

    override fun onCreateViewHolder(parent: ViewGroup): EntryViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val homeHorizontalEntryBlockBinding = ItemHomeHorizontalEntryBlockBinding.inflate(layoutInflater, parent, false)
        return EntryViewHolder(homeHorizontalEntryBlockBinding)
    }

    /**
     * Payloads are ignored, so every bind refreshes the whole poetry card.
     */
    override fun onBindViewHolder(item: HomeHeaderInfo, viewHolder: EntryViewHolder, payloads: List<Any>) {
        viewHolder.bindData(mContext, item)
    }

    /**
     * viewholder
     */
    inner class EntryViewHolder(private val binding: ItemHomeHorizontalEntryBlockBinding)
        : RecyclerView.ViewHolder(binding.root) {
        /**
         * Runs once per created holder, so the seven entry views are added only here; adding them
         * in bindData would append more children each time a holder is rebound.
         */
        init {
            val homeEntryMarginRight = DensityUtils.dp2px(20f)
            val paddingLeft = mContext.resources.getDimensionPixelSize(R.dimen.work_flow_recycle_view_gap_unit)
            val parent = binding.root
            val lp = parent.layoutParams as RecyclerView.LayoutParams
            // Both side margins become the negative of the gap dimension, so the row extends that
            // many pixels past each edge of its slot; leftMargin copies rightMargin, so this line
            // must come first.
            lp.rightMargin = -paddingLeft
            lp.leftMargin = lp.rightMargin
            var res: Int
            var cover: Int
            // Index i from 0 to 6 picks each entry's title and icon; entries 5 and 6 share the
            // same icon.
            for (i in 0..6) {
                when (i) {
                    0 -> {
                        res = R.string.works_rank_title
                        cover = R.drawable.mkd_rank
                    }
                    1 -> {
                        res = R.string.home_entry_dic
                        cover = R.drawable.mkd_dictionary
                    }
                    2 -> {
                        res = R.string.home_entry_word
                        cover = R.drawable.mkd_word
                    }
                    3 -> {
                        res = R.string.home_entry_base
                        cover = R.drawable.mkd_flower
                    }
                    4 -> {
                        res = R.string.home_entry_mount
                        cover = R.drawable.mkd_mount
                    }
                    5 -> {
                        res = R.string.home_entry_shulun
                        cover = R.drawable.mkd_gushu
                    }
                    6 -> {
                        res = R.string.home_entry_hualun
                        cover = R.drawable.mkd_gushu
                    }
                    else -> throw IllegalArgumentException("unknown count: " + i)
                }
                val rootView = LayoutInflater.from(mContext).inflate(R.layout.item_home_entry, binding.entryContainer, false)
                val entryCover = rootView.findViewById<ImageView>(R.id.item_home_entry_cover)
                val entryTitle = rootView.findViewById<TextView>(R.id.item_home_entry_title)

                // The index is stored as the tag so that the single shared listener can tell the
                // entries apart.
                rootView.tag = i
                // mOnClickListener is set when the delegate is constructed, which is before
                // onCreateViewHolder can create this holder.
                rootView.setOnClickListener(mOnClickListener)

                entryCover.setImageResource(cover)
                entryTitle.setText(res)

                val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                // Every entry gets a 20 dp left margin, and only the last also gets a right one,
                // which gives eight 20 dp gaps for seven entries.
                layoutParams.leftMargin = homeEntryMarginRight
                if (i == 6) {
                    layoutParams.rightMargin = homeEntryMarginRight
                }
                binding.entryContainer.addView(rootView, layoutParams)
                // 点击诗词区域打开每日诗词列表
                val poetryContainer = binding.poetryContainer
                poetryContainer.getRoot().setOnClickListener {
                    val intent = Intent(mContext, PoetryDayListActivity::class.java)
                    mContext.startActivity(intent)
                }
            }
        }

        /**
         * Hides the poetry card when poetryInfo is null; otherwise it loads the cover, shows one
         * paragraph and sets the author line.
         */
        fun bindData(context: Context, info: HomeHeaderInfo) {
            val poetryInfo = info.poetryInfo
            if (poetryInfo == null) {
                binding.poetryContainer.getRoot().visibility = View.GONE
            } else {
                binding.poetryContainer.getRoot().visibility = View.VISIBLE
                ImageLoader2.getInstance().loadImage(context, AppUtils.toCoverUrl(poetryInfo.cover), binding.poetryContainer.coverIv)
                // The paragraph count is 0 when content or its list is null, and in that case
                // contentTv is left unchanged.
                val paragraphs = poetryInfo.content?.paragraphs?.size ?: 0
                if (paragraphs > 0) {
                    // Picks a random index from 0 until the count, so with 4 paragraphs the result
                    // is one of 0 to 3.
                    val random = Random.nextInt(paragraphs)
                    var paragraph = poetryInfo.content?.paragraphs?.get(random)
                    if ((paragraph?.length ?: 0) < 10) { // 重要文本过少，重新换成另一个
                        // Falls back to the first paragraph longer than 10 characters, so with
                        // lengths 4 and 14 a pick of the first is swapped for the second; if none
                        // qualifies, the short pick stays.
                        for (other in poetryInfo.content!!.paragraphs!!) {
                            if (other.length > 10) {
                                paragraph = other
                                break
                            }
                        }
                    }
                    binding.poetryContainer.contentTv.setText(paragraph)
                }
                // Shows "—— author《title》"; a null field prints as null through the string
                // template.
                binding.poetryContainer.authorTv.setText("—— ${poetryInfo.authorName}" + "《${poetryInfo.title}》")
            }
        }
    }

    /**
     * 监听
     */
    private val mOnClickListener: View.OnClickListener = object : View.OnClickListener {
        // Routes a tap by the tag index set in init, and tags outside 0 to 6 do nothing.
        override fun onClick(v: View) {
            when (v.tag as Int) {
                0 -> {
                    // 作品排行榜
                    PageNavigator.getInstance().openWorksRank(mContext)
                }
                1 -> {
                    // 字典
                    PageNavigator.getInstance().openWebPage(mContext, null, "http://dictionary.example", "http://static.example/apk_product/app-icon.jpg")
                }
                2 -> {
                    // 词语
                    PageNavigator.getInstance().openWordHome(mContext)
                }
                3 -> {
                    // The URL is built at tap time and logged before it is opened as a web page.
                    val url = QrCodeRouter.buildUrl(mContext)
                    AppLog.info("----->xs url: " + url)
                    PageNavigator.getInstance().openWebPage(mContext, null, url, "http://static.example/apk_product/app-icon.jpg")
                }
                4 -> {
                    PageNavigator.getInstance().openMountHome(mContext)
                }
                5 -> {
                    // 书论
                    PageNavigator.getInstance().openNewsDetail(mContext, "941")
                }
                6 -> {
                    // 画论
                    PageNavigator.getInstance().openNewsDetail(mContext, "1239")
                }
                else -> {
                }
            }
        }
    }
}
