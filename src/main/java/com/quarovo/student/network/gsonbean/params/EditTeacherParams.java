/*
 * Profile-edit request for User/edit that pairs the user and session ids with profile text fields
 * and two integer codes, gender and category.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.ApiRequestParams;

public class EditTeacherParams extends ApiRequestParams {
    @Expose
    @SerializedName("user_id")
    public String userId;
    @Expose
    @SerializedName("session_id")
    public String sessionId = App.getInstance().getSessionManager().getSessionId();
    /**
     * gender and category are ints, so an unset one is sent as 0 rather than left out; the meaning
     * of each code is not defined in this class.
     */
    @Expose
    @SerializedName("gender")
    public int gender;
    @Expose
    @SerializedName("city")
    public String city;
    @Expose
    @SerializedName("category")
    public int category;
    @Expose
    @SerializedName("introduction")
    public String introduction;
    @Expose
    @SerializedName("achievement")
    public String achievement;
    /**
     * portrait is passed as a plain String that the caller sets.
     */
    @Expose
    @SerializedName("portrait")
    public String portrait;

    public EditTeacherParams(String baseUrl) {
        super(baseUrl, "User/edit");
    }
}
