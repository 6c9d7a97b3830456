/*
 * Holds the full teacher_list with no cursor. The list is empty, not null, when the key is
 * missing.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;
import com.quarovo.student.model.SimpleUserInfo;

import java.util.ArrayList;

public class UserTeacherListResult extends CommonResult {

    @SerializedName("teacher_list")
    public ArrayList<SimpleUserInfo> teacherList = new ArrayList<SimpleUserInfo>();
}
