/*
 * Starts driving navigation to a destination in one of three third-party map apps, each found by
 * its package name. Each method first asks AppInfoUtils whether the app is installed. If it is,
 * the method launches the app's own URI scheme with the destination and this app's name as source;
 * otherwise it shows a toast and opens that app's store details page. latLng must hold latitude at
 * index 0 and longitude at index 1.
 */
package com.quarovo.student.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.quarovo.student.R;

import java.net.URISyntaxException;

public class MapNavigator {

	public static void navigateToAmap(Context context, double latLng[]) {
		boolean installed = AppInfoUtils.isAppInstalled(context,
				"com.autonavi.minimap");
		if (installed) {
			try {
				// A URISyntaxException is only printed to the stack trace, so the user sees
				// nothing happen.
				Intent intent = Intent.getIntent("androidamap://navi?"
						+ "sourceApplication="
						+ context.getResources().getString(R.string.app_name)
						+ "&poiname=我的目的地"
						+ "&lat=" + latLng[0] + "&lon=" + latLng[1] + "&dev=0");
				context.startActivity(intent);
			} catch (URISyntaxException e) {
				e.printStackTrace();
			}
		} else {
			ToastUtils.showToast(context, "您尚未安装高德地图");
			Uri uri = Uri.parse("market://details?id=com.autonavi.minimap");
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			context.startActivity(intent);
		}
	}

	public static void navigateToBaiduMap(Context context, double latLng[]) {
		// Only this method passes the coordinates through CoordinateConverter; the AMap and
		// Tencent URIs use latLng as given.
		double[] baiduTencentCoords = CoordinateConverter.convert(latLng[0],
				latLng[1]);
		boolean installed = AppInfoUtils.isAppInstalled(context,
				"com.baidu.BaiduMap");
		if (installed) {
			try {
				// Uses Android's intent: URI form, whose "#Intent;scheme=bdapp;package=...;end"
				// suffix sets the scheme and target package of the resulting Intent.
				Intent intent = Intent.getIntent("intent://map/direction?"
						+ "destination=latlng:" + baiduTencentCoords[0] + ","
						+ baiduTencentCoords[1] + "|"
						+ "name:我的目的地"
						+ "&mode=driving"
						+ "&region="
						+ "&src="
						+ context.getResources().getString(R.string.app_name)
						+ "#Intent;scheme=bdapp;package="
						+ "com.baidu.BaiduMap" + ";end");
				context.startActivity(intent);
			} catch (URISyntaxException e) {
				e.printStackTrace();
			}
		} else {
			ToastUtils.showToast(context, "您尚未安装百度地图");
			Uri uri = Uri.parse("market://details?id=com.baidu.BaiduMap");
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			context.startActivity(intent);
		}
	}

	public static void navigateToTencentMap(Context context, double latLng[]) {
		// from and fromcoord are left empty, so the URI gives no start point; unlike the other two
		// methods, this string is built before the install check.
		String uriAddress = "qqmap://map/"
				// 路线规划
				+ "routeplan?"

				// ----路线类型
				+ "type=drive"

				// ----起点名称
				+ "&from="

				// ----起点坐标
				+ "&fromcoord="

				// ----终点名称
				+ "&to="

				// ----终点坐标
				+ "&tocoord=" + latLng[0] + "," + latLng[1]

				// ----策略
				+ "&policy=1"

				// ----来源应用
				+ "&referer=" + context.getResources().getString(R.string.app_name);
		boolean installed = AppInfoUtils.isAppInstalled(context,
				"com.tencent.map");
		if (installed) {
			try {
				Intent intent = Intent.parseUri(uriAddress, 0);
				context.startActivity(intent);
			} catch (URISyntaxException e) {
				e.printStackTrace();
			}
		} else {
			ToastUtils.showToast(context, "您尚未安装腾讯地图");
			Uri uri = Uri.parse("market://details?id=com.tencent.map");
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			context.startActivity(intent);
		}
	}
}
