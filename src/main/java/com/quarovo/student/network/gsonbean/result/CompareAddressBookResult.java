/*
 * Maps the user_list key to simplified user entries, and keeps the initialized empty list when the
 * response omits that key.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;
import com.quarovo.student.model.SimpleUserInfo;

import java.util.ArrayList;

/**
 * 通讯录比较|用户列表
 *
 */
public class CompareAddressBookResult extends CommonResult {
    @SerializedName("user_list")
    public ArrayList<SimpleUserInfo> userList = new ArrayList<>();
}
