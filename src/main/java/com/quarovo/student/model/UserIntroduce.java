package com.quarovo.student.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 用户主页的资料。
 */
public class UserIntroduce implements Serializable {

    @SerializedName("user_id")
    public String userId;
    @SerializedName("art_id")
    public String artId;
    @SerializedName("nick_name")
    public String nickName;
    @SerializedName("portrait")
    public String portrait;
    @SerializedName("cover")
    public String cover;//主页封面
    @SerializedName("user_type")
    public int userType;
    @SerializedName("gender")
    public int gender;
    @SerializedName("city")
    public String cityName;
    @SerializedName("introduction")
    public String introduction;
    @SerializedName("category2")
    public ArrayList<Integer> categoryList;
    @SerializedName("interest")
    public ArrayList<Integer> interestList;
    @SerializedName("teacher_num")
    public int teacherCount;
    @SerializedName("student_num")
    public int studentCount;
    @SerializedName("follow_num")
    public int followCount;
    @SerializedName("fans_num")
    public int fansCount;
    @SerializedName("is_follow")
    public int isFollow;//0：否，1：是
    @SerializedName("is_my_teacher")
    public int isMyTeacher;//是否已拜为师，0：否，1：是
}
