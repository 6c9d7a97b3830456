package com.quarovo.student.model;

import com.google.a.a.c_2;

public class Comment
{
    @c_2(a="teacher_id")
    public String teacherId;

    @c_2(a="portrait")
    public String teacherImgUrl;

    @c_2(a="real_name")
    public String teacherName;

    @c_2(a="content")
    public String content;

    @c_2(a="voice_url")
    public String voiceUrl;

    @c_2(a="duration")
    public int voiceDuration;

    @c_2(a="create_at")
    public long timestamp;

    /**
     * These two flags have no key annotation and start false.
     */
    public boolean isDownloading = false;

    public boolean isPlaying = false;
}
