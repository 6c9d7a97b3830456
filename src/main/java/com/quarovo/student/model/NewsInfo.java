package com.quarovo.student.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.quarovo.student.ui.store.base.GoodsOrderItem;

/**
 * 资讯。showBig 为 1 的在列表中以大图显示。
 */
public class NewsInfo implements Parcelable, GoodsOrderItem {

    @SerializedName("information_id")
    public String id;
    @SerializedName("title")
    public String title;
    @SerializedName("cover")
    public String cover;
    @SerializedName("nick_name")
    public String authorName;
    @SerializedName("source")
    public String source;//来源
    @SerializedName("summary")
    public String content;//摘要
    @SerializedName("html_content")
    public String htmlContent;
    @SerializedName("watch_num")
    public int watchNum;
    @SerializedName("comment_num")
    public int commentNum;
    @SerializedName("show_big")
    public int showBig;

    public NewsInfo() {
    }

    protected NewsInfo(Parcel in) {
        id = in.readString();
        title = in.readString();
        cover = in.readString();
        authorName = in.readString();
        source = in.readString();
        content = in.readString();
        htmlContent = in.readString();
        watchNum = in.readInt();
        commentNum = in.readInt();
        showBig = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(cover);
        dest.writeString(authorName);
        dest.writeString(source);
        dest.writeString(content);
        dest.writeString(htmlContent);
        dest.writeInt(watchNum);
        dest.writeInt(commentNum);
        dest.writeInt(showBig);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NewsInfo> CREATOR = new Creator<NewsInfo>() {
        @Override
        public NewsInfo createFromParcel(Parcel in) {
            return new NewsInfo(in);
        }

        @Override
        public NewsInfo[] newArray(int size) {
            return new NewsInfo[size];
        }
    };

    public boolean isShowBig() {
        return showBig == 1;
    }
}
