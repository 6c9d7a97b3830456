/*
 * Request for Exercise/info naming a user id and an exercise id; unlike the like and comment
 * requests it sends no session id.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.network.base.ApiRequestParams;

public class ExerciseDetailParams extends ApiRequestParams {
    @Expose
    @SerializedName("user_id")
    public String userId;
    @Expose
    @SerializedName("exercise_id")
    public String exerciseId;

    public ExerciseDetailParams(String baseUrl) {
        super(baseUrl, "Exercise/info");
    }
}
