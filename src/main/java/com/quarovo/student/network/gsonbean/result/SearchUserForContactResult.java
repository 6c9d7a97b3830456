/*
 * A page of contact users plus a cursor. userList defaults to an empty list when user_list is
 * absent.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;
import com.quarovo.student.model.ContactUserInfo;

import java.util.ArrayList;

public class SearchUserForContactResult extends CommonResult {
    @SerializedName("user_list")
    public ArrayList<ContactUserInfo> userList = new ArrayList<ContactUserInfo>();

    @SerializedName("cursor")
    public int cursor;
}
