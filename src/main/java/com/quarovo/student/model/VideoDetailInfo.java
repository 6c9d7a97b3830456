package com.quarovo.student.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 视频课程详情。chapterList 不写入 Parcel。
 */
public class VideoDetailInfo implements Parcelable {

    @SerializedName("video_series_id")
    public String id;
    @SerializedName("title")
    public String title;
    @SerializedName("cover")
    public String cover;
    @SerializedName("introduction")
    public String videoIntroduction;
    @SerializedName("price")
    public long price;//单位:分
    @SerializedName("chapter_list")
    public ArrayList<VideoChapterInfo> chapterList;

    public VideoDetailInfo() {
    }

    protected VideoDetailInfo(Parcel in) {
        id = in.readString();
        title = in.readString();
        cover = in.readString();
        videoIntroduction = in.readString();
        price = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(cover);
        dest.writeString(videoIntroduction);
        dest.writeLong(price);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VideoDetailInfo> CREATOR = new Creator<VideoDetailInfo>() {
        @Override
        public VideoDetailInfo createFromParcel(Parcel in) {
            return new VideoDetailInfo(in);
        }

        @Override
        public VideoDetailInfo[] newArray(int size) {
            return new VideoDetailInfo[size];
        }
    };
}
