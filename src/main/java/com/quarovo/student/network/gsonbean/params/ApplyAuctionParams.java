/*
 * Request body for "Apply/sendApplyPmzuopin", the full application to put an item up for auction.
 * Besides the user and session ids read from App at construction, it carries prices as longs,
 * category and mounting flags as ints, text fields, and two string lists for description and
 * picture URLs. The caller fills every other field after construction; nothing is validated here.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

import java.util.ArrayList;

public class ApplyAuctionParams extends PostRequest {
    @Expose
    @SerializedName("user_id")
    public String userId = App.getInstance().getServiceManager().getUserId();
    @Expose
    @SerializedName("session_id")
    public String sessionId = App.getInstance().getSessionHolder().getSessionId();

    /**
     * Several Java names differ from their JSON keys (add_price, valuing, mounting), so renaming a
     * field keeps the wire format but changing the annotation alters it.
     */
    @Expose
    @SerializedName("add_price")
    public long increment;
    @Expose
    @SerializedName("category1")
    public int category;
    @Expose
    @SerializedName("cover")
    public String cover;
    @Expose
    @SerializedName("creative_experience")
    public String creationExperience;
    @Expose
    @SerializedName("creative_time")
    public String creationTime;
    @Expose
    @SerializedName("description")
    public ArrayList<String> description;
    @Expose
    @SerializedName("identify_url")
    public String identifyUrl;
    @Expose
    @SerializedName("introduction")
    public String introduction;
    @Expose
    @SerializedName("mounting")
    public int isMount;
    @Expose
    @SerializedName("valuing")
    public long marketPrice;
    @Expose
    @SerializedName("pic_url")
    public ArrayList<String> picUrlList;
    @Expose
    @SerializedName("start_price")
    public long startPrice;
    @Expose
    @SerializedName("pmzp_size")
    public String sizeStr;
    @Expose
    @SerializedName("title")
    public String title;

    public ApplyAuctionParams(String openId) {
        super(openId, "Apply/sendApplyPmzuopin");
    }
}
