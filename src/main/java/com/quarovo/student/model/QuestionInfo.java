package com.quarovo.student.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 提问。
 */
public class QuestionInfo {

    @SerializedName("question_id")
    public String questionId;
    @SerializedName("title")
    public String title;
    @SerializedName("content")
    public String content;
    @SerializedName("pic_url")
    public ArrayList<String> images;
    @SerializedName("answer_num")
    public int answerNum;
    @SerializedName("author_user_id")
    public String authorId;
    @SerializedName("nick_name")
    public String authorName;
    @SerializedName("portrait")
    public String portrait;
    @SerializedName("user_type")
    public int userType;
}
