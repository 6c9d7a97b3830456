/*
 * Holds one teacher work as read from JSON and passes it across an Android Parcel. writeToParcel
 * and the Parcel constructor share one field order, with the two string lists last, so a change to
 * one must be made in the other. The type field is never parceled, so it comes back as 0 after a
 * round trip.
 */
package com.quarovo.student.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TeacherWorksInfo implements Parcelable
{
    @SerializedName("zp_id")
    public String worksId;

    @SerializedName("title")
    public String title;

    @SerializedName("cover")
    public String cover;

    @SerializedName("introduction")
    public String introduction;

    @SerializedName("author_id")
    public String authorId;

    @SerializedName("author_name")
    public String authorName;

    @SerializedName("category1")
    public int category;

    @SerializedName("create_at")
    public long releaseTime;

    /**
     * Left out of writeToParcel, unlike category, so an unparceled copy has 0 here.
     */
    @SerializedName("type")
    public int type;

    /**
     * Initialized at declaration, before either constructor body runs, so readStringList always
     * has a list to fill and the String constructor leaves an empty list.
     */
    @SerializedName("pic_url")
    public ArrayList<String> picUrlList = new ArrayList<>();

    @SerializedName("description_info")
    public ArrayList<String> descriptionList = new ArrayList<>();

    @SerializedName("like_num")
    public int likeNum;

    @SerializedName("is_like")
    public int isLike;

    @SerializedName("is_collect")
    public int isCollect;

    /**
     * Unlike the other models' Parcel constructors this one is public. It reads each value in the
     * order writeToParcel writes it; for example, releaseTime is read as a long between category
     * and likeNum.
     */
    public TeacherWorksInfo(Parcel in) {
        worksId = in.readString();
        title = in.readString();
        cover = in.readString();
        introduction = in.readString();
        authorId = in.readString();
        authorName = in.readString();
        category = in.readInt();
        releaseTime = in.readLong();
        likeNum = in.readInt();
        isLike = in.readInt();
        isCollect = in.readInt();
        in.readStringList(picUrlList);
        in.readStringList(descriptionList);
    }

    /**
     * Sets only worksId, so every other field keeps its default of null, 0 or an empty list.
     */
    public TeacherWorksInfo(String worksId) {
        this.worksId = worksId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(worksId);
        dest.writeString(title);
        dest.writeString(cover);
        dest.writeString(introduction);
        dest.writeString(authorId);
        dest.writeString(authorName);
        dest.writeInt(category);
        dest.writeLong(releaseTime);
        dest.writeInt(likeNum);
        dest.writeInt(isLike);
        dest.writeInt(isCollect);
        dest.writeStringList(picUrlList);
        dest.writeStringList(descriptionList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this public static CREATOR field to rebuild TeacherWorksInfo objects.
     */
    public static final Parcelable.Creator<TeacherWorksInfo> CREATOR = new TeacherWorksInfoCreator();
}
