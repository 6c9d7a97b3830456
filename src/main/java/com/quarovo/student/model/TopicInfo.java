package com.quarovo.student.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 话题。postList 不写入 Parcel；isNeedShowHint 只在本地标记有新帖子。
 */
public class TopicInfo implements Parcelable {

    @SerializedName("topic_id")
    public String topicId;
    @SerializedName("title")
    public String title;
    @SerializedName("cover")
    public String cover;
    @SerializedName("content")
    public String content;
    @SerializedName("post_num")
    public int postNum;
    @SerializedName("watch_num")
    public int watchNum;
    @SerializedName("is_follow")
    public int isFollow;//0：否，1：是
    @SerializedName("is_close")
    public int isClose;//话题是否已关闭，0：否，1：是
    @SerializedName("posts_list")
    public ArrayList<PostInfo> postList;
    public boolean isNeedShowHint;

    public TopicInfo() {
    }

    protected TopicInfo(Parcel in) {
        topicId = in.readString();
        title = in.readString();
        cover = in.readString();
        content = in.readString();
        postNum = in.readInt();
        watchNum = in.readInt();
        isFollow = in.readInt();
        isClose = in.readInt();
        isNeedShowHint = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(topicId);
        dest.writeString(title);
        dest.writeString(cover);
        dest.writeString(content);
        dest.writeInt(postNum);
        dest.writeInt(watchNum);
        dest.writeInt(isFollow);
        dest.writeInt(isClose);
        dest.writeByte((byte) (isNeedShowHint ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TopicInfo> CREATOR = new Creator<TopicInfo>() {
        @Override
        public TopicInfo createFromParcel(Parcel in) {
            return new TopicInfo(in);
        }

        @Override
        public TopicInfo[] newArray(int size) {
            return new TopicInfo[size];
        }
    };
}
