/*
 * A page of users plus a cursor, read by Gson into fields that CommonResult does not declare.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;
import com.quarovo.student.model.SimpleUserInfo;

import java.util.ArrayList;

public class RecmdInterestUserResult extends CommonResult {

    /**
     * Entries under follow_list go into recmdUserList. The initializer keeps the list empty rather
     * than null when the key is missing.
     */
    @SerializedName("follow_list")
    public ArrayList<SimpleUserInfo> recmdUserList = new ArrayList<SimpleUserInfo>();

    @SerializedName("cursor")
    public int cursor;

}
