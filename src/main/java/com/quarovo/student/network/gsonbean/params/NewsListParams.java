/*
 * Describes a paged news-list query. It includes the user id from App but carries no session id
 * field. The caller sets limit, offset and cursor, which default to 0, and an optional source
 * string, which stays null unless assigned.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

/**
 * 新闻列表请求
 * 
 * @ClassName: NewsListParams
 * 
 */
public class NewsListParams extends PostRequest {
	/**
	 * Uses the Information/NewsList path.
	 */
	public NewsListParams(String baseUrl) {
		super(baseUrl, "Information/NewsList");
	}

	/**
	 * userId
	 */
	@Expose
	@SerializedName("user_id")
	public String userId = App.getInstance().getServiceManager().getUserId();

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

	/**
	 * 来源
	 */
	@Expose
	@SerializedName("source")
	public String source;
}
