/*
 * A page of users under the teacher_list key plus a cursor.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;
import com.quarovo.student.model.SimpleUserInfo;

import java.util.ArrayList;

public class RecmdTeacherResult extends CommonResult {

    /**
     * Because the list is initialized here, a response without teacher_list still gives an empty,
     * non-null list.
     */
    @SerializedName("teacher_list")
    public ArrayList<SimpleUserInfo> recmdTeacherList = new ArrayList<SimpleUserInfo>();

    @SerializedName("cursor")
    public int cursor;

}
