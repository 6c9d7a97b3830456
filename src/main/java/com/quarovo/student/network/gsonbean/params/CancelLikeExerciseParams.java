/*
 * Carries user, session and exercise ids for the User/cancellikeExercise call; each exposed field
 * goes out under its @SerializedName key, and the constructor binds the path.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.ApiRequestParams;

public class CancelLikeExerciseParams extends ApiRequestParams {
    @Expose
    @SerializedName("user_id")
    public String userId;
    /**
     * Captured at construction; a session change afterwards is not seen by this instance unless
     * the field is reassigned.
     */
    @Expose
    @SerializedName("session_id")
    public String sessionId = App.getInstance().getSessionManager().getSessionId();
    @Expose
    @SerializedName("exercise_id")
    public String exerciseId;

    public CancelLikeExerciseParams(String baseUrl) {
        super(baseUrl, "User/cancellikeExercise");
    }
}
