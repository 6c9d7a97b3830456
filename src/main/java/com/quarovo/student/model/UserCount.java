package com.quarovo.student.model;

import com.google.gson.annotations.SerializedName;

/**
 * 用户的老师、学生、关注和粉丝数。
 */
public class UserCount {

    @SerializedName("teacher_num")
    public int teacherCount;
    @SerializedName("student_num")
    public int studentCount;
    @SerializedName("follow_num")
    public int followCount;
    @SerializedName("fans_num")
    public int fansCount;
}
