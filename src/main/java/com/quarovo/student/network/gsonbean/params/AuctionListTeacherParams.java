/*
 * Request for "Auction/TeacherAuctionLists" with paging by limit/offset and by cursor plus an int
 * type filter; user_id is caller-set, session_id is read from App when built.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

public class AuctionListTeacherParams extends PostRequest {

    @Expose
    @SerializedName("user_id")
    public String userId;
    @Expose
    @SerializedName("session_id")
    public String sessionId = App.getInstance().getSessionHolder().getSessionId();

    @Expose
    @SerializedName("limit")
    public int limit;
    @Expose
    @SerializedName("offset")
    public int offset;

    /**
     * Cursor and type are primitives, so unset they still go out as 0.
     */
    @Expose
    @SerializedName("cursor")
    public int cursor;

    @Expose
    @SerializedName("type")
    public int type;

    public AuctionListTeacherParams(String openId) {
        super(openId, "Auction/TeacherAuctionLists");
    }
}
