/*
 * Holds six independent teacher lists, each read from its own key and each initialized empty.
 * There is no cursor, so one response carries all the groups with no paging.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;
import com.quarovo.student.model.TeacherInfo;

import java.util.ArrayList;

public class TeacherRecmdResult extends CommonResult {
    @SerializedName("latest_list")
    public ArrayList<TeacherInfo> latestTeacherList = new ArrayList<TeacherInfo>();

    /**
     * The field names do not follow the JSON keys (for example, student_top_ten_list becomes
     * studentTeacherList). When adding a list, match on the key, not on the existing names.
     */
    @SerializedName("student_top_ten_list")
    public ArrayList<TeacherInfo> studentTeacherList = new ArrayList<TeacherInfo>();

    @SerializedName("fans_top_ten_list")
    public ArrayList<TeacherInfo> fansTeacherList = new ArrayList<TeacherInfo>();

    @SerializedName("week_popular_list")
    public ArrayList<TeacherInfo> weekTeacherList = new ArrayList<TeacherInfo>();

    @SerializedName("same_city_list")
    public ArrayList<TeacherInfo> cityTeacherList = new ArrayList<TeacherInfo>();

    @SerializedName("high_quality_list")
    public ArrayList<TeacherInfo> qualityTeacherList = new ArrayList<TeacherInfo>();

}
