/*
 * Wraps an AMap location client in a lifecycle observer that asks for one location fix while the
 * owner is started and passes a successful fix to the callback. Nothing is requested until
 * enable() sets mEnabled. It starts right away if the lifecycle is already STARTED, and otherwise
 * on the next ON_START. A successful fix clears mEnabled, so later starts stay idle until enable()
 * is called again. A failed fix shows a toast and leaves the flag set, so the next start tries
 * again. The client is built lazily on first use and destroyed on ON_DESTROY.
 */
package com.quarovo.student.common.location

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.quarovo.student.utils.AppLog
import com.quarovo.student.utils.ToastUtils

class MyLocationLifecycle(private val context: Context, private val lifecycle: Lifecycle, private val callback: (AMapLocation) -> Unit) : LifecycleObserver, AMapLocationListener {
    private val mLocationClient by lazy {
        val mLocationOption = AMapLocationClientOption()
        // Once mode with caching off asks for a single fresh fix per start, not continuous or
        // cached updates.
        mLocationOption.isOnceLocation = true
        mLocationOption.isLocationCacheEnable = false
        AMapLocationClient(context.applicationContext).apply {
            setLocationOption(mLocationOption)
            // Results are delivered to this object's onLocationChanged.
            setLocationListener(this@MyLocationLifecycle)
        }
    }
    private var mLocation: AMapLocation? = null
    private var mEnabled: Boolean = false

    fun enable() {
        mEnabled = true
        // ON_START has already passed for a started owner, so the request is issued here instead
        // of waiting for it.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            startLocation()
        }
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_START)
    fun onStart() {
        startLocation()
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_STOP)
    fun onStop() {
        stopLocation()
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        mLocationClient.unRegisterLocationListener(this)
        mLocationClient.onDestroy()
    }

    fun startLocation() {
        if (mEnabled) {
            // Guards against enable() and ON_START both starting the client and restarting a
            // request that is already running.
            if (!mLocationClient.isStarted) {
                mLocationClient.startLocation()
            }
        }
    }

    fun stopLocation() {
        if (mLocationClient.isStarted) {
            mLocationClient.stopLocation()
        }
    }

    override fun onLocationChanged(location: AMapLocation?) {
        if (location == null) {
            ToastUtils.show(context, "定位失败")
            return
        }
        if (location.errorCode == 0) {
            mLocation = location
            // Clearing the flag makes later ON_START events do nothing until enable() arms it
            // again.
            mEnabled = false

            AppLog.info("----->location: $location")
            callback(location)
        } else {
            /**
             * 定位失败
             */
            val sb = StringBuffer()
            sb.append("定位失败\n")
            sb.append("错误码:" + location.errorCode + "\n")
            sb.append("错误信息:" + location.errorInfo + "\n")
            sb.append("错误描述:" + location.locationDetail + "\n")
            ToastUtils.show(context, sb.toString())
        }
        // The client is stopped after every non-null result, whether it succeeded or failed. A
        // null result returns before reaching this line.
        mLocationClient.stopLocation()
    }

}
