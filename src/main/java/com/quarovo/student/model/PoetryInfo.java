package com.quarovo.student.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.quarovo.student.ui.store.base.GoodsOrderItem;

/**
 * 诗词。
 */
public class PoetryInfo implements Parcelable, GoodsOrderItem {

    @SerializedName("id")
    public int id;
    @SerializedName("title")
    public String title;
    @SerializedName("author")
    public String authorName;
    @SerializedName("dynasty")
    public String dynasty;
    @SerializedName("cover")
    public String cover;
    @SerializedName("content")
    public PoetryContentInfo content;

    public PoetryInfo() {
    }

    protected PoetryInfo(Parcel in) {
        id = in.readInt();
        title = in.readString();
        authorName = in.readString();
        dynasty = in.readString();
        cover = in.readString();
        content = in.readParcelable(PoetryContentInfo.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(authorName);
        dest.writeString(dynasty);
        dest.writeString(cover);
        dest.writeParcelable(content, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PoetryInfo> CREATOR = new Creator<PoetryInfo>() {
        @Override
        public PoetryInfo createFromParcel(Parcel in) {
            return new PoetryInfo(in);
        }

        @Override
        public PoetryInfo[] newArray(int size) {
            return new PoetryInfo[size];
        }
    };
}
