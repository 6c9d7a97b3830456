/*
 * Counterpart of CancelLikeExerciseParams with identical fields, bound to User/likeExercise
 * instead of User/cancellikeExercise.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.ApiRequestParams;

public class LikeExerciseParams extends ApiRequestParams{
    @Expose
    @SerializedName("user_id")
    public String userId;
    /**
     * The session id is captured during construction.
     */
    @Expose
    @SerializedName("session_id")
    public String sessionId = App.getInstance().getSessionManager().getSessionId();
    @Expose
    @SerializedName("exercise_id")
    public String exerciseId;

    public LikeExerciseParams(String baseUrl) {
        super(baseUrl, "User/likeExercise");
    }
}
