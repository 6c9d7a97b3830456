/*
 * Exercise-submission request for Exercise/add carrying course, title, cover and introduction with
 * the user and session ids, plus two string lists for description and pictures.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.ApiRequestParams;

import java.util.ArrayList;

public class SubmitExerciseParams extends ApiRequestParams {
    @Expose
    @SerializedName("user_id")
    public String userId;
    @Expose
    @SerializedName("session_id")
    public String sessionId = App.getInstance().getSessionManager().getSessionId();
    @Expose
    @SerializedName("course_id")
    public String courseId;
    @Expose
    @SerializedName("title")
    public String title;
    @Expose
    @SerializedName("cover")
    public String cover;
    @Expose
    @SerializedName("introduction")
    public String introduction;
    /**
     * Neither list is initialized here, so each stays null until the caller assigns one, unlike
     * ReleaseCourseParams, whose list starts empty.
     */
    @Expose
    @SerializedName("description")
    public ArrayList<String> description;
    /**
     * picUrlList uses the same pic_url key as PublicPostParams.
     */
    @Expose
    @SerializedName("pic_url")
    public ArrayList<String> picUrlList;

    public SubmitExerciseParams(String baseUrl) {
        super(baseUrl, "Exercise/add");
    }
}
