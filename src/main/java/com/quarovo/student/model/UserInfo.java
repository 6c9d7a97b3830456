package com.quarovo.student.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 登录用户的资料，由 UserManager 持有，PrefsStore 保存。
 */
public class UserInfo {

    @SerializedName("user_id")
    public String userId;
    @SerializedName("art_id")
    public String artId;//墨学号
    @SerializedName("nick_name")
    public String nickName;
    @SerializedName("name")
    public String name;//真实姓名(作者名)
    @SerializedName("portrait")
    public String portrait;
    @SerializedName("user_type")
    public int userType;//1：学生，2：老师
    @SerializedName("gender")
    public int gender;
    @SerializedName("city")
    public String city;
    @SerializedName("introduction")
    public String introduction;
    @SerializedName("phone")
    public String phone;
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
    @SerializedName("membership_type")
    public int membershipType;//会员等级，大于1为会员
}
