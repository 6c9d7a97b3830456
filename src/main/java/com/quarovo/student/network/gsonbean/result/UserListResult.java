/*
 * A page of users plus a cursor, with userList empty by default.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;
import com.quarovo.student.model.SimpleUserInfo;

import java.util.ArrayList;

public class UserListResult extends CommonResult {
    @SerializedName("user_list")
    public ArrayList<SimpleUserInfo> userList = new ArrayList<SimpleUserInfo>();

    @SerializedName("cursor")
    public int cursor;
}
