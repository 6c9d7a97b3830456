/*
 * Request parameters for Teacher/studentlists. Gson writes each field under its serialized key,
 * and the caller fills all of them.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.network.base.PostRequest;

/**
 *   我的学生列表
 */
public class StudentListParams extends PostRequest {
    // 用户id
    @Expose
    @SerializedName(value = "user_id")
    public String userId;
    // 老师id
    @Expose
    @SerializedName(value = "teacher_id")
    public String teacherId;
    // 起始位置
    @Expose
    @SerializedName(value = "offset")
    public int offset;
    // 条数
    @Expose
    @SerializedName(value = "limit")
    public int limit;

    /**
     * Sets no field, so user_id and teacher_id stay null and offset and limit stay 0 until the
     * caller assigns them.
     */
    public StudentListParams(String server) {
        super(server, "Teacher/studentlists");
    }
}
