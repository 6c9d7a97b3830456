/*
 * Reply for the daily upload check, with normal and VIP limits and an int flag saying whether
 * upload is allowed now.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;

public class CheckUploadWorksLimitPreDayResult extends CommonResult {

	// 限制最大作品数
	@SerializedName("user_count_limit")
	public int userCountLimit;
	// vip限制最大作品数
	@SerializedName("vip_user_count_limit")
	public int vipUserCountLimit;
	// 当前是否可以上传
	@SerializedName("can_upload")
	public int canUpload;
}
