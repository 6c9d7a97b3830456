/*
 * Reply for the teacher list; the class is package-private, so only this package can name it.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;
import com.quarovo.student.model.TeacherInfo;

import java.util.ArrayList;

class CategoryTeacherResult extends CommonResult {

    @SerializedName("teacher_list")
    public ArrayList<TeacherInfo> teacherList = new ArrayList<TeacherInfo>();

}
