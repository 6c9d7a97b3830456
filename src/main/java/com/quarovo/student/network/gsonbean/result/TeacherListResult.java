/*
 * A page of teachers plus a cursor, with the list empty by default.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;
import com.quarovo.student.model.TeacherInfo;

import java.util.ArrayList;

/**
 * If the cursor key is missing it stays 0.
 */
public class TeacherListResult extends CommonResult {
    @SerializedName("teacher_list")
    public ArrayList<TeacherInfo> teacherList = new ArrayList<TeacherInfo>();

    @SerializedName("cursor")
    public int cursor;
}
