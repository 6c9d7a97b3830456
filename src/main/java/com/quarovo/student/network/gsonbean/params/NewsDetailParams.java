/*
 * Builds a news-detail request that also carries paging fields. The user and session ids are read
 * from App at construction. The caller sets newsId, sent as information_id, plus limit, offset and
 * cursor; the int fields default to 0 and newsId to null if left unassigned.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

/**
 * 新闻详情请求
 * 
 * @ClassName: NewsDetailParams
 * 
 */
public class NewsDetailParams extends PostRequest {

	/**
	 * Sends to Information/info010300 under the caller's base URL.
	 */
	public NewsDetailParams(String baseUrl) {
		super(baseUrl, "Information/info010300");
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
	 * 新闻id
	 */
	@Expose
	@SerializedName("information_id")
	public String newsId;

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

	/**
	 * 当前需要加载的批次
	 */
	@Expose
	@SerializedName("cursor")
	public int cursor;
}
