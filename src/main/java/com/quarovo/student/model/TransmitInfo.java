package com.quarovo.student.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 转发的对象：作品(1)、帖子(2)、资讯(3)、提问(4)或回答(5)，及其在转发卡片上显示的内容。
 */
public class TransmitInfo implements Parcelable {

    @SerializedName("target_id")
    public String targetId;
    @SerializedName("target_type")
    public int targetType;//1：作品，2：帖子，3：资讯，4：提问，5：回答
    @SerializedName("target_cover")
    public String targetCover;
    @SerializedName("target_content")
    public String targetContent;
    @SerializedName("target_nick_name")
    public String targetNickName;
    @SerializedName("target_sub_content")
    public String targetSubContent;//作品的分类、尺寸和年份
    @SerializedName("target_price")
    public long targetPrice;//作品价格，单位:分
    @SerializedName("target_topic_id")
    public String targetTopicId;
    @SerializedName("target_topic_title")
    public String targetTopicTitle;
    @SerializedName("target_vod_id")
    public String targetVodId;//帖子的视频id

    public TransmitInfo(String targetId, int targetType, String targetCover) {
        this.targetId = targetId;
        this.targetType = targetType;
        this.targetCover = targetCover;
    }

    protected TransmitInfo(Parcel in) {
        targetId = in.readString();
        targetType = in.readInt();
        targetCover = in.readString();
        targetContent = in.readString();
        targetNickName = in.readString();
        targetSubContent = in.readString();
        targetPrice = in.readLong();
        targetTopicId = in.readString();
        targetTopicTitle = in.readString();
        targetVodId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(targetId);
        dest.writeInt(targetType);
        dest.writeString(targetCover);
        dest.writeString(targetContent);
        dest.writeString(targetNickName);
        dest.writeString(targetSubContent);
        dest.writeLong(targetPrice);
        dest.writeString(targetTopicId);
        dest.writeString(targetTopicTitle);
        dest.writeString(targetVodId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TransmitInfo> CREATOR = new Creator<TransmitInfo>() {
        @Override
        public TransmitInfo createFromParcel(Parcel in) {
            return new TransmitInfo(in);
        }

        @Override
        public TransmitInfo[] newArray(int size) {
            return new TransmitInfo[size];
        }
    };
}
