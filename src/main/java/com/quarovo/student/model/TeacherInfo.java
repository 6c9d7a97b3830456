package com.quarovo.student.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 老师，及其部分作品。
 */
public class TeacherInfo {

    @SerializedName("user_id")
    public String userId;
    @SerializedName("nick_name")
    public String nickName;
    @SerializedName("real_name")
    public String realName;
    @SerializedName("portrait")
    public String portrait;
    @SerializedName("user_type")
    public int userType;
    @SerializedName("city")
    public String city;
    @SerializedName("cover")
    public String cover;
    @SerializedName("content")
    public String content;
    @SerializedName("category2")
    public ArrayList<Integer> categoryList = new ArrayList<>();
    @SerializedName("recmd_type")
    public int recmdType;//推荐类型
    @SerializedName("works_num")
    public int worksCnt;
    @SerializedName("student_num")
    public int studentNum;
    @SerializedName("fans_num")
    public int fansCount;
    @SerializedName("is_follow")
    public int isFollow;//0：否，1：是
    @SerializedName("works_list")
    public ArrayList<WorksInfo> workList;
    @SerializedName("color_r")
    public int colorR;
    @SerializedName("color_g")
    public int colorG;
    @SerializedName("color_b")
    public int colorB;
}
