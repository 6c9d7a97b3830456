/*
 * Builds the body of a "User/edit" POST. The user and session ids are captured at construction,
 * and the caller sets the profile fields to send, including two lists of integer ids.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

import java.util.ArrayList;

public class EditUserParams extends PostRequest {
    @Expose
    @SerializedName("user_id")
    public String userId = App.getInstance().getServiceManager().getUserId();
    @Expose
    @SerializedName("session_id")
    public String sessionId = App.getInstance().getSessionHolder().getSessionId();
    @Expose
    @SerializedName("portrait")
    public String portrait;
    @Expose
    @SerializedName("nick_name")
    public String nickName;
    @Expose
    @SerializedName("gender")
    public String gender;
    @Expose
    @SerializedName("city")
    public String city;
    @Expose
    @SerializedName("introduction")
    public String introduction;
    @Expose
    @SerializedName("cover_bg")
    public String cover;
    /**
     * Unlike the list fields in the sibling classes, this list has no initializer, so it stays
     * null until the caller assigns a list.
     */
    @Expose
    @SerializedName("interest")
    public ArrayList<Integer> interestList;
    /**
     * Also null by default; sent under the JSON key "category2".
     */
    @Expose
    @SerializedName("category2")
    public ArrayList<Integer> categoryList;

    public EditUserParams(String requestCode) {
        super(requestCode, "User/edit");
    }
}
