/*
 * Request for "Apply/sendApplyTeacher" carrying identity, contact and introduction details plus a
 * list of category ids. Unlike the requests that preload it, user_id has no initializer here, so
 * the caller must assign it; only session_id is read from App at construction.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

import java.util.ArrayList;

public class ApplyTeacherParams extends PostRequest {
    @Expose
    @SerializedName("user_id")
    public String userId;
    @Expose
    @SerializedName("session_id")
    public String sessionId = App.getInstance().getSessionHolder().getSessionId();
    @Expose
    @SerializedName("city")
    public String city;
    @Expose
    @SerializedName("id_card")
    public String idCard;
    @Expose
    @SerializedName("gender")
    public int gender;
    @Expose
    @SerializedName("email")
    public String email;
    @Expose
    @SerializedName("real_name")
    public String realName;
    @Expose
    @SerializedName("introduction")
    public String introduce;
    @Expose
    @SerializedName("phone")
    public String phone;
    /**
     * Integer ids sent as a JSON array under category2; a null list is left out under Gson's
     * default settings.
     */
    @Expose
    @SerializedName("category2")
    public ArrayList<Integer> categoryList;

    public ApplyTeacherParams(String openId) {
        super(openId, "Apply/sendApplyTeacher");
    }
}
