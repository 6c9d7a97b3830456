/*
 * Shows one mount, passed in the intent as a parcelable MountInfo, on a 2D map with its name and
 * joined address, and lets the user hand its position to an outside navigation app. onCreate
 * builds mLatLng from the stored coordinates. When either coordinate is 0.0, it instead starts an
 * asynchronous geocode whose callback fills mLatLng and places the marker. The route icon opens a
 * popup menu, and the chosen item passes mLatLng as a latitude-longitude pair to MapNavigator.
 * Until mLatLng is set, a choice does nothing.
 */
package com.quarovo.student.ui.mount

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView
import com.amap.api.maps2d.AMap
import com.amap.api.maps2d.CameraUpdateFactory
import com.amap.api.maps2d.MapView
import com.amap.api.maps2d.model.BitmapDescriptorFactory
import com.amap.api.maps2d.model.LatLng
import com.amap.api.maps2d.model.MarkerOptions
import com.amap.api.services.geocoder.GeocodeAddress
import com.amap.api.services.geocoder.GeocodeQuery
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeResult
import com.quarovo.student.R
import com.quarovo.student.base.BaseActivity
import com.quarovo.student.model.MountInfo
import com.quarovo.student.utils.AmapErrorReporter
import com.quarovo.student.utils.AppLog
import com.quarovo.student.utils.MapNavigator
import com.quarovo.student.utils.ToastUtils

/**
 * Mount 地图详情
 */
class MountMapActivity : BaseActivity(), View.OnClickListener,
		PopupMenu.OnMenuItemClickListener, GeocodeSearch.OnGeocodeSearchListener {

	private val mGeocodeSearch: GeocodeSearch by lazy {
		GeocodeSearch(this).also { it.setOnGeocodeSearchListener(this) }
	}
	private lateinit var mNameTv: TextView
	private lateinit var mAddressTv: TextView
	private lateinit var mRouteIv: ImageView
	private lateinit var mMapView: MapView
	private lateinit var mAMap: AMap
	private lateinit var mMountInfo: MountInfo
	private var mLatLng: LatLng? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_mount_map)
		// Without a MountInfo there is nothing to show, so the activity finishes and returns
		// before any view or map setup. This is why onDestroy checks whether mMapView was
		// initialized.
		mMountInfo = intent.getParcelableExtra(KEY_MOUNT_INFO)
				?: run {
					finish()
					return
				}
		mNameTv = findViewById(R.id.mount_map_name_tv)
		mAddressTv = findViewById(R.id.mount_map_address_tv)
		mRouteIv = findViewById(R.id.mount_map_route_iv)
		mMapView = findViewById(R.id.mount_map)
		mMapView.onCreate(savedInstanceState)

		findViewById<View>(R.id.back_btn).setOnClickListener(this)
		findViewById<View>(R.id.mount_map_route_iv).setOnClickListener(this)
		mRouteIv.setOnClickListener(this)

		mNameTv.text = mMountInfo.name
		mAddressTv.text = "${mMountInfo.province}${mMountInfo.city}${mMountInfo.region}${mMountInfo.detailAddress}"

		mAMap = mMapView.map
		val uiSettings = mAMap.uiSettings
		uiSettings.isZoomControlsEnabled = false
		// A coordinate of exactly 0.0 on either axis counts as missing: latitude 30.5 with
		// longitude 0.0 still triggers a geocode.
		if (mMountInfo.longitude == 0.0 || mMountInfo.latitude == 0.0) {
			searchGeocode()
		} else {
			mLatLng = LatLng(mMountInfo.latitude, mMountInfo.longitude)
			addMarker()
		}
		registerForContextMenu(mRouteIv)
	}

	private fun addMarker() {
		// Clearing first removes any earlier overlays, so each call leaves a single marker.
		mAMap.clear()
		val options = MarkerOptions()
				.icon(BitmapDescriptorFactory.defaultMarker(0f))
				.position(mLatLng)
				.title(mMountInfo.name)
				.draggable(true)
		mAMap.addMarker(options).showInfoWindow()
		mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mLatLng, 15f))
	}

	private fun searchGeocode() {
		showProgressDialog("正在获取地址")
		val fullAddress = "${mMountInfo.province}${mMountInfo.city}${mMountInfo.region}${mMountInfo.detailAddress}"
		// The city narrows the search. The progress dialog shown above stays up until
		// onGeocodeSearched hides it.
		val query = GeocodeQuery(fullAddress, mMountInfo.city)
		mGeocodeSearch.getFromLocationNameAsyn(query)
	}

	override fun onClick(view: View?) {
		when (view?.id) {
			R.id.back_btn -> {
				finish()
			}
			R.id.mount_map_route_iv -> {
				mPopupMenu.show()
			}
		}
	}

	private val mPopupMenu: PopupMenu by lazy {
		PopupMenu(this, mRouteIv).apply {
			menuInflater.inflate(R.menu.pop_menu_select_map, menu)
			setOnMenuItemClickListener(this@MountMapActivity)
		}
	}

	override fun onRegeocodeSearched(result: RegeocodeResult?, rCode: Int) {

	}

	override fun onGeocodeSearched(result: GeocodeResult?, rCode: Int) {
		hideProgressDialog()
		// 1000 is the map service's success code. Any other code goes to AmapErrorReporter, while
		// a success with no addresses shows a toast.
		if (rCode == 1000) {
			if (result?.geocodeAddressList != null && result.geocodeAddressList.size > 0) {
				// Only the first match is used, even when the address yields several.
				val address: GeocodeAddress = result.geocodeAddressList.first()
				mLatLng = LatLng(address.latLonPoint.latitude, address.latLonPoint.longitude)
				addMarker()
				val addressName = "经纬度值:" + address.latLonPoint + "\n位置描述:" + address.formatAddress
				AppLog.info(TAG, addressName)
			} else {
				ToastUtils.showToast(mContext, "查询不到结果")
			}
		} else {
			AmapErrorReporter.reportAmapError(this, rCode)
		}
	}

	override fun onMenuItemClick(item: MenuItem?): Boolean {
		val itemId = item?.itemId
		// If no position is known yet, the click is still consumed but nothing is launched.
		val latLng = mLatLng ?: return true
		val latLngDble = doubleArrayOf(latLng.latitude, latLng.longitude)
		when (itemId) {
			R.id.menu_gaode -> {
				MapNavigator.navigateToAmap(mContext, latLngDble)
			}
			R.id.menu_baidu -> {
				MapNavigator.navigateToBaiduMap(mContext, latLngDble)
			}
			R.id.menu_tencent -> {
				MapNavigator.navigateToTencentMap(mContext, latLngDble)
			}
		}
		return true
	}

	override fun onDestroy() {
		super.onDestroy()
		if (::mMapView.isInitialized) {
			mMapView.onDestroy()
		}
	}

	companion object {
		const val KEY_MOUNT_INFO = "mount_info"
	}
}
