package com.quarovo.student.model;

import com.google.a.a.c_2;

/**
 * Follow state is an int flag, not a boolean.
 */
public class RecmdUserInfo
{
    @c_2(a="user_id")
    public String userId;

    @c_2(a="user_type")
    public int userType;

    @c_2(a="portrait")
    public String portrait;

    @c_2(a="nick_name")
    public String nickName;

    @c_2(a="introduction")
    public String introduction;

    @c_2(a="is_follow")
    public int isFollow;
}
