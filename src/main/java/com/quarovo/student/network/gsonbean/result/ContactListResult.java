/*
 * Maps contacts from the follow_list key rather than a contacts key; the list starts empty if the
 * key is absent.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;
import com.quarovo.student.model.ContactUserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系人列表
 *
 */
public class ContactListResult extends CommonResult {
    @SerializedName("follow_list")
    public List<ContactUserInfo> userList = new ArrayList<>();
}
