/*
 * Adds three dropdown filters (category, sort order, and sale status with price band) on top of
 * the shared search-list flow of BaseSearchFragment. initPrepare builds one popup list per filter
 * and wires click listeners that update the filter fields, close the menu and call research().
 * getRequestParams reads those same fields, together with mOffset and the keyword, to build a
 * SearchWorksParams request. getListFromResult then unpacks the WorksListResult into works. The
 * results grid and its LoadingPager live inside the dropdown menu's content view, so everything in
 * initPrepare must be set up before results can be shown.
 */
package com.quarovo.student.ui.search

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import butterknife.BindView
import com.quarovo.student.R
import com.quarovo.student.base.BaseAdapter
import com.quarovo.student.custom.LoadingPager
import com.quarovo.student.custom.divider.StaggeredGridDividerDecoration
import com.quarovo.student.model.ClassifyInfo
import com.quarovo.student.model.WorksInfo
import com.quarovo.student.network.base.BaseParams
import com.quarovo.student.network.gsonbean.params.SearchWorksParams
import com.quarovo.student.network.gsonbean.result.WorksListResult
import com.quarovo.student.ui.dropdownmenu.ListDropdownAdapter
import com.quarovo.student.ui.works.adapter.WorksSellFlowAdapter
import com.quarovo.student.utils.ClassifyManager
import com.quarovo.student.utils.DividerFactory
import com.quarovo.student.utils.PriceFormatter
import com.yyydjk.library.DropDownMenu

/**
 * 类描述：搜索作品的页面
 */

class SearchWorksFragment : BaseSearchFragment<WorksInfo, WorksListResult>(){

    /**
     * Each popup list is created lazily on first access, which happens in initPrepare when its
     * adapter is assigned, so mContext must already be available by then.
     */
    private val mClassifyRv : RecyclerView by lazy {
        RecyclerView(mContext).apply {
            layoutManager = LinearLayoutManager(mContext)
            setHasFixedSize(true)
            addItemDecoration(DividerFactory.createLineDivider(mContext))
        }
    }
    private val mFilterRv : RecyclerView by lazy {
        RecyclerView(mContext).apply {
            layoutManager = LinearLayoutManager(mContext)
            setHasFixedSize(true)
            addItemDecoration(DividerFactory.createLineDivider(mContext))
        }
    }
    private val mOrderRv : RecyclerView by lazy {
        RecyclerView(mContext).apply {
            layoutManager = LinearLayoutManager(mContext)
            setHasFixedSize(true)
            addItemDecoration(DividerFactory.createLineDivider(mContext))
        }
    }

    /**
     * Bound by ButterKnife; initPrepare and all three click listeners use it, so binding has to
     * happen before initPrepare runs.
     */
    @BindView(R.id.dropdown_menu) lateinit var mDropDownMenu : DropDownMenu

    /**
     * Tab titles in the same order as mPopupViews (category, sort, sale/price); mHeaders[0] is
     * also restored as the first tab's text when the "all" category is picked.
     */
    private val mHeaders = arrayOf("所有类别","最新发布","所有作品")
    /**
     * Index 0 is the "all categories" entry, so entry i corresponds to mClassifyList[i - 1].
     */
    private val mClassifyTextList = ArrayList<String>()
    private val mFilterTextList = ArrayList<String>()
    private val mOrderTextList = ArrayList<String>()
    private var mClassifyList : List<ClassifyInfo>? = null
    /**
     * Null means no category filter, and request.category is then left unset.
     */
    private var mClassifyInfo : ClassifyInfo? = null
    /**
     * Set by the sort popup: 0 for its first entry and 1 for its second.
     */
    private var mOrderType = 0

    private var mClassifyAdapter : ListDropdownAdapter? = null
    private var mFilterAdapter : ListDropdownAdapter? = null
    private var mOrderAdapter : ListDropdownAdapter? = null

    /**
     * Price bounds only take effect alongside mIsSell; the defaults 0 to Long.MAX_VALUE mean
     * unbounded.
     */
    private var mIsSell = false
    private var mMaxPrice = Long.MAX_VALUE
    private var mMinPrice = 0L
    /**
     * Order must match mHeaders, because the dropdown menu pairs each header with the popup view
     * at the same index.
     */
    private val mPopupViews = ArrayList<View>()

    override fun getClassOfResult(): Class<WorksListResult> {
        return WorksListResult::class.java
    }

    override fun getListFromResult(result: WorksListResult): List<WorksInfo> {
        return result.worksList
    }

    /**
     * Called for every page request; mOffset comes from the base class, so paging and filters are
     * combined in one request.
     */
    override fun getRequestParams(keyword: String): BaseParams {
        val request = SearchWorksParams(requestTag)
        request.offset = mOffset
        request.limit = LIMIT_CNT
        request.keyword = keyword
        mClassifyInfo?.let {
            // The numeric id is sent as a string by concatenating it onto an empty string.
            request.category = ""+it.id
        }
        request.orderType = mOrderType
        request.isJustSell = if (mIsSell) 1 else 0
        // Bounds are sent as decimal strings of the long values from PriceFormatter.toLongPrice;
        // an open upper bound is sent as the text of Long.MAX_VALUE.
        request.minPrice = mMinPrice.toString()
        request.maxPrice = mMaxPrice.toString()
        return request
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_works_sell_flow
    }

    override fun initPrepare() {
        super.initPrepare()

        mClassifyTextList.add("所有类别")
        mClassifyList = ClassifyManager.getCachedClassifies(mContext)
        // A null cached list counts as empty, leaving only the "all categories" entry.
        if (mClassifyList?.isNotEmpty() ?: false) { //add classify
            mClassifyList?.forEach {
                mClassifyTextList.add(it.name)
            }
        }
        mClassifyAdapter = ListDropdownAdapter(mContext,mClassifyTextList)
        mClassifyRv.adapter = mClassifyAdapter

        mFilterTextList.addAll(arrayOf("最新发布","获赞最多").toMutableList())
        mFilterAdapter = ListDropdownAdapter(mContext,mFilterTextList)
        mFilterRv.adapter = mFilterAdapter

        mOrderTextList.addAll(arrayOf("所有作品","出售中","500元以下","500-1000元","1000-2000元",
                "2000-5000元","5000-1万元","1万-5万元","5万元以上").toMutableList())
        mOrderAdapter = ListDropdownAdapter(mContext,mOrderTextList)
        mOrderRv.adapter = mOrderAdapter
        mPopupViews.add(mClassifyRv)
        mPopupViews.add(mFilterRv)
        mPopupViews.add(mOrderRv)

        mClassifyAdapter?.setOnItemClickListener(object : BaseAdapter.ItemClickListener<String>{
            override fun onItemClick(position: Int, item: String?) {
                // Picking the already selected entry returns early, so no duplicate search is
                // started.
                if (mClassifyAdapter?.selectedPosition == position) {
                    return
                }
                mClassifyAdapter?.selectedPosition = position
                mDropDownMenu.setTabText(if (position == 0) mHeaders[0] else mClassifyTextList[position])
                mDropDownMenu.closeMenu()
                // For example, position 3 selects mClassifyList[2]; position 0 clears the filter.
                mClassifyInfo = if (position == 0 || mClassifyList == null) null else mClassifyList?.get(position-1)
                //search
                research()
            }
        })

        mFilterAdapter?.setOnItemClickListener(object : BaseAdapter.ItemClickListener<String>{
            override fun onItemClick(position: Int, item: String?) {
                if (mFilterAdapter?.selectedPosition == position) {
                    return
                }
                mFilterAdapter?.selectedPosition = position
                mDropDownMenu.setTabText(mFilterTextList[position])
                mDropDownMenu.closeMenu()
                // The sort list has exactly two entries, so only positions 0 and 1 can occur here.
                when(position) {
                    0 -> mOrderType = 0
                    1 -> mOrderType = 1
                }
                //search
                research()
            }
        })

        mOrderAdapter?.setOnItemClickListener(object : BaseAdapter.ItemClickListener<String>{
            override fun onItemClick(position: Int, item: String?) {
                if (position == mOrderAdapter?.selectedPosition) {
                    return
                }
                mOrderAdapter?.selectedPosition = position
                mDropDownMenu.setTabText(mOrderTextList[position])
                mDropDownMenu.closeMenu()

                // Position 0 shows all works and only clears mIsSell. Position 1 means on sale
                // with no price limit. Position 3, for example, sets the bounds to
                // toLongPrice(500f) and toLongPrice(1000f). The else branch handles position 8,
                // which has a lower bound only.
                if (position == 0) {
                    mIsSell = false
                } else {
                    mIsSell = true
                    when(position) {
                        1 -> {
                            mMinPrice = 0
                            mMaxPrice = Long.MAX_VALUE
                        }
                        2 -> {
                            mMinPrice = 0
                            mMaxPrice = PriceFormatter.toLongPrice(500f)
                        }
                        3 -> {
                            mMinPrice = PriceFormatter.toLongPrice(500f)
                            mMaxPrice = PriceFormatter.toLongPrice(1000f)
                        }
                        4 -> {
                            mMinPrice = PriceFormatter.toLongPrice(1000f)
                            mMaxPrice = PriceFormatter.toLongPrice(2000f)
                        }
                        5 -> {
                            mMinPrice = PriceFormatter.toLongPrice(2000f)
                            mMaxPrice = PriceFormatter.toLongPrice(5000f)
                        }
                        6 -> {
                            mMinPrice = PriceFormatter.toLongPrice(5000f)
                            mMaxPrice = PriceFormatter.toLongPrice(10000f)
                        }
                        7 -> {
                            mMinPrice = PriceFormatter.toLongPrice(10000f)
                            mMaxPrice = PriceFormatter.toLongPrice(50000f)
                        }
                        else -> {
                            mMinPrice = PriceFormatter.toLongPrice(50000f)
                            mMaxPrice = Long.MAX_VALUE
                        }
                    }
                }
                //search
                research()
            }
        })

        // Inflated with the dropdown menu as the parent for layout params but not attached;
        // setDropDownMenu attaches it below.
        val contentView = LayoutInflater.from(mContext).inflate(R.layout.fragment_common_list,mDropDownMenu,false)
        val flayout = contentView.findViewById<FrameLayout>(R.id.content_frame_layout)
        flayout?.let {
            // The loading, empty and error pager is stacked full-size in the frame around the
            // list.
            mLoadingPager = LoadingPager(activity,loadingPage,emptyPage,errorPage)
            mLoadingPager.setEmptyTitle(R.string.works_empty_title)
            val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT)
            flayout.addView(mLoadingPager,params)
        }
        // Assigns the base class's list view so its paging logic works on this grid.
        mRecyclerView = contentView.findViewById(R.id.recycler_view)
        // Header count and popup view count must match, which is three each here.
        mDropDownMenu.setDropDownMenu(mHeaders.asList(),mPopupViews,contentView)
        // One gap value drives the side padding, the grid divider and the adapter's item sizing,
        // so the two columns line up.
        val gap = resources.getDimensionPixelSize(R.dimen.work_flow_recycle_view_gap_unit)
        mRecyclerView.setPadding(gap,0,gap,0)
        mRecyclerView.setHasFixedSize(true)
        mRecyclerView.layoutManager = GridLayoutManager(mContext,2)
        mRecyclerView.addItemDecoration(StaggeredGridDividerDecoration(2,gap))
        // Turning off change animations makes notifyItemChanged redraw an item in place instead of
        // cross-fading it.
        val itemAnimator: RecyclerView.ItemAnimator? = mRecyclerView.itemAnimator
        if (itemAnimator is SimpleItemAnimator) {
            itemAnimator.supportsChangeAnimations = false
        }
        // The adapter shares mDataList with the base class, which fills it; mLoadMoreListener lets
        // the list ask for the next page.
        mAdapter = WorksSellFlowAdapter(mContext,mDataList,2,gap,mLoadMoreListener)
        mRecyclerView.adapter = mAdapter
    }

}
