/*
 * Holds a user's public profile as read from JSON, including a nested list of StudentExercise
 * entries that Gson parses with the same rules.
 */
package com.quarovo.student.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CommonUserInfo
{
    @SerializedName("user_id")
    public String id;

    @SerializedName("portrait")
    public String imgUrl;

    @SerializedName("nick_name")
    public String nickName;

    @SerializedName("user_type")
    public int userType;

    @SerializedName("gender")
    public int gender;

    @SerializedName("city")
    public String city;

    @SerializedName("introduction")
    public String introduction;

    /**
     * Starts empty, so a response without "exercise_list" leaves a list here and not null.
     */
    @SerializedName("exercise_list")
    public ArrayList<StudentExercise> exerciseList = new ArrayList<>();
}
