/*
 * The class has no public modifier, so only code in this package can name it.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;
import com.quarovo.student.model.Banner;
import com.quarovo.student.model.TeacherInfo;

import java.util.ArrayList;

/**
 * Holds three initialized lists with no paging field.
 */
class TeacherHomeResult extends CommonResult {

    @SerializedName("banner_list")
    public ArrayList<Banner> bannerList = new ArrayList<Banner>();

    @SerializedName("teacher_list")
    public ArrayList<TeacherInfo> teacherList = new ArrayList<TeacherInfo>();

    /**
     * latest_list is read separately from teacher_list, so the same teacher may appear in both.
     */
    @SerializedName("latest_list")
    public ArrayList<TeacherInfo> latestList = new ArrayList<TeacherInfo>();

}
