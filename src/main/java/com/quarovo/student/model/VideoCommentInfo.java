package com.quarovo.student.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 视频评价：星级和内容。
 */
public class VideoCommentInfo implements Parcelable {

    @SerializedName("user_id")
    public String userId;
    @SerializedName("nick_name")
    public String nickName;
    @SerializedName("portrait")
    public String portrait;
    @SerializedName("user_type")
    public int userType;
    @SerializedName("star")
    public float star;//星级
    @SerializedName("content")
    public String content;
    @SerializedName("create_at")
    public long commentTime;

    public VideoCommentInfo() {
    }

    protected VideoCommentInfo(Parcel in) {
        userId = in.readString();
        nickName = in.readString();
        portrait = in.readString();
        userType = in.readInt();
        star = in.readFloat();
        content = in.readString();
        commentTime = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(nickName);
        dest.writeString(portrait);
        dest.writeInt(userType);
        dest.writeFloat(star);
        dest.writeString(content);
        dest.writeLong(commentTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VideoCommentInfo> CREATOR = new Creator<VideoCommentInfo>() {
        @Override
        public VideoCommentInfo createFromParcel(Parcel in) {
            return new VideoCommentInfo(in);
        }

        @Override
        public VideoCommentInfo[] newArray(int size) {
            return new VideoCommentInfo[size];
        }
    };
}
