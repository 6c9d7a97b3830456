/*
 * Holds one teacher comment read from JSON: the teacher's details, text, a voice URL with its
 * duration, and two local state flags.
 */
package com.quarovo.student.model;

import com.google.gson.annotations.SerializedName;

public class Comment
{
    @SerializedName("teacher_id")
    public String teacherId;

    @SerializedName("portrait")
    public String teacherImgUrl;

    @SerializedName("real_name")
    public String teacherName;

    @SerializedName("content")
    public String content;

    @SerializedName("voice_url")
    public String voiceUrl;

    @SerializedName("duration")
    public int voiceDuration;

    @SerializedName("create_at")
    public long timestamp;

    public boolean isDownloading = false;

    public boolean isPlaying = false;
}
