package com.quarovo.student.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 消息。extra、extra2、extra3 按 detailType 存放目标的id等内容。
 */
public class MsgInfo implements Parcelable {

    @SerializedName("msg_id")
    public String id;
    @SerializedName("title")
    public String title;
    @SerializedName("content")
    public String content;
    @SerializedName("detail_type")
    public int detailType;
    @SerializedName("extra")
    public String extra;
    @SerializedName("extra2")
    public String extra2;
    @SerializedName("extra3")
    public String extra3;
    @SerializedName("is_read")
    public int isRead;//0：未读，1：已读
    @SerializedName("create_at")
    public long createTime;
    @SerializedName("user_id")
    public String userId;
    @SerializedName("user_type")
    public int userType;

    public MsgInfo() {
    }

    protected MsgInfo(Parcel in) {
        id = in.readString();
        title = in.readString();
        content = in.readString();
        detailType = in.readInt();
        extra = in.readString();
        extra2 = in.readString();
        extra3 = in.readString();
        isRead = in.readInt();
        createTime = in.readLong();
        userId = in.readString();
        userType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeInt(detailType);
        dest.writeString(extra);
        dest.writeString(extra2);
        dest.writeString(extra3);
        dest.writeInt(isRead);
        dest.writeLong(createTime);
        dest.writeString(userId);
        dest.writeInt(userType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MsgInfo> CREATOR = new Creator<MsgInfo>() {
        @Override
        public MsgInfo createFromParcel(Parcel in) {
            return new MsgInfo(in);
        }

        @Override
        public MsgInfo[] newArray(int size) {
            return new MsgInfo[size];
        }
    };
}
