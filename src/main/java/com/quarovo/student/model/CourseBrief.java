/*
 * Holds a course summary read from JSON and carries part of it across a Parcel. writeToParcel does
 * not follow declaration order: it places timestamp before isFollow and isExercise, and the Parcel
 * constructor must mirror it. The three teacher fields are never parceled, so they are null in an
 * unparceled copy.
 */
package com.quarovo.student.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CourseBrief implements Parcelable
{
    @SerializedName("course_id")
    public String id;

    @SerializedName("title")
    public String title;

    @SerializedName("cover")
    public String cover;

    @SerializedName("introduction")
    public String introduction;

    @SerializedName("author_name")
    public String teacherName;

    @SerializedName("author_id")
    public String teacherId;

    @SerializedName("author_portrait")
    public String teacherPortrait;

    @SerializedName("follow_num")
    public int followCount;

    @SerializedName("exercise_num")
    public int exerciseCount;

    @SerializedName("is_follow")
    public int isFollow;

    @SerializedName("is_exercise")
    public int isExercise;

    @SerializedName("create_at")
    public long timestamp;

    /**
     * This is the only constructor. It must read followCount, exerciseCount, timestamp, isFollow
     * and isExercise in exactly this order, because a Parcel carries no field names.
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

    /**
     * Android uses this public static CREATOR field to rebuild CourseBrief objects from a Parcel.
     */
    public static final Parcelable.Creator<CourseBrief> CREATOR = new CourseBriefCreator();
}
