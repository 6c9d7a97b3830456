package com.quarovo.student.model;

import com.google.a.a.c_2;

import java.util.ArrayList;

/**
 * Nested exercises start as an empty list, not null.
 */
public class CommonUserInfo
{
    @c_2(a="user_id")
    public String id;

    @c_2(a="portrait")
    public String imgUrl;

    @c_2(a="nick_name")
    public String nickName;

    @c_2(a="user_type")
    public int userType;

    @c_2(a="gender")
    public int gender;

    @c_2(a="city")
    public String city;

    @c_2(a="introduction")
    public String introduction;

    /**
     * The list holds StudentExercise entries.
     */
    @c_2(a="exercise_list")
    public ArrayList<StudentExercise> exerciseList = new ArrayList<>();
}
