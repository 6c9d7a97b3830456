/*
 * Holds only the user and session ids, read once from App as the object is constructed, for
 * fetching the current user's gallery list.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

/**
 * 我的图集列表请求
 * 
 * @ClassName: MyWorksGalleryListParams
 * 
 */
public class MyWorksGalleryListParams extends PostRequest {
	/**
	 * Uses the Zuopin/myGatherList path.
	 */
	public MyWorksGalleryListParams(String baseUrl) {
		super(baseUrl, "Zuopin/myGatherList");
	}

	/**
	 * user_id
	 */
	@Expose
	@SerializedName("user_id")
	public String userId = App.getInstance().getServiceManager().getUserId();

	/**
	 * session_id
	 */
	@Expose
	@SerializedName("session_id")
	public String sessionId = App.getInstance().getSessionHolder().getSessionId();
}
