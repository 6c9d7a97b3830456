/*
 * Holds one student exercise as read from JSON: its author, the linked course, lists of pictures
 * and descriptions, like state, and a nested list of Comment objects that Gson parses with the
 * same rules.
 */
package com.quarovo.student.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class StudentExercise
{
    @SerializedName("user_id")
    public String authorId;

    @SerializedName("user_portrait")
    public String imgUrl;

    @SerializedName("nick_name")
    public String authorName;

    /**
     * courseId, courseTitle and courseAuthorId describe the linked course and are read from the
     * "course_" keys.
     */
    @SerializedName("course_id")
    public String courseId;

    @SerializedName("course_title")
    public String courseTitle;

    @SerializedName("course_author_id")
    public String courseAuthorId;

    @SerializedName("cover")
    public String cover;

    @SerializedName("introduction")
    public String introduction;

    @SerializedName("create_at")
    public long releaseTime;

    @SerializedName("exercise_id")
    public String id;

    @SerializedName("exercise_title")
    public String title;

    /**
     * This field and the other list fields start empty, so a missing key leaves an empty list
     * rather than null.
     */
    @SerializedName("pic_url")
    public ArrayList<String> picUrlList = new ArrayList<>();

    @SerializedName("description_info")
    public ArrayList<String> descriptionList = new ArrayList<>();

    @SerializedName("like_num")
    public int likeNum;

    @SerializedName("is_like")
    public int isLike;

    @SerializedName("is_comment")
    public int isComment;

    @SerializedName("comment")
    public ArrayList<Comment> commentList = new ArrayList<>();
}
