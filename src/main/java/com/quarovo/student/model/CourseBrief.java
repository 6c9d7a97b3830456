package com.quarovo.student.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.a.a.c_2;

/**
 * teacherName, teacherId and teacherPortrait are not part of the parcel, so a copy rebuilt from it
 * has them null.
 */
public class CourseBrief implements Parcelable
{
    @c_2(a="course_id")
    public String id;

    @c_2(a="title")
    public String title;

    @c_2(a="cover")
    public String cover;

    @c_2(a="introduction")
    public String introduction;

    @c_2(a="author_name")
    public String teacherName;

    @c_2(a="author_id")
    public String teacherId;

    @c_2(a="author_portrait")
    public String teacherPortrait;

    @c_2(a="follow_num")
    public int followCount;

    @c_2(a="exercise_num")
    public int exerciseCount;

    @c_2(a="is_follow")
    public int isFollow;

    @c_2(a="is_exercise")
    public int isExercise;

    @c_2(a="create_at")
    public long timestamp;

    /**
     * The order must match writeToParcel exactly: four strings, two ints, a long, then isFollow
     * and isExercise.
     */
    protected CourseBrief(Parcel in) {
        id = in.readString();
        title = in.readString();
        cover = in.readString();
        introduction = in.readString();
        followCount = in.readInt();
        exerciseCount = in.readInt();
        timestamp = in.readLong();
        isFollow = in.readInt();
        isExercise = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // timestamp is written between the counts and the flags; the reader expects that same
        // layout.
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(cover);
        dest.writeString(introduction);
        dest.writeInt(followCount);
        dest.writeInt(exerciseCount);
        dest.writeLong(timestamp);
        dest.writeInt(isFollow);
        dest.writeInt(isExercise);
    }

    public static final Parcelable.Creator<CourseBrief> CREATOR = new CourseBriefCreator();
}
