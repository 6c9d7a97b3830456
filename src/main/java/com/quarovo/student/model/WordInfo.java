package com.quarovo.student.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 字库中的字。commentType 为当前用户的评价：0 未评，1 好，2 一般。
 */
public class WordInfo implements Parcelable {

    @SerializedName("font_id")
    public String id;
    @SerializedName("font")
    public String sample;//字
    @SerializedName("font_category")
    public int wordType;//字体
    @SerializedName("cover")
    public String cover;
    @SerializedName("pic_list")
    public ArrayList<String> picList;
    @SerializedName("author_id")
    public String authorId;
    @SerializedName("nick_name")
    public String author;
    @SerializedName("portrait")
    public String portrait;
    @SerializedName("user_type")
    public int userType;
    @SerializedName("create_at")
    public long createAt;
    @SerializedName("state")
    public int state;//审核状态，0：审核中
    @SerializedName("watch_num")
    public int watchCount;
    @SerializedName("good_num")
    public int goodCount;
    @SerializedName("soso_num")
    public int sosoCount;
    @SerializedName("comment_type")
    public int commentType;
    @SerializedName("is_collect")
    public int isCollect;//0：否，1：是
    @SerializedName("is_follow")
    public int isFollow;//0：否，1：是

    public WordInfo() {
    }

    protected WordInfo(Parcel in) {
        id = in.readString();
        sample = in.readString();
        wordType = in.readInt();
        cover = in.readString();
        picList = in.createStringArrayList();
        authorId = in.readString();
        author = in.readString();
        portrait = in.readString();
        userType = in.readInt();
        createAt = in.readLong();
        state = in.readInt();
        watchCount = in.readInt();
        goodCount = in.readInt();
        sosoCount = in.readInt();
        commentType = in.readInt();
        isCollect = in.readInt();
        isFollow = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(sample);
        dest.writeInt(wordType);
        dest.writeString(cover);
        dest.writeStringList(picList);
        dest.writeString(authorId);
        dest.writeString(author);
        dest.writeString(portrait);
        dest.writeInt(userType);
        dest.writeLong(createAt);
        dest.writeInt(state);
        dest.writeInt(watchCount);
        dest.writeInt(goodCount);
        dest.writeInt(sosoCount);
        dest.writeInt(commentType);
        dest.writeInt(isCollect);
        dest.writeInt(isFollow);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WordInfo> CREATOR = new Creator<WordInfo>() {
        @Override
        public WordInfo createFromParcel(Parcel in) {
            return new WordInfo(in);
        }

        @Override
        public WordInfo[] newArray(int size) {
            return new WordInfo[size];
        }
    };
}
