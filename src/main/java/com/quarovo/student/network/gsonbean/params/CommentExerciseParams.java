/*
 * Fields for commenting on an exercise, sent to Teacher/CommentsExercise: text content, a voice
 * URL and a duration alongside the user, session and exercise ids.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.ApiRequestParams;

public class CommentExerciseParams extends ApiRequestParams {
    @Expose
    @SerializedName("user_id")
    public String userId;
    /**
     * The session id is read once, at construction time.
     */
    @Expose
    @SerializedName("session_id")
    public String sessionId = App.getInstance().getSessionManager().getSessionId();
    @Expose
    @SerializedName("exercise_id")
    public String exerciseId;
    @Expose
    @SerializedName("content")
    public String content;
    @Expose
    @SerializedName("voice_url")
    public String voiceUrl;
    /**
     * A primitive int, so it stays 0 unless the caller sets it, and 0 is the value written to the
     * request.
     */
    @Expose
    @SerializedName("duration")
    public int duration;

    public CommentExerciseParams(String baseUrl) {
        super(baseUrl, "Teacher/CommentsExercise");
    }
}
