/*
 * Gson target for a ranking response that carries a user list and a works list alongside the
 * status fields inherited from CommonResult.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;
import com.quarovo.student.model.TeacherInfo;
import com.quarovo.student.model.WorksInfo;

import java.util.List;

public class CommonRankListResult extends CommonResult {
    @SerializedName("user_list")
    public List<TeacherInfo> userList;

    @SerializedName("works_list")
    public List<WorksInfo> worksList;
}
