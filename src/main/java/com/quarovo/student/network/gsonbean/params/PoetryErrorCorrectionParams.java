/*
 * Submits a correction for a poem. Paragraphs are kept in a HashMap that starts empty, so callers
 * can put entries without a null check. Gson writes Integer map keys as JSON member names, so
 * put(0, "text") appears under "0". The user id comes from App at construction, and the caller
 * sets poetryId, title and authorName.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

import java.util.HashMap;

/**
 * 诗词纠错
 *
 * @ClassName: PoetryErrorCorrectionParams
 */
public class PoetryErrorCorrectionParams extends PostRequest {

	/**
	 * Uses the PoetryLibrary/errorCorrection path.
	 */
	public PoetryErrorCorrectionParams(String baseUrl) {
		super(baseUrl, "PoetryLibrary/errorCorrection");
	}

	/**
	 * 段落
	 */
	@Expose
	@SerializedName("paragraphs")
	public HashMap<Integer, String> paragraphs = new HashMap<>();

	/**
	 * poetryId
	 */
	@Expose
	@SerializedName("poetry_id")
	public int poetryId;

	/**
	 * 诗名
	 */
	@Expose
	@SerializedName("title")
	public String title;

	/**
	 * 作者名称
	 */
	@Expose
	@SerializedName("author_name")
	public String authorName;

	/**
	 * userId
	 */
	@Expose
	@SerializedName("user_id")
	public String userId = App.getInstance().getServiceManager().getUserId();
}
