/*
 * Declared as List rather than ArrayList. It defaults to empty when student_list is absent, and
 * there is no cursor.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;
import com.quarovo.student.model.SimpleUserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 学生列表返回结果
 */
public class StudentListResult extends CommonResult {
    @SerializedName("student_list")
    public List<SimpleUserInfo> studentList = new ArrayList<>();
}
