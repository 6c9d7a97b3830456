/*
 * Requests one poem's details, sending the user id read from App at construction and poetryId
 * under the key id, which defaults to 0.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

/**
 * 诗词详情请求
 *
 * @ClassName: PoetryDetailParams
 */
public class PoetryDetailParams extends PostRequest {

	/**
	 * Uses the PoetryLibrary/info path.
	 */
	public PoetryDetailParams(String baseUrl) {
		super(baseUrl, "PoetryLibrary/info");
	}

	/**
	 * userId
	 */
	@Expose
	@SerializedName("user_id")
	public String userId = App.getInstance().getServiceManager().getUserId();

	/**
	 * id
	 */
	@Expose
	@SerializedName("id")
	public int poetryId;
}
