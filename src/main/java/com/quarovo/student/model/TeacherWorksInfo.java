package com.quarovo.student.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.a.a.c_2;

import java.util.ArrayList;

/**
 * type is not part of the parcel, so a copy rebuilt from it has type 0.
 */
public class TeacherWorksInfo implements Parcelable
{
    @c_2(a="zp_id")
    public String worksId;

    @c_2(a="title")
    public String title;

    @c_2(a="cover")
    public String cover;

    @c_2(a="introduction")
    public String introduction;

    @c_2(a="author_id")
    public String authorId;

    @c_2(a="author_name")
    public String authorName;

    @c_2(a="category1")
    public int category;

    @c_2(a="create_at")
    public long releaseTime;

    @c_2(a="type")
    public int type;

    @c_2(a="pic_url")
    public ArrayList<String> picUrlList = new ArrayList<>();

    @c_2(a="description_info")
    public ArrayList<String> descriptionList = new ArrayList<>();

    @c_2(a="like_num")
    public int likeNum;

    @c_2(a="is_like")
    public int isLike;

    @c_2(a="is_collect")
    public int isCollect;

    /**
     * The read order must match writeToParcel: six strings, category, releaseTime, three int
     * flags, then the two lists.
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
        // The lists are read into the non-null initializers.
        in.readStringList(picUrlList);
        in.readStringList(descriptionList);
    }

    /**
     * Only worksId is set; the other strings stay null and the lists stay empty.
     */
    public TeacherWorksInfo(String worksId) {
        this.worksId = worksId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any field added here must be read at the same position in the Parcel constructor.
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
        // Returns 0 because no special objects are written.
        return 0;
    }

    public static final Parcelable.Creator<TeacherWorksInfo> CREATOR = new TeacherWorksInfoCreator();
}
