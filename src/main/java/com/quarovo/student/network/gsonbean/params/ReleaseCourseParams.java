/*
 * Course-publish request for Course/release that bundles title, introduction, cover and a list of
 * ChapterDraft objects with the user and session ids; the chapter list goes out under the chapters
 * key.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.model.ChapterDraft;
import com.quarovo.student.network.base.ApiRequestParams;

import java.util.ArrayList;

public class ReleaseCourseParams extends ApiRequestParams {
    @Expose
    @SerializedName("user_id")
    public String userId;
    @Expose
    @SerializedName("session_id")
    public String sessionId = App.getInstance().getSessionManager().getSessionId();
    @Expose
    @SerializedName("title")
    public String title;
    @Expose
    @SerializedName("introduction")
    public String introduction;
    @Expose
    @SerializedName("cover")
    public String cover;
    /**
     * Starts as an empty list, so callers can add chapters to it directly without creating one,
     * and a course with no chapters is sent as an empty array rather than null.
     */
    @Expose
    @SerializedName("chapters")
    public ArrayList<ChapterDraft> chapterList = new ArrayList<>();

    public ReleaseCourseParams(String baseUrl) {
        super(baseUrl, "Course/release");
    }
}
