package com.quarovo.student.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 作品集。worksGalleryId 为 "0" 的是未整理的作品。
 */
public class WorksGalleryInfo implements Parcelable {

    @SerializedName("gather_id")
    public String worksGalleryId;
    @SerializedName("title")
    public String title;
    @SerializedName("cover")
    public String cover;
    @SerializedName("works_num")
    public int worksNum;
    @SerializedName("create_at")
    public long createTime;//创建时间，单位:秒
    @SerializedName("author_id")
    public String authorId;
    @SerializedName("nick_name")
    public String authorName;
    @SerializedName("portrait")
    public String authorPortrait;

    public WorksGalleryInfo() {
    }

    public WorksGalleryInfo(String worksGalleryId, String title) {
        this.worksGalleryId = worksGalleryId;
        this.title = title;
    }

    protected WorksGalleryInfo(Parcel in) {
        worksGalleryId = in.readString();
        title = in.readString();
        cover = in.readString();
        worksNum = in.readInt();
        createTime = in.readLong();
        authorId = in.readString();
        authorName = in.readString();
        authorPortrait = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(worksGalleryId);
        dest.writeString(title);
        dest.writeString(cover);
        dest.writeInt(worksNum);
        dest.writeLong(createTime);
        dest.writeString(authorId);
        dest.writeString(authorName);
        dest.writeString(authorPortrait);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WorksGalleryInfo> CREATOR = new Creator<WorksGalleryInfo>() {
        @Override
        public WorksGalleryInfo createFromParcel(Parcel in) {
            return new WorksGalleryInfo(in);
        }

        @Override
        public WorksGalleryInfo[] newArray(int size) {
            return new WorksGalleryInfo[size];
        }
    };
}
