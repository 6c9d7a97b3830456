/*
 * Requests a poetry author's details. The user id is read from App at construction, and authorId
 * is sent as id, defaulting to 0. The dynasty and name fields carry no SerializedName, so Gson
 * writes them under their Java field names unless a naming policy says otherwise.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

/**
 * 作者详情请求
 * 
 * @ClassName: PoetryAuthorInfoParams
 * 
 */
public class PoetryAuthorInfoParams extends PostRequest {

    /**
     * Uses the PoetryLibrary/authorInfo path.
     */
    public PoetryAuthorInfoParams(String baseUrl) {
        super(baseUrl, "PoetryLibrary/authorInfo");
    }

    /**
     * userId
     */
    @Expose
    @SerializedName("user_id")
    public String userId = App.getInstance().getServiceManager().getUserId();

    /**
     * 作者id
     */
    @Expose
    @SerializedName("id")
    public int authorId;
    
    /**
     * 作者朝代
     */
    @Expose
	public String dynasty;
    
    /**
     * 作者名
     */
    @Expose
	public String name;
}
