/*
 * Builds a paged query for the daily-poem list. The user and session ids are captured from App at
 * construction. Cursor, limit and offset are caller-set primitives, so any left untouched are
 * still sent with the value 0.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

/**
 * 诗词每日一首列表请求
 * 
 * @ClassName: PoetryDayListParams
 * 
 */
public class PoetryDayListParams extends PostRequest {

	/**
	 * Sends to PoetryLibrary/dayList under the given base URL.
	 */
	public PoetryDayListParams(String baseUrl) {
		super(baseUrl, "PoetryLibrary/dayList");
	}

	/**
	 * userId
	 */
	@Expose
	@SerializedName("user_id")
	public String userId = App.getInstance().getServiceManager().getUserId();

	/**
	 * sessionId
	 */
	@Expose
	@SerializedName("session_id")
	public String sessionId = App.getInstance().getSessionHolder().getSessionId();

	/**
	 * 当前需要加载的批次
	 */
	@Expose
	@SerializedName("cursor")
	public int cursor;

	/**
	 * limit
	 */
	@Expose
	@SerializedName("limit")
	public int limit;

	/**
	 * offset
	 */
	@Expose
	@SerializedName("offset")
	public int offset;
}
