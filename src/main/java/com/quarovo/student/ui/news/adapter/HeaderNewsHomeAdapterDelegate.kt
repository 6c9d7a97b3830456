/*
 * Shows the header row of the news home list: a paging strip of news sources, cut into pages of up
 * to eight, with a dot indicator that follows the current page. The view holder sets up the pager,
 * its adapter and the indicator once in init. bindData later refills the shared page list from a
 * HeaderNewsHomeInfo. A tap on a source is looked up by page and slot in that same list and sent
 * to a classify page, a web page or the in-app scheme router.
 */
package com.quarovo.student.ui.news.adapter

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.quarovo.student.R
import com.quarovo.student.base.BaseLoadMoreListItemAdapterDelegate
import com.quarovo.student.custom.ViewPagerStateView
import com.quarovo.student.model.NewsSourceInfo
import com.quarovo.student.model.temp.HeaderNewsHomeInfo
import com.quarovo.student.ui.store.base.IBaseItem
import com.quarovo.student.utils.PageNavigator
import com.quarovo.student.utils.QrCodeRouter

open class HeaderNewsHomeAdapterDelegate(context: Context) :
        BaseLoadMoreListItemAdapterDelegate<HeaderNewsHomeInfo, IBaseItem, HeaderNewsHomeAdapterDelegate.MyViewHolder>() {

    private var mContext: Context = context

    override fun isForViewType(item: IBaseItem, items: MutableList<IBaseItem>, position: Int): Boolean {
        // Accepts only HeaderNewsHomeInfo items, so onBindViewHolder can take that type directly.
        return item is HeaderNewsHomeInfo
    }

    override fun onCreateViewHolder(parent: ViewGroup): MyViewHolder {
        val root = LayoutInflater.from(mContext).inflate(R.layout.header_news, parent, false)
        return  MyViewHolder(root)
    }

    override fun onBindViewHolder(item: HeaderNewsHomeInfo, viewHolder: MyViewHolder, payloads: MutableList<Any>) {
        viewHolder.bindData(item)
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private var mSourceViewPager: ViewPager = itemView.findViewById(R.id.news_header_source_vp)
        private var mSourceIndicate: ViewPagerStateView = itemView.findViewById(R.id.news_header_source_indicate)
        private lateinit var mSourcePagerAdapter: NewsSourcePagerAdapter
        /**
         * Holds one inner list per pager page. This same instance is handed to the pager adapter
         * in init, so bindData clears and refills it in place rather than replacing it.
         */
        private var mSourceList = ArrayList<List<NewsSourceInfo>>()

        init {
            try {
                // 加载资讯源
                mSourcePagerAdapter = NewsSourcePagerAdapter(mContext, mSourceList)
                mSourcePagerAdapter.setOnSourceClickListener(object : NewsSourcePagerAdapter.OnSourceClickListener{
                     override fun onSourceClick(x: Int, y: Int) {
                         // x picks the page and y the slot inside it, matching how bindData cuts
                         // the sources into pages.
                         val info = mSourceList[x][y]
                         // A source with no url opens the classify page by its name; otherwise the
                         // url decides where the tap goes.
                         if (TextUtils.isEmpty(info.url)) {
                             val classify = mSourceList[x][y].name
                             PageNavigator.getInstance().openNewsClassify(mContext, classify)
                         }else{
                             val url = info.url.lowercase()
                             // The check runs on a lowercased copy, so an upper-case scheme still
                             // matches, while the original url is the one that gets opened.
                             if(url.startsWith("http")){
                                 // h5链接
                                 PageNavigator.getInstance().openWebPage(mContext, info.name, info.url, "http://static-assets.example/apk_product/app-icon.jpg")
                             }else if(info.url.startsWith("mkd://")){
                                 // 私有scheme
                                 QrCodeRouter.route(mContext as Activity, info.url)
                             }
                         }
                    }
                })
                mSourceViewPager.adapter = mSourcePagerAdapter
                mSourceIndicate.setDrawable(R.drawable.news_source_indicate_selected_drawable, R.drawable.news_source_indicate_drawable)

                // 事件监听
                mSourceViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageSelected(position: Int) {
                        try {
                            // Keeps the highlighted dot in step with the page the user swiped to.
                            mSourceIndicate.setCurState(position)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }

                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                    }

                    override fun onPageScrollStateChanged(state: Int) {

                    }
                })
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        fun bindData(info: HeaderNewsHomeInfo) {
            // set source
            val sourceList = info.sourceList
            // A null list leaves the previous pages and indicator as they were.
            if (sourceList != null) {
                var i = 0
                val size = sourceList.size
                mSourceList.clear()
                // 每页最多8个资讯源
                while (i < size) {
                    // Cuts the flat list into pages of eight; 19 sources give slices 0..8, 8..16
                    // and 16..19, so three pages.
                    val list = sourceList.subList(i, Math.min(size, i + 8))
                    mSourceList.add(list)
                    i += 8
                }
                mSourcePagerAdapter.notifyDataSetChanged()
                // An empty list or a single page (8 or fewer sources) hides the indicator.
                // Otherwise it shows one dot per page with the first one selected, for example
                // three dots for 19 sources.
                if (mSourceList.size <= 1) {
                    mSourceIndicate.visibility = View.GONE
                } else {
                    mSourceIndicate.visibility = View.VISIBLE
                    mSourceIndicate.setViewNum(mSourceList.size, 0)
                }
            }
        }
    }
}
