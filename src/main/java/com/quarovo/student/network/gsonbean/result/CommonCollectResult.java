/*
 * Reply after a collect action, with the target id, the collect count and the is_collect flag.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;

public class CommonCollectResult extends CommonResult {

	@SerializedName("id")
	public String id;
	@SerializedName("collect_num")
	public int collectNum;
	// 是否已收藏
	@SerializedName("is_collect")
	public int isCollect;

}
