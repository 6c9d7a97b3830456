package com.quarovo.student.model;

import com.google.a.a.c_2;

import java.util.ArrayList;

/**
 * The three lists start empty rather than null.
 */
public class StudentExercise
{
    @c_2(a="user_id")
    public String authorId;

    @c_2(a="user_portrait")
    public String imgUrl;

    @c_2(a="nick_name")
    public String authorName;

    @c_2(a="course_id")
    public String courseId;

    @c_2(a="course_title")
    public String courseTitle;

    @c_2(a="course_author_id")
    public String courseAuthorId;

    @c_2(a="cover")
    public String cover;

    @c_2(a="introduction")
    public String introduction;

    @c_2(a="create_at")
    public long releaseTime;

    @c_2(a="exercise_id")
    public String id;

    @c_2(a="exercise_title")
    public String title;

    @c_2(a="pic_url")
    public ArrayList<String> picUrlList = new ArrayList<>();

    @c_2(a="description_info")
    public ArrayList<String> descriptionList = new ArrayList<>();

    @c_2(a="like_num")
    public int likeNum;

    @c_2(a="is_like")
    public int isLike;

    @c_2(a="is_comment")
    public int isComment;

    /**
     * Each entry is a Comment with its own voice fields.
     */
    @c_2(a="comment")
    public ArrayList<Comment> commentList = new ArrayList<>();
}
