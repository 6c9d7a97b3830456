/*
 * Shows a paged list of mounts under a header, filtered by a province and city picked in a city
 * picker, with swipe-to-refresh and load-more paging. The adapter holds the same mountList
 * instance that the fragment mutates, and mOffset decides whether a response replaces the list or
 * is appended to it. Device location does not filter the list; it only feeds the picker's located
 * city. initPrepare must run before initData, because requests and callbacks use the adapter and
 * binding, and startLocation needs the locationListener created in initData.
 */
package com.quarovo.student.ui.mount

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.quarovo.student.R
import com.quarovo.student.base.BaseAdapter
import com.quarovo.student.base.BaseLoadMoreAdapter
import com.quarovo.student.base.ViewPagerFragment
import com.quarovo.student.common.location.MyLocationLifecycle
import com.quarovo.student.databinding.FragmentCommonRefreshListBinding
import com.quarovo.student.model.MountInfo
import com.quarovo.student.network.base.CommonRequest
import com.quarovo.student.network.base.ErrorMessages
import com.quarovo.student.network.base.ResponseListener
import com.quarovo.student.network.gsonbean.params.MountListParams
import com.quarovo.student.network.gsonbean.result.MountListResult
import com.quarovo.student.utils.AppLog
import com.quarovo.student.utils.AppUtils
import com.quarovo.student.utils.PageNavigator
import com.zaaach.citypicker.CityPicker
import com.zaaach.citypicker.adapter.OnPickListener
import com.zaaach.citypicker.model.City
import com.zaaach.citypicker.model.LocatedCity

class MountHomeFragment : ViewPagerFragment(), View.OnClickListener {
    companion object {
        /**
         * Matches the result in onRequestPermissionsResult to the request made in
         * checkLocationPermissions.
         */
        private const val REQUEST_CODE_LOCATION = 0
    }

    /**
     * Throws if read while _binding is null, which is before createContentView inflates it.
     */
    private val binding get() = _binding!!
    private var _binding: FragmentCommonRefreshListBinding? = null

    private val locationPermissions = arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
    /**
     * The adapter receives this exact instance, so it must be changed in place and never
     * reassigned.
     */
    private var mountList: ArrayList<MountInfo> = ArrayList()
    /**
     * Holds the permissions asked for in the last request, so the size of the result array can be
     * checked against it.
     */
    private val notGrantedPermissions = ArrayList<String>()

    private var mountHomeAdapter: MountHomeAdapter? = null

    private lateinit var locationListener: MyLocationLifecycle
    /**
     * locationProvince and locationCity come from the locator and are used only for the picker;
     * requestProvince and requestCity are the filters sent with each request and are set only by a
     * pick.
     */
    private var locationProvince: String? = null
    private var locationCity: String? = null
    private var requestProvince: String? = null
    private var requestCity: String? = null
    private lateinit var selectRegionTv: TextView

    private val refreshListener: SwipeRefreshLayout.OnRefreshListener = SwipeRefreshLayout.OnRefreshListener {
        AppLog.info(TAG, "----->onRefresh")
        // With offset 0, onSuccess replaces the list instead of appending to it.
        mOffset = 0
        mCursor = 0
        requestMountList()
    }

    private val loadMoreListener = object : BaseLoadMoreAdapter.LoadMoreListener {
        override fun onLoadMore() {
            AppLog.info(TAG, "----->onLoadMore")
            try {
                // Skips paging while a refresh or region change is running, so two requests do not
                // start from the same offset; the catch also absorbs the exception thrown when
                // binding is read after _binding is null.
                if (!binding.swipeRefreshLayout.isRefreshing) {
                    requestMountList()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentCommonRefreshListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initPrepare() {
        binding.recyclerView.setPadding(0, 0, 0, 0)
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = LinearLayoutManager(mContext)
        (binding.recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false

        // createHeader reads binding.recyclerView and initialises selectRegionTv, so it has to run
        // after the view is inflated.
        mountHomeAdapter = MountHomeAdapter(mContext, mountList, createHeader(), loadMoreListener)
        mountHomeAdapter?.setOnItemClickListener(object : BaseAdapter.ItemClickListener<Any> {
            override fun onItemClick(position: Int, item: Any) {
                if (item is MountInfo) {
                    PageNavigator.getInstance().openMountDetail(mContext, item.mountId)
                }
            }
        })
        mountHomeAdapter?.setHasStableIds(true)

        binding.recyclerView.adapter = mountHomeAdapter
        binding.swipeRefreshLayout.setOnRefreshListener(refreshListener)
    }

    override fun onVisible() {
    }

    override fun onInvisible() {
    }

    override fun initData() {
        // Slicing with 0..length-2 returns an empty string when the city name has one character,
        // because 0..-1 is an empty range.
        locationListener = MyLocationLifecycle(mContext, lifecycle) {
            locationProvince = it.province
            locationCity = it.city
            AppLog.info(TAG, "----->city: $locationCity")
            if (!locationCity.isNullOrEmpty()) {
                // Pass the located city, without its last character, to the picker
                CityPicker.from(this).locateComplete(LocatedCity(locationCity!!.slice(0..locationCity!!.length - 2), locationProvince, null), 132)
            }
        }
        // The first page is requested right away with null province and city, without waiting for
        // location or permissions.
        requestMountList()
        checkLocationPermissions()
    }

    private fun createHeader(): View {
        val headerView = layoutInflater.inflate(R.layout.header_mount_home, binding.recyclerView, false)

        headerView.findViewById<View>(R.id.header_mount_home_entry_v).setOnClickListener(this)

        selectRegionTv = headerView.findViewById(R.id.header_mount_home_select_region_tv)
        selectRegionTv.setOnClickListener(this)

        return headerView
    }

    private fun requestMountList() {
        AppLog.info(TAG, "----->requestWorksList")
        val params = MountListParams(requestTag)
        params.province = requestProvince
        params.city = requestCity
        // The offset is the number of items already received, and LIMIT_CNT is the page size.
        params.offset = mOffset
        params.limit = LIMIT_CNT
        CommonRequest<MountListResult>(mContext).requestWithCache(params, MountListResult::class.java, object : ResponseListener<MountListResult> {
            override fun onSuccess(response: MountListResult) {
                hideLoadingPager()
                binding.swipeRefreshLayout.isRefreshing = false
                // Load-more is reset before the result is handled, so the branches below can
                // switch it to finished or error.
                mountHomeAdapter?.resetLoadMore()
                if (response.status == 1) {
                    val mountList = response.mountList
                    if (mountList != null && mountList.size > 0) {
                        AppLog.info(TAG, "----->mountList size: ${mountList.size}")
                        // Offset 0 means a refresh or a new region, so the old items are replaced
                        // rather than kept.
                        if (mOffset == 0) {
                            this@MountHomeFragment.mountList.clear()
                            this@MountHomeFragment.mountList.addAll(mountList)
                            mountHomeAdapter?.notifyDataSetChanged()
                        } else {
                            this@MountHomeFragment.mountList.addAll(mountList)
                            mountHomeAdapter?.let {
                                // Example: with 20 items held and a page of 10 received, the size
                                // becomes 30 and the insert starts at list index 20, which
                                // getRealPosition converts to an adapter position.
                                it.notifyItemRangeInserted(it.getRealPosition(this@MountHomeFragment.mountList.size - mountList.size), mountList.size)
                            }
                        }
                        // The offset moves forward by the count actually received, for example
                        // from 20 to 30.
                        mOffset += mountList.size
                        // A page shorter than LIMIT_CNT is taken as the last one, so the footer
                        // shows finished.
                        if (mountList.size < LIMIT_CNT) {
                            mountHomeAdapter?.showLoadFinish()
                        }
                    } else {
                        AppLog.info(TAG, "----->data size 0")
                        // An empty first page clears any earlier results, which matters after
                        // changing region, and shows the empty page.
                        if (mOffset == 0) {
                            this@MountHomeFragment.mountList.clear()
                            mountHomeAdapter?.notifyDataSetChanged()
                            mountHomeAdapter?.hideAll()
                            showEmptyView()
                        } else {
                            AppLog.info(TAG, "----->no more data")
                            mountHomeAdapter?.showLoadFinish()
                        }
                    }
                } else {
                    // When status is not 1, the list and offset stay unchanged and only the error
                    // is shown.
                    ErrorMessages.showError(mContext, response.errorCode)
                }
            }

            override fun onError(error: Int) {
                AppLog.error(TAG, "----->onError: $error")
                hideLoadingPager()
                binding.swipeRefreshLayout.isRefreshing = false
                ErrorMessages.showError(mContext, error)
                // Failing on the first page replaces the content with the error view, while
                // failing on a later page keeps the items and shows the error in the footer.
                if (mOffset == 0) {
                    showErrorView()
                } else {
                    mountHomeAdapter?.showLoadError()
                }
            }
        })
    }

    /**
     * Only the missing permissions are requested; when none are missing, location starts at once.
     */
    private fun checkLocationPermissions() {
        notGrantedPermissions.clear()
        locationPermissions.forEach { permission ->
            if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
                notGrantedPermissions.add(permission)
            }
        }
        if (notGrantedPermissions.size > 0) {
            requestPermissions(notGrantedPermissions.toTypedArray(), REQUEST_CODE_LOCATION)
        } else {
            startLocation()
        }
    }

    private fun startLocation() {
        // Depends on locationListener having been created in initData.
        locationListener.enable()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.header_mount_home_entry_v -> {
                PageNavigator.getInstance().openMyMount(mContext)
            }
            R.id.header_mount_home_select_region_tv -> {
                var selectedCity: LocatedCity? = null
                if (!locationCity.isNullOrEmpty()) {
                    // Trims the last character in the same way as the locator callback in
                    // initData.
                    selectedCity = LocatedCity(locationCity!!.slice(0..locationCity!!.length - 2), locationProvince, null)
                }
                CityPicker.from(this).enableAnimation(true).setLocatedCity(selectedCity)
                        .setOnPickListener(object : OnPickListener {
                            override fun onPick(position: Int, city: City?) {
                                city?.let {
                                    AppLog.info(TAG, "----->${it.province}${it.name}")
                                    requestProvince = it.province
                                    requestCity = it.name
                                    selectRegionTv.text = "${requestCity} >"
                                    // Resetting the offset makes the filtered result replace the
                                    // list, and setting isRefreshing also blocks load-more until
                                    // onSuccess or onError clears it.
                                    mOffset = 0
                                    binding.swipeRefreshLayout.isRefreshing = true
                                    requestMountList()
                                }
                            }

                            override fun onCancel() {
                            }

                            override fun onLocate() {
                                // Either requests permissions or starts location, and the locator
                                // callback then sends the city to the picker through
                                // locateComplete.
                                checkLocationPermissions()
                            }
                        }).show()
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == REQUEST_CODE_LOCATION) {
            var allGranted = true
            // The result counts as granted only when there is one entry for each requested
            // permission and every entry is granted, so an empty result array counts as denied.
            if (grantResults.size == notGrantedPermissions.size) {
                grantResults.forEach {
                    if (it != PackageManager.PERMISSION_GRANTED) {
                        allGranted = false
                        return@forEach
                    }
                }
            } else {
                allGranted = false
            }
            if (allGranted) {
                startLocation()
            } else {
                AppUtils.showPermissionDenied(activity, getString(R.string.permission_location))
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Used as the layout shown when the first page comes back empty.
     */
    override fun getEmptyPage(): Int {
        return R.layout.loadpage_empty_for_mount_home
    }
}
