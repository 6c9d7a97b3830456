/*
 * Paged request for "Auction/lists" filtered by a special id; it sends no session id at all, only
 * a caller-set user_id with limit and offset.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.network.base.PostRequest;

public class AuctionListStudentParams extends PostRequest {

    @Expose
    @SerializedName("user_id")
    public String userId;

    @Expose
    @SerializedName("limit")
    public int limit;
    @Expose
    @SerializedName("offset")
    public int offset;

    @Expose
    @SerializedName("special")
    public String specialId;


    public AuctionListStudentParams(String openId) {
        super(openId, "Auction/lists");
    }
}
