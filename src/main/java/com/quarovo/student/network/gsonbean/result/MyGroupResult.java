/*
 * Reads teacher_list into contact entries held in a field named groupList, which starts as an
 * empty list.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;
import com.quarovo.student.model.ContactUserInfo;

import java.util.ArrayList;

public class MyGroupResult extends CommonResult {
    @SerializedName("teacher_list")
    public ArrayList<ContactUserInfo> groupList = new ArrayList<>();
}
