/*
 * Request parameters for RongCloud/userInfo, looking up several users of one kind in a single
 * call.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

import java.util.ArrayList;
import java.util.List;

public class GetIMUserInfoParams extends PostRequest {

    /**
     * Values for type; left unset it is sent as 0.
     */
    public static final int TYPE_STUDENT = 1;
    public static final int TYPE_TEACHER = 2;

    @SerializedName(value = "type")
    @Expose
    public int type;
    /**
     * Starts empty, so ids can be added directly and [] is sent if none are.
     */
    @SerializedName(value = "user_id_array")
    @Expose
    public List<String> userIdList = new ArrayList<String>();
    @SerializedName(value = "session_id")
    @Expose
    public String sessionId = App.getInstance().getSessionHolder().getSessionId();

    public GetIMUserInfoParams(String baseUrl) {
        super(baseUrl, "RongCloud/userInfo");
    }
}
